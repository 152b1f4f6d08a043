/*
 * Builds and fills one row of a job list from a JobListData item. initView inflates the row and
 * binds the annotated fields. refreshView then writes the seller avatar, title, salary, start date
 * and address into those fields, and installs a click handler that opens JobsCompanyInfoActivity
 * for that job. The avatar size is worked out once in the constructor and reused on every refresh.
 */
package cn.brarorix.client.user.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.response.JobListData;
import cn.brarorix.client.user.ui.activities.JobsCompanyInfoActivity;
import cn.brarorix.commonlib.utils.CommonUtil;
import cn.brarorix.commonlib.utils.DensityUtil;

import com.bumptech.glide.Glide;

/**
 * 工作列表holder
 */
public class JobAttrHolder extends BaseHolder<JobListData> {

    /**
     * These fields are package-private rather than private because the matching view binder in
     * this package assigns them directly.
     */
    @Bind(R.id.tv_job_title)
    TextView mTvJobTitle;
    @Bind(R.id.tv_salary)
    TextView mTvSalary;
    @Bind(R.id.iv_job_pic)
    ImageView mIvJobPic;
    @Bind(R.id.tv_work_date)
    TextView mTvWorkDate;
    @Bind(R.id.tv_workplace)
    TextView mTvWorkplace;

    /**
     * Pixel size of 70dp, passed to Glide as both width and height so the avatar is decoded to a
     * square of that size.
     */
    private int mResizeWidth;

    public JobAttrHolder(Context context) {
        super(context);
        mResizeWidth = DensityUtil.dip2px(mContext, 70);
    }

    @Override
    protected void refreshView(final JobListData data) {
        JobListData.SellerEntity seller = data.getSeller();
        String pictureUrl = seller.getAvatar();
        // An empty URL skips the network load and shows the drawable that Glide also uses as
        // placeholder and error image, so a missing avatar and a failed one look alike.
        if (TextUtils.isEmpty(pictureUrl)) {
            mIvJobPic.setImageResource(R.drawable.ic_no_approve);
        } else {
            Glide.with(mContext.getApplicationContext())
                    .load(pictureUrl)
                    .placeholder(R.drawable.ic_no_approve)
                    .error(R.drawable.ic_no_approve)
                    .crossFade(500)
                    .override(mResizeWidth, mResizeWidth)
                    .into(mIvJobPic);
        }
        if (!TextUtils.isEmpty(data.getTitle())) {
            mTvJobTitle.setText(data.getTitle());
        }else {
            mTvJobTitle.setText("暂无工作标题");
        }
        // Known unit codes map to Chinese labels; any other value is shown unchanged after 元/.
        String salaryUnit = data.getSalaryUnit();
        if (salaryUnit.equals("day")) {
            salaryUnit = "天";
        } else if (salaryUnit.equals("hour")) {
            salaryUnit = "小时";
        } else if (salaryUnit.equals("piece")) {
            salaryUnit = "件";
        } else if (salaryUnit.equals("month")) {
            salaryUnit = "月";
        }
        String salary = "";
        // A positive maximum gives a range: salary 100, max 150 and unit day print as the two
        // converted amounts joined by a dash, then 元/天. With max 0 only the single converted
        // salary is shown.
        if (data.getSalaryMax() > 0) {
            salary = CommonUtil.converseAmount("" + data.getSalary()) + "-" +
                    CommonUtil.converseAmount("" + data.getSalaryMax()) + "元/" + salaryUnit;
        } else {
            salary = CommonUtil.converseAmount("" + data.getSalary()) + "元/" + salaryUnit;
        }
        mTvSalary.setText(salary);
        mTvWorkDate.setText("工作日期：" + data.getStartDate());
        mTvWorkplace.setText("工作地点：" + data.getAddress());
        // The listener is replaced on every refresh, so a reused row opens the job it currently
        // shows; isPartimeJob is true for any non-zero part-time job type.
        getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, JobsCompanyInfoActivity.class);
                intent.putExtra("id", data.getId());
                long partimeJobType = data.getPartimeJobType();
                intent.putExtra("isPartimeJob", partimeJobType != 0);
                mContext.startActivity(intent);

            }
        });
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.hj_item_jobdes, null);
        ButterKnife.bind(this, view);
        return view;
    }


}
