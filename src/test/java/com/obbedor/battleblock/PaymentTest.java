/*
 * Robolectric tests of the payment path Lua triggers. A shadow on GameInterface either forwards to
 * the unshadowed doBilling, which answers 2, or calls the callback at once with a chosen result
 * code. The static answer field is state shared between the test methods and the shadow, so each
 * test sets it before paying. The expected outcomes are: 1 passes the billing index to Lua
 * function 7 and then releases it, while 2 or any other code only releases it, and each outcome
 * shows its own toast.
 */
package com.obbedor.battleblock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;

import cn.cmgame.billing.api.GameInterface;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/** The payment's three answers. The billing stand-in never pays: the shadow makes it answer a given code. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaymentTest.ShadowGameInterface.class)
public class PaymentTest {

	@Implements(GameInterface.class)
	public static class ShadowGameInterface {
		/** The code to answer; null lets the stand-in answer. */
		static Integer answer;

		/**
		 * A non-null answer goes to the callback synchronously on the caller's thread, with the
		 * same billing index and a null third argument.
		 */
		@Implementation
		protected static void doBilling(Context context, int payMode, int repeatMode,
				String billingIndex, String extra, GameInterface.IPayCallback callback) {
			if (answer == null) {
				// Calling GameInterface.doBilling here would re-enter this shadow and recurse, so
				// the reflector's @Direct method reaches the unshadowed code instead.
				reflector(StandIn.class).doBilling(context, payMode, repeatMode, billingIndex, extra, callback);
			} else {
				callback.onResult(answer, billingIndex, null);
			}
		}
	}

	@ForType(GameInterface.class)
	interface StandIn {
		@Static
		@Direct
		void doBilling(Context context, int payMode, int repeatMode, String billingIndex, String extra,
				GameInterface.IPayCallback callback);
	}

	@Before
	public void launch() {
		// Runs before each test so the activity exists when LuaCallPayment is invoked.
		Robolectric.buildActivity(Battleblock.class).setup();
	}

	@Test
	public void failsOnTheStandInAndReleasesTheLuaFunction() {
		// Set explicitly because the static field keeps whatever value an earlier test in the same
		// sandbox left.
		ShadowGameInterface.answer = null;
		Battleblock.LuaCallPayment("id1", 7);
		assertEquals("\ufffd\ufffd\ufffd\ufffd\u02a7\ufffd\u0723\ufffd", ShadowToast.getTextOfLatestToast());
		// On failure there is no "receives" entry, only the release of function 7.
		assertEquals(Collections.singletonList("Lua function 7 released"), BattleblockTest.luaLog());
	}

	@Test
	public void successGivesLuaTheBillingIndex() {
		ShadowGameInterface.answer = 1;
		Battleblock.LuaCallPayment("id1", 7);
		assertEquals("\ufffd\ufffd\ufffd\ufffd\u0279\ufffd\ufffd\ufffd", ShadowToast.getTextOfLatestToast());
		// Success passes the billing index id1, not the result code, to Lua.
		assertEquals(Arrays.asList("Lua function 7 receives id1", "Lua function 7 released"),
				BattleblockTest.luaLog());
	}

	@Test
	public void anyOtherCodeIsCancelled() {
		// 3 is neither 1 nor 2, so it stands for any code the game doesn't recognise.
		ShadowGameInterface.answer = 3;
		Battleblock.LuaCallPayment("id1", 7);
		assertEquals("\ufffd\ufffd\ufffd\ufffd\u0221\ufffd\ufffd", ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.singletonList("Lua function 7 released"), BattleblockTest.luaLog());
	}

}
