/*
 * Supplies the SDK's pay and login server roots, platform name and game code from string resources
 * looked up by name, so each game sets them in its own resources. Every getter returns "" rather
 * than null when its resource is missing.
 */
package com.talnora.core.res;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * SDK settings, read by name from the app's string resources.
 */
public class EfunResConfiguration {

    public static String getEfunPayPreferredUrl(Context ctx) {
        return EfunResourceUtil.findStringByName(ctx, "efun_pay_preferred_url");
    }

    public static String getEfunPaySpareUrl(Context ctx) {
        return EfunResourceUtil.findStringByName(ctx, "efun_pay_spare_url");
    }

    /**
     * SdkManager appends "login.shtml" or "register.shtml" straight onto this value.
     */
    public static String getEfunLoginPreferredUrl(Context ctx) {
        return EfunResourceUtil.findStringByName(ctx, "efun_login_preferred_url");
    }

    public static String getEfunLoginSpareUrl(Context ctx) {
        return EfunResourceUtil.findStringByName(ctx, "efun_login_spare_url");
    }

    public static String getAppPlatform(Context ctx) {
        return EfunResourceUtil.findStringByName(ctx, "efun_app_platform");
    }

    public static String getGameCode(Context ctx) {
        return EfunResourceUtil.findStringByName(ctx, "efun_game_code");
    }
}
