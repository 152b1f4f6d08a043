/*
 * Row holder for followed-company items: initView inflates the item layout and binds its views,
 * and refreshView shows the company logo as a rounded image together with the company name.
 */
package cn.brarorix.client.user.ui.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.Company;
import cn.brarorix.client.user.bean.response.AttentionData;
import cn.brarorix.commonlib.utils.DensityUtil;
import cn.brarorix.commonlib.utils.glide.GlideUtils;

public class AttentionHolder extends BaseHolder<AttentionData> {
    @Bind(R.id.iv_picture)
    ImageView mIvPicture;
    @Bind(R.id.tv_company_name)
    TextView mTvCompanyName;
    @Bind(R.id.tv_has_publish)
    TextView mTvHasPublish;

    /**
     * This initializer runs after BaseHolder's constructor has set mContext, so 55 dp converts
     * using the real context. The bound views were assigned inside that constructor and keep their
     * values because they have no initializers.
     */
    private int mImgSize = DensityUtil.dip2px(mContext,55);

    public AttentionHolder(Context context) {
        super(context);
    }

    @Override
    protected void refreshView(AttentionData data) {
        // With no company, or with an empty logo or name, the matching view is left untouched, so
        // it still shows whatever the reused row showed before.
        Company company = data.company;
        if (company != null){
            String url = company.getLogo();
            if (!TextUtils.isEmpty(url)){
                GlideUtils.getInstance().LoadContextRoundBitmap(mContext,url,mIvPicture,15, mImgSize, mImgSize);
            }
            String name = company.getName();
            if (!TextUtils.isEmpty(name)){
                mTvCompanyName.setText(name);
            }
        }

    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hj_item_attention, null);
        ButterKnife.bind(this, view);
        return view;
    }

}
