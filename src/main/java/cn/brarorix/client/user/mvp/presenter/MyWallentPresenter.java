/*
 * Declares no members of its own, so all its behaviour comes from BaseUserPresenter, used here as
 * a raw type.
 */
package cn.brarorix.client.user.mvp.presenter;

import cn.brarorix.client.user.mvp.presenter.base.BaseUserPresenter;

public class MyWallentPresenter extends BaseUserPresenter {

}
