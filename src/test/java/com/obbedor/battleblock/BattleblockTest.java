/*
 * Robolectric tests that drive the game's activity and application class through the static entry
 * points Lua calls. Results are checked through return values, shown dialogs and the lines the Lua
 * bridge writes to the log. luaLog gathers those lines so a test can compare what each Lua
 * function got and in what order, and PaymentTest reuses it. Each test builds the activity, or
 * reruns the application's onCreate, before it makes any static call.
 */
package com.obbedor.battleblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BattleblockTest {

	/** What Lua has received and released, as the bridge stand-in logs it. */
	static List<String> luaLog() {
		// Only the bridge's tag is read, so other logging can't break the exact-list comparisons,
		// and entries keep log order, which lets a test require that a value reaches a Lua
		// function before that function is released.
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Checks the manifest wiring: the application object must be a GameApp and the launcher intent
	 * must name Battleblock, then setup runs the activity through create, start and resume with
	 * that intent.
	 */
	@Test
	public void startsGameAppThenLaunchesBattleblockWithBillingInitialized() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof GameApp);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Battleblock.class.getName(), launch.getComponent().getClassName());
		Robolectric.buildActivity(Battleblock.class, launch).setup();
		// Only a billing SDK initialized with the activity answers (the music volume starts at 0 here).
		assertEquals(0, Battleblock.LuaCallIsMusicOn());
	}

	@Test
	public void luaReceivesImeiAndImsiReadAtStart() {
		Application app = RuntimeEnvironment.getApplication();
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setDeviceId("860000000000001");
		shadowOf(telephony).setSubscriberId("460000000000002");
		// onCreate is called again by hand because Robolectric created the application before the
		// test set the shadow IDs, so only this second run can see them.
		app.onCreate();
		GameApp.LuaGetIMEI(1);
		GameApp.LuaGetIMSI(2);
		// Function id 1 gets the device ID and id 2 the subscriber ID, and each is released right
		// after its value arrives.
		assertEquals(Arrays.asList("Lua function 1 receives 860000000000001", "Lua function 1 released",
				"Lua function 2 receives 460000000000002", "Lua function 2 released"), luaLog());
	}

	@Test
	public void exitDialogCancelLetsTheGameGoOn() {
		Battleblock activity = Robolectric.buildActivity(Battleblock.class).setup().get();
		Battleblock.LuaCallExit();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs any work the click posted before the dialog and activity are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Cancel must close the dialog without finishing the activity.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void musicIsOnOnlyAboveVolumeZero() {
		Battleblock activity = Robolectric.buildActivity(Battleblock.class).setup().get();
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// The last argument 0 asks for no flags, such as showing volume UI.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		assertEquals(0, Battleblock.LuaCallIsMusicOn());
		// Volume 0 gives 0 and volume 1 gives 1, so music counts as on only strictly above zero,
		// and the answer comes back as an int, not a boolean.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
		assertEquals(1, Battleblock.LuaCallIsMusicOn());
	}

}
