// Plain stand-ins for the ad, analytics, floating-platform and community services, which are not
// part of this project.
package com.talnora.sdk.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.sdk.entrance.entity.EfunAdsWallEntity;
import com.talnora.sdk.entrance.entity.EfunCafeEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;

final class EfunServices {

    private static final String PLATFORM_TAG = "EfunPlatform";

    private EfunServices() {
    }

    /**
     * There are no ads: the wall counts as closed at once.
     */
    static void showAdsWall(Activity activity, EfunAdsWallEntity entity) {
        entity.getCloseCallBack().webViewClosed();
    }

    static void trackEvent(Context ctx, EfunTrackingEventEntity entity) {
        EfunLogUtil.logI("tracking " + entity);
    }

    /**
     * Adds a hidden label standing for the floating button, unless one is there already.
     */
    static void showPlatform(Activity activity, EfunPlatformEntity entity) {
        EfunLogUtil.logI("platform roleId=" + entity.getRoleId() + " roleName=" + entity.getRoleName());
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        if (content.findViewWithTag(PLATFORM_TAG) != null) {
            return;
        }
        TextView platformView = new TextView(activity);
        platformView.setText(EfunResourceUtil.findStringByName(activity, "efun_platform"));
        platformView.setTag(PLATFORM_TAG);
        platformView.setVisibility(View.GONE);
        content.addView(platformView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    static void resumePlatform(Activity activity) {
        View platformView = activity.findViewById(android.R.id.content).findViewWithTag(PLATFORM_TAG);
        if (platformView != null) {
            platformView.setVisibility(View.VISIBLE);
        }
    }

    static void destroyPlatform(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        View platformView = content.findViewWithTag(PLATFORM_TAG);
        if (platformView != null) {
            content.removeView(platformView);
        }
    }

    static void openCafe(Activity activity, EfunCafeEntity entity) {
        String url = EfunResourceUtil.findStringByName(activity, "efun_cafe_url") + "?roleId=" + entity.getRoleId();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
