/*
 * Exercises the payment paths Lua can start: a bank payment through a checkout web page, refused
 * orders, the chargecall amount table, card payments in a dialog and an unreachable gateway.
 * Outcomes are read from the Lua calls TestSupport records, the text of the result dialog, toasts
 * and the "startEfunPay" log line. Every start is preceded by afterClickGuard, which sleeps until
 * the previous start is old enough and then stamps the new one in the static lastStart, shared
 * across tests.
 */
package com.norlerel.lgct.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.game.platform.PlatformYnefun;
import com.vn.evlavio.EvlaVioSdk;
import com.vn.evlavio.bean.SendOrderBean;
import com.vn.evlavio.ui.activity.CheckOutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Collections;

import standin.StandInServer;

/** Lua's payment calls through ENgSdkImpl and EvlaVioSdk to the stand-in pay server and gateway. */
@RunWith(RobolectricTestRunner.class)
public class PaymentFlowTest {

    /** When a payment last started: ENgSdkImpl and the card dialog ignore a start within 2 s. */
    private static long lastStart;

    /**
     * A fresh app for each test.
     */
    private AppActivity game;

    @Before
    public void startGame() {
        game = TestSupport.startApp();
    }

    @Test
    public void bankPaymentEndsByTheCheckoutPageLeftAtBackKey() {
        afterClickGuard();
        PlatformYnefun.pay(11, "order-1", 100000, "product-1", "s1");
        CheckOutActivity checkout = openCheckout();
        // Another call registers its handler while the payment is open.
        PlatformYnefun.contactUs(21);
        WebView web = checkout.findViewById(R.id.egn_activity_checkout_webView);
        // The checkout page loads from the local gateway, with a token in its query.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://localhost:18089/gateway/checkout?token_code="));
        // Starting to load the intent's RETURN_URL marks the payment as returned, so the back key
        // closes checkout with success for handler 11; that result is still first, although
        // contactUs registered a handler in between.
        shadowOf(web).getWebViewClient().onPageStarted(web, checkout.getIntent().getStringExtra(CheckOutActivity.RETURN_URL), null);
        checkout.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("callLuaFunctionWithString 11 success", TestSupport.luaCalls().get(0));

        afterClickGuard();
        PlatformYnefun.pay(12, "order-2", 100000, "product-1", "s1");
        checkout = openCheckout();
        web = checkout.findViewById(R.id.egn_activity_checkout_webView);
        // This time the page started is the checkout page itself, not the return address, so the
        // back key gives faild.
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        checkout.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Index 2 skips the two calls recorded during the first payment.
        assertEquals("callLuaFunctionWithString 12 faild", TestSupport.luaCalls().get(2));
    }

    @Test
    public void refusedOrdersShowWhyAndGiveLuaFaild() {
        afterClickGuard();
        // This amount is refused before any checkout opens, and the result dialog shows the text
        // for gateway code 04.
        PlatformYnefun.pay(13, "order-3", 60000000, "product-1", "s1");
        TestSupport.waitUntil(() -> !TestSupport.luaCalls().isEmpty());
        assertEquals("callLuaFunctionWithString 13 faild", TestSupport.luaCalls().get(0));
        assertEquals(game.getString(R.string.egn_error_04), resultText());

        afterClickGuard();
        // A negative amount is refused with a plain message instead of a coded text.
        PlatformYnefun.pay(14, "order-4", -5, "product-1", "s1");
        // size() > 2 waits past the two calls the first refusal left.
        TestSupport.waitUntil(() -> TestSupport.luaCalls().size() > 2);
        assertEquals("callLuaFunctionWithString 14 faild", TestSupport.luaCalls().get(2));
        assertEquals("The amount must be a positive whole number", resultText());
    }

