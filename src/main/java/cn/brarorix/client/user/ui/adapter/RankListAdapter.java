/*
 * Builds a ranking list whose first three rows are fixed: a "我的排名" label, the current user's own
 * row and a "全部排名" label, followed by one row per user in the data. The current user's row is
 * filled from the matching user in the data or, failing that, from the login response held in
 * GlobalVariable. The result is kept in mCurrentUser for later binds. Two view types, label and
 * rank, keep their rows in separate reuse pools.
 */
package cn.brarorix.client.user.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.FuzzyUser;
import cn.brarorix.client.user.bean.response.LoginResponse;
import cn.brarorix.client.user.toolwrap.GlobalVariable;
import cn.brarorix.client.user.toolwrap.ImageLoader;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;

/**
 * 排行adapter
 */

public class RankListAdapter extends DefaultAdapter{
    /**
     * The values must stay below getViewTypeCount, 2, since they index the reuse pools.
     */
    private static final int TYPE_LABEL = 0;  //标签
    private static final int TYPE_RANK = 1;  //排名
    /**
     * Found once and then kept, so later calls do not search again while it is set.
     */
    private FuzzyUser mCurrentUser;
    /**
     * Shown as the number in the current user's row; it stays 0 until setCurrentRank is called.
     */
    private int mCurrentRank=0;

    public RankListAdapter(Context context) {
        super(context);
    }

    public void setCurrentRank(int currentRank) {
        mCurrentRank = currentRank;
    }

    /**
     * Matches the stored user id against each item, stopping at the first hit. All items must be
     * FuzzyUser or the cast throws, and no match leaves mCurrentUser null.
     */
    private void readCurrentUserFromDatas(){
        if(mDatas.isEmpty())
            return;
        long userId = SharePrefrenceHelper.newInstance().getUserId();
        for(Object o:mDatas){
            FuzzyUser user=(FuzzyUser)o;
            if(user.getId()==userId) {
                mCurrentUser=user;
                return;
            }
        }
    }

    /**
     * Positions 0 and 2 are the labels; position 1 and positions 3 onward are rank rows.
     */
    @Override public int getItemViewType(int position) {
        if (position == 0 || position == 2) {
            return TYPE_LABEL;
        } else {
            return TYPE_RANK;
        }
    }

    @Override public int getViewTypeCount() {
        return 2;
    }

    /**
     * Three extra rows precede the data, e.g. five users give eight rows; with no data there are
     * no rows at all, labels included.
     */
    @Override public int getCount() {
        return mDatas.isEmpty() ? 0 : super.getCount()+3;
    }

