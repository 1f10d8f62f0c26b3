/*
 * Holds static app id and key settings and resolves the splash layout resource.
 */
package com.game.platform;

import com.norlerel.lgct.luck.R;

public class PlatformConfig {
	public static int appid = 0;
	public static String appkey = "YOUR_APP_KEY";

	public static int getLayoutSplash() {
		return R.layout.splash;
	}
}
