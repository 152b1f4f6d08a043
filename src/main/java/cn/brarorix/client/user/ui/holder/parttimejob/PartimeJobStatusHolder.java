/*
 * Renders one job entry for a single status tab, in either a part-time or a non-part-time mode.
 * The status index and the mode are fixed in the constructor and drive everything refreshView
 * does. They pick the label from one of two title arrays, and they decide whether the action
 * button cancels by posting a StatusEvent on RxBus, opens CommentActionActivity to write a review,
 * or is hidden. Title, picture and work time come from the JobListData item.
 */
package cn.brarorix.client.user.ui.holder.parttimejob;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.response.JobListData;
import cn.brarorix.client.user.toolwrap.event.StatusEvent;
import cn.brarorix.client.user.ui.activities.CommentActionActivity;
import cn.brarorix.client.user.ui.holder.BaseHolder;
import cn.brarorix.commonlib.utils.DensityUtil;
import cn.brarorix.commonlib.utils.glide.GlideUtils;
import cn.brarorix.commonlib.utils.rx.RxBus;

/**
 * 兼职状态
 */

public class PartimeJobStatusHolder extends BaseHolder<JobListData> {
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_job_title)
    TextView mTvJobTitle;
    @Bind(R.id.iv_picture)
    ImageView mIvPicture;
    @Bind(R.id.tv_work_time)
    TextView mTvWorkTime;
    @Bind(R.id.btn_action)
    Button mBtnAction;
    /**
     * Labels indexed by mStatus when isPartimeJob is true, so valid statuses are 0 to 4; status 3
     * here is the to-be-reviewed state that gets the review button.
     */
    private String[] mParttimeJobTitles = new String[]{
            "待审核", "已录取", "未录取", "待评价", "已评价",};

    /**
     * Labels used in the other mode, valid for statuses 0 to 3; here status 2 is the
     * to-be-reviewed state.
     */
    private String[] mInterviewTitles = new String[]{
            "待审核", "待面试", "待评价", "已评价",};

    /**
     * Status index shared by every row this holder shows; it is assigned only in the constructor.
     */
    private int mStatus;
    private int mImgSize;
    private boolean isPartimeJob;

    public PartimeJobStatusHolder(Context context, int status, boolean isPartimeJob) {
        super(context);
        // Square size, 50dp in pixels, for the rounded seller picture.
        mImgSize = DensityUtil.dip2px(mContext, 50);
        this.mStatus = status;
        this.isPartimeJob = isPartimeJob;
    }

    @Override
    protected void refreshView(final JobListData partimeJobBean) {
        // Title, picture and work time are written only when present, so an empty value leaves the
        // view's existing content in place.
        if (!TextUtils.isEmpty(partimeJobBean.getTitle())) {
            mTvJobTitle.setText(partimeJobBean.getTitle());
        }
        JobListData.SellerEntity publishEntity = partimeJobBean.getSeller();
        if (publishEntity != null) {
            String picUrl = publishEntity.getAvatar();
            if (!TextUtils.isEmpty(picUrl)) {
                GlideUtils.getInstance().LoadContextRoundBitmap(mContext, picUrl, mIvPicture, 10, mImgSize, mImgSize);
            }
        }
        String workDate = partimeJobBean.getStartDate();
        if (!TextUtils.isEmpty(workDate)) {
            mTvWorkTime.setText("工作时间：" + workDate);
        }
        //是否为兼职
        if (isPartimeJob) {
            // Statuses 0 and 1 offer cancellation. The event type tells listeners whether a
            // waiting or an already passed part-time application is cancelled, and the bean
            // travels with the event.
            if (mStatus == 0 || mStatus == 1) {
                mBtnAction.setVisibility(View.VISIBLE);
                mBtnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatusEvent.Event enumEve;
                        if (mStatus == 0) {
                            enumEve = StatusEvent.Event.cancel_partimejob_waited;
                        } else {
                            enumEve = StatusEvent.Event.cancel_partimejob_passed;
                        }
                        StatusEvent statusEvent = new StatusEvent(0, enumEve);
                        statusEvent.setObject(partimeJobBean);
                        RxBus.getInstance().send(statusEvent);
                    }
                });
            } else if (mStatus == 3) {
                // The review screen receives the part-time job id from getPartimeJob as jobId,
                // along with the mode flag.
                mBtnAction.setVisibility(View.VISIBLE);
                mBtnAction.setText("去评价");
                mBtnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CommentActionActivity.class);
                        intent.putExtra("jobId", partimeJobBean.getPartimeJob());
                        intent.putExtra("isPartimeJob", isPartimeJob);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so every row keeps the same
                // layout whatever its status.
                mBtnAction.setVisibility(View.INVISIBLE);
            }
            handlePartimeJobStatus(mParttimeJobTitles);
        } else {
            // Same cancel flow as the part-time branch, but posting the full-time event types.
            if (mStatus == 0 || mStatus == 1) {
                mBtnAction.setVisibility(View.VISIBLE);
                mBtnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatusEvent.Event enumEve;
                        if (mStatus == 0) {
                            enumEve = StatusEvent.Event.cancel_fulltimejob_waited;
                        } else {
                            enumEve = StatusEvent.Event.cancel_fulltimejob_passed;
                        }
                        StatusEvent statusEvent = new StatusEvent(0, enumEve);
                        statusEvent.setObject(partimeJobBean);
                        RxBus.getInstance().send(statusEvent);
                    }
                });
            } else if (mStatus == 2) {
                // In this mode the review state is status 2, and jobId comes from getFulltimeJob.
                mBtnAction.setVisibility(View.VISIBLE);
                mBtnAction.setText("去评价");
                mBtnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CommentActionActivity.class);
                        intent.putExtra("jobId", partimeJobBean.getFulltimeJob());
                        intent.putExtra("isPartimeJob", isPartimeJob);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                mBtnAction.setVisibility(View.INVISIBLE);
            }
            handlePartimeJobStatus(mInterviewTitles);
        }
    }

    /**
     * mStatus must be a valid index into titles: 0 to 4 for the part-time labels, 0 to 3 for the
     * others. For example, status 3 with the part-time titles shows 待评价.
     */
    private void handlePartimeJobStatus(String[] titles) {
        mTvStatus.setText(titles[mStatus]);
    }

    @Override
    protected View initView() {
        // The layout is shared with RelatedMyJobHolder.
        View view = LayoutInflater.from(mContext).inflate(R.layout.hj_item_relatedmyjob, null);
        ButterKnife.bind(this, view);
        return view;
    }


}