    @Override protected View createView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        if(viewType==TYPE_RANK){
            RankViewHolder mHolder;
            if(convertView==null){
                convertView=mInflater.inflate(R.layout.hj_item_ranklist,parent,false);
                mHolder=new RankViewHolder(convertView);
                convertView.setTag(mHolder);
            }else {
                mHolder=(RankViewHolder)convertView.getTag();
            }

            // Defaults shown in the current user's row when neither source yields a user: no
            // avatar URL, "未命名", count 0 and rank 0.
            String  avaterUrl=null;
            String name=null;
            int partimeCount=0;
            long rank=0;
            //解析ListView数据
            if (position==1){
                //解析个人信息
                if(mCurrentUser==null)
                  readCurrentUserFromDatas();
                if(mCurrentUser==null){
                    readReservoirCache();
                }
                if(mCurrentUser!=null){
                    avaterUrl=mCurrentUser.getAvatar();
                    name=mCurrentUser.getName();
                    partimeCount=mCurrentUser.getPartimeCount();
                    rank=mCurrentRank;
                }
                // A recycled medal row shows the number again.
                mHolder.tv_rank.setVisibility(View.VISIBLE);
                mHolder.iv_rank.setVisibility(View.INVISIBLE);

            }else {
                // List positions 3 onward map to data from index 0, so position 3 is item 0 with
                // rank 1 and position 7 is item 4 with rank 5.
                int tmpPos=position-3;
                FuzzyUser fuzzyUser=(FuzzyUser)getItem(tmpPos);
                avaterUrl=fuzzyUser.getAvatar();
                name=fuzzyUser.getName();
                partimeCount=fuzzyUser.getPartimeCount();
                rank=tmpPos+1;

                // The first three ranked users (positions 3, 4 and 5) show a medal image instead
                // of the number; the rank text is still set but invisible.
                if (position==3){
                    mHolder.tv_rank.setVisibility(View.INVISIBLE);
                    mHolder.iv_rank.setVisibility(View.VISIBLE);
                    mHolder.iv_rank.setImageResource(R.drawable.icon_rank_first);
                }else  if (position==4){
                    mHolder.tv_rank.setVisibility(View.INVISIBLE);
                    mHolder.iv_rank.setVisibility(View.VISIBLE);
                    mHolder.iv_rank.setImageResource(R.drawable.icon_rank_second);
                }else if (position==5){
                    mHolder.tv_rank.setVisibility(View.INVISIBLE);
                    mHolder.iv_rank.setVisibility(View.VISIBLE);
                    mHolder.iv_rank.setImageResource(R.drawable.icon_rank_third);
                }else {
                    // Rows from rank 4 on show the number and hide the medal, undoing a medal left
                    // on a recycled row.
                    mHolder.tv_rank.setVisibility(View.VISIBLE);
                    mHolder.iv_rank.setVisibility(View.INVISIBLE);
                }
            }
            // Called for every rank row, also with a null URL when no current user is known.
            ImageLoader.loadUserAvater(mContext,avaterUrl,mHolder.iv_avater);
            if(!TextUtils.isEmpty(name))
                 mHolder.tv_name.setText(name);
            else
                 mHolder.tv_name.setText("未命名");

            mHolder.tv_partime_count.setText("兼职"+partimeCount+"次");
            mHolder.tv_rank.setText(rank+"");
        }else if(viewType==TYPE_LABEL){
            RankLabelHolder labelHolder;
            if(convertView==null){
                convertView=mInflater.inflate(R.layout.hj_item_rank_label,parent,false);
                labelHolder=new RankLabelHolder(convertView);
                convertView.setTag(labelHolder);
            }else {
                labelHolder=(RankLabelHolder)convertView.getTag();
            }
            // Label rows show a fixed title chosen by position.
            if(position==0){
                labelHolder.tv_label.setText("我的排名");
            } else if(position==2){
                labelHolder.tv_label.setText("全部排名");
            }

        }
        return  convertView;
    }

    //读取缓存中的个人信息
    private void readReservoirCache() {
        // Builds a FuzzyUser from the logged-in user's name, id, avatar and part-time count; with
        // no login response mCurrentUser stays null.
        LoginResponse loginResponse=GlobalVariable.newInstance().getLoginResponse();
        if(loginResponse!=null){
            FuzzyUser fuzzyUser=new FuzzyUser();
            fuzzyUser.setName(loginResponse.getUser().getName());
            fuzzyUser.setId(loginResponse.getUser().getId());
            fuzzyUser.setAvatar(loginResponse.getUser().getAvatar());
            fuzzyUser.setPartimeCount(loginResponse.getUser().getPartimeCount());
            mCurrentUser=fuzzyUser;
        }
    }

    //标签holder
    public static class RankLabelHolder {
        public TextView tv_label;
        public RankLabelHolder(View view) {
            tv_label=(TextView) view.findViewById(R.id.tv_label);
        }
    }

    //排名holder
    public static class RankViewHolder {
        public TextView tv_partime_count;
        public ImageView iv_rank;
        public TextView tv_rank;
        public ImageView iv_avater;
        public TextView tv_name;
        public RankViewHolder(View view) {
            tv_partime_count=(TextView)view.findViewById(R.id.tv_partime_count);
            iv_rank=(ImageView)view.findViewById(R.id.iv_rank);
            tv_rank=(TextView)view.findViewById(R.id.tv_rank);
            iv_avater=(ImageView)view.findViewById(R.id.iv_avater);
            tv_name=(TextView) view.findViewById(R.id.tv_name);
        }
    }

}
