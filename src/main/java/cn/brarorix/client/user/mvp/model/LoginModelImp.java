/*
 * Extends BaseModelImp with one loginAction method that accepts a LoginRequest.
 */
package cn.brarorix.client.user.mvp.model;

import cn.brarorix.client.user.bean.request.LoginRequest;

import rx.Observable;

public class LoginModelImp extends BaseModelImp{
      public Observable loginAction(LoginRequest loginRequest) {
            return null;
      }
}
