// Stand-in for the sign-in server, the pay server and the EvlaVio payment gateway, none of which
// is part of this project.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * One small HTTP server on the loopback address. Every reply is computed from the request;
 * accounts and orders live in memory only. Routes are matched by path suffix, so any prefix
 * such as /pay/ or /login/ works.
 */
public final class StandInServer {

    private static final String MERCHANT_ID = "standin-merchant";
    private static final long MAX_GATEWAY_AMOUNT = 50000000L;

    private static HttpServer server;
    private static String base;

    private static final Map<String, Account> accounts = new HashMap<>();
    private static final Map<String, Order> orders = new HashMap<>();
    /** Prepaid phone cards as "serial|PIN"; none unless a test adds one, and each is used once. */
    private static final Set<String> cards = new HashSet<>();
    private static long nextUserId = 10001;
    private static long nextOrderId = 1;
    private static final SecureRandom random = new SecureRandom();

    private StandInServer() {
    }

    private static class Account {
        String password;
        long userId;
    }

    private static class Order {
        String checkSum;
        String cancelUrl;
        String amount;
        String token;
    }

    /**
     * Starts the server once per JVM (port 0 picks a free port) and returns its port; later
     * calls return the same port. Its threads are daemons, so it never keeps a JVM alive.
     */
    public static synchronized int start(int port) {
        if (server != null) {
            return server.getAddress().getPort();
        }
        try {
            HttpServer s = HttpServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin-http");
                t.setDaemon(true);
                return t;
            }));
            s.createContext("/", StandInServer::handle);
            // The dispatcher thread takes its daemon flag from the thread that starts it.
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
            base = "http://localhost:" + s.getAddress().getPort();
            System.out.println("StandInServer listening on " + base);
            return s.getAddress().getPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /**
     * For tests only: the stand-in takes no payment by itself, so a card is accepted only once a
     * test's own call has added it.
     */
    public static synchronized void addCard(String serial, String pin) {
        cards.add(serial + "|" + pin);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String form = "POST".equals(method)
                    ? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    : ex.getRequestURI().getRawQuery();
            Map<String, String> p = parseForm(form);
            System.out.println("StandIn <- " + method + " " + path + " " + forLog(p));

            String[] reply;
            synchronized (StandInServer.class) {
                reply = route(method, path, p);
            }
            if (reply == null) {
                System.out.println("StandIn -> 404");
                ex.sendResponseHeaders(404, -1);
                return;
            }
            System.out.println("StandIn -> 200 " + reply[1]);
            byte[] body = reply[1].getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", reply[0]);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }

    /**
     * Returns {content type, body}, or null for a 404.
     */
    private static String[] route(String method, String path, Map<String, String> p) {
        if ("GET".equals(method)) {
            if (path.endsWith("/gateway/checkout")) {
                return html(checkout(p));
            } else if (path.endsWith("/gateway/cancel")) {
                return html("<h1>Payment cancelled</h1>");
            }
            return null;
        }
        if (!"POST".equals(method)) {
            return null;
        }
        String json = null;
        if (path.endsWith("/register.shtml")) {
            json = register(p);
        } else if (path.endsWith("/login.shtml")) {
            json = login(p);
        } else if (path.endsWith("/evlaVio_createOrder.shtml")) {
            json = createOrder(p);
        } else if (path.endsWith("/gateway/sendOrder")) {
            json = sendOrder(p);
        } else if (path.endsWith("/evlavio_saveTokenBySDK.shtml")) {
            json = saveToken(p);
        }
        return json == null ? null : new String[] {"application/json; charset=utf-8", json};
    }

    private static String register(Map<String, String> p) {
        String name = p.get("loginName");
        String pwd = p.get("loginPwd");
        if (name.isEmpty() || pwd.isEmpty()) {
            return json("code", "1004", "message", "Account and password are required");
        }
        if (accounts.containsKey(name)) {
            return json("code", "1002", "message", "This account already exists");
        }
        Account account = new Account();
        account.password = pwd;
        account.userId = nextUserId++;
        accounts.put(name, account);
        return goodLogin(account, p.get("gameCode"));
    }

    private static String login(Map<String, String> p) {
        Account account = accounts.get(p.get("loginName"));
        if (account == null) {
            return json("code", "1001", "message", "This account does not exist");
        }
        if (!account.password.equals(p.get("loginPwd"))) {
            return json("code", "1003", "message", "Wrong password");
        }
        return goodLogin(account, p.get("gameCode"));
    }

    private static String goodLogin(Account account, String gameCode) {
        long timestamp = System.currentTimeMillis();
        return json("code", "1000", "message", "ok", "userId", account.userId,
                "timestamp", timestamp, "sign", md5(account.userId + "" + timestamp + gameCode));
    }

    private static String createOrder(Map<String, String> p) {
        if (!"BankAndWallet".equals(p.get("paid"))) {
            if (p.get("cardNo").isEmpty() || p.get("cardPwd").isEmpty()) {
                return json("returnCode", "1002", "errorMsg", "Card serial and PIN are required");
            }
            if (!cards.remove(p.get("cardNo") + "|" + p.get("cardPwd"))) {
                return json("returnCode", "1005", "errorMsg", "The card is not valid or has been used");
            }
            return json("returnCode", "0000", "efunOrderId", "E" + nextOrderId++);
        }
        String amount = p.get("amount");
        if (!amount.matches("[0-9]+") || new BigInteger(amount).signum() <= 0) {
            return json("returnCode", "1001", "errorMsg", "The amount must be a positive whole number");
        }
        String id = "E" + nextOrderId++;
        Order order = new Order();
        order.amount = new BigInteger(amount).toString();
        order.checkSum = md5(MERCHANT_ID + "|" + id + "|" + order.amount);
        order.cancelUrl = base + "/gateway/cancel?order=" + id;
        orders.put(id, order);
        String userId = p.get("userId");
        String roleName = p.get("roleName");
        return json("returnCode", "0000", "merchantId", MERCHANT_ID, "efunOrderId", id,
                "returnUrl", base + "/gateway/return?order=" + id, "cancelUrl", order.cancelUrl,
                "notifyUrl", base + "/pay/notify", "merchantAccount", "standin@localhost",
                "checkSum", order.checkSum,
                "buyerEmail", "user" + userId + "@localhost",
                "buyerAddress", "localhost",
                "buyerMobile", "0" + userId,
                "buyerFullname", roleName.isEmpty() ? "user" + userId : roleName,
                "sendOrderUrl", base + "/gateway/sendOrder");
    }

    private static String sendOrder(Map<String, String> p) {
        Order order = orders.get(p.get("orderCode"));
        if (order == null || !MERCHANT_ID.equals(p.get("merchantID"))) {
            return json("response_code", "06");
        }
        if (!order.checkSum.equals(p.get("checksum"))) {
            return json("response_code", "02");
        }
        String total = p.get("totalAmount");
        // A missing or unreadable amount is refused like one above the limit.
        if (!total.matches("[0-9]{1,18}") || Long.parseLong(total) > MAX_GATEWAY_AMOUNT) {
            return json("response_code", "04");
        }
        order.token = new BigInteger(64, random).toString(16);
        return json("response_code", "00", "token_code", order.token,
                "checkout_url", base + "/gateway/checkout?token_code=" + order.token);
    }

    private static String saveToken(Map<String, String> p) {
        String id = p.get("efunOrderId");
        String token = p.get("tokenCode");
        Order order = orders.get(id);
        if (order == null || order.token == null || !order.token.equals(token)
                || !md5(id + token).equals(p.get("sign"))) {
            return json("returnCode", "1003", "errorMsg", "The token could not be verified");
        }
        return json("returnCode", "0000");
    }

    private static String checkout(Map<String, String> p) {
        String token = p.get("token_code");
        for (Map.Entry<String, Order> e : orders.entrySet()) {
            Order order = e.getValue();
            if (!token.isEmpty() && token.equals(order.token)) {
                // No payment is taken here: only a test's own call reaches the return address.
                return "<h1>Order " + e.getKey() + "</h1><p>Amount " + order.amount + "</p>"
                        + "<p>This stand-in gateway takes no payment.</p>"
                        + "<p><a href=\"" + order.cancelUrl + "\">Cancel</a></p>";
            }
        }
        return "<h1>Unknown token</h1>";
    }

    /**
     * Parses a form-encoded string (UTF-8); a field that is not there reads as "".
     */
    private static Map<String, String> parseForm(String form) {
        Map<String, String> map = new LinkedHashMap<String, String>() {
            @Override
            public String get(Object key) {
                String v = super.get(key);
                return v == null ? "" : v;
            }
        };
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /**
     * The request fields for the log, passwords masked (an empty one stays visible).
     */
    private static String forLog(Map<String, String> p) {
        Map<String, String> copy = new LinkedHashMap<>(p);
        for (Map.Entry<String, String> e : copy.entrySet()) {
            if (e.getKey().endsWith("Pwd") && !e.getValue().isEmpty()) {
                e.setValue("***");
            }
        }
        return copy.toString();
    }

    /**
     * A JSON object from alternating keys and values; numbers are written bare, the rest as strings.
     */
    private static String json(Object... keysAndValues) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (i > 0) {
                sb.append(',');
            }
            Object v = keysAndValues[i + 1];
            sb.append(quote((String) keysAndValues[i])).append(':')
                    .append(v instanceof Number ? v.toString() : quote(String.valueOf(v)));
        }
        return sb.append('}').toString();
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    private static String[] html(String content) {
        return new String[] {"text/html; charset=utf-8",
                "<!DOCTYPE html><html><body>" + content + "</body></html>"};
    }

    /**
     * Lowercase hex MD5 of the UTF-8 bytes.
     */
    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
