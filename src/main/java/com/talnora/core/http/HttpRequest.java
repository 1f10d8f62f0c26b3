/*
 * Sends one form-encoded POST with HttpURLConnection and returns the reply as text. post builds
 * the body from the map, writes it with a fixed length, accepts only HTTP 200 and reads the stream
 * to its end. Every failure is logged through EfunLogUtil and returns null, so callers test for
 * null instead of catching exceptions.
 */
package com.talnora.core.http;

import com.talnora.core.tools.EfunLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Plain HTTP helper for the SDK's form posts.
 */
public class HttpRequest {

    /**
     * Applies to both connecting and reading; if either runs out, an IOException is thrown, so
     * post returns null.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * Posts the params form-encoded (UTF-8); entries with a null value are skipped.
     *
     * @return the UTF-8 body on HTTP 200, otherwise null (also on any IOException)
     */
    public static String post(String url, Map<String, String> params) {
        HttpURLConnection conn = null;
        try {
            StringBuilder form = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getValue() == null) {
                        continue;
                    }
                    // The separator goes only between pairs, in the map's iteration order: {a=1,
                    // b=null, c="x y"} gives a=1&c=x+y.
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
            }
            byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);

            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The length is in UTF-8 bytes, not characters, and exactly this many bytes must then
            // be written.
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }

            int code = conn.getResponseCode();
            // Any other status, 201 or 204 included, gives null without reading a body.
            if (code != HttpURLConnection.HTTP_OK) {
                EfunLogUtil.logD("post " + url + " -> HTTP " + code);
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                // The bytes are decoded once, after the last 4 KB chunk, so a UTF-8 character
                // split between two chunks stays whole.
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            EfunLogUtil.logD("post " + url + " failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
