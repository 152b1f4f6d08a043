/*
 * Defines the view contracts for binding an Alipay account, applying for a withdrawal and listing
 * withdrawal accounts. Each form view exposes its input fields and host activity as getters and
 * receives results through callbacks.
 */
package cn.brarorix.client.user.mvp.contract;

import android.app.Activity;

import cn.brarorix.client.user.bean.response.BindPayPlatformAccountResponse;
import cn.brarorix.client.user.bean.wrap.WrapAlipayAccountAndMoneyResponse;
import cn.brarorix.client.user.mvp.view.IBaseListView;
import cn.brarorix.client.user.mvp.view.MvpView;

public class PayContract {

    /**
     * 绑定三方支付账号view
     */
    public interface IAddPayPlatformView extends MvpView {

        /**
         * 获取支付宝账号
         *
         * @return
         */
        String getAlipayAccount();

        /**
         * 获取支付宝账号确认
         *
         * @return
         */
        String getConfirmAlipayAccount();

        /**
         * 获取持卡人真实姓名
         *
         * @return
         */
        String getAccountName();

        Activity getHostActivity();

        /**
         * 更换账号成功
         *
         * @param response
         */
        void bindSuccess(BindPayPlatformAccountResponse response);

    }

    /**
     * 申请提现view
     */
    public interface IApplyWithDrawalFragment extends MvpView {

        /**
         * Receives the wrapped account-and-money response for the form.
         */
        void onDataCallback(WrapAlipayAccountAndMoneyResponse response);

        /**
         * The amount comes back as a String, so whoever reads it must parse and check it.
         */
        String getCheckoutMoney();

        String getAlipayAccount();

        String getName();

        Activity getHostActivity();

        /**
         * Told whether a withdrawal password already exists.
         */
        void isExitWithDrawalPwd(boolean exist);

        // 检测提现密码
        void checkWithDrawalPwdSuc();

        // 申请体现成功
        void applyWithDrawalSuc();

    }

    /**
     * 提现账号列表view
     */
    public interface ICardListFragment extends IBaseListView {

    }

}
