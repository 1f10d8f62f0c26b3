/*
 * Exposes static entry points that Lua calls to drive the Efun SDK for login, account switching,
 * payment, the cafe home page, phone binding, logout and event tracking, and sends results back to
 * Lua. Calls from Lua hop onto the activity's UI thread with runOnUiThread before touching the
 * SDK. Results hop back onto the Cocos2d-x GL thread through queueEvent before any Lua code runs.
 * Login fills the user id, timestamp and sign, and submitLoginInfo fills the role and server
 * fields; payment, tracking, cafe and phone-binding calls read those shared fields, so they see
 * empty strings until those steps have run. initPlatform or setCurrentActivity must run first,
 * because the SDK-facing methods dereference the stored activity.
 */
package com.game.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.EfunLogoutListener;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunCafeType;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.entity.EfunAdsWallEntity;
import com.talnora.sdk.entrance.entity.EfunCafeEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;
import com.talnora.web.ads.inter.EfunAdsWeb;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * Static bridge between the Lua game code and the Efun SDK. All state is static, so one activity
 * and the current Lua handler are shared by every call; a payment answers the handler it started
 * with.
 */
public class PlatformYnefun {
    /**
     * Log tag shared by every message this class writes; the payment callbacks log under a
     * separate tag.
     */
    private static final String TAG = "JNI_GameSdk";

    // 当前游戏Activity
    private static Activity _gameActivity = null;

    // Lua回调函数
    private static int _luaFunc=0;

    /**
     * Holds the flag passed to the ads wall; showEntity sets it to false just before building the
     * wall entity.
     */
    private static boolean mIsBeforeLogin;

    // 角色相关数据
    private static String platformroleId = "";//游戏角色ID
    /**
     * Set only by submitLoginInfo as the game role id joined to the server id with an underscore,
     * for example role "77" on server "3" becomes "77_3".
     */
    private static String platformroleName = "";//游戏角色名
    /**
     * Level kept as a string because every SDK entity built here takes the level as text.
     */
    private static String platformlv = "";//游戏角色等级
    /**
     * Filled from the last successful login; payments, tracking events and the phone-binding URL
     * read it, so before login they carry an empty user id.
     */
    private static String platformUserId = "";//游戏用户id

    /**
     * Written by submitLoginInfo and read by NLcall, logout tracking and bandPhone; chargecall and
     * pay take their server id as a parameter instead.
     */
    private static String platformServerId = "";//游戏角色所在的区服id
    /**
     * Written by submitLoginInfo from the VIP level passed in by Lua.
     */
    private static String platformVip = "";//VIP等级
    /**
     * Written by submitLoginInfo and read when the logout event is tracked.
     */
    private static String platformServerName = "";//游戏角色所在的游戏区服
    /**
     * Filled together with platformSign from the last successful login and sent only in the
     * phone-binding URL.
     */
    private static String platformTimestamp = "";//时间戳
    /**
     * May hold null if the SDK returned no sign; in that case the login string and the binding URL
     * contain the text "null".
     */
    private static String platformSign = "";//签名

    /**
     * Makes luaFunc the current handler, replacing any earlier one without releasing it. showLogin
     * answers whatever handler is current at that moment, and NLcall reads it.
     */
    public static void setLuaFunc(int luaFunc){
        Log.e(TAG,"setLuaFunc calling...luaFunc="+luaFunc);
        _luaFunc=luaFunc;
    }

