/*
 * Holder whose view is a new BannerHolderView built from the context; refreshView ignores its
 * data, so the view stays the same whatever bindData receives.
 */
package cn.brarorix.client.user.ui.holder;

import android.content.Context;
import android.view.View;

import cn.brarorix.client.user.ui.assembleview.BannerHolderView;

public class BannerHolder extends BaseHolder {


    public BannerHolder(Context context) {
        super(context);
    }

    @Override
    protected void refreshView(Object o) {

    }

    @Override
    protected View initView() {
        return new BannerHolderView(mContext);
    }

}
