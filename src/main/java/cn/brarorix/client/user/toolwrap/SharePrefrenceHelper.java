/*
 * Wraps one private SharedPreferences file named by SP_CACHE_NAME, holding the user id, secret
 * key, shortcut flag, account, password and API key. A lazily created singleton opens the file and
 * one shared Editor in its constructor. Each save method puts one value and commits right away,
 * and each getter reads with a fixed default. clearAll removes every key in this file.
 */
package cn.brarorix.client.user.toolwrap;

import android.content.SharedPreferences;

import cn.brarorix.client.user.HuntingJobApplication;

/**
 * 这里保存一些偏好信息
 */

public class SharePrefrenceHelper {

    private SharedPreferences.Editor mEditor;
    private SharedPreferences mSharedPreferences;
    private static volatile SharePrefrenceHelper sIntance;
    private final static String SP_CACHE_NAME = "huntingjob_user";
    private final static String KEY_SECRET = "secretKey";
    private final static String USER_BASICE_INFO = "basic_user_info";
    private final static String KEY_USER_ID = "user_id";
    private final static String KEY_CREATE_SHORTCUT = "shortcut";
    private final static String KEY_ACCOUNT = "useraccount";
    private final static String KEY_PWD = "password";
    private final static String KEY_API_KEY = "api_key";


    private SharePrefrenceHelper() {
        checkIsNull();
    }

    private void checkIsNull() {
        // Runs only from the constructor, where both fields start null, so it always opens the
        // file. HuntingJobApplication.sInstance must be set before the first newInstance call.
        if (mEditor == null || mSharedPreferences == null) {
            mSharedPreferences = HuntingJobApplication.sInstance.getSharedPreferences
                    (SP_CACHE_NAME, HuntingJobApplication.sInstance
                            .MODE_PRIVATE);
            mEditor = mSharedPreferences.edit();
        }
    }

    public static SharePrefrenceHelper newInstance() {
        if (sIntance == null) {
            synchronized (Object.class) {
                if (sIntance == null) {
                    sIntance = new SharePrefrenceHelper();
                }
            }
        }
        return sIntance;
    }


    public void saveUserId(long userid) {
        mEditor.putLong(KEY_USER_ID, userid);
        // commit writes synchronously and blocks the calling thread until the file is written.
        mEditor.commit();
    }

    public long getUserId(){
        // Defaults differ by key: 0 for a missing user id, null for the secret key, false for the
        // shortcut flag, and an empty string for account, password and API key. Callers must check
        // the matching value for "not saved".
        return mSharedPreferences.getLong(KEY_USER_ID,0);
    }

    public void saveSecretKey(String secretKey) {
        mEditor.putString(KEY_SECRET, secretKey);
        mEditor.commit();
    }

    public String getSecretKey() {
        return mSharedPreferences.getString(KEY_SECRET, null);
    }

    public void saveShortCutFlag(boolean isCreate) {
        mEditor.putBoolean(KEY_CREATE_SHORTCUT, isCreate);
        mEditor.commit();
    }

    public boolean getShortCutFlag() {
        return mSharedPreferences.getBoolean(KEY_CREATE_SHORTCUT, false);
    }

    public void saveAccount(String username) {
        mEditor.putString(KEY_ACCOUNT, username);
        mEditor.commit();
    }

    public String getAccount() {
        return mSharedPreferences.getString(KEY_ACCOUNT,"");
    }

    public void saveUserPwd(String password) {
        mEditor.putString(KEY_PWD, password);
        mEditor.commit();
    }

    public String getUserPwd() {
        return mSharedPreferences.getString(KEY_PWD,"");
    }

    public void saveApiKey(String apikey){
        mEditor.putString(KEY_API_KEY,apikey);
        mEditor.commit();
    }

    public String getApiKey(){
        return mSharedPreferences.getString(KEY_API_KEY,"");
    }

    public void clearAll() {
        mEditor.clear();
        mEditor.commit();
    }
}
