/*
 * Adds a UserComment to the fields inherited from JobListData and exposes it through one getter
 * and setter.
 */
package cn.brarorix.client.user.bean.response;

import cn.brarorix.client.user.bean.UserComment;

public class ExperienceListResponse extends JobListData {

    private UserComment userComment;

    public UserComment getUserComment() {
        return userComment;
    }

    public void setUserComment(UserComment userComment) {
        this.userComment = userComment;
    }
}
