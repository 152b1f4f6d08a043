/*
 * Loads key-value settings once from the Config.properties asset and serves them through static
 * getters for hosts, service URLs, keys and page links. Loading runs in the static initializer on
 * first use of the class, so HuntingJobApplication.sInstance must already be set by then. If the
 * asset cannot be opened, the exception is only printed, properties stays empty and each getter
 * returns null.
 */
package cn.brarorix.client.user.toolwrap;

import cn.brarorix.client.user.HuntingJobApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 配置资源文件的工厂类，用以读取asset中的配置文件
 */

public class ConfigFactory {

    private final static String _NAME = "Config.properties";
    private static Properties properties = new Properties();
    static {
        try {
            InputStream open = HuntingJobApplication.sInstance.getAssets().open(_NAME);
            properties.load(open);
            open.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return host地址
     */
    public static String getHost() {
        // Each getter is a plain lookup, so a key absent from the file yields null rather than an
        // exception.
        return properties.getProperty("host");
    }

    /**
     * 获取腾讯地址解析服务
     */
    public static String getTencentLocationUrl() {
        return properties.getProperty("location_webserive");
    }

    /**
     * 获取腾讯地址解析key
     */
    public static String getTencentApiKey(){
        return properties.getProperty("tencent_location_key");
    }


    /**
     * 获取非 https 的接口服务器地址
     */
    public static String getNoSSLHost() {
        return properties.getProperty("no_ssl");
    }

    /**
     * 得到用户协议的url
     */
    public static String getUserAgreementUrl() {
        return properties.getProperty("user_agrement_html");
    }

    /**
     * 得到关于我们的url
     */
    public static String getAboutUsUrl() {
        return properties.getProperty("about_us_html");
    }

    /**
     * 得到钱包使用说明页面
     */
    public static String getWallentUseIntructionUrl() {
        return properties.getProperty("wallent_instructions_html");
    }


    public static String getLogoUrl(){
        return properties.getProperty("logo_url");
    }

    public static String getInviteUrl(){
        return properties.getProperty("invite_url");
    }

    public static String getShareUrl(){
        return properties.getProperty("share_url");
    }

    public static String getInviteInstructionUrl(){
        return properties.getProperty("invite_instructions_url");
    }
}
