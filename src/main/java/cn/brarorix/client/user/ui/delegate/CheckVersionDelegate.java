/*
 * Checks for an app update. checkVersion fetches version records from the server. judgeLogic
 * compares the first record with the installed version name and, if they differ, shows a dialog.
 * On confirm, downloadApk fetches the package through HJDownloadManager. A record's value is a
 * JSON string whose user field is itself a JSON string holding version and url.
 */
package cn.brarorix.client.user.ui.delegate;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import cn.brarorix.client.user.HuntingJobApplication;
import cn.brarorix.client.user.R;
import cn.brarorix.client.user.api.RetrofitManager;
import cn.brarorix.client.user.api.common.NetworkDataCallback;
import cn.brarorix.client.user.bean.response.VersionResponse;
import cn.brarorix.commonlib.utils.CommonUtil;
import cn.brarorix.commonlib.utils.FileManager;
import cn.brarorix.commonlib.utils.update.HJDownloadManager;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 检测版本更新
 */
public class CheckVersionDelegate {
    public void checkVersion(final Context context) {
        // The request runs on an io thread and the result arrives on the main thread, which the
        // dialog in judgeLogic needs.
        RetrofitManager.newInstance().getApi()
                .checkVersion()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetworkDataCallback<List<VersionResponse>>() {
                    @Override
                    protected void dealSuccess(List<VersionResponse> data) {
                        // An empty list ends the check silently; only the first record is used.
                        if (!data.isEmpty()) {
                            judgeLogic(context, data.get(0));
                        }
                    }
                });
    }

    private void judgeLogic(final Context context, final VersionResponse data) {
        String currentPhoneInstallVersionName = CommonUtil.getVersionName(HuntingJobApplication.sInstance);
        // Defaulting to the installed name means a parse failure leaves both names equal, so no
        // dialog appears.
        String serverVersion = currentPhoneInstallVersionName;
        try {
            String user = new JSONObject(data.getValue()).getString("user");
            serverVersion = new JSONObject(user).getString("version");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Names are compared as whole strings: installed 1.3 against server 1.4 differs and shows
        // the dialog, while an identical name does nothing.
        if (!currentPhoneInstallVersionName.equals(serverVersion)) {
            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle("版本更新")
                    .setMessage("检测到有新版本，请立即更新")
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            downloadApk(context, data);
                        }
                    }).show();
        }
    }

    private void downloadApk(Context context, VersionResponse data) {
        File apkDir = FileManager.getApkDir(HuntingJobApplication.sInstance);
        String downloadUrl = "";
        // The version is read again here only to name the file; it falls back to the installed
        // name if parsing fails.
        String serverVersion = CommonUtil.getVersionName(HuntingJobApplication.sInstance);
        try {
            String user = new JSONObject(data.getValue()).getString("user");
            JSONObject userVersionJson = new JSONObject(user);
            downloadUrl = userVersionJson.getString("url");
            serverVersion = userVersionJson.getString("version");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Named from package and server version, e.g. version 2.1 gives <package>_2.1.apk inside
        // the apk directory.
        File targetFile = new File(apkDir, HuntingJobApplication.sInstance.getPackageName() + "_" + serverVersion + ".apk");
        // A non-empty file already at that path is removed before the download starts.
        if (targetFile.exists() && targetFile.length() > 0) {
            targetFile.delete();
        }
        HJDownloadManager downloadManager = new HJDownloadManager(context, targetFile, HJDownloadManager.InteractionType.Dialog);
        downloadManager.startDownload(downloadUrl);
    }
}
