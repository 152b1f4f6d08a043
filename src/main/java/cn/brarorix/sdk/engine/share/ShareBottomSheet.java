/*
 * Shows a share picker dialog and sends fixed promotional text, plus a logo URL and a link from
 * the caller's Bundle, to the chosen platform through ShareSDK. The constructor initialises
 * ShareSDK, fills a grid from the image and name arrays, and routes each tap by its drawable id to
 * one share method. Each share method builds platform-specific parameters, registers a listener
 * and starts the share. Every listener outcome goes through sendToDismissDialog to mHandler, which
 * shows an optional toast and closes the dialog. The host calls showShareDialog to open the dialog
 * and forwards onStop and onDestroy.
 */
package cn.brarorix.sdk.engine.share;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import cn.brarorix.sdk.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareBottomSheet {
    /**
     * 分享的标题
     */
    public static final String SHARE_TITLE = "闪电招";
    /**
     * 分享的内容
     */
    public static final String SHARE_CONTENT = "更多兼职、全职尽在闪电招APP，快来下载吧～";

    /**
     * Bundle key for the image URL; every implemented share method reads it, and a missing key
     * gives a null image URL.
     */
    public static final String KEY_LOGO_URL = "logo_url";

    /**
     * Bundle key for the link; SMS and Weibo append it to the text, while WeChat, QQ and QZone
     * pass it in URL fields.
     */
    public static final String KEY_SHARE_URL = "share_url";

    /**
     * Message code that mHandler treats as a request to toast the attached text and close the
     * dialog.
     */
    public static final int MSG_WHAT_DISMISSDIALOG = 0x0110;

    private Context mContext;
    private AlertDialog mAlertDialog;
    private Bundle mBundle;

    /**
     * Built without a Looper argument, so it binds to the Looper of the thread that creates this
     * object, and that thread must have one; messages posted from listener callbacks therefore run
     * the toast and the dismissal on that thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_WHAT_DISMISSDIALOG) {
                // A null obj skips only the toast and the dialog still closes; QZone errors pass
                // throwable.getMessage(), which can be null.
                if (msg.obj != null) {
                    String info = (String) msg.obj;
                    Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
                }
                dismissDialog();
            }
            // Returning true marks every message as handled, including ones with other what
            // values, which are otherwise ignored.
            return true;
        }
    });

    /**
     * init social SDK
     *
     * @param context
     * @param ctrBundle
     */
    public ShareBottomSheet(Context context, @Nullable Bundle ctrBundle) {
        mContext = context;
        // Must run before any ShareSDK.getPlatform call in the share methods; onDestroy calls
        // stopSDK as the matching shutdown.
        ShareSDK.initSDK(context);
        // A null argument becomes an empty Bundle, so later getString calls return null instead of
        // failing; string concatenation then turns a missing link into the text null, so an SMS
        // reads SHARE_CONTENT followed by null.
        mBundle = ctrBundle != null ? ctrBundle : new Bundle();
        View view = LayoutInflater.from(context).inflate(R.layout.hj_share_view, null);
        GridView gv = (GridView) view.findViewById(R.id.gv_gridview);

        //添加并且显示
        List<HashMap<String, Object>> li = new ArrayList<HashMap<String, Object>>();
        // The image and name arrays are field initialisers, which run before this constructor body
        // even though they are declared below it. name is indexed by the length of image, so it
        // must have at least as many entries or this loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < image.length; i++) {
            HashMap<String, Object> temp = new HashMap<String, Object>();
            temp.put("ItemImage", image[i]);//添加图像资源的ID
            temp.put("ItemText", name[i]);//按序号做ItemText
            li.add(temp);
        }

        //生成适配器的Item和动态数组对应的元素
        SimpleAdapter sa = new SimpleAdapter(context, li, R.layout.hj_share_item,
                //动态数组与ImageItem对应的子项
                new String[]{"ItemImage", "ItemText"},
                //ImageItem的XML文件里面的一个ImageView,两个TextView ID
                new int[]{R.id.imageView1, R.id.textView1});

        gv.setAdapter(sa);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // SimpleAdapter returns the map built above for this position, so ItemImage holds
                // the drawable id stored for this cell.
                HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);
                // The cast unboxes the stored Integer; matching on the drawable id rather than the
                // position keeps each cell tied to its platform even if the image array is
                // reordered.
                int imgIds = (int) item.get("ItemImage");
                //微信好友
                if (imgIds == R.drawable.ssdk_oks_classic_wechat) {
                    shareWechat(false);
                }
                //微信朋友圈
                else if (imgIds == R.drawable.ssdk_oks_classic_wechatmoments) {
                    shareWechat(true);
                }
                //QQ好友
                else if (imgIds == R.drawable.ssdk_oks_classic_qq) {
                    shareQQ();
                }
                //QQ空间
                else if (imgIds == R.drawable.ssdk_oks_classic_qzone) {
                    shareQZone();
                }
                //微博
                else if (imgIds == R.drawable.ssdk_oks_classic_sinaweibo) {
                    shareSinaWeibo();
                }
                //短信
                else if (imgIds == R.drawable.ssdk_oks_classic_shortmessage) {
                    shareSms();
                }
                //邮件
                else if (imgIds == R.drawable.ssdk_oks_classic_email) {
                    shareEmail();
                }

            }
        });
        // The dialog wraps the inflated grid view; it is created here but shown only by
        // showShareDialog.
        mAlertDialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();

        Window window = mAlertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 90% of the display width in pixels, truncated by the cast; for example, a
        // 1080 px wide screen gives 972 px.
        params.width = (int) (getScreenWidth(context) * 0.9);
        // Writing the modified attributes back applies the new width; the height keeps whatever
        // value the attributes already held.
        mAlertDialog.getWindow().setAttributes(params);
    }

    /**
     * 图片数组
     */
    private int[] image = {
            R.drawable.ssdk_oks_classic_wechat,
            R.drawable.ssdk_oks_classic_wechatmoments,
            R.drawable.ssdk_oks_classic_qq,
            R.drawable.ssdk_oks_classic_qzone,
            R.drawable.ssdk_oks_classic_sinaweibo,
            R.drawable.ssdk_oks_classic_shortmessage,
    };
    /**
     * 图形名称数组
     */
    private String[] name = {"微信好友", "微信朋友圈", "QQ", "QQ空间", "微博", "短信"};

    @Deprecated
    private void shareEmail() {
    }

    /**
     * Unlike the other targets, the SMS platform is constructed directly with the context rather
     * than looked up through ShareSDK.getPlatform.
     */
    private void shareSms() {
        ShortMessage shortMessage = new ShortMessage(mContext);
        ShortMessage.ShareParams sp = new ShortMessage.ShareParams();
        sp.setTitle(SHARE_TITLE);
        // The link is appended directly after the promotional text with no separator.
        sp.setText(SHARE_CONTENT + mBundle.getString(KEY_SHARE_URL));
        sp.setImageUrl(mBundle.getString(KEY_LOGO_URL));
        shortMessage.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                sendToDismissDialog("短信分享完成");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                sendToDismissDialog("短信分享错误");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                sendToDismissDialog("短信分享取消");
            }
        });
        // Starts the share; the listener set above reports completion, error or cancel through
        // sendToDismissDialog.
        shortMessage.share(sp);
    }

    private void shareQZone() {
        QZone.ShareParams sp = new QZone.ShareParams();
        sp.setTitle(SHARE_TITLE);
        // QZone gets the link twice, as the title link and as the site link, with SHARE_TITLE as
        // the site name.
        sp.setTitleUrl(mBundle.getString(KEY_SHARE_URL));
        sp.setText(SHARE_CONTENT);
        sp.setImageUrl(mBundle.getString(KEY_LOGO_URL));
        sp.setSite(SHARE_TITLE);
        sp.setSiteUrl(mBundle.getString(KEY_SHARE_URL));
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                sendToDismissDialog("分享完成");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // The raw exception message becomes the toast text, so a null message means no
                // toast.
                sendToDismissDialog(throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                sendToDismissDialog("分享qq空间取消");
            }
        });
        // 执行图文分享
        qzone.share(sp);
    }

    /**
     * Routes every listener outcome to mHandler so that the toast and the dismissal happen on the
     * handler's thread; Message.obtain takes a message from the shared pool instead of allocating
     * one.
     */
    private void sendToDismissDialog(String msg) {
        Message message = Message.obtain();
        message.what = MSG_WHAT_DISMISSDIALOG;
        message.obj = msg;
        mHandler.sendMessage(message);
    }

    /**
     * isMoments selects both the platform name and the matching ShareParams subclass, so friend
     * and Moments shares carry identical content.
     */
    private void shareWechat(boolean isMoments) {
        String name;
        if (isMoments) {
            name = WechatMoments.NAME;
        } else {
            name = Wechat.NAME;
        }
        Platform plat = ShareSDK.getPlatform(name);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                sendToDismissDialog("分享微信完成");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                sendToDismissDialog("分享微信失败");

            }

            @Override
            public void onCancel(Platform platform, int i) {
                sendToDismissDialog("分享微信取消");

            }
        });
        Platform.ShareParams sp;
        if(isMoments) {
            sp = new WechatMoments.ShareParams();
        }else {
            sp = new Wechat.ShareParams();
        }
        // The webpage type makes the share a link card built from the title, text and image URL,
        // plus the link set below.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(SHARE_TITLE);
        sp.setText(SHARE_CONTENT);
        sp.setImageUrl(mBundle.getString(KEY_LOGO_URL));
        sp.setUrl(mBundle.getString(KEY_SHARE_URL));
        plat.share(sp);


    }

    private WechatMoments.ShareParams getWechatMomentsShareParams() {
        return null;
    }

    private void shareSinaWeibo() {
        // Weibo gets no title; as with SMS, the link is appended to the text.
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setText(SHARE_CONTENT + mBundle.getString(KEY_SHARE_URL));
        sp.setImageUrl(mBundle.getString(KEY_LOGO_URL));
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                sendToDismissDialog( "分享微博完成");

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                sendToDismissDialog("分享微博失败");

            }

            @Override
            public void onCancel(Platform platform, int i) {
                sendToDismissDialog( "分享微博取消");

            }
        });
        weibo.share(sp);
    }

    private void shareQQ() {
        // QQ takes the link in the url field and the logo as its image, with the fixed title and
        // text.
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setText(SHARE_CONTENT);
        sp.setImageUrl(mBundle.getString(KEY_LOGO_URL));
        sp.setTitle(SHARE_TITLE);
        sp.setUrl(mBundle.getString(KEY_SHARE_URL));


        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                sendToDismissDialog("分享QQ完成");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                sendToDismissDialog( "分享QQ失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                sendToDismissDialog("分享QQ取消");
            }
        });
        platform.share(sp);
    }

    public void showShareDialog() {
        // Shows the dialog prepared in the constructor; nothing is rebuilt here, so its content
        // depends only on the Bundle given at construction.
        mAlertDialog.show();
    }

    public void dismissDialog() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    public void onStart() {

    }

    public void onStop() {
        // Closes the dialog when the host stops, so it is not left showing over a stopped screen.
        dismissDialog();
    }

    public void onDestroy() {
        // Shuts down the ShareSDK that the constructor initialised.
        ShareSDK.stopSDK();
    }

    /**
     * 获取设备宽
     * @param context
     * @return
     */
    private int getScreenWidth(Context context) {
        // Reads the current display metrics from resources, so the width reflects the orientation
        // at the time the constructor runs.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
}
