/*
 * Holds one local filter option: a type telling the menus apart, the protocol value sent to the
 * server, and a display label that toString returns.
 */
package cn.brarorix.client.user.bean;

/**
 * 本地筛选条件（雇主性别、薪酬排序），不来自服务器
 */
public class BaseFilter {

    /** 1 雇主筛选，3 薪酬排序 */
    private int type;
    /** 作为请求参数发送的值 */
    private String protocol;
    /** 菜单中显示的文字 */
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 筛选菜单（ScreeningAdapter）显示的就是 toString()
     */
    @Override
    public String toString() {
        // Returns null if setContent was never called.
        return content;
    }
}
