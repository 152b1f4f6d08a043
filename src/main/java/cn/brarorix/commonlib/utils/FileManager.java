/*
 * Each public getter names one subdirectory and delegates to getDir. getDir resolves that name
 * under the app's external files directory, falls back to the internal files directory when
 * external storage is unavailable, and creates the directory on demand. Every getter returns a
 * directory, not a file.
 */
package cn.brarorix.commonlib.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用使用的文件目录，取时不存在则创建。
 * 位于应用的外部文件目录（相机、裁剪、安装器等其他应用也能访问），不可用时退回内部目录
 */
public class FileManager {

    /**
     * 录制视频的保存目录
     */
    public static File getVideoFile(Context context) {
        return getDir(context, "video");
    }

    /**
     * 裁剪图片的保存目录
     */
    public static File getCropFile(Context context) {
        return getDir(context, "crop");
    }

    /**
     * 拍照图片的保存目录
     */
    public static File getTakePhoto(Context context) {
        return getDir(context, "photo");
    }

    /**
     * 下载 apk 的保存目录
     */
    public static File getApkDir(Context context) {
        return getDir(context, "apk");
    }

    /**
     * 压缩图片的保存目录
     */
    public static File getCompressFile(Context context) {
        return getDir(context, "compress");
    }

    private static File getDir(Context context, String name) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent directories. An existing directory is left as
            // it is.
            dir.mkdirs();
        }
        return dir;
    }
}
