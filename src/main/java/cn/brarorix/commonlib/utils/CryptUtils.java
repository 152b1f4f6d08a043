package cn.brarorix.commonlib.utils;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具：密码用 MD5（小写十六进制），签名用 AES-128/ECB/PKCS5Padding + Base64（不换行）
 */
public class CryptUtils {

    /**
     * 密码加密
     *
     * @param plain 明文
     * @return 明文 UTF-8 字节的 MD5，32 位小写十六进制
     */
    public static String encryption(String plain) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(plain.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                builder.append(Character.forDigit((b >> 4) & 0x0f, 16));
                builder.append(Character.forDigit(b & 0x0f, 16));
            }
            return builder.toString();
        } catch (Exception e) {
            // MD5 与 UTF-8 在所有平台上都存在
            throw new IllegalStateException(e);
        }
    }

    /**
     * AES-128 ECB 加密
     *
     * @param plain 明文
     * @param key   16 个字符的密钥
     * @return 密文的 Base64（不换行）
     */
    public static String Aes128EcbEncrpt(String plain, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        byte[] encrypted = cipher.doFinal(plain.getBytes("UTF-8"));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
