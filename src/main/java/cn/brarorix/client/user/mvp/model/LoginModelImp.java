package cn.brarorix.client.user.mvp.model;

import cn.brarorix.client.user.bean.request.LoginRequest;

import rx.Observable;

/**
 * Extends BaseModelImp like the other models and holds a single login entry point.
 */
public class LoginModelImp extends BaseModelImp{
      public Observable loginAction(LoginRequest loginRequest) {
            return null;
      }
}
