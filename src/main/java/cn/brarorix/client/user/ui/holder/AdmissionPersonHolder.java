/*
 * Holder with a raw data type; refreshView ignores its data and initView supplies no view.
 */
package cn.brarorix.client.user.ui.holder;

import android.content.Context;
import android.view.View;

public class AdmissionPersonHolder extends BaseHolder {


    public AdmissionPersonHolder(Context context) {
        super(context);
    }

    @Override
    protected void refreshView(Object o) {

    }

    @Override
    protected View initView() {
        return null;
    }
}
