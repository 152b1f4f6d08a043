/*
 * Lists cities under pinyin letter headings, with one extra row on top that reports the location
 * status. Adapter position 0 is that header and position n shows data item n-1, so getCount,
 * getItemViewType and createView must agree on this offset. setLocateStatu stores the status and
 * the located Region and then refreshes the list. Taps on either row type go to the single
 * OnItemRegionCallback with a Region.
 */
package cn.brarorix.client.user.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.location.Region;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;
import cn.brarorix.commonlib.utils.LogUtils;

public class CityAdapter extends DefaultAdapter {

    /**
     * These values also serve as ListView view-type indices, so they must stay in the range 0 to
     * getViewTypeCount() - 1.
     */
    public static final int TYPE_LOCATE = 0;
    public static final int TYPE_CITY = 1;

    public enum LocateStatu {
        locating, locate_error, locate_suc
    }

    /**
     * Invoked without a null check on every tap, so it must be set before any row can be clicked.
     */
    private OnItemRegionCallback onItemCallback;

    public void setOnItemCallback(OnItemRegionCallback onItemCallback) {
        this.onItemCallback = onItemCallback;
    }

    /**
     * Starts as locating, so the header shows its in-progress text until setLocateStatu is first
     * called.
     */
    private LocateStatu mLocateStatu = LocateStatu.locating;
    private Region mRegion;

    /**
     * city may be null, for example on locate_error; it is also the value the header passes to the
     * callback when tapped.
     */
    public void setLocateStatu(LocateStatu locateStatu, Region city) {
        this.mLocateStatu = locateStatu;
        mRegion = city;
        notifyDataSetChanged();
    }

    public Region getRegion() {
        return mRegion;
    }

    public LocateStatu getLocateStatu() {
        return mLocateStatu;
    }

    public CityAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // The two layouts are recycled separately, so a header view is never handed to a city
        // position, and the tag cast in each branch finds the matching holder class.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_LOCATE : TYPE_CITY;
    }

    // One extra row at the top for the location header
    @Override
    public int getCount() {
        // With an empty data list this still returns 1, so the header row always shows.
        return super.getCount() + 1;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);

        if (type == TYPE_CITY) {
            CityViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.hj_item_city, parent, false);
                holder = new CityViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CityViewHolder) convertView.getTag();
            }

            // Undo the header offset: position 1 maps to data index 0.
            int reallyPos = position - 1;

            // Example with pinyin beijing, baoding, changsha: position 1 has lastPos -1 and takes
            // the else branch with heading B; position 2 compares b with b and hides the heading;
            // position 3 compares b with c and shows C. Grouping assumes the data is ordered by
            // pinyin, or a letter can head several runs.
            int lastPos = reallyPos - 1;

            // A letter heading appears only when the first letter of the first pinyin entry
            // differs from the previous city's.
            if (lastPos >= 0) {
                Region lastModel = (Region) getItem(lastPos);
                Region currentModel = (Region) getItem(reallyPos);
                // Each Region needs a non-empty pinyin list whose first entry has at least one
                // character, or get(0) and substring(0, 1) throw.
                String lastLetter = lastModel.getPinyin().get(0);
                lastLetter = lastLetter.substring(0, 1);
                String currentLetter = currentModel.getPinyin().get(0);
                currentLetter = currentLetter.substring(0, 1);
                // Both branches set visibility explicitly because a recycled row may carry the
                // other state.
                if (!lastLetter.equals(currentLetter)) {
                    holder.mTvLetter.setVisibility(View.VISIBLE);
                    holder.mLetterCityDivider.setVisibility(View.VISIBLE);
                    holder.mTvLetter.setText(currentLetter.toUpperCase());
                    holder.mTvItemCity.setText(currentModel.getName());
                } else {
                    holder.mLetterCityDivider.setVisibility(View.GONE);
                    holder.mTvLetter.setVisibility(View.GONE);
                    holder.mTvItemCity.setText(currentModel.getName());
                }
            } else {
                Region dataBean = (Region) getItem(reallyPos);
                holder.mTvLetter.setVisibility(View.VISIBLE);
                holder.mLetterCityDivider.setVisibility(View.VISIBLE);
                holder.mTvItemCity.setText(dataBean.getName());
                String letter = dataBean.getPinyin().get(0);
                letter = letter.substring(0, 1).toUpperCase();
                holder.mTvLetter.setText(letter);
                holder.mLetterCityDivider.setVisibility(View.VISIBLE);
            }

            // Fetched again into a final local so the click listener captures this row's region.
            final Region region = (Region) getItem(reallyPos);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemCallback.onItemRegion(region);
                }
            });

            LogUtils.w("TYPE_CITY ： " + position);
        } else if (type == TYPE_LOCATE) {

            LocateViewHolder holder;

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.hj_item_locate_header, parent, false);
                holder = new LocateViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (LocateViewHolder) convertView.getTag();
            }

            // Header text follows the status.
            if (mLocateStatu == LocateStatu.locate_error) {
                holder.mTvDynamicLocation.setText("定位失败，点击重新获取");
            } else if (mLocateStatu == LocateStatu.locate_suc) {
                if (mRegion != null) {
                    holder.mTvDynamicLocation.setText(mRegion.getName());
                }
            } else if (mLocateStatu == LocateStatu.locating) {
                holder.mTvDynamicLocation.setText("正在定位中...");
            }

            // Reads mRegion at tap time, which is null until a region has been set, so the
            // callback must accept null.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemCallback.onItemRegion(mRegion);
                }
            });

            LogUtils.w("TYPE_LOCATE ： " + position);
        }

        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields in the constructor, so they must stay non-private for
     * the binder to assign them.
     */
    static class CityViewHolder {
        @Bind(R.id.tv_letter)
        TextView mTvLetter;
        @Bind(R.id.letter_city_divider)
        View mLetterCityDivider;
        @Bind(R.id.tv_item_city)
        TextView mTvItemCity;

        CityViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    static class LocateViewHolder {
        @Bind(R.id.tv_dynamic_location)
        TextView mTvDynamicLocation;

        LocateViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    public interface OnItemRegionCallback {
        void onItemRegion(Region region);
    }
}
