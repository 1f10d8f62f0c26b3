/*
 * Builds the account login or register form, posts it in the background through BaseNetWorkCmd and
 * EfunCommandAsyncTask, and handles the JSON reply on the main thread. A success reply becomes a
 * LoginParameters: it is stored in EfunLoginUtil and passed to the listener given to
 * setLoginListener, and then the requesting activity closes. The typed account and password are
 * saved encrypted in the "Efun.db" preferences. The listener must therefore be set before a
 * request completes, and the context passed in must be an Activity.
 */
package com.talnora.os.control;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandAsyncTask;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.ui.fragment.BaseFragment;
import com.talnora.pay.third.execute.BaseNetWorkCmd;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends the login and register requests of the login screens and reports a login to the game.
 */
public class SdkManager {

    private static final SdkManager INSTANCE = new SdkManager();

    /**
     * A single listener is shared by all requests; setting it again replaces the previous one.
     */
    private OnEfunLoginListener loginListener;

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * The listener that gets the next successful login.
     */
    public void setLoginListener(OnEfunLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    /**
     * Posts the account and password: type 6 logs in, type 1 registers. On code "1000" the
     * account is saved, the game is told and the login activity closes; otherwise the server's
     * message is shown.
     */
    public void sdkRequest(final Context ctx, Request request) {
        // Only type 1 selects the register page; every other type, 6 included, goes to
        // login.shtml.
        String page = request.getRequestType() == 1 ? "register.shtml" : "login.shtml";
        final String[] values = request.getContentValues();
        // Insertion-ordered, so the form body lists loginName, loginPwd and gameCode in that
        // order.
        Map<String, String> params = new LinkedHashMap<String, String>();
        // values must hold at least the account at index 0 and the password at index 1.
        params.put("loginName", values[0]);
        params.put("loginPwd", values[1]);
        params.put("gameCode", EfunResConfiguration.getGameCode(ctx));

        // The same page name is appended to both the preferred root and the spare root.
        BaseNetWorkCmd<Map<String, String>> cmd = new BaseNetWorkCmd<Map<String, String>>(ctx, params,
                EfunResConfiguration.getEfunLoginPreferredUrl(ctx) + page,
                EfunResConfiguration.getEfunLoginSpareUrl(ctx) + page);
        cmd.setCommandMsg("waiting...");
        cmd.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand efunCommand) {
                String response = efunCommand.getResponse();
                EfunLogUtil.logD("$$Login : [response: " + response + "]");
                // A null or empty response means the command produced no reply, as after a failed
                // command. The user sees the timeout text and nothing is stored.
                if (TextUtils.isEmpty(response)) {
                    Toast.makeText(ctx, EfunResourceUtil.findStringByName(ctx, "egn_session_timeout"),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.optString("code");
                    // optString gives "" for a missing code, so a reply without one falls into the
                    // error branch.
                    if ("1000".equals(code)) {
                        LoginParameters bean = new LoginParameters();
                        bean.setCode(code);
                        bean.setMessage(json.optString("message"));
                        bean.setUserId(json.optLong("userId"));
                        bean.setTimestamp(json.optLong("timestamp"));
                        bean.setSign(json.optString("sign"));
                        // The values typed by the user are saved, not server data, each encrypted
                        // with BaseFragment's device-bound key.
                        EfunDatabase.saveSimpleInfo(ctx, "Efun.db", "LOGIN_USERNAME",
                                BaseFragment.encryptEfunData(ctx, values[0]));
                        EfunDatabase.saveSimpleInfo(ctx, "Efun.db", "LOGIN_PASSWORD",
                                BaseFragment.encryptEfunData(ctx, values[1]));
                        // Stored before the listener runs, so the listener can already read it
                        // from EfunLoginUtil.
                        EfunLoginUtil.getInstance().setLoginBean(bean);
                        loginListener.onFinishLoginProcess(bean);
                        ((Activity) ctx).finish();
                    } else {
                        // A reply without a message shows an empty toast.
                        Toast.makeText(ctx, json.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is only logged; the user gets no message.
                    EfunLogUtil.logI("bad login reply: " + e.getMessage());
                }
            }
        });
        new EfunCommandAsyncTask(ctx, cmd).asyncExecute();
    }

    /**
     * One request of the login screens: its type and the input values (account, password).
     */
    public static class Request {
        private int requestType;
        private String[] contentValues;

        public int getRequestType() {
            return requestType;
        }

        public void setRequestType(int requestType) {
            this.requestType = requestType;
        }

        public String[] getContentValues() {
            return contentValues;
        }

        public void setContentValues(String[] contentValues) {
            this.contentValues = contentValues;
        }
    }
}
