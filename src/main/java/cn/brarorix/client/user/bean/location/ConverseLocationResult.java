/*
 * Binds the location envelope to a result holding only an address string, so
 * getResult().getAddress() yields the resolved address.
 */
package cn.brarorix.client.user.bean.location;

/**
 * 逆地址解析的结果
 */
public class ConverseLocationResult extends BaseLocationResponse<ConverseLocationResult.ResultEntity> {

    public static class ResultEntity {

        private String address;

        public String getAddress() {
            return address;
        }
    }
}
