package com.norlerel.lgct.luck;

import android.app.Activity;
import android.os.Bundle;

import com.game.platform.PlatformConfig;
import com.game.platform.PlatformYnefun;

/**
 * The launcher: shows the splash and hands the activity and its lifecycle to the Lua bridge. The
 * Cocos2d-x engine that runs the Lua game code on top of it is not part of this project.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PlatformConfig.getLayoutSplash());
        PlatformYnefun.initPlatform(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlatformYnefun.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlatformYnefun.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PlatformYnefun.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlatformYnefun.onDestroy();
    }
}
