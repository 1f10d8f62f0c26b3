// Stand-in for the Cocos2d-x engine's Lua bridge, which is not part of this project.
package org.cocos2dx.lib;

import android.util.Log;

/**
 * There is no Lua engine here: each call logs what Lua would receive (tag "LuaBridge") and
 * returns 0.
 */
public class Cocos2dxLuaJavaBridge {

    private static final String TAG = "LuaBridge";

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i(TAG, "callLuaFunctionWithString " + luaFunctionId + " " + value);
        return 0;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        Log.i(TAG, "releaseLuaFunction " + luaFunctionId);
        return 0;
    }

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i(TAG, "callLuaGlobalFunctionWithString " + luaFunctionName + " " + value);
        return 0;
    }
}
