/*
 * Row holder for a revenue record: it inflates the salary item layout, then for each record shows
 * the company name, creation date, amount and company logo.
 */
package cn.brarorix.client.user.ui.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.Company;
import cn.brarorix.client.user.bean.response.RevenueRecordListResponse;
import cn.brarorix.commonlib.utils.DensityUtil;
import cn.brarorix.commonlib.utils.glide.GlideUtils;

public class DetailSalaryHolder extends BaseHolder<RevenueRecordListResponse.DateEntity> {
    @Bind(R.id.iv_picture)
    ImageView mIvPicture;
    @Bind(R.id.tv_work_des)
    TextView mTvWorkDes;
    @Bind(R.id.tv_get_salary)
    TextView mTvGetSalary;
    @Bind(R.id.ll_salary_situation)
    LinearLayout mLlSalarySituation;
    @Bind(R.id.tv_work_date)
    TextView mTvWorkDate;

    /**
     * 65 dp is converted using mContext, which BaseHolder's constructor has set before this
     * initializer runs.
     */
    private int mImgSize = DensityUtil.dip2px(mContext,65);

    public DetailSalaryHolder(Context context) {
        super(context);
    }

    @Override
    protected void refreshView(RevenueRecordListResponse.DateEntity data) {
        String title = data.getCompany().getName();
        // A null or empty company name falls back to a fixed placeholder text.
        if (!TextUtils.isEmpty(title)){
            mTvWorkDes.setText(title);
        } else {
            mTvWorkDes.setText("无名");
        }

        mTvWorkDate.setText(data.getCreatedAt());

        // The amount goes through Double.valueOf and is printed with two decimals, so 12.5 becomes
        // "12.50". String.format without a Locale uses the default locale, which decides the
        // decimal separator.
        mTvGetSalary.setText(String.format("%.2f",Double.valueOf(data.getAmount())));

        Company company = data.getCompany();
        String logo = company.getLogo();
        // When the logo is empty, the launcher icon is set explicitly, so a reused row does not
        // keep an older logo.
        if (!TextUtils.isEmpty(logo)){
            GlideUtils.getInstance().LoadContextRoundBitmap(mContext,logo,mIvPicture,15,mImgSize,mImgSize);
        } else {
            mIvPicture.setImageResource(R.mipmap.ic_launcher);
        }
    }

    @Override
    protected View initView() {
        // With a null root, the inflated item gets no layout params from a parent.
        View view = View.inflate(mContext, R.layout.hj_item_detailsalary, null);
        ButterKnife.bind(this, view);
        return view;
    }
}
