/*
 * Hosts the Cocos2d-x game activity and exposes static entry points that Lua scripts call through
 * the Lua-Java bridge for in-game billing, exit confirmation and the music setting. onCreate
 * stores the running activity in a static field and initializes GameInterface with it. Every
 * static method passes that stored activity to GameInterface, so each relies on onCreate having
 * run first. The native "game" library is loaded when the class is initialized.
 */
package com.obbedor.battleblock;

import android.os.Bundle;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class Battleblock extends Cocos2dxActivity {

	private static Battleblock instance = null;
	static {
		System.loadLibrary("game");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		GameInterface.initializeApp(this);
	}

	/**
	 * 游戏内计费方法
	 * 
	 * @param id
	 *            该id和游戏基地mm.cmgame.com应用内购买点设置一致，id为string类型，id1,id2,id3…等；
	 * @param callBack
	 *            lua 回调函数，支付成功时以计费点 billingIndex（String型）回调给 lua。
	 */
	public static void LuaCallPayment(String id, int callBack) {
		// Only result code 1 passes the billing index to Lua. Every result shows a toast and then
		// releases the Lua function handle.
		GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
			@Override
			public void onResult(int resultCode, String billingIndex,
					Object obj) {
				String result = "";
				switch (resultCode) {
				case 1:
					result = "\ufffd\ufffd\ufffd\ufffd\u0279\ufffd\ufffd\ufffd";
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callBack,
							billingIndex);
					break;
				case 2:
					result = "\ufffd\ufffd\ufffd\ufffd\u02a7\ufffd\u0723\ufffd";
					break;
				default:
					result = "\ufffd\ufffd\ufffd\ufffd\u0221\ufffd\ufffd";
					break;
				}
				Toast.makeText(instance, result, Toast.LENGTH_SHORT).show();
				Cocos2dxLuaJavaBridge.releaseLuaFunction(callBack);
			}
		};
		GameInterface.doBilling(instance, 2, 2, id, null, payCallback);
	}

	/**
	 * 游戏内退出方法
	 */
	public static void LuaCallExit() {
		GameInterface.GameExitCallback gameExitCallback = new GameInterface.GameExitCallback() {
			public void onConfirmExit() {
				// Confirming the exit ends the whole process.
				System.exit(0);
			}

			public void onCancelExit() { // 取消退出，继续游戏
			}
		};
		GameInterface.exit(instance, gameExitCallback);

	}

	/**
	 * 判断音乐是否开启
	 * 
	 * @return 开启返回 1，否则返回 0
	 */
	public static int LuaCallIsMusicOn() {
		return GameInterface.isMusicEnabled() ? 1 : 0;
	}

}
