/*
 * Caches the device's IMEI and IMSI from TelephonyManager when the application starts, and hands
 * them to Lua on request. Each getter calls the given Lua function with the cached string and then
 * releases that handle, so a handle serves one call only.
 */
package com.obbedor.battleblock;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class GameApp extends Application {

	private static String imei;
	private static String imsi;

	@Override
	public void onCreate() {
		super.onCreate();
		System.loadLibrary("megjb");
		TelephonyManager telMgr = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		imei = telMgr.getDeviceId();
		imsi = telMgr.getSubscriberId();
	}

	public static void LuaGetIMEI(int callBack) {
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callBack, imei);
		Cocos2dxLuaJavaBridge.releaseLuaFunction(callBack);
	}

	public static void LuaGetIMSI(int callBack) {
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callBack, imsi);
		Cocos2dxLuaJavaBridge.releaseLuaFunction(callBack);
	}

}