    @Test
    public void chargecallSendsTheStoneOfItsAmountTable() {
        afterClickGuard();
        // chargecall looks its amount up in a table: 100000 maps to stone 304, and the order is
        // logged as BankAndWallet before checkout starts.
        PlatformYnefun.chargecall(15, "order-5", 100000, "product-5", "s5");
        // The started activity shows that the order line has already been logged.
        TestSupport.waitUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
        String order = ShadowLog.getLogsForTag("efun").stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith("startEfunPay")).findFirst().get();
        assertTrue(order, order.contains("paid=BankAndWallet") && order.contains("stone=304, amount=100000"));
    }

    @Test
    public void cardPaymentNeedsAValidCardThenSucceedsOnOk() {
        // The card payment takes its Lua handler from setLuaFunc, not from an argument of NLcall.
        PlatformYnefun.setLuaFunc(16);
        afterClickGuard();
        PlatformYnefun.NLcall(2);
        Dialog card = ShadowDialog.getLatestDialog();
        // An empty serial is caught first, then an empty PIN; neither click sends an order, as the
        // missing startEfunPay log shows.
        card.findViewById(R.id.tv_egn_ecard_pay).performClick();
        assertEquals(game.getString(R.string.egn_hint_seri_null), ShadowToast.getTextOfLatestToast());
        ((EditText) card.findViewById(R.id.et_egn_ecard_seri)).setText("SERIAL123");
        card.findViewById(R.id.tv_egn_ecard_pay).performClick();
        assertEquals(game.getString(R.string.egn_hint_pin_null), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowLog.getLogsForTag("efun").stream().anyMatch(item -> item.msg.startsWith("startEfunPay")));

        ((EditText) card.findViewById(R.id.et_egn_ecard_pin)).setText("PIN456");
        // The two earlier clicks stopped at local checks, so only this click counts as a start and
        // needs the guard.
        afterClickGuard();
        card.findViewById(R.id.tv_egn_ecard_pay).performClick();
        // The server does not know this card yet; OK on that result leaves the card dialog open
        // for another try.
        assertEquals("The card is not valid or has been used", resultText());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_egn_pay_result_ok).performClick();
        assertTrue(card.isShowing());

        // Registers the card with the test server so the next attempt succeeds.
        StandInServer.addCard("SERIAL123", "PIN456");
        afterClickGuard();
        card.findViewById(R.id.tv_egn_ecard_pay).performClick();
        assertEquals(game.getString(R.string.egn_hint_pay_success), resultText());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_egn_pay_result_ok).performClick();
        // OK after a success closes the card dialog and sends success to handler 16.
        assertFalse(card.isShowing());
        assertEquals("callLuaFunctionWithString 16 success", TestSupport.luaCalls().get(0));
    }

    @Test
    public void closingTheCardDialogGivesLuaFaild() {
        PlatformYnefun.setLuaFunc(17);
        afterClickGuard();
        PlatformYnefun.NLcall(3);
        Dialog card = ShadowDialog.getLatestDialog();
        // Closing the card dialog answers the handler with faild.
        card.findViewById(R.id.img_egn_ecard_close).performClick();
        assertFalse(card.isShowing());
        assertEquals("callLuaFunctionWithString 17 faild", TestSupport.luaCalls().get(0));

        // A second card payment with no new handler does not answer the released one.
        afterClickGuard();
        PlatformYnefun.NLcall(3);
        ShadowDialog.getLatestDialog().findViewById(R.id.img_egn_ecard_close).performClick();
        // The handler is released after its one answer, so the second close adds no call for 17.
        assertEquals(1, Collections.frequency(TestSupport.luaCalls(), "callLuaFunctionWithString 17 faild"));
    }

    @Test
    public void unreachableGatewayGivesPayFail() throws Exception {
        int port;
        // Opens a socket on a free port and closes it at once, leaving a port where nothing
        // listens.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // A one-element array lets the anonymous listener hand the message to the waiting test
        // thread.
        String[] failure = new String[1];
        // Calls the SDK directly rather than through the bridge; the connection fails, so
        // onPayFail gets the session-timeout text and not a reply.
        EvlaVioSdk.getInstance().payWithBank(game, new SendOrderBean("m", "E1", 100000, "r", "c", "n"), "m",
                "http://localhost:" + port + "/gateway/sendOrder", "", "u", "g", new EvlaVioSdk.OnNgPayListener() {
                    @Override
                    public void onPaySuccess(String... param) {
                    }

                    @Override
                    public void onPayFail(String errorMessage) {
                        failure[0] = errorMessage;
                    }
                });
        TestSupport.waitUntil(() -> failure[0] != null);
        assertEquals(game.getString(R.string.egn_session_timeout), failure[0]);
    }

    private static void afterClickGuard() {
        // Time left until 2100 ms after the last start, 100 ms beyond the 2 s window; a last start
        // at t checked at t+500 sleeps 1600 ms.
        long wait = lastStart + 2100 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Stamped after the sleep so the next wait is measured from this start.
        lastStart = System.currentTimeMillis();
    }

    private CheckOutActivity openCheckout() {
        // Checkout starts only after a network reply, so this waits for a started activity before
        // taking it.
        TestSupport.waitUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
        return TestSupport.nextStarted(game, CheckOutActivity.class);
    }

    /** The text of the next result dialog to show. */
    private String resultText() {
        // Waits until the latest dialog is showing and is a result dialog, so a card dialog still
        // on screen is never read.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_egn_pay_result_info) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_egn_pay_result_info)).getText().toString();
    }
}
