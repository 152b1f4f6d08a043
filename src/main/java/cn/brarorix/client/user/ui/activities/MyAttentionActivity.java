/*
 * Shows the companies the user follows, on the shared list screen whose presenter holds the rows.
 * Tapping a row only shows a toast. A long press opens a confirmation dialog, and only the
 * positive button asks the presenter to stop following that company. preSubclassImp supplies the
 * layout, and getLoaddingTargetView names ll_layyer as the area used for the loading state.
 */
package cn.brarorix.client.user.ui.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.response.AttentionData;
import cn.brarorix.client.user.mvp.contract.UserContract;
import cn.brarorix.client.user.mvp.model.UserModelImp;
import cn.brarorix.client.user.mvp.presenter.AttentionPresenter;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.ui.activities.base.BaseListViewActivity;

@Deprecated
public class MyAttentionActivity extends BaseListViewActivity<UserModelImp,AttentionPresenter> implements UserContract.IGetAttention{

    /**
     * Filled by the view binder, so it stays null until binding has run; getLoaddingTargetView
     * returns it.
     */
    @Bind(R.id.ll_layyer)
    LinearLayout ll_layyer;

    @Override
    protected void preSubclassImp() {
        setContentView(R.layout.hj_activity_list);
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.my_attention;
    }

    @Override
    protected View getLoaddingTargetView() {
        return ll_layyer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @OnItemClick(R.id.lv_listview)
    public void onItemClick(int position){
        // Header rows take up list positions, so subtracting them turns the tapped position into a
        // data index; e.g. with one header, tapping position 3 means data item 2.
        position = position - mLoadMoreListView.getHeaderViewsCount();
        PromptManager.getInstance().showToast("进入公司详情");
    }

    @OnItemLongClick(R.id.lv_listview)
    public boolean onItemLongClick(int position){
        position = position - mLoadMoreListView.getHeaderViewsCount();
        // The cast assumes the presenter's row at this adjusted index is an AttentionData.
        AttentionData attentionData = (AttentionData) mPresenter.getModelByPos(position);
        String companyName = attentionData.company.getName();
        // Kept final so the dialog's click listener can still read it after this method has
        // returned.
        final long sellerId = attentionData.company.getId();
        String promptMessage = "您确定取消"+"关注"+companyName+"公司";
        new AlertDialog.Builder(this).setMessage(promptMessage)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The cancel request is sent only from the confirm button; the cancel
                        // button just closes the dialog.
                        mPresenter.cancelAttentionCompany(sellerId);
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
        // Returning true marks the long press as handled, so the row's click handler and its toast
        // do not also run.
        return true;
    }
}
