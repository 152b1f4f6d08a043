/*
 * Pairs a user bean with that user's resume in public fields.
 */
package cn.brarorix.client.user.bean.wrap;

import cn.brarorix.client.user.bean.UserBean;
import cn.brarorix.client.user.bean.UserResume;

public class WrapUserInfoAndResume {
    public UserBean mUserBean;
    public UserResume mUserResume;
}
