/*
 * Makes a size-limited JPEG copy of a picture under the compress folder and returns that file. The
 * byte limit depends on the connection type: 300KB on Wifi, 200KB on Mobile and 100KB otherwise,
 * all with a 1280x720 bound. A bounds-only decode sizes the picture for
 * BitmapDecoder.calculateInSampleSize. When the file bytes exceed the limit, the picture is
 * downsampled and re-encoded at quality 100, then re-encoded at falling quality while still too
 * large. A picture within its limit is written byte for byte. readFileToBytes and
 * readStreamToBytes load the source into memory.
 */
package cn.brarorix.commonlib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CompressUtil {
    /**
     * 根据设备网络</br>
     * 压缩图片
     * @param context
     * @param filePath
     * @return
     */
    public static File compressPicFile(Context context, File filePath) {
        LogUtils.w("原图大小是" + filePath.length() / 1024 + "KB");
        /**
         * 1.wifi下，限制图片大小300kb
         * 2.移动网络下，限制图片大小200kb
         * 3.其他情况下，限制图片大小100kb
         */
        String parentPath = FileManager.getCompressFile(context).getAbsolutePath() + File.separator;
        Network.NetType type = Network.getConnectedType(context);
        if (type == Network.NetType.Wifi) {

        }
        //判断压缩的规格大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
        // no pixels; these options then feed the sample-size calculation.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath.getAbsolutePath(), options);
        int limitWidth;
        int limitHeight;
        int limitSize;
        int inSimpleSize;
        String TAG_PATH;
        int rate;//比例
        File compressFile;
        // Wifi and Mobile share the folder and the 1280x720 bound and differ only in the byte
        // limit.
        if (type == Network.NetType.Wifi) {
            limitSize = 300 * 1024;//300kb
            limitWidth = 1280;
            limitHeight = 720;
            inSimpleSize = BitmapDecoder.calculateInSampleSize(options, limitWidth, limitHeight);
            TAG_PATH = "中" + File.separator;//路径
            // For a picture at /sdcard/a.jpg this gives the compress folder, the tag folder, then
            // sdcard/a.jpg, because File collapses the doubled separator.
            parentPath += TAG_PATH + filePath.getAbsolutePath();
            compressFile = new File(parentPath);
        } else if (type == Network.NetType.Mobile) {
            limitSize = 200 * 1024;//200kb
            limitWidth = 1280;
            limitHeight = 720;
            inSimpleSize = BitmapDecoder.calculateInSampleSize(options, limitWidth, limitHeight);
            TAG_PATH = "中" + File.separator;//路径
            parentPath += TAG_PATH + filePath.getAbsolutePath();
            compressFile = new File(parentPath);
        } else {
            limitSize = 100 * 1024;//100kb
            limitWidth = 1280;
            limitHeight = 720;
            //计算缩放系数
            inSimpleSize = BitmapDecoder.calculateInSampleSize(options, limitWidth, limitHeight);
            // Other connections write to their own folder, so copies made under the 100KB limit
            // are kept apart from the Wifi and Mobile ones.
            TAG_PATH = "低" + File.separator;//路径
            parentPath += TAG_PATH + filePath.getAbsolutePath();
            compressFile = new File(parentPath);
        }

        // The target path repeats the picture's whole path, so pictures of one name in other folders
        // get their own copies. An existing file at the target path is returned untouched, so a copy
        // written under the Wifi limit is also reused on Mobile.
        if (!compressFile.exists()) {
            LogUtils.w(String.format("压缩图片，原图片 path = %s", filePath.getAbsolutePath()));
            // baos starts with the original bytes, so a picture within the limit is written out
            // unchanged.
            byte[] datas = readFileToBytes(filePath);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                baos.write(datas);
            }catch (Exception e){

            }
            LogUtils.w(String.format("原图片大小%sK", String.valueOf(datas.length / 1024)));
            //判断是否大于规定的内存
            if (datas.length > limitSize) {
                Bitmap resizeBitmap;
                BitmapFactory.Options newOpts = new BitmapFactory.Options();

                // A sample size of 1 means no downscaling, so the decode and re-encode are skipped
                // and the original bytes go straight to quality compression.
                if (inSimpleSize > 1) {
                    newOpts.inSampleSize = inSimpleSize;
                    resizeBitmap = BitmapFactory.decodeByteArray(datas, 0, datas.length, newOpts);//设置缩放比例
                    LogUtils.w(String.format("压缩图片至大小：%d*%d", resizeBitmap.getWidth(), resizeBitmap.getHeight()));
                    // The buffer is cleared first so the JPEG replaces the original bytes instead
                    // of being appended to them.
                    baos.reset();
                    resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    datas = baos.toByteArray();
                }
                //质量压缩，仍然压缩检测是否符合
                newOpts.inSampleSize = 1;

                if (datas.length > limitSize) {

                    Bitmap bitmap = BitmapFactory.decodeByteArray(datas, 0, datas.length, newOpts);
                    resizeBitmap = BitmapFactory.decodeByteArray(datas, 0, datas.length, newOpts);
                    rate = 90;//质量压缩比例
                    baos.reset();
                    LogUtils.w(String.format("压缩图片至原来的百分之%d大小", rate));
                    // Quality runs 90, 80 and on down to 0, at most ten encodes, stopping at the
                    // first result within the limit; the quality 0 output is kept even if it is
                    // still larger.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, rate, baos);
                    while (baos.toByteArray().length > limitSize && rate > 0) {
                        baos.reset();
                        rate = rate - 10;
                        LogUtils.w(String.format("压缩图片至原来的百分之%d大小", rate));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, rate, baos);
                    }
                }
            }
            try {
                // The tag folder plus the source's own folders may not exist yet, so the whole
                // chain is created.
                if (!compressFile.getParentFile().exists()) {
                    compressFile.getParentFile().mkdirs();
                }
                LogUtils.w(String.format("最终图片大小%sK", String.valueOf(baos.toByteArray().length / 1024)));
                FileOutputStream fo = new FileOutputStream(compressFile);
                // The inner finally closes the stream even when writing fails, before the outer
                // catch deletes the file.
                try {
                    fo.write(baos.toByteArray());
                    fo.flush();
                } finally {
                    fo.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A partial copy would be returned as the cached result next time.
                compressFile.delete();
                throw new RuntimeException(e);
            }

        }

        return compressFile;
    }

    /**
     * Prints the stack trace and returns null when the file cannot be read.
     */
    private static byte[] readFileToBytes(File file) {

        byte[] data = null;
        try {
            data = readStreamToBytes(new FileInputStream(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    private static byte[] readStreamToBytes(FileInputStream is)
            throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count = 0;

        // Reads 8192-byte chunks until read reports end of stream with -1.
        while ((count = is.read(buffer)) != -1) {
            outputStream.write(buffer, 0, count);
        }
        outputStream.flush();

        byte[] bbb = outputStream.toByteArray();

        is.close();
        outputStream.close();
        return bbb;
    }


}
