/*
 * Builds a sign string by putting the stored apiKey and a timestamp into a JSON object and
 * encrypting its text with CryptUtils under the stored secret key. Both generators fetch the key
 * and secret from SharePrefrenceHelper on every call. Neither one reads or writes the apiKey,
 * timestamp or sign fields, so a caller must set those separately.
 */
package cn.brarorix.client.user.bean.request.base;

import cn.brarorix.client.user.toolwrap.SharePrefrenceHelper;
import cn.brarorix.commonlib.utils.CryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthBaseRequest {

    protected String apiKey;
    protected long timestamp;
    protected String sign;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Works like the variant that takes a time argument but uses System.currentTimeMillis(), so
     * the caller cannot know the timestamp that went into the sign.
     */
    @Deprecated
    public String generateSignParam() {
        JSONObject jsonObject = new JSONObject();
        String sign = "";
        try {
            try {
                jsonObject.put("apiKey", SharePrefrenceHelper.newInstance().getApiKey());
                jsonObject.put("timestamp", System.currentTimeMillis());
                String secretKey = SharePrefrenceHelper.newInstance().getSecretKey();
                sign = CryptUtils.Aes128EcbEncrpt(jsonObject.toString(), secretKey).replace("+", "@");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return sign;
    }

    /**
     * The timestamp inside the sign is exactly the time argument. Any exception from the helper,
     * JSON or CryptUtils is swallowed and the empty sign is returned. Each '+' in the encrypted
     * text becomes '@', so "ab+c" is returned as "ab@c".
     */
    public String generateSignParam(long time) {
        JSONObject jsonObject = new JSONObject();
        String sign = "";
        try {
            try {
                jsonObject.put("apiKey", SharePrefrenceHelper.newInstance().getApiKey());
                jsonObject.put("timestamp", time);
                String secretKey = SharePrefrenceHelper.newInstance().getSecretKey();
                sign = CryptUtils.Aes128EcbEncrpt(jsonObject.toString(), secretKey).replace("+", "@");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return sign;
    }
}
