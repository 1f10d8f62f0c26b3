/*
 * Declares one hook for each Activity lifecycle event. Each hook gets the Activity; onCreate also
 * gets the saved state and onActivityResult the result data.
 */
package com.talnora.pay.third.template;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Activity lifecycle events forwarded to a payment channel.
 */
public interface ILifeCycle {

	void onCreate(Activity activity, Bundle savedInstanceState);

	void onStart(Activity activity);

	void onRestart(Activity activity);

	void onResume(Activity activity);

	/**
	 * The codes and the Intent are passed as the Activity received them.
	 */
	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onPause(Activity activity);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

}
