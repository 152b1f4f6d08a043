/*
 * Builds the rows of a list of past jobs for a ListView-style adapter: each row shows the job's
 * start date, the seller's avatar, the job title and an average rating. Rows are recycled through
 * a ViewHolder kept in the view's tag, and every field is set on each call, so a recycled row
 * shows only the current item.
 */
package cn.brarorix.client.user.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.UserComment;
import cn.brarorix.client.user.bean.response.ExperienceListResponse;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;
import cn.brarorix.commonlib.utils.glide.GlideUtils;

/**
 * 经历
 */
public class ExperienceAdapter extends DefaultAdapter{
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_FOOTER = 1;

    public ExperienceAdapter(Context context){
        super(context);
    }

    /**
     * Inflates and tags a new row only when no view is offered for reuse; otherwise the holder
     * stored in the tag is reused.
     */
    @Override protected View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.hj_item_experience, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Items in this adapter must be ExperienceListResponse objects, or the cast throws.
        ExperienceListResponse data = (ExperienceListResponse) getItem(position);
        // Hyphens become dots, so a start date written as yyyy-MM-dd is shown as yyyy.MM.dd.
        String time=data.getStartDate().replace("-",".");
        viewHolder.mTvTime.setText(time);
        String logo=data.getSeller().getAvatar();
        // With no avatar the image view shows the placeholder, so a recycled row drops the
        // previous seller's avatar.
        if(!TextUtils.isEmpty(logo))
            GlideUtils.getInstance().LoadContextCircleBitmap(mContext,logo,viewHolder.mIvLogo);
        else
            viewHolder.mIvLogo.setImageResource(R.drawable.ic_no_approve);
        String title=data.getTitle();
        viewHolder.mTvJobTitle.setText(title);

        UserComment userComment = data.getUserComment();
        // The score is the mean of the three ratings to one decimal, e.g. 4 + 5 + 3 = 12, and 12 /
        // 3 gives "4.0".
        float score=userComment.getQuality()+userComment.getEfficiency()+userComment.getAttitude();
        String res=String.format("%.1f",score/3);
        viewHolder.mTvScore.setText(res);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_score)
        TextView mTvScore;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.iv_logo)
        ImageView mIvLogo;
        @Bind(R.id.tv_job_title)
        TextView mTvJobTitle;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
