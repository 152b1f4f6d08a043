/*
 * Lists the user's bound pay-platform accounts through PayListPresenter and the shared list base
 * class, calling execute() each time the fragment starts. Tapping a row passes that row's response
 * object to the host for editing. Tapping the add control asks the host for an empty add screen.
 * The host activity must implement OnSwitchFragmentListener, which onAttach checks.
 */
package cn.brarorix.client.user.ui.fragment;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.response.BindPayPlatformAccountResponse;
import cn.brarorix.client.user.mvp.bridge.FragmentBridge;
import cn.brarorix.client.user.mvp.contract.PayContract;
import cn.brarorix.client.user.mvp.model.PayModelImp;
import cn.brarorix.client.user.mvp.presenter.PayListPresenter;
import cn.brarorix.client.user.ui.fragment.base.BaseListFragment;
import cn.brarorix.commonlib.exception.HuntingJobException;

public class AlipayListFragment extends BaseListFragment<PayModelImp, PayListPresenter>
        implements PayContract.ICardListFragment {

    private FragmentBridge.OnSwitchFragmentListener mBridge;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mBridge = (FragmentBridge.OnSwitchFragmentListener) context;
        } catch (ClassCastException classCastException) {
            // Only a ClassCastException is converted; the message is built from the context's
            // toString.
            throw new HuntingJobException(context.toString() + "must implements AlipayFragmentBridge");
        }
    }

    @OnItemClick(R.id.lv_listview)
    public void onItemClickAction(int pos) {
        // The presenter returns the model at that list position, cast to the response type that
        // the edit screen receives.
        BindPayPlatformAccountResponse response = (BindPayPlatformAccountResponse) mPresenter.getModelByPos(pos);
        mBridge.onSwitch(FragmentBridge.TYPE_MODIFY_ACCOUNT, response);
    }

    @OnClick(R.id.tv_add_pay)
    public void onUserEvent(View view) {
        // No data is passed, since a new account starts empty.
        mBridge.onSwitch(FragmentBridge.TYPE_ADD_ACCOUNT, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // execute() runs on every start, including a return from another screen, not only on first
        // display.
        execute();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.hj_fragment_alipaylist;
    }

    @Override
    protected View getLoaddingTargetView() {
        // The refresh layout is the view the base class uses as its loading target.
        return mRefreshLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
