package cn.brarorix.client.user.mvp.model;

import cn.brarorix.client.user.mvp.contract.SplashContract;

/**
 * Has no members, so SplashContract.SplashModel requires no methods from it.
 */
public class SplashModelImp implements SplashContract.SplashModel{

    public SplashModelImp() {
    }
}
