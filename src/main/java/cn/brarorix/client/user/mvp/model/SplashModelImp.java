/*
 * Empty SplashContract.SplashModel implementation that holds no state and makes no calls.
 */
package cn.brarorix.client.user.mvp.model;

import cn.brarorix.client.user.mvp.contract.SplashContract;

public class SplashModelImp implements SplashContract.SplashModel{

    public SplashModelImp() {
    }
}
