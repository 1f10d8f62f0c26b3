/*
 * Drives the SDK login screens as a user would, starting from Lua's login call with a handler id,
 * and checks what reaches Lua through TestSupport.luaCalls. Each test opens the game, calls login
 * and takes the EfunLoginActivity it started. The helpers switch screens by clicking, then read
 * the fragment in android.R.id.content after idling the main looper. Replies from the server are
 * awaited with TestSupport.waitUntil, and account names carry a nanoTime suffix so no run
 * registers a name that already exists.
 */
package com.norlerel.lgct.luck;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.ViewGroup;

import com.game.platform.PlatformYnefun;
import com.talnora.core.db.EfunDatabase;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.ui.activity.EfunLoginActivity;
import com.talnora.os.ui.fragment.AccountManagerFragment;
import com.talnora.os.ui.fragment.LoginFragment;
import com.talnora.os.ui.view.AccountManagerView;
import com.talnora.os.ui.view.EfunIndexView;
import com.talnora.os.ui.view.LoginView;
import com.talnora.os.ui.view.base.BaseInputView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Lua's login call through the SDK's login screens and the stand-in sign-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    private AppActivity game;
    /**
     * Replaced whenever a new login call starts another login activity.
     */
    private EfunLoginActivity login;

    @Before
    public void openLoginScreens() {
        game = TestSupport.startApp();
        PlatformYnefun.login(7);
        login = TestSupport.nextStarted(game, EfunLoginActivity.class);
    }

    @Test
    public void registerThenLoginGivesLuaTheSignedUser() {
        // The time suffix keeps this registration from clashing with accounts that earlier runs
        // left on the same server.
        String account = "player" + System.nanoTime();
        LoginView loginView = openLoginForm();
        loginView.getRegisterButtonView().performClick();
        // In the register form the first child is the input group (account, then password) and the
        // second is the submit button.
        ViewGroup register = (ViewGroup) current().getView();
        ((BaseInputView) register.getChildAt(0)).setContentValues(new String[]{account, "secret1"});
        register.getChildAt(1).performClick();
        // The login activity finishing marks that the server replied and Lua has been called.
        TestSupport.waitUntil(() -> login.isFinishing());
        String registered = TestSupport.luaCalls().get(0);
        // The reply is pipe-separated: a numeric id, 32 hex digits, another number, then the first
        // id again, as the \1 back-reference requires.
        assertTrue(registered, registered.matches("callLuaFunctionWithString 7 success\\|(\\d+)\\|[0-9a-f]{32}\\|\\d+\\|\\1"));

        // The saved account prefills the next login form, stored encrypted.
        assertNotEquals(account, EfunDatabase.getSimpleString(game, "Efun.db", "LOGIN_USERNAME"));
        // A new handler id, 8, opens the screens again; the form should come prefilled with the
        // account and password just registered.
        PlatformYnefun.login(8);
        login = TestSupport.nextStarted(game, EfunLoginActivity.class);
        loginView = openLoginForm();
        assertArrayEquals(new String[]{account, "secret1"}, loginView.getInputLayoutView().getContentValues());
        loginView.getLoginButtonView().performClick();
        TestSupport.waitUntil(() -> login.isFinishing());
        // Index 2 because the registration left two calls, its result and the release of its
        // handler, so this login result is the third.
        String[] fields = TestSupport.luaCalls().get(2).split("\\|");
        assertEquals("callLuaFunctionWithString 8 success", fields[0]);
        // The second field must equal the user id of the login now stored.
        assertEquals(EfunLoginUtil.getInstance().getLoginBean(game).getUserId().toString(), fields[1]);
    }

    @Test
    public void refusedInputsToastAndNeverReachLua() {
        String account = "taken" + System.nanoTime();
        LoginView loginView = openLoginForm();
        // An empty account and then a password of two spaces are refused locally with a toast
        // before any request; the spaces count as empty.
        loginView.getInputLayoutView().setContentValues(new String[]{"", "secret1"});
        loginView.getLoginButtonView().performClick();
        assertEquals(game.getString(R.string.toast_empty_account), ShadowToast.getTextOfLatestToast());
        loginView.getInputLayoutView().setContentValues(new String[]{account, "  "});
        loginView.getLoginButtonView().performClick();
        assertEquals(game.getString(R.string.toast_empty_password), ShadowToast.getTextOfLatestToast());

        loginView.getInputLayoutView().setContentValues(new String[]{account, "secret1"});
        loginView.getLoginButtonView().performClick();
        // An unknown account is refused only after a server reply, so the toast is awaited rather
        // than read at once.
        TestSupport.waitUntil(() -> "This account does not exist".equals(ShadowToast.getTextOfLatestToast()));

        loginView.getRegisterButtonView().performClick();
        ViewGroup register = (ViewGroup) current().getView();
        ((BaseInputView) register.getChildAt(0)).setContentValues(new String[]{account, ""});
        register.getChildAt(1).performClick();
        assertEquals(game.getString(R.string.toast_empty_password), ShadowToast.getTextOfLatestToast());
        ((BaseInputView) register.getChildAt(0)).setContentValues(new String[]{account, "secret1"});
        // This registration succeeds and is the only call of this test to reach Lua.
        register.getChildAt(1).performClick();
        TestSupport.waitUntil(() -> login.isFinishing());
        PlatformYnefun.login(9);
        login = TestSupport.nextStarted(game, EfunLoginActivity.class);
        loginView = openLoginForm();
        // Wrong password for the account just registered.
        loginView.getInputLayoutView().setContentValues(new String[]{account, "wrong"});
        loginView.getLoginButtonView().performClick();
        TestSupport.waitUntil(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        loginView.getRegisterButtonView().performClick();
        register = (ViewGroup) current().getView();
        ((BaseInputView) register.getChildAt(0)).setContentValues(new String[]{account, "other"});
        // Registering the same name again is refused and leaves the login activity open.
        register.getChildAt(1).performClick();
        TestSupport.waitUntil(() -> "This account already exists".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // Only the registration reached Lua: its call and the release of the handler.
        assertEquals(2, TestSupport.luaCalls().size());
    }

    @Test
    public void accountManagerOpensAndItsBackButtonReturns() {
        LoginView loginView = openLoginForm();
        // The click only queues the fragment change; idling the main looper applies it before
        // current() reads the view.
        loginView.getUserManagerView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AccountManagerView manager = (AccountManagerView) current().getView();
        assertTrue(current() instanceof AccountManagerFragment);
        // The manager's back button returns to the login fragment.
        manager.getfinishAccountBtn().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current() instanceof LoginFragment);
    }

    /**
     * The index screen shows first; its login button replaces it with the login form.
     */
    private LoginView openLoginForm() {
        EfunIndexView index = (EfunIndexView) current().getView();
        index.getLoginBtn().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (LoginView) current().getView();
    }

    private Fragment current() {
        // Idles first so any pending fragment transaction is applied before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return login.getFragmentManager().findFragmentById(android.R.id.content);
    }
}
