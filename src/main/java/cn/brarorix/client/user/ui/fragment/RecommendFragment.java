/*
 * Shows the invite screen: the reward amount and the number of invited users, fetched once for
 * each created view, with buttons to share an invite link or show the rules. onViewCreated shows a
 * loading dialog and requests the counts for the stored user id. On success, refreshUI writes both
 * numbers into styled text. The request's Subscription is kept so onDestroyView can cancel it
 * before the views are unbound.
 */
package cn.brarorix.client.user.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.api.RetrofitManager;
import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.response.EnvelopResponse;
import cn.brarorix.client.user.bean.response.base.BaseResponseWrapper;
import cn.brarorix.client.user.mvp.bridge.FragmentBridge;
import cn.brarorix.client.user.toolwrap.ConfigFactory;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;
import cn.brarorix.client.user.toolwrap.ShareWrapper;
import cn.brarorix.client.user.ui.fragment.base.BasePresenterFragment;
import cn.brarorix.commonlib.utils.ViewUtil;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecommendFragment extends BasePresenterFragment {

    @Bind(R.id.tv_envelop)
    TextView mTvEnvelop;
    @Bind(R.id.tv_invite_num)
    TextView mTvInviteNum;

    private Subscription mSubscription;

    public void refreshUI(float money ,long count){
        // Concatenation uses the float's default string form, so 5f gives "5.0" and 12.5f gives
        // "12.5", not a fixed number of decimals.
        String str = String.format(getResources().getString(R.string.envelop_money),""+money);
        // The styled range is given from index 0 to length minus one of the formatted text, so it
        // follows however long the amount turns out.
        ViewUtil.dividerShowTextStyle(mTvEnvelop, str, 0, str.length()-1, 13, 30, R.color.color_f0ac19);
        String text = String.format(getResources().getString(R.string.total_invite_peo),""+count);
        // Indices counted from the end follow the text length; for example, a 12-character text
        // gives 10 to 11.
        ViewUtil.dividerShowTextStyle(mTvInviteNum, text,text.length()-2, text.length()-1, 14, 14, R.color.tab_txt_select);

    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PromptManager.getInstance().showLoaddingDialog(getActivity(), ResourceUtil.getString(R.string.go_heart_loadding), false);
        Observable<BaseResponseWrapper<EnvelopResponse>> mObservable = RetrofitManager.newInstance().getApi().getInviceCount(SharePrefrenceHelper.newInstance().getUserId());
        // subscribeOn moves the network call onto the io scheduler, and observeOn brings the
        // result back to the main thread, where dealSuccess can write to the views.
        mSubscription = mObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new NetworkDataCallback<EnvelopResponse>() {
            @Override
            protected void dealSuccess(EnvelopResponse data) {
                refreshUI(data.getAmount(),data.getCount());
            }
        });


    }

    @OnClick({R.id.btn_share, R.id.tv_view_rule})
    public void onUserAction(View view){
        if(view.getId() == R.id.btn_share){     //邀请好友
            // The link is the configured invite URL plus "?uid=" and the stored user id, the same
            // form PersonalFragment builds.
            ShareWrapper.shareAction(getContext(), ConfigFactory.getInviteUrl()+"?uid="+ SharePrefrenceHelper.newInstance().getUserId());
        }else if(view.getId() == R.id.tv_view_rule){ //查看规则
            ((FragmentBridge.OnSwitchFragmentListener)getContext()).onSwitch(FragmentBridge.TYPE_URL, null);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot means the container only supplies layout parameters, and
        // the fragment machinery adds the view itself.
        View view = inflater.inflate(R.layout.hj_fragment_recommended, container,false);
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        // Fields are null after this, so the request is dropped first: its result would find no
        // views. onViewCreated sends it again with the next view.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
