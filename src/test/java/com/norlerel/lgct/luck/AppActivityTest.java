/*
 * Launches AppActivity through Robolectric's full lifecycle. It checks that the first child of the
 * content view is a splash group whose first child shows the app name, and that the platform
 * bridge hands back this same activity instance.
 */
package com.norlerel.lgct.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;
import android.widget.TextView;

import com.game.platform.PlatformYnefun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startShowsSplashAndHandsActivityToBridge() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ViewGroup splash = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.app_name), ((TextView) splash.getChildAt(0)).getText().toString());
        assertSame(activity, PlatformYnefun.getGameActivity());
    }
}
