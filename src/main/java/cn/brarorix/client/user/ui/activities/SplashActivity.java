package cn.brarorix.client.user.ui.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.mvp.contract.SplashContract;
import cn.brarorix.client.user.mvp.model.SplashModelImp;
import cn.brarorix.client.user.mvp.presenter.SplashPresenterImp;
import cn.brarorix.client.user.ui.activities.base.BasePresenterActivity;

/**
 * 启动页（launcher）。桌面快捷方式以字符串引用本类的全名，改名或移动需同步 SplashPresenterImp。
 */
public class SplashActivity extends BasePresenterActivity<SplashModelImp, SplashPresenterImp> implements SplashContract.ISplashView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hj_activity_splash);

        TextView tv_copyright = (TextView) findViewById(R.id.tv_copyright);
        // This relies on super.onCreate having already created and attached mPresenter.
        tv_copyright.setText(mPresenter.getCopyRight());

        // 开场动画结束后由presenter决定进入主界面还是登录界面
        ImageView iv_splash = (ImageView) findViewById(R.id.iv_splash);
        // The presenter receives the image view itself and runs the animation on it.
        mPresenter.getOpenSplashAnimation(iv_splash);
    }
}
