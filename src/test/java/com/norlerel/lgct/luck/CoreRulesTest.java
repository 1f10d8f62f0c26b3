/*
 * Tests the request commands against a local HTTP server that echoes posted forms. BaseNetWorkCmd
 * gets a failing address and an echoing spare, and the echoed body shows both that the spare was
 * used and how the bean's fields are form-encoded. BaseGetOrderCmd gets only a path and is
 * expected to reach the server on port 18090 through the spare address of its settings.
 * Commons.getCodeError is checked for one known and one unknown code.
 */
package com.norlerel.lgct.luck;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.talnora.pay.third.execute.BaseGetOrderCmd;
import com.talnora.pay.third.execute.BaseNetWorkCmd;
import com.vn.evlavio.bean.CheckOrderBean;
import com.vn.evlavio.utils.Commons;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/** The rules the flows rest on: the spare address, the posted fields and the gateway's codes. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    private HttpServer server;

    /**
     * Stops the server after each test so port 18090 is free for the next one.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void networkCommandFallsBackToSpareAndPostsTheBeanFields() throws Exception {
        startServer(0);
        String base = "http://localhost:" + server.getAddress().getPort();
        BaseNetWorkCmd<CheckOrderBean> cmd = new BaseNetWorkCmd<>(context(), checkOrder(), base + "/down", base + "/echo");
        cmd.execute();
        // The space in "T 1" arrives encoded as +, and the fields come in the order the bean
        // declares them.
        assertEquals("efunOrderId=E9&tokenCode=T+1&sign=abc", cmd.getResponse());
    }

    @Test
    public void orderCommandFallsBackToTheSpareAddressOfTheSettings() throws Exception {
        startServer(18090);
        BaseGetOrderCmd<CheckOrderBean> cmd = new BaseGetOrderCmd<>(context(), checkOrder(), "echo");
        cmd.execute();
        assertEquals("efunOrderId=E9&tokenCode=T+1&sign=abc", cmd.getResponse());
    }

    @Test
    public void gatewayCodesHaveTheirTextsAndOthersNone() {
        assertEquals(context().getString(R.string.egn_error_06), Commons.getCodeError(context(), "06"));
        // A code with no text gives an empty string, not null.
        assertEquals("", Commons.getCodeError(context(), "03"));
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static CheckOrderBean checkOrder() {
        CheckOrderBean bean = new CheckOrderBean();
        bean.setEfunOrderId("E9");
        bean.setTokenCode("T 1");
        bean.setSign("abc");
        return bean;
    }

    /** Answers "/…echo" with the posted form and everything else with HTTP 500. */
    private void startServer(int port) throws IOException {
        // Port 0 lets the system choose a free port; the order test needs the fixed 18090 instead.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            boolean echo = exchange.getRequestURI().getPath().endsWith("echo");
            // A length of -1 sends the 500 with no body, so the command sees a failure and turns
            // to its spare address.
            exchange.sendResponseHeaders(echo ? 200 : 500, echo ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (echo) {
                    out.write(body);
                }
            }
        });
        server.start();
    }
}
