/*
 * Checks the bridge calls Lua makes besides login and payment, each against a fresh app started
 * before the test. Results are read from three places: tracking events logged under the "efun"
 * tag, the platform view found by its tag in the game's content view, and the Lua calls that
 * TestSupport records. Most tests call submitLoginInfo first, because events, addresses and logout
 * all use the role and server given there.
 */
package com.norlerel.lgct.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.game.platform.AppUtils;
import com.game.platform.PlatformYnefun;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.ui.view.EfunIndexView;
import com.talnora.os.ui.view.OtherLoginView;
import com.talnora.pay.third.utils.EfunHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** The rest of what Lua calls: role data, events, the platform button, logout and the small jobs. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    /**
     * Set anew before each test, so platform() looks in a fresh window.
     */
    private AppActivity game;

    @Before
    public void startGame() {
        game = TestSupport.startApp();
    }

    @Test
    public void submitLoginInfoSendsEventsByStatusAndShowsPlatformOnLogin() {
        // A levelUp status logs no tracking event, so the list is still empty; only the statuses
        // below produce one.
        PlatformYnefun.submitLoginInfo("levelUp", "1001", "Hero", "5", "S5", 3, "0", "");
        assertTrue(events().isEmpty());
        PlatformYnefun.submitLoginInfo("createRole", "1001", "Hero", "5", "S5", 3, "0", "");
        PlatformYnefun.submitLoginInfo("enterGame", "1001", "Hero", "5", "S5", 3, "0", "");
        // createRole is logged under the event name createdRole, not its status name; entries come
        // in log order, oldest first.
        assertTrue(events().get(0), events().get(0).startsWith("tracking event=createdRole "));
        assertTrue(events().get(1), events().get(1).startsWith("tracking event=enterGame "));
        // No platform view exists until a loginSuccess status arrives.
        assertTrue(platform() == null);

        PlatformYnefun.submitLoginInfo("loginSuccess", "1001", "Hero", "5", "S5", 4, "0", "");
        String login = events().get(2);
        // roleId joins the role id and server id with an underscore, 1001 and 5 giving 1001_5, and
        // roleLevel is this call's 4, not the earlier 3.
        assertTrue(login, login.startsWith("tracking event=loginRole ")
                && login.contains("roleId=1001_5 roleName=Hero roleLevel=4 serverId=5 serverName=S5"));
        assertEquals(View.VISIBLE, platform().getVisibility());
    }

    @Test
    public void logoutForgetsTheUserTellsLuaAndRemovesPlatform() {
        PlatformYnefun.submitLoginInfo("loginSuccess", "1001", "Hero", "5", "S5", 4, "0", "");
        // Logout clears the stored login, calls the Lua global floatSwitchAccount with an empty
        // string, logs logoutRole for the same role and removes the platform view; events().get(1)
        // is checked because get(0) is the loginRole event from the line above.
        PlatformYnefun.logout(21);
        assertNull(EfunLoginUtil.getInstance().getLoginBean(game));
        assertEquals("callLuaGlobalFunctionWithString floatSwitchAccount ", TestSupport.luaCalls().get(0));
        assertTrue(events().get(1).startsWith("tracking event=logoutRole ") && events().get(1).contains("roleId=1001_5"));
        assertNull(platform());

        PlatformYnefun.submitLoginInfo("loginSuccess", "1001", "Hero", "5", "S5", 4, "0", "");
        // switchAccount also removes the platform view that the second loginSuccess put back.
        PlatformYnefun.switchAccount(22);
        assertNull(platform());
    }

    @Test
    public void cafeAndPhoneBindingOpenTheirAddresses() {
        // levelUp logs no event but still supplies the role and server that the addresses below
        // are built from.
        PlatformYnefun.submitLoginInfo("levelUp", "1001", "Hero", "5", "S5", 4, "0", "");
        PlatformYnefun.openCafeForum(23);
        // Robolectric records each started ACTION_VIEW intent instead of opening it;
        // getNextStartedActivity takes them in start order.
        Intent cafe = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, cafe.getAction());
        assertEquals("https://www.game-portal.example/cafe.html?roleId=1001_5", cafe.getDataString());

        PlatformYnefun.bandPhone(24);
        Intent phone = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, phone.getAction());
        // Only the tail is checked: serverCode and roleId come from the submitted role, and
        // roleName is passed as given.
        assertTrue(phone.getDataString(), phone.getDataString().endsWith(
                "&platform=qkr&fromType=sdk&serverCode=5&roleId=1001_5&roleName=Hero"));
    }

    @Test
    public void dialogsAndClipboard() {
        PlatformYnefun.changeAccountTip();
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the tip ends in the same floatSwitchAccount call as logout; the main looper
        // is idled so the queued work runs before the check.
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("callLuaGlobalFunctionWithString floatSwitchAccount ", TestSupport.luaCalls().get(0));

        // EfunHelper.show returns the dialog it opened, cast here to AlertDialog to read its
        // message.
        AlertDialog shown = (AlertDialog) EfunHelper.show(game, "Title", "Message", "OK", "Cancel");
        assertTrue(shown.isShowing());
        assertEquals("Message", shadowOf(shown).getMessage().toString());

        AppUtils.setClipText("gift-code-42");
        assertEquals("gift-code-42", AppUtils.getClipText());
    }

    @Test
    public void loginPanelsHoldTheirThirdPartyRows() {
        OtherLoginView other = new OtherLoginView(game);
        // The third-party row is the panel's last child, a scroll view wrapping one LinearLayout,
        // here holding three buttons.
        HorizontalScrollView otherRow = (HorizontalScrollView) other.getChildAt(other.getChildCount() - 1);
        assertEquals(3, ((LinearLayout) otherRow.getChildAt(0)).getChildCount());

        EfunIndexView index = new EfunIndexView(game);
        ViewGroup panel = (ViewGroup) index.getChildAt(0);
        HorizontalScrollView indexRow = (HorizontalScrollView) panel.getChildAt(panel.getChildCount() - 1);
        assertEquals(3, ((LinearLayout) indexRow.getChildAt(0)).getChildCount());
        // The child just above the row holds two views.
        assertEquals(2, ((ViewGroup) panel.getChildAt(panel.getChildCount() - 2)).getChildCount());

        // A Twitter order from the server, while Controls holds no Twitter button.
        EfunLoginUtil.getInstance().isValuation = "server";
        // With a server order set for a button the panel does not have, the row still holds three
        // buttons, so that order adds nothing; the finally block resets these singleton fields so
        // later tests see the defaults.
        EfunLoginUtil.getInstance().twitterOrder = 4;
        try {
            other = new OtherLoginView(game);
            otherRow = (HorizontalScrollView) other.getChildAt(other.getChildCount() - 1);
            assertEquals(3, ((LinearLayout) otherRow.getChildAt(0)).getChildCount());
        } finally {
            EfunLoginUtil.getInstance().isValuation = null;
            EfunLoginUtil.getInstance().twitterOrder = null;
        }
    }

    private List<String> events() {
        // Keeps only messages that start with "tracking ", in log order.
        return ShadowLog.getLogsForTag("efun").stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith("tracking ")).collect(Collectors.toList());
    }

    private View platform() {
        // Null until a view tagged EfunPlatform is inside the content view.
        return game.findViewById(android.R.id.content).findViewWithTag("EfunPlatform");
    }
}
