/*
 * Carries the ads wall settings: whether it shows before login, its type, its show count and the
 * close callback. It is made only through getAdsWallDefault, because the constructor is private.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.web.ads.inter.EfunAdsWeb;

/**
 * Settings for the ads wall shown around login.
 */
public class EfunAdsWallEntity {
    private boolean isBeforeLogin;
    private int adsType;
    private int showTimes;
    private EfunAdsWeb.CloseCallBack closeCallBack;

    /**
     * Values are stored without checks; a null closeCallBack is kept as null.
     */
    private EfunAdsWallEntity(boolean isBeforeLogin, int adsType, int showTimes,
                              EfunAdsWeb.CloseCallBack closeCallBack) {
        this.isBeforeLogin = isBeforeLogin;
        this.adsType = adsType;
        this.showTimes = showTimes;
        this.closeCallBack = closeCallBack;
    }

    /**
     * Passes its arguments straight to the private constructor and returns a new instance on each
     * call.
     */
    public static EfunAdsWallEntity getAdsWallDefault(boolean isBeforeLogin, int adsType, int showTimes,
                                                      EfunAdsWeb.CloseCallBack closeCallBack) {
        return new EfunAdsWallEntity(isBeforeLogin, adsType, showTimes, closeCallBack);
    }

    /**
     * Called when the wall is closed.
     */
    public EfunAdsWeb.CloseCallBack getCloseCallBack() {
        return closeCallBack;
    }
}
