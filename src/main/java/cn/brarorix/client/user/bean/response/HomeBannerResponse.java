/*
 * Single banner entry exposing only its image address string.
 */
package cn.brarorix.client.user.bean.response;

/**
 * 首页 banner
 */
public class HomeBannerResponse {

    /** 图片地址 */
    private String url;

    public String getUrl() {
        return url;
    }
}
