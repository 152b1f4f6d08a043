/*
 * Feedback screen: the user types a message and commits it, and the text is posted to the server
 * along with the stored user id. The request runs on an IO thread, and its result is observed on
 * the main thread. On success a thank-you toast is shown, and if the host implements
 * OnSwitchFragmentListener it is asked to pop this screen. Views are bound in onCreateView and
 * unbound in onDestroyView.
 */
package cn.brarorix.client.user.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.api.RetrofitManager;
import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.request.FeedbackRequest;
import cn.brarorix.client.user.mvp.bridge.FragmentBridge;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentActionFragment extends Fragment {

    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;

    @OnClick(R.id.btn_commit)
    public void onUserEvent(View view) {
        String input = mEtInput.getText().toString().trim();
        // Blank or whitespace-only input stops here with a prompt, because the trim above turns
        // spaces into an empty string.
        if (TextUtils.isEmpty(input)) {
            PromptManager.getInstance().showToast("总的说点什么吧");
            return;
        }
        FeedbackRequest feedbackRequest = new FeedbackRequest(input);
        // The loading dialog is shown before the request starts, and the user cannot cancel it.
        PromptManager.getInstance().showLoaddingDialog(getActivity(), "提交中", false);
        // subscribeOn(io) moves the network call off the main thread; observeOn(mainThread) lets
        // the callbacks show toasts and reach the host.
        RetrofitManager.newInstance().getApi().commitFeedback(SharePrefrenceHelper.newInstance().getUserId(), feedbackRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetworkDataCallback<Object>() {

                    @Override
                    protected void dealSuccess(Object response) {
                        PromptManager.getInstance().showToast("感谢您的反馈");
                        // Checked with instanceof rather than a cast, so a host without the
                        // listener simply stays on this screen instead of crashing.
                        if (getContext() instanceof FragmentBridge.OnSwitchFragmentListener) {
                            ((FragmentBridge.OnSwitchFragmentListener) getContext()).onSwitch(FragmentBridge.TYPE_UNIFIED_POP, null);
                        }
                    }

                    @Override
                    protected void throwErrorInfo(String errorMsg) {
                        // Error handling is left entirely to NetworkDataCallback's default
                        // behaviour.
                        super.throwErrorInfo(errorMsg);
                    }
                });
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hj_fragment_comment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so the fragment keeps no references to the destroyed
        // views.
        ButterKnife.unbind(this);
    }
}
