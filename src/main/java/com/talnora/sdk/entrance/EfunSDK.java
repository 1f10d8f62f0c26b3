/*
 * Gives the game one eagerly created instance as its entry point. Login stores the entity's
 * listener and opens EfunLoginActivity. Payment builds an ENgOrderBean, registers a callback that
 * forwards the result to the entity's EfunPayCallBack, then starts the pay flow. Logout clears the
 * stored login bean before telling the listener. The other calls hand their entity to
 * EfunServices.
 */
package com.talnora.sdk.entrance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.activity.EfunLoginActivity;
import com.talnora.pay.ng.bean.ENgOrderBean;
import com.talnora.pay.ng.impl.ENgSdkImpl;
import com.talnora.pay.third.callback.EfunPayParamCallback;
import com.talnora.sdk.entrance.entity.EfunAdsWallEntity;
import com.talnora.sdk.entrance.entity.EfunCafeEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;

/**
 * Entry point the game calls for login, payment, logout and the side services.
 */
public class EfunSDK {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final EfunSDK INSTANCE = new EfunSDK();

    private EfunSDK() {
    }

    public static EfunSDK getInstance() {
        return INSTANCE;
    }

    public void efunAdsWall(Activity activity, EfunAdsWallEntity entity) {
        EfunServices.showAdsWall(activity, entity);
    }

    /**
     * Keeps the entity's listener for the login screens and opens them.
     */
    public void efunLogin(Activity activity, EfunLoginEntity entity) {
        // The listener is stored before the activity is started, so it is in place when the login
        // screens begin.
        SdkManager.getInstance().setLoginListener(entity.getOnEfunLoginListener());
        activity.startActivity(new Intent(activity, EfunLoginActivity.class));
    }

    /**
     * Builds the order from the entity and hands it to the EvlaVio channel; its result goes to the
     * entity's callback.
     */
    public void efunPay(Activity activity, final EfunPayEntity entity) {
        // A null payType throws NullPointerException here, before any callback is registered. The
        // string arguments are all of one type, so their order must match the ENgOrderBean
        // constructor exactly.
        ENgOrderBean bean = new ENgOrderBean(entity.getPayType().getPaid(), entity.getUserId(),
                entity.getServerCode(), entity.getRoleId(), entity.getRoleName(),
                entity.getRoleLevel(), entity.getRemark(), entity.getProductId(),
                entity.getStone(), entity.getAmount(), EfunResConfiguration.getGameCode(activity));
        // Registered on the shared ENgSdkImpl instance before startEfunPay is called.
        ENgSdkImpl.getInstance().setEfunPayParamCallback(new EfunPayParamCallback() {
            @Override
            public void onfinishSuccessPay(String msg) {
                // The msg text is dropped: the game's callback gets a new, empty Bundle.
                entity.getEfunPayCallBack().onPaySuccess(new Bundle());
            }

            @Override
            public void onfinishfailPay() {
                entity.getEfunPayCallBack().onPayFailure(new Bundle());
            }

            @Override
            public void payParamCallback(String code, String msg, String from) {
                // This result is only logged and never reaches the game.
                EfunLogUtil.logD("payParamCallback code=" + code + " msg=" + msg + " from=" + from);
            }
        });
        ENgSdkImpl.getInstance().startEfunPay(activity, bean);
    }

    public void efunTrackingEvent(Activity activity, EfunTrackingEventEntity entity) {
        EfunServices.trackEvent(activity, entity);
    }

    public void efunShowPlatform(Activity activity, EfunPlatformEntity entity) {
        EfunServices.showPlatform(activity, entity);
    }

    public void efunResumePlatform(Activity activity) {
        EfunServices.resumePlatform(activity);
    }

    public void efunDestroyPlatform(Activity activity) {
        EfunServices.destroyPlatform(activity);
    }

    /**
     * Forgets the logged-in user, then tells the entity's listener.
     */
    public void efunLogout(Activity activity, EfunLogoutEntity entity) {
        // Cleared first, so the listener already sees the user as logged out.
        EfunLoginUtil.getInstance().setLoginBean(null);
        entity.getEfunLogoutListener().afterLogout();
    }

    public void efunCafeHome(Activity activity, EfunCafeEntity entity) {
        EfunServices.openCafe(activity, entity);
    }
}
