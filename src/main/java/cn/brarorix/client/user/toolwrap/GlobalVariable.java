/*
 * Keeps the last login response in the Reservoir disk cache behind a lazily created singleton.
 * Save, read and clear each print and swallow any exception. A failed read therefore returns null,
 * and callers cannot tell a cache error from an absent entry.
 */
package cn.brarorix.client.user.toolwrap;

import cn.brarorix.client.user.bean.response.LoginResponse;

import com.anupcowkur.reservoir.Reservoir;

/**
 * 全局变量，保存全局的变量
 */

public class GlobalVariable {

    private static GlobalVariable sInstance;
    public static final String KEY_LOGIN_RESPONSE = "login_response";

    private GlobalVariable() {
    }

    public static GlobalVariable newInstance() {
        if (sInstance == null) {
            synchronized (GlobalVariable.class) {
                if (sInstance == null) {
                    sInstance = new GlobalVariable();
                }
            }
        }
        return sInstance;
    }

    public void saveLoginResponse(LoginResponse response) {
        try {
            Reservoir.put(KEY_LOGIN_RESPONSE, response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LoginResponse getLoginResponse() {
        LoginResponse response = null;
        try {
            response = Reservoir.get(KEY_LOGIN_RESPONSE, LoginResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    public void clear() {
        try {
            // Reservoir.clear empties the whole cache, not only the login entry stored under
            // KEY_LOGIN_RESPONSE.
            Reservoir.clear();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
