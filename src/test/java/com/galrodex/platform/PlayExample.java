/*
 * One scripted session runs in Robolectric: sign in, level up, pay and exit, then the channel is
 * printed. The log goes to stdout so the Unity and SDK lines can be read in the console, and
 * nothing is asserted.
 */
package com.galrodex.platform;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the app and plays the game and its player once: mvn -B test -Dtest=PlayExample */
@RunWith(RobolectricTestRunner.class)
public class PlayExample {
	@BeforeClass
	public static void showLog() {
		// This is set before any activity is built, so the initialisation lines from setup() are
		// printed too.
		ShadowLog.stream = System.out;
	}

	@Test
	public void play() {
		IThirdPlatform platform = Robolectric.buildActivity(MainActivity.class).setup().get().platform;
		PlatformInterface.setRoleInfo("10001", "Hero", "12", "3", "Server 3", "1700000000");
		PlatformJobsTest.signIn(platform, "player1");
		platform.AnalyzeAction("levelup", "");
		platform.doSdkPay("gem60", "60 gems", "http://localhost/pay", 1, 6f, "order-1");
		platform.exitGame();
		System.out.println("channel: " + platform.getChannelName());
	}
}
