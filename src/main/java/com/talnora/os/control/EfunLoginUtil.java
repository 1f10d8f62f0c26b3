package com.talnora.os.control;

import android.content.Context;

import com.talnora.platform.login.comm.bean.LoginParameters;

/**
 * Holds the logged-in user and the order of the third-party login buttons (null = hidden).
 */
public class EfunLoginUtil {

    private static final EfunLoginUtil INSTANCE = new EfunLoginUtil();

    /**
     * Null: the server sends no login orders here.
     */
    public String isValuation;
    public Integer fbOrder;
    public Integer googleOrder;
    public Integer twitterOrder;
    public Integer vkOrder;

    private LoginParameters loginBean;

    public static EfunLoginUtil getInstance() {
        return INSTANCE;
    }

    public LoginParameters getLoginBean(Context context) {
        return loginBean;
    }

    /**
     * Null forgets the logged-in user.
     */
    public void setLoginBean(LoginParameters loginBean) {
        this.loginBean = loginBean;
    }

    /**
     * Default order: Facebook, Google, VK; Twitter hidden.
     */
    public void setDefaultLogin(Context context) {
        fbOrder = 1;
        googleOrder = 2;
        vkOrder = 3;
        twitterOrder = null;
    }
}
