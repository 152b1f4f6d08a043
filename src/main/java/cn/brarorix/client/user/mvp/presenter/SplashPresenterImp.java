package cn.brarorix.client.user.mvp.presenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.brarorix.client.user.HuntingJobApplication;
import cn.brarorix.client.user.R;
import cn.brarorix.client.user.mvp.contract.SplashContract;
import cn.brarorix.client.user.service.PreloadService;
import cn.brarorix.client.user.toolwrap.ResourceUtil;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;
import cn.brarorix.client.user.toolwrap.event.InitUserEvent;
import cn.brarorix.client.user.ui.activities.LRFUserFragmentActivity;
import cn.brarorix.client.user.ui.activities.MainMenuActivity;
import cn.brarorix.commonlib.utils.SkipActivityUtil;
import cn.brarorix.commonlib.utils.rx.RxBus;

import java.util.Calendar;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * mvp splash activity
 */
public class SplashPresenterImp extends SplashContract.SplashPresenter{
    @Override
    public void getOpenSplashAnimation(@NonNull ImageView iv_splash) {
        //动画集合
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("alpha", 0,1);
        // Alpha, scaleX and scaleY all run from 0 to 1 together, so the image fades in while
        // growing from nothing to full size.
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 0,1);
        PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 0,1);

        //动画分发时间
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(iv_splash, pvhX, pvhY, pvhZ).
                setDuration(500);

        // Captured before the listener so the end callback can start the service and activities;
        // it is later cast to Activity, so the image must live in an Activity.
        final Context context = iv_splash.getContext();

        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // Shortcut creation and routing happen only once the animation has ended.
                handleOtherLogic(context);
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        //播放动画
        objectAnimator.start();
    }

    /**
     * 开场动画播放完毕后的附加操作
     */
    private void handleOtherLogic(final Context context) {
        // 创建桌面快捷方式
        createShotCut();

        String username = SharePrefrenceHelper.newInstance().getAccount();
        String pwd = SharePrefrenceHelper.newInstance().getUserPwd();

        // Both stored values must be non-empty to try the preload path; if either is missing the
        // user is sent to login/register.
        if (! TextUtils.isEmpty(username) && ! TextUtils.isEmpty(pwd)){
            Intent intent = new Intent(context, PreloadService.class);

            //异步数据预加载
            context.startService(intent);

            //处理services 预加载完毕后的事件后续操作
            mCompositeSubscription.add(RxBus.getInstance().toObserverable(InitUserEvent.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<InitUserEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onNext(InitUserEvent initUserEvent) {

                        //任务完成后取消消息订阅
                        mCompositeSubscription.remove(this);

                        // Only types 1 and 3 navigate; any other value leaves the splash showing,
                        // and since the subscriber is already removed no later event is handled.
                        int type = initUserEvent.type;

                        if (type == 1){ // 求职者界面
                            SkipActivityUtil.readyGo((Activity) context, MainMenuActivity.class, true);
                        }else if (type == 3){ // 初始化没有任何信息
                            SkipActivityUtil.readyGo((Activity) context, LRFUserFragmentActivity.class, true);
                        }
                    }
                })
            );
        }else {
            SkipActivityUtil.readyGo((Activity) context, LRFUserFragmentActivity.class, true);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * 创建桌面快捷方式
     */
    public void createShotCut() {
        // The saved flag makes the shortcut broadcast go out at most once per stored preferences;
        // it is set to true right after sending, with no check on whether a launcher acted on it.
        boolean shortcut = SharePrefrenceHelper.newInstance().getShortCutFlag();
        if (!shortcut){
            Intent localIntent = new Intent();
            // Launcher install-shortcut broadcast; its extras carry the label, the icon bitmap and
            // the intent the shortcut will launch.
            localIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

            //桌面显示的APP应用名称
            localIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, ResourceUtil.getString(R.string.app_name));

            Bitmap bitmap = BitmapFactory.decodeResource(HuntingJobApplication.sInstance.getResources(),
                    R.mipmap.ic_launcher);
            localIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);

            //点击快捷方式打开Activity
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // The shortcut targets the splash activity by class name as a MAIN/LAUNCHER intent, so
            // tapping it starts the app the same way the launcher icon does.
            intent.setClassName(HuntingJobApplication.sInstance.getPackageName(),
                    "cn.brarorix.client.user.ui.activities.SplashActivity");
            localIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            HuntingJobApplication.sInstance.sendBroadcast(localIntent);

            SharePrefrenceHelper.newInstance().saveShortCutFlag(true);
        }
    }

    @Override
    public String getCopyRight() {
        StringBuilder sb = new StringBuilder();

        // Year taken from the device clock when the text is built.
        int year = Calendar.getInstance().get(Calendar.YEAR);

        sb.append("Copyright ©  " + year + " Extra PartTime");

        try {
            // Appends this package's versionName; if the lookup fails the stack trace is printed
            // and the text ends without a version.
            String versionName = HuntingJobApplication.sInstance.getPackageManager().
                    getPackageInfo(HuntingJobApplication.sInstance.getPackageName(), 0).versionName;
            sb.append(" " + versionName) ;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
