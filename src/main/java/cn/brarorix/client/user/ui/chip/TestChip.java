/*
 * Minimal BaseChip whose chip view is an empty TextView built from the base class's mContext.
 */
package cn.brarorix.client.user.ui.chip;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.brarorix.client.user.ui.chip.base.BaseChip;

public class TestChip extends BaseChip {

    public TestChip(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        return new TextView(mContext);
    }
}
