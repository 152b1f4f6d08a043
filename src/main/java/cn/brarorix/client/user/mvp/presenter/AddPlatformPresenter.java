/*
 * Presenter for the form that binds or edits an Alipay account. It reads three fields from the
 * view and checks them in a fixed order, showing a toast for the first failure. It then builds a
 * UserCard and, when the name is not Chinese, asks for confirmation in a dialog before submitting.
 * The isAddCard flag, set through setAddCard, decides at submit time whether the model binds a new
 * account or updates an existing one. On success the first item of the response list is handed to
 * the view.
 */
package cn.brarorix.client.user.mvp.presenter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.UserCard;
import cn.brarorix.client.user.bean.response.BindPayPlatformAccountResponse;
import cn.brarorix.client.user.mvp.contract.PayContract;
import cn.brarorix.client.user.mvp.model.PayModelImp;
import cn.brarorix.client.user.mvp.presenter.base.BasePresenter;
import cn.brarorix.client.user.toolwrap.PromptManager;
import cn.brarorix.commonlib.utils.CommonUtil;

import java.util.List;

/**
 * 绑定第三方支付平台账户的实现类 {@link PayModelImp}
 * 所对应的Presenter
 */

public class AddPlatformPresenter extends BasePresenter<PayModelImp, PayContract.IAddPayPlatformView> {

    /**
     * 当前的动作：添加支付账户或者修改账户，默认为添加
     */
    private boolean isAddCard = true;

    /**
     * Must be set before the form is submitted: it chooses the API in commitLogic and is read
     * again inside the success callback to pick the toast text.
     */
    public void setAddCard(boolean addCard) {
        isAddCard = addCard;
    }

    /**
     * 添加支付宝账户的逻辑：
     * 1.校验输入的账户、确认账户和姓名
     * 2.姓名不是中文时弹框确认
     * 3.提交绑定或修改请求，成功则将绑定的账户信息返回给页面
     */
    public void addAlipayPlatform() {
        String account = mView.getAlipayAccount();
        String confirmAccount = mView.getConfirmAlipayAccount();
        String accountName = mView.getAccountName();

        // TextUtils.isEmpty treats null as empty, so by the time the equals check runs, account is
        // known to be non-null.
        if (TextUtils.isEmpty(account)){
            PromptManager.getInstance().showToast("请输入支付宝账户名");
        }else if (TextUtils.isEmpty(confirmAccount)){
            PromptManager.getInstance().showToast("请确认账户名");
        }else if (TextUtils.isEmpty(accountName)){
            PromptManager.getInstance().showToast("请输入用户的真实的姓名");
        }else if (!account.equals(confirmAccount)){
            PromptManager.getInstance().showToast("两次输入的账户名不同，请检查后输入");
        }else if (account.length()<=5){
            PromptManager.getInstance().showToast("支付宝账号格式错误");
        }else if (!(accountName.length()>=2)){
            PromptManager.getInstance().showToast("支付宝账户姓名不符合规范");
        }else {
            // card is final so that the dialog's positive-button listener can capture it and
            // submit it later.
            final UserCard card = new UserCard();
            card.setCode(account);
            card.setName(accountName);
            card.setType("alipay");

            if (!CommonUtil.isChinese(accountName)){
                // The dialog is not cancelable, so only its buttons close it. Confirm submits the
                // card, and cancel just closes the dialog without sending anything.
                AlertDialog dialog = new AlertDialog.Builder(mView.getHostActivity())
                        .setMessage("检测到您当前输入的账户姓名不是中文，您确定吗？")
                        .setCancelable(false)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                commitLogic(card);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                dialog.show();
            }else {
                commitLogic(card);
            }
        }
    }

    /**
     * 表单提交的逻辑
     */
    private void commitLogic(UserCard card) {
        // The loading dialog is shown before the request is subscribed.
        PromptManager.getInstance().showLoaddingDialog(mView.getHostActivity(), "绑定中...", false);

        mCompositeSubscription.add(
                (isAddCard ? mModel.bindPayAccount(card) : mModel.updatePayAccount(card))
                        .subscribe(new NetworkDataCallback() {
                            @Override
                            protected void dealSuccess(Object data) {
                                // The callback is untyped, so data arrives as Object. A List has
                                // its first element sent to the view; an empty list updates
                                // nothing and shows no toast; any other type is reported through
                                // throwErrorInfo.
                                if (data instanceof List) {
                                    List<BindPayPlatformAccountResponse> res =
                                            (List<BindPayPlatformAccountResponse>) data;
                                    if (res.size() > 0) {
                                        mView.bindSuccess(res.get(0));
                                        PromptManager.getInstance().showToast(isAddCard ? "绑定成功" : "修改成功");
                                    }
                                } else {
                                    throwErrorInfo("数据转换错误");
                                }
                            }

                        })
        );
    }
}
