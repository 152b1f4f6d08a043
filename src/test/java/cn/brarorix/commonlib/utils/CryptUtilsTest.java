/*
 * Checks that CryptUtils.encryption gives the MD5 hex of the text, and that a signed request's
 * sign decrypts to the stored apiKey and the timestamp passed in. To decrypt, '@' is turned back
 * into '+', the sign is Base64-decoded, and it is decrypted with AES/ECB/PKCS5Padding under the
 * stored secret key.
 */
package cn.brarorix.commonlib.utils;

import cn.brarorix.client.user.bean.request.CheckoutWithDrawalPwdRequest;
import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;

/** The password digest and the AES sign of the signed requests. */
@RunWith(RobolectricTestRunner.class)
public class CryptUtilsTest {

    @Test
    public void passwordIsTheMd5HexOfItsText() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", CryptUtils.encryption("123456"));
    }

    @Test
    public void signDecryptsWithTheSecretToTheApiKeyAndTime() throws Exception {
        // A 16-byte secret gives an AES-128 key.
        SharePrefrenceHelper.newInstance().saveSecretKey("0123456789abcdef");
        SharePrefrenceHelper.newInstance().saveApiKey("key-1");

        String sign = new CheckoutWithDrawalPwdRequest().generateSignParam(1700000000000L);

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes("UTF-8"), "AES"));
        // The sign carries '@' in place of '+', so it is swapped back before decoding.
        byte[] plain = cipher.doFinal(java.util.Base64.getDecoder().decode(sign.replace('@', '+')));
        // apiKey comes first, and the timestamp appears as a plain number equal to the one passed
        // in.
        assertEquals("{\"apiKey\":\"key-1\",\"timestamp\":1700000000000}", new String(plain, "UTF-8"));
    }
}
