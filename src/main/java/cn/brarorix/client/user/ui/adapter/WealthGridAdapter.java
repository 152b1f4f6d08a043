/*
 * Fills the wallet grid with fixed text labels. The constructor turns the string resources into
 * rows in array order, and createView writes each label into a recycled TextView.
 */
package cn.brarorix.client.user.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;

/**
 * 我的钱包的功能格子，顺序与 MyWallentActivity.onGridItemClick 的位置一一对应
 */
public class WealthGridAdapter extends DefaultAdapter {

    // 工资明细、提现记录、我的支付宝、提现密码、钱包使用说明
    private static final int[] ITEM_NAME_IDS = new int[]{R.string.detail_salary, R.string.withdrawal_record,
            R.string.my_alipay, R.string.withdrawal_pwd, R.string.wallent_instructions};

    /**
     * The labels are read once, with this context, when the adapter is built, so the row order is
     * the order of ITEM_NAME_IDS.
     */
    public WealthGridAdapter(Context context) {
        super(context);
        for (int nameId : ITEM_NAME_IDS) {
            mDatas.add(context.getString(nameId));
        }
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.hj_item_wealth_grid, parent, false);
        }
        ((TextView) convertView).setText((String) getItem(position));
        return convertView;
    }
}
