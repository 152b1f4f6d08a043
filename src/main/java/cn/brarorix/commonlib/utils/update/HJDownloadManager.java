/*
 * Downloads a file to a target path, shows progress in a horizontal dialog or a notification bar,
 * then opens the saved file with the package installer. startDownload builds the chosen UI first,
 * then hands a progress listener and a completion subscriber to DownloadAPI. The listener wraps
 * each report in a Download and posts it through a main-looper WeakHandler, so progress reaches
 * updateInteraction on the main thread. Completion forces progress to 100, which hides the UI,
 * before opening the file; an error hides the UI and shows a toast.
 */
package cn.brarorix.commonlib.utils.update;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.badoo.mobile.util.WeakHandler;

import java.io.File;

import rx.Subscriber;

/**
 * 下载管理器，特别注意：应用权限里加入
 * <p>
 * <use-permission android:name=”android.permission.INTERNET”>
 * <use-permission android:name=”android.permission.WRITE_EXTERNAL_STORAGE”>
 * <use-permission android:name=”android.permission.READ_EXTERNAL_STORAGE”>
 */

public class HJDownloadManager {
    private Context mContext;
    //保存下载的目标文件
    private File mTargetFile;


    /**
     * The same ID is used for notify and cancel, so each update replaces the one notification
     * rather than adding another.
     */
    private static final int NOTIFICATION_ID = 0x110;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;

    private static final int REFRESH_INTERACTION = 0x111;

    //对话框方式的进度显示
    private ProgressDialog mProgressDialog;

    //枚举，交互的两种方法：Dialog和Notification
    public enum InteractionType {
        Notification, Dialog
    }

    private InteractionType mInteractionType;
    /**
     * Bound to the main looper because the listener may be called off the UI thread, while
     * updateInteraction touches the dialog and notification.
     */
    private WeakHandler mWeakHandler = new WeakHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == REFRESH_INTERACTION) {
                Download download = (Download) msg.obj;
                updateInteraction(download);
            }
            return true;
        }
    });

    ////// 构造函数以及用到的一些参数
    public HJDownloadManager(Context context, File targetFile, InteractionType interactionType) {
        mContext = context;
        mTargetFile = targetFile;
        mInteractionType = interactionType;
    }
    //开始下载。下载联网，进度监听
    //同时根据交互方式创建对话框或通知
    public void startDownload(String apkUrl) {
        // The UI must exist before the download starts, since progress messages and completion
        // call into mProgressDialog or mNotificationManager.
        if (mInteractionType == InteractionType.Dialog) {
            createDownloadDialog();
        } else if (mInteractionType == InteractionType.Notification) {
            //创建通知，并且马上通知
            createNotification();
            mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        }

        DownloadProgressListener downloadProgressListener = new DownloadProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                Download download = new Download();
                download.setTotalFileSize(contentLength);
                download.setCurrentFileSize(bytesRead);
                //长度未知（-1）或为 0 时进度记为 0
                int progress = contentLength > 0 ? (int) ((bytesRead * 100) / contentLength) : 0;
                // Example: 512 of 2048 bytes gives 51200 / 2048 = 25. The multiply is done in
                // long, so large files do not overflow before the divide.
                download.setProgress(progress);
                //发送联系消息
                Message message = Message.obtain();
                message.obj = download;
                message.what = REFRESH_INTERACTION;
                mWeakHandler.sendMessage(message);
            }
        };
        //获得用于调用的DownloadAPI
        String baseUrl = getHostName(apkUrl);
        //判断targetfile是否存在，没有则创建其所在目录
        if (!mTargetFile.exists()) {
            // Only the parent directories are made; the file itself is left for the download to
            // write.
            mTargetFile.getParentFile().mkdirs();
        }
        DownloadAPI downloadAPI = new DownloadAPI(baseUrl, downloadProgressListener);
        downloadAPI.downloadAPK(apkUrl, mTargetFile, new Subscriber(){
            @Override
            public void onCompleted() {
                // The UI is dismissed and the user told before the installer activity starts.
                downloadCompleted();
                openFile(mTargetFile);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                //下载异常
                throwError(e);
            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

    //下载出错
    private void throwError(Throwable e) {
        // Any type other than Dialog is treated as Notification here, as in updateInteraction.
        if (mInteractionType == InteractionType.Dialog) {
            mProgressDialog.dismiss();
        } else {
            mNotificationManager.cancel(NOTIFICATION_ID);
        }
        Toast.makeText(mContext, "下载过程异常", Toast.LENGTH_LONG).show();
    }

    //下载完成后的工作
    private void downloadCompleted() {
        //刷新通知栏的进度条
        Download download = new Download();
        // Only progress is set; reaching 100 is what makes updateInteraction dismiss the dialog or
        // cancel the notification.
        download.setProgress(100);
        updateInteraction(download);
        Toast.makeText(mContext, "下载完成", Toast.LENGTH_LONG).show();
    }

    //刷新交互组件
    private void updateInteraction(Download download) {
        if (mInteractionType == InteractionType.Notification) {
            mBuilder.setProgress(100, download.getProgress(), false);
            mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        } else {
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(download.getProgress());
        }
        //是下载完成，需要在下载完成的进度
        if (download.getProgress() >= 100) {
            if (mInteractionType == InteractionType.Dialog) {
                mProgressDialog.dismiss();
            } else {
                mNotificationManager.cancel(NOTIFICATION_ID);
            }
        }
    }

    //打开一个下载的apk文件
    private void openFile(File file) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // The Android package MIME type makes the system offer the package installer for this
        // file.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }

    //创建一个居中显示Dialog
    private void createDownloadDialog() {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setTitle("外快闪招-用户端");
        // The max is set to 100, so the two numbers shown are percent done and 100.
        mProgressDialog.setProgressNumberFormat("%1d /%2d ");
        mProgressDialog.setMessage("下载中...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    //创建通知，以后通知栏进度条消息
    private void createNotification() {
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // The progress bar is added later by updateInteraction, and setAutoCancel lets a tap clear
        // the notification.
        mBuilder = new NotificationCompat.Builder(mContext)
                .setSmallIcon(mContext.getApplicationInfo().icon)
                .setContentTitle("外快闪招-用户端")
                .setContentText("下载中...")
                .setAutoCancel(true);
    }

    //截取域名，如http://host.example/a/b.apk，截取出http://host.example/
    public String getHostName(String url) {
        String head = "";
        int index = url.indexOf("://");
        if (index != -1) {
            head = url.substring(0, index + 3);
            url = url.substring(index + 3);
        }
        index = url.indexOf("/");
        if (index != -1) {
            url = url.substring(0, index + 1);
        }
        return head + url;
    }
}
