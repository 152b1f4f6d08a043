/*
 * Loads the bundled city list from assets as one string.
 */
package cn.brarorix.client.user.toolwrap;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取assets中的本地文件
 */
public class ParseLocalFileUtil {

    // 城市列表文件，按拼音首字母分组（CityFileJsonModel）
    private static final String CITY_FILE_NAME = "city.json";

    /**
     * 读取城市列表文件的全部内容（UTF-8）
     */
    public static String parseAssetCityFile(Context context) throws IOException {
        InputStream inputStream = context.getAssets().open(CITY_FILE_NAME);
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            // The bytes are collected in full and decoded once at the end, so a multi-byte UTF-8
            // character that is split across two 4096-byte reads is not broken.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            return outputStream.toString("UTF-8");
        } finally {
            // The asset stream is closed whether reading succeeds or throws, and the IOException
            // still reaches the caller.
            inputStream.close();
        }
    }
}
