/*
 * Defines the integer type codes carried by OnSwitchFragmentListener.onSwitch, each matching an
 * entry of the numbered list below, plus the single-method listener that receives them.
 */
package cn.brarorix.client.user.mvp.bridge;

public class FragmentBridge {

    /**
     * 1、添加账号
     * 2、添加成功
     * 3、账号提现成功
     * 4、修改登录密码成功
     * 5、修改提现账号成功
     * 6、直接去修改密码
     * 7、账号修改成功
     * 8、注册、登录失败
     * 9、重置（设置）登录密码成功
     * 10、显示用户协议
     * 11、显示关于我们
     * 12、注册账号
     * 13、忘记密码
     * 14、统一回调
     * 15、点击url跳
     * 16、重置提现密码
     * 17、设置提现密码
     * 18、普通弹框提示
     */
    public static final int TYPE_URL = 15;
    /**
     * Codes 1 to 18 follow the numbering of the list above.
     */
    public static final int TYPE_ADD_ACCOUNT = 1;
    public static final int TYPE_ADD_SUC = 2;
    public static final int TYPE_WITHDRWAL_SUC = 3;
    public static final int TYPE_MODIFY_LOGINPWD_SUC = 4;
    public static final int TYPE_MODIFY_WITHDRAWAL_SUC = 5;
    public static final int TYPE_GOTO_MODIFY_LOGINPWD = 6;
    public static final int TYPE_MODIFY_ACCOUNT = 7;
    public static final int TYPE_REGIST_AUTO_LOGIN_FAILURE = 8;
    public static final int TYPE_RESET_LOGINPWD_SUC = 9;
    public static final int TYPE_USER_AGREMENT = 10;
    public static final int TYPE_ABOUT_US = 11;
    public static final int TYPE_REGISTER = 12;
    public static final int TYPE_FORGET_PWD = 13;
    public static final int TYPE_UNIFIED_POP = 14;
    public static final int TYPE_FEEDBACK = 15;
    public static final int TYPE_GO_RESET_WITHDRAWALPWD = 16;
    public static final int TYPE_SET_WITHDRAWAL_PWD = 17;
    public static final int TYPE_NORMAL_POP = 18;

    public interface OnSwitchFragmentListener {

        /**
         * type is meant to be one of the TYPE_ codes above. bundle is an untyped Object, so the
         * receiver has to know, per type, what the sender put in it and cast accordingly.
         */
        void onSwitch(int type, Object bundle);

    }
}
