package cn.brarorix.client.user;

import cn.brarorix.client.user.api.HuntingApi;
import cn.brarorix.client.user.api.RetrofitManager;
import cn.brarorix.client.user.bean.request.RegisterRequest;
import cn.brarorix.client.user.toolwrap.ConfigFactory;
import cn.brarorix.client.user.ui.activities.MainMenuActivity;
import cn.brarorix.commonlib.utils.CryptUtils;
import cn.brarorix.device.Device;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;

import static org.junit.Assert.assertEquals;

/**
 * Test helper: users of the server stand-in, registered through its API, and a phone on which the
 * app is logged in as one of them through the login screen.
 */
public final class Session {
    public static final String PASSWORD = "abc123";
    private static final int START = new Random().nextInt(90000000);
    private static int next;

    private Session() {
    }

    /** A phone number no user of this run has. */
    public static String newPhone() {
        return String.format("137%08d", (START + next++) % 100000000);
    }

    /** Registers a user with PASSWORD on the server stand-in (which the booted device started). */
    public static String register(String phone) {
        HuntingApi api = RetrofitManager.newInstance().getApi();
        RegisterRequest request = new RegisterRequest();
        request.setPhone(phone);
        request.setCode(api.getSmsCodeNoCheck(phone).toBlocking().first().getData());
        request.setPassword(CryptUtils.encryption(PASSWORD));
        api.registerApi(request).toBlocking().first();
        return phone;
    }

    /** Boots the phone in Beijing and logs in as a new user; the main menu shows. */
    public static Device loggedIn() {
        Device d = Device.boot().locate(39.91, 116.40, "北京市", "110000");
        String phone = register(newPhone());
        d.waitMs(2000).type("et_phone", phone).type("et_pwd", PASSWORD).tap("btn_login");
        assertEquals(MainMenuActivity.class, d.top().getClass());
        return d;
    }

    /**
     * A call to the server stand-in at the app's no_ssl address (its API, or the seller side's admin/...
     * calls); answers the JSON envelope.
     */
    public static JsonObject server(String method, String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(ConfigFactory.getNoSSLHost() + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
