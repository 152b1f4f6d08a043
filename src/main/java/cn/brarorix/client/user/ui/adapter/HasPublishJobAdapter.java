/*
 * Shows jobs the user has signed up for in a RecyclerView with load-more support from its base
 * class. Each row carries its JobListData item in the item view's tag. The click listener, set
 * once when the row is created, reads that tag, so a tap opens DetailJobInfoActivity for the item
 * bound most recently, passing the job id and the part-time flag given to the constructor. Binding
 * sets the image, title, salary line, start date and address for every row.
 */
package cn.brarorix.client.user.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brarorix.client.user.HuntingJobApplication;
import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.response.JobListData;
import cn.brarorix.client.user.ui.activities.DetailJobInfoActivity;
import cn.brarorix.commonlib.utils.CommonUtil;
import cn.brarorix.commonlib.utils.DensityUtil;

import com.bumptech.glide.Glide;

/**
 * 已报名兼职及其面试
 */
public class HasPublishJobAdapter extends BaseLoadMoreRecyclerAdapter<JobListData,HasPublishJobAdapter.JobDesViewHolder> {
    /**
     * Width and height in pixels that seller avatars are scaled to, taken from 70 dp at the
     * application's display density.
     */
    private final int mImgSize;

    public static class JobDesViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_job_pic;
        public TextView tv_job_title;
        public TextView tv_salary;
        public TextView tv_work_date;
        public TextView tv_workplace;
        public JobDesViewHolder(View itemView) {
            super(itemView);
            iv_job_pic = (ImageView) itemView.findViewById(R.id.iv_job_pic);
            tv_job_title = (TextView) itemView.findViewById(R.id.tv_job_title);
            tv_salary = (TextView) itemView.findViewById(R.id.tv_salary);
            tv_work_date = (TextView) itemView.findViewById(R.id.tv_work_date);
            tv_workplace = (TextView) itemView.findViewById(R.id.tv_workplace);
        }
    }
    /**
     * Handed to the detail screen under "isPartimeJob" on every tap.
     */
    boolean isPartimeJob;
    public HasPublishJobAdapter(boolean isParttimeJob) {
        this.isPartimeJob=isParttimeJob;
        //根据屏幕信息设置图片大小
        mImgSize = DensityUtil.dip2px(HuntingJobApplication.sInstance, 70);
    }

    @Override
    public JobDesViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType){
        final Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(
                R.layout.hj_item_jobdes, parent, false);
        // One listener per created row; it does nothing until onBindItemViewHolder has put an item
        // in the tag.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JobListData jobListData = (JobListData) v.getTag();
                if (jobListData != null) {
                    Intent intent = new Intent(context, DetailJobInfoActivity.class);
                    intent.putExtra("jobId", jobListData.getId());
                    intent.putExtra("isPartimeJob",isPartimeJob);
                    context.startActivity(intent);
                }
            }
        });
        return new JobDesViewHolder(view);
    }

    /**
     * The tag must be set before any tap can arrive, since the listener finds the job only through
     * it.
     */
    @Override public void onBindItemViewHolder(final JobDesViewHolder holder, int position){
        JobListData bean = getItem(position);
        holder.itemView.setTag(bean);
        JobListData.SellerEntity seller = bean.getSeller();
        // Without a seller or avatar no image is requested and the view shows the placeholder,
        // not the picture of the job it showed before.
        holder.iv_job_pic.setImageResource(R.drawable.ic_no_approve);
        if (seller != null) {
            String avatar = seller.getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                Context context = holder.tv_workplace.getContext();
                Glide.with(context).load(avatar).override(mImgSize, mImgSize).into(holder.iv_job_pic);
            }
        }
        // A missing or empty title falls back to a fixed placeholder text.
        if (!TextUtils.isEmpty(bean.getTitle())) {
            holder.tv_job_title.setText(bean.getTitle());
        } else {
            holder.tv_job_title.setText("暂无工作标题");
        }

        // Known unit codes become display labels, and any other code is shown as received.
        String unit = bean.getSalaryUnit();
        if(!TextUtils.isEmpty(unit)) {
            if(unit.equals("day"))
                unit="天";
            else if(unit.equals("hour"))
                unit="小时";
            else if(unit.equals("piece"))
                unit="件";
            else if(unit.equals("month"))
                unit="月";
        }

        // A positive maximum gives a range. For example, salary 100 and maximum 150 per "day" give
        // "薪资待遇：", then both amounts through CommonUtil.converseAmount joined by "-", then "元/天".
        // A maximum of zero or below shows the single salary.
        if (bean.getSalaryMax() > 0) {
            holder.tv_salary.setText("薪资待遇：" +
                    CommonUtil.converseAmount(""+bean.getSalary())+"-" +
                    CommonUtil.converseAmount(""+bean.getSalaryMax())
                    +"元/"+unit);
        } else {
            holder.tv_salary.setText("薪资待遇：" + CommonUtil.converseAmount(""+bean.getSalary())+"元/"+unit);
        }
        // Start date and address are shown as received, after their labels.
        holder.tv_work_date.setText("工作日期：" + bean.getStartDate());
        holder.tv_workplace.setText("工作地点：" + bean.getAddress());

    }
}
