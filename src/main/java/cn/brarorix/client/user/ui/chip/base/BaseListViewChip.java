/*
 * Chip base whose initView returns null, so getShowChipView yields null and no layer controller is
 * made.
 */
package cn.brarorix.client.user.ui.chip.base;

import android.content.Context;
import android.view.View;

/**
 * 用来处理有ListView显示区域的Chip基类
 */
public class BaseListViewChip extends BaseChip {
    public BaseListViewChip(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        return null;
    }
}
