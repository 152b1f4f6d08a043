/*
 * Bundles a user bean and a bound pay-account response into one object with public fields, set
 * directly.
 */
package cn.brarorix.client.user.bean.wrap;

import cn.brarorix.client.user.bean.UserBean;
import cn.brarorix.client.user.bean.response.BindPayPlatformAccountResponse;

public class WrapAlipayAccountAndMoneyResponse {
    public UserBean mUserBean;
    public BindPayPlatformAccountResponse mUserCard;
}
