package com.norlerel.lgct.luck;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.platform.PlatformYnefun;
import com.talnora.os.ui.activity.EfunLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric with the stand-in server of stubs/ and prints what it shows:
 * the splash, then the login screen that Lua's login call opens. Run it with
 * {@code mvn -q test -Dtest=AppRun}; plain {@code mvn test} leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() {
        AppActivity game = TestSupport.startApp();
        print("Launcher", game);
        PlatformYnefun.login(1);
        print("Lua login(1) opens", TestSupport.nextStarted(game, EfunLoginActivity.class));
    }

    private static void print(String title, Activity activity) {
        System.out.println("== " + title + ": " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String hint = view instanceof TextView && ((TextView) view).getHint() != null ? " hint \"" + ((TextView) view).getHint() + "\"" : "";
        if (!text.isEmpty() || !hint.isEmpty() || view.getContentDescription() != null) {
            System.out.println(indent + view.getClass().getSimpleName()
                    + (view.getContentDescription() != null ? " [" + view.getContentDescription() + "]" : "") + text + hint);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