    /**
     * Sends data to the Lua handler luaFunc once and then releases that handler, so the same id
     * must not be answered twice. It clears the current handler only if it is this one, so a
     * handler registered by a newer call stays in place.
     */
    public static void recallLua(int luaFunc, String data) {
        // Copies the handler and data into fields so the queued task keeps the values from this
        // call.
        class LuaRunnable implements Runnable {
            public int luaFunc;
            public String data;

            public LuaRunnable(int lf, String dt) {
                luaFunc = lf;
                data = dt;
            }

            @Override
            public void run() {
                try {
                    Log.e(TAG,"recallLua calling...luaFunc="+ luaFunc);
                    // Call before release, because the function reference is no longer valid after
                    // releaseLuaFunction.
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, data);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }
        // Each operation passes the handler it started with, so a handler registered later by
        // another call does not receive this result. Once answered it is released, so it stops
        // being the current handler.
        if (_luaFunc == luaFunc) {
            _luaFunc = 0;
        }
        LuaRunnable r = new LuaRunnable(luaFunc, data);
        // The Lua state belongs to the GL thread, so the call is queued there rather than run on
        // the UI or SDK callback thread that invoked recallLua.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(r);
    }

    /**
     * Unlike recallLua, this calls a global Lua function by name, so there is no handler to
     * release and it can be called any number of times. It runs on the GL thread as well.
     */
    public static void javaCallLuaFunc(final String luaFunctionName, final String value) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG,"javaCallLuaFunc calling...;luaFunctionName="+ luaFunctionName+";value="+value);
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaFunctionName, value);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    /**
     * 初始化SDK
     *
     * @param gameActivity 当前游戏的activity
     */
    public static void initPlatform(Activity gameActivity) {
        // 获取Activity
        _gameActivity = gameActivity;
    }

    /**
     * 设置当前activity
     */
    public static void setCurrentActivity(Activity gameActivity) {
        // Replaces the activity that every later SDK call and dialog uses; calls already posted
        // with runOnUiThread read the field only when they run.
        Log.e(TAG,"setCurrentActivity calling...");
        _gameActivity = gameActivity;
    }

    /**
     * First step of login: it shows the ads wall, and the login screen opens only from the wall's
     * close callback. If the wall is never closed, no login result reaches Lua.
     */
    public static void showEntity() {


        mIsBeforeLogin = false;
        // The two 1 arguments are passed through to the SDK as they stand.
        EfunAdsWallEntity adsWallEntity = EfunAdsWallEntity.getAdsWallDefault(mIsBeforeLogin, 1, 1, new EfunAdsWeb.CloseCallBack() {
            @Override
            public void webViewClosed() {
                // Runs when the ads web view closes; the login screen is chained here so it never
                // overlaps the wall.
                showLogin();
            }
        });
        EfunSDK.getInstance().efunAdsWall(_gameActivity, adsWallEntity);
    }

    /**
     * Opens the SDK login screen. On success it stores the user id, timestamp and sign, and then
     * answers the handler that is current at that moment, not one captured when login started.
     */
    public static void showLogin() {
        EfunLoginEntity efunLoginEntity = new EfunLoginEntity(new OnEfunLoginListener() {
            @Override
            public void onFinishLoginProcess(LoginParameters loginParameters) {
                // Only these two result codes count as success; for every other code nothing is
                // stored and no handler is called, so the Lua side receives no answer.
                if ("1000".equals(loginParameters.getCode()) || "1006".equals(loginParameters.getCode())) {
                    String sign = loginParameters.getSign();
                    // Appending "" turns the id and timestamp into strings whatever their types
                    // are; a null becomes "null".
                    String userId = loginParameters.getUserId() + "";
                    String timestamp = loginParameters.getTimestamp() + "";
                    Log.i("efunsign", sign == null ? "null" : "***");
                    Log.i("efunuserId", userId);
                    Log.i("efuntimestamp", timestamp);

                    platformUserId=userId;
                    platformTimestamp=timestamp;
                    platformSign=sign;
                    // The result is five fields joined by '|', with the user id both second and
                    // last. For example, user 42, sign "s" and timestamp 123 give
                    // "success|42|s|123|42".
                    String ret = "success|" + userId
                            + "|" + sign + "|"
                            + timestamp + "|"
                            + userId;

                    //登陆成功后调用
                    recallLua(_luaFunc, ret);

                } else if ("1101".equals(loginParameters.getCode())) {//取消登陆
                }

            }
        });
        // Shown on the UI thread, because login calls showEntity only from inside runOnUiThread.
        EfunSDK.getInstance().efunLogin(_gameActivity, efunLoginEntity);

    }

    /**
     * 登陆
     */
    public static void login(final int luaFunc) {
        // Starts the chain login, then showEntity, then the ads wall, then showLogin, and finally
        // recallLua with the login string.
        Log.e(TAG,"login calling...");
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG,"login run calling...");
                    // The handler must be current before the wall opens, because showLogin reads
                    // _luaFunc when the login finishes instead of taking a parameter.
                    setLuaFunc(luaFunc);
                    showEntity();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    /**
     * 切换账号
     */
    public static void switchAccount(final int luaFunc) {
        // Stores the handler and tears down the platform UI; nothing on this path answers the
        // handler.
        Log.e(TAG,"switchAccount calling...");
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG,"switchAccount run calling...");
                    setLuaFunc(luaFunc);
                    // Removes the floating platform entry that submitLoginInfo shows after a
                    // "loginSuccess" status.
                    EfunSDK.getInstance().efunDestroyPlatform(_gameActivity);//退出平台
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    /**
     * 游戏联系我们
     */
    public static void contactUs(final int luaFunc) {
        Log.e(TAG,"contactUs calling...luaFunc="+luaFunc);
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG,"contactUs run calling...");
                    setLuaFunc(luaFunc);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    /**
     * FaceBook分享
     */
    public static void faceBookShare(final int luaFunc) {
        Log.e(TAG,"faceBookShare calling...luaFunc="+luaFunc);
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG,"faceBookShare run calling...");
                    setLuaFunc(luaFunc);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    /**
     * 游戏论坛
     */
    public static void openCafeForum(final int luaFunc) {
        Log.e(TAG,"openCafeForum calling...luaFunc="+luaFunc);
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG,"openCafeForum run calling...");
                    setLuaFunc(luaFunc);
                    // The cafe entity is built from the role id joined to the server id; before
                    // submitLoginInfo that id is empty.
                    EfunCafeEntity cafeEntity = new EfunCafeEntity(EfunCafeType.EFUN_CAFE_HOME,
                            platformroleId, "", "");
                    EfunSDK.getInstance().efunCafeHome(_gameActivity, cafeEntity);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    /**
     * 游戏退出游戏
     */
    public static void exitGame(final int luaFunc) {
        Log.e(TAG,"exit calling...");
        Log.e(TAG,"luaFunc="+luaFunc);
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG,"exitGame run calling...");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    /**
     * 充值
     */

    //充值跳转
    public static void chargecall(final int luaFunc, final String orderId, final int money, final String cId, final String serverId) {
        // Bank payment whose product-quantity argument comes from a fixed table keyed by money.
        // Success or failure answers this call's own luaFunc with "success" or "faild".
        Log.e(TAG,"chargecall calling...");
        Log.e(TAG,"luaFunc="+luaFunc);
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG,"luaFunc="+cId);
                    setLuaFunc(luaFunc);
                    String stone="";
                    // Only the nine listed amounts map to a value, for example 100000 gives "304".
                    // Any other amount leaves the empty string, and the payment is still sent with
                    // it.
                    switch (money){
                        case 50000:
                            stone ="152";
                            break;
                        case 100000:
                            stone ="304";
                            break;
                        case 200000:
                            stone ="607";
                            break;
                        case 500000:
                            stone ="1518";
                            break;
                        case 1000000:
                            stone ="3036";
                            break;
                        case 2000000:
                            stone ="6072";
                            break;
                        case 5000000:
                            stone ="15180";
                            break;
                        case 10000000:
                            stone ="30360";
                            break;
                        case 20000000:
                            stone ="60720";
                            break;
                        default:
                            break;
                    }

                    // The product id comes from cId and the order id is sent as the remark, so the
                    // order can be matched when the result comes back.
                    final String productId = cId;
                    String remark = orderId;
                    EfunPayType type = EfunPayType.PAY_NGAN_BANK;
                    // Here the server id comes from the parameter, not from platformServerId,
                    // while user and role values come from the shared fields.
                    EfunPayEntity efunPayEntity = new EfunPayEntity(type, platformUserId, serverId,
                            platformroleId, platformroleName, platformlv, remark, productId,
                            stone, String.valueOf(money)
                            , new EfunPayCallBack() {
                        @Override
                        public void onPaySuccess(Bundle bundle) {
                            Log.i("efun", "===========success==============");
                            // Uses the captured luaFunc, not _luaFunc, so a handler registered by
                            // a later call does not receive this result.
                            recallLua(luaFunc, "success");//成功回调
                        }

                        @Override
                        public void onPayFailure(Bundle bundle) {
                            Log.i("efun", "===========failure==============");
                            recallLua(luaFunc, "faild");//失败回调
                        }
                    });
                    EfunSDK.getInstance().efunPay(_gameActivity, efunPayEntity);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }


    //按电话卡类型充值跳转，luaFunc为卡类型
    public static void NLcall(final int luaFunc) {
        // Lua must call setLuaFunc before this, since the argument is the card type and the
        // handler is read from _luaFunc.
        Log.e(TAG,"NLcall calling...luaFunc="+luaFunc);
        // The result goes to the handler that setLuaFunc stored before this call.
        final int payLuaFunc = _luaFunc;

        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG,"NLcall run calling...");
                    EfunPayType type = null;

                    // Here luaFunc is the card type, not a Lua handler. Values 1, 2 and 3 select a
                    // card type; any other value leaves type null, and efunPay is still called.
                    switch (luaFunc) {


                        case 1:
                            type = EfunPayType.PAY_NGAN_CARD_VINAPHONE;
                            break;
                        case 2:
                            type = EfunPayType.PAY_NGAN_CARD_MOBIFONE;
                            break;
                        case 3:
                            type = EfunPayType.PAY_NGAN_CARD_VIETTEL;
                            break;
                        default:
                            break;
                    }


                    // Server, role and level come from the shared fields, and the role id is also
                    // sent as the remark. The product, quantity and amount are the fixed string
                    // "0", so the card flow inside the SDK decides the value.
                    EfunPayEntity efunPayEntity = new EfunPayEntity(type, platformUserId, platformServerId,
                            platformroleId, platformroleName, platformlv, platformroleId, "0",
                            "0", "0"
                            , new EfunPayCallBack() {
                        @Override
                        public void onPaySuccess(Bundle bundle) {
                            Log.i("efun", "===========success==============");
                            recallLua(payLuaFunc, "success");//成功回调
                        }

                        @Override
                        public void onPayFailure(Bundle bundle) {
                            Log.i("efun", "===========failure==============");
                            recallLua(payLuaFunc, "faild");//失败回调
                        }
                    });
                    EfunSDK.getInstance().efunPay(_gameActivity, efunPayEntity);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    /**
     * 绑定手机
     */
    public static void bandPhone(final int luaFunc) {
        // Opens the phone-binding page in an external viewer built from the stored login and role
        // values. The stored handler is not answered here.
        Log.e(TAG,"bandPhone calling...luaFunc="+luaFunc);
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG,"bandPhone run calling...");
                    setLuaFunc(luaFunc);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    String domesticAddress="https://www.game-portal.example/redirect.html?redirectUrl=https://www.game-portal.example/bindPhone.html&gameCode=gjyp&uid=";
                    // The sign and timestamp come from the last successful login, and the server
                    // and role come from submitLoginInfo. Before those calls they are empty
                    // strings. The player-chosen role name is URL-encoded; the other values are
                    // appended as they stand.
                    String bindUrl=domesticAddress+platformUserId+"&timestamp="+platformTimestamp+"&sign="+platformSign+
                            "&platform=qkr&fromType=sdk" +"&serverCode="+platformServerId+
                            "&roleId="+platformroleId+"&roleName="+Uri.encode(platformroleName);
                    Uri content_url = Uri.parse(bindUrl);
                    intent.setData(content_url);
                    // If no app can open the URL, startActivity throws and the catch below only
                    // logs the error.
                    _gameActivity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }




    /**
     * 登出平台
     */
    public static void logout(final int luaFunc) {
        // Logs out through the SDK. Completion is reported by calling the Lua global
        // floatSwitchAccount, not the stored handler.
        Log.e(TAG,"logout calling...luaFunc="+luaFunc);
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG,"logout run calling...");
                    setLuaFunc(luaFunc);
                    // The listener runs after the SDK logout; it tracks a "logoutRole" event with
                    // the role and server last stored by submitLoginInfo and then destroys the
                    // platform.
                    EfunLogoutEntity entity =new EfunLogoutEntity(new EfunLogoutListener() {
                        @Override
                        public void afterLogout() {
                            // Lua is told first, and the call is queued on the GL thread, so it
                            // may run after the tracking and teardown below.
                            javaCallLuaFunc("floatSwitchAccount","");
                            Bundle extraData = new Bundle();
                            extraData.putString("extraDataKey1", "extraDataValue1");//以key-value的形式上传，可传null
                            EfunTrackingEventEntity trackingEventEntity = new EfunTrackingEventEntity.TrackingEventBuilder("logoutRole")//事件类型
                                    .setUserId(platformUserId)//当前领取事件用户名
                                    .setRoleInfo(platformroleId, platformroleName, platformlv)//角色在本服中的ID，角色姓名，角色等级
                                    .setServerInfo(platformServerId, platformServerName)//本服ID，本服名称
                                    .setExtraData(extraData)
                                    .build();
                            EfunSDK.getInstance().efunTrackingEvent(_gameActivity, trackingEventEntity);
                            // Destroying last keeps the activity and SDK available for the
                            // tracking call just above.
                            EfunSDK.getInstance().efunDestroyPlatform(_gameActivity);
                        }
                    });
                    EfunSDK.getInstance().efunLogout(_gameActivity, entity);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    /**
     * 充值
     */
    public static void pay(final int luaFunc, final String orderId, final int money, final String cId, final String serverId) {
        // Same bank payment as chargecall, except the quantity argument is always "1" whatever the
        // amount.
        Log.e(TAG,"pay calling...");
        Log.e(TAG,"luaFunc="+luaFunc);
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG,"luaFunc="+cId);
                    setLuaFunc(luaFunc);
                    final String productId = cId;
                    String remark = orderId;
                    EfunPayType type = EfunPayType.PAY_NGAN_BANK;
                    // Like chargecall, money is sent as its decimal string, for example 50000
                    // becomes "50000".
                    EfunPayEntity efunPayEntity = new EfunPayEntity(type, platformUserId, serverId,
                            platformroleId, platformroleName, platformlv, remark, productId,
                            // 商品相关
                            "1",
                            String.valueOf(money)
                            ,
                            // 成功/失败回调
                            new EfunPayCallBack() {
                                @Override
                                public void onPaySuccess(Bundle bundle) {
                                    Log.i("efun", "===========success==============");
                                    recallLua(luaFunc, "success");//成功回调
                                }

                                @Override
                                public void onPayFailure(Bundle bundle) {
                                    Log.i("efun", "===========failure==============");
                                    recallLua(luaFunc, "faild");//失败回调
                                }
                            });
                    EfunSDK.getInstance().efunPay(_gameActivity, efunPayEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    /**
     * 提交用户信息
     *
     * @param loginStatus 当前登陆状态
     */
    public static void submitLoginInfo(final String loginStatus, final String roleId,
                                       final String roleName, final String serverId,
                                       final String serverName, final int roleLevel,
                                       final String roleVipLevel, final String soularch_soul) {
        // Stores the role and server fields that other calls read, then reports an event chosen by
        // loginStatus. The fields are written before any branch, so "levelUp" and
        // "finish_purchase" still update them while sending nothing.
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG,"submitLoginInfo calling..."+loginStatus);
                    // 保存角色信息
                    platformroleId = roleId+"_"+serverId;
                    // The raw name is kept here; bandPhone URL-encodes it only when it builds the
                    // URL.
                    platformroleName = roleName;
                    platformlv = String.valueOf(roleLevel);
                    platformServerId = serverId;
                    platformVip = roleVipLevel;
                    platformServerName = serverName;

                    // If loginStatus is null this equals call throws after the fields have been
                    // stored, and the catch below only logs the error.
                    if (loginStatus.equals("levelUp")) {
                    } else if (loginStatus.equals("createRole")) {
                        //efun
                        Bundle extraData = new Bundle();
                        extraData.putString("extraDataKey1", "extraDataValue1");//以key-value的形式上传，可传null
                        EfunTrackingEventEntity trackingEventEntity = new EfunTrackingEventEntity.TrackingEventBuilder("createdRole")//事件类型
                                .setUserId(platformUserId)//当前领取事件用户名
                                .setRoleInfo(platformroleId, roleName, platformlv)//角色在本服中的ID，角色姓名，角色等级
                                .setServerInfo(serverId, serverName)//本服ID，本服名称
                                .setExtraData(extraData)
                                .build();
                        EfunSDK.getInstance().efunTrackingEvent(_gameActivity, trackingEventEntity);
                    } else if (loginStatus.equals("loginSuccess")) {

                        //efun
                        Bundle extraData = new Bundle();
                        extraData.putString("extraDataKey1", "extraDataValue1");//以key-value的形式上传，可传null
                        EfunTrackingEventEntity trackingEventEntity = new EfunTrackingEventEntity.TrackingEventBuilder("loginRole")//事件类型
                                .setUserId(platformUserId)//当前领取事件用户名
                                .setRoleInfo(platformroleId, roleName, platformlv)//角色在本服中的ID，角色姓名，角色等级
                                .setServerInfo(serverId, serverName)//本服ID，本服名称
                                .setExtraData(extraData)
                                .build();

                        EfunSDK.getInstance().efunTrackingEvent(_gameActivity, trackingEventEntity);
                        // The last argument rebuilds the same "roleId_serverId" value as
                        // platformroleId.
                        EfunPlatformEntity efunPlatformEntity =
                                new EfunPlatformEntity(platformUserId, serverId
                                        , platformroleId, roleName,
                                        platformlv, roleId+"_"+serverId);
                        //平台悬浮按钮
                        EfunSDK.getInstance().efunShowPlatform(_gameActivity,
                                efunPlatformEntity);
                        // Shown and then resumed, so the floating entry is visible after each
                        // successful role login.
                        EfunSDK.getInstance().efunResumePlatform(_gameActivity);

                    } else if (loginStatus.equals("finish_purchase")) {

                    } else {

                        //efun
                        Bundle extraData = new Bundle();
                        extraData.putString("extraDataKey1", "extraDataValue1");//以key-value的形式上传，可传null
                        // Any status that is not handled above is tracked as an event named by the
                        // status text itself.
                        EfunTrackingEventEntity trackingEventEntity = new EfunTrackingEventEntity.TrackingEventBuilder(loginStatus)//事件类型
                                .setUserId(platformUserId)//当前领取事件用户名
                                .setRoleInfo(platformroleId, roleName, platformlv)//角色在本服中的ID，角色姓名，角色等级
                                .setServerInfo(serverId, serverName)//本服ID，本服名称
                                .setExtraData(extraData)
                                .build();
                        EfunSDK.getInstance().efunTrackingEvent(_gameActivity, trackingEventEntity);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
    }

    //========================================================Activity基本生命周期=============================================//
    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void onDestroy() {


    }

    public static void onStop() {


    }

    //========================================================Activity基本生命周期=============================================//

    /**
     * 退出游戏
     */
    public static void destroyGame() {

        // System.exit ends the process right after finish is requested, so lifecycle callbacks may
        // not get to run.
        _gameActivity.finish();
        // 关闭进程
        System.exit(0);
    }

    /**
     * Returns null until initPlatform or setCurrentActivity has been called.
     */
    public static Activity getGameActivity() {
        return _gameActivity;
    }

    /**
     * 切换账号提示
     */
    public static void changeAccountTip() {
        // The dialog is built and shown directly without runOnUiThread, so the caller must already
        // be on a thread that can show dialogs, such as the UI thread.
        AlertDialog.Builder ab = new AlertDialog.Builder(_gameActivity);
        ab.setMessage("请重新登录游戏！");
        ab.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                // Pressing the button sends Lua the same global floatSwitchAccount call that
                // logout sends, so both paths lead to the same account switch in Lua.
                javaCallLuaFunc("floatSwitchAccount","");
            }
        });
        // Not cancelable, so back or outside taps cannot dismiss it, and the only way out is the
        // button that notifies Lua.
        ab.setCancelable(false);
        ab.show();
    }

}
