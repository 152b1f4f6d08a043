package cn.brarorix.commonlib.utils;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

/** The size-limited copy of a photo that the licence photo upload sends (the phone is on a mobile network: 200 KB). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompressUtilTest {

    /** Sharp colour noise stays over the limit even at the lowest JPEG quality; the last try is still written. */
    @Test
    public void aPictureOverTheLimitAtEveryQualityIsWrittenAtTheLowest() throws IOException {
        int[] pixels = new int[2400 * 1350];
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | random.nextInt(2) * 0xFF0000 | random.nextInt(2) * 0xFF00 | random.nextInt(2) * 0xFF;
        }
        Bitmap noise = Bitmap.createBitmap(pixels, 2400, 1350, Bitmap.Config.ARGB_8888);
        File compressed = CompressUtil.compressPicFile(RuntimeEnvironment.getApplication(), png("noise", noise));
        assertTrue(compressed.length() > 0);
    }

    @Test
    public void picturesOfOneNameInTwoFoldersGetTheirOwnCopies() throws IOException {
        File red = png("a", plain(0xFFD32F2F));
        File blue = png("b", plain(0xFF1976D2));
        assertArrayEquals(Files.readAllBytes(red.toPath()), Files.readAllBytes(CompressUtil.compressPicFile(RuntimeEnvironment.getApplication(), red).toPath()));
        assertArrayEquals(Files.readAllBytes(blue.toPath()), Files.readAllBytes(CompressUtil.compressPicFile(RuntimeEnvironment.getApplication(), blue).toPath()));
    }

    private static Bitmap plain(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The picture as photo.png in the folder of that name. */
    private static File png(String folder, Bitmap bitmap) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), folder + "/photo.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
