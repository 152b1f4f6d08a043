package cn.brarorix.client.user.bean.response;

/**
 * 配置项，value 为 JSON 文本，如 {"user":"{\"version\":\"1.0\",\"url\":\"...\"}"}
 */
public class VersionResponse {

    private String value;

    public String getValue() {
        return value;
    }
}
