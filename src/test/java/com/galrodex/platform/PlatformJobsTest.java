package com.galrodex.platform;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.galrodex.thirdPlatform.ThirdPlatform;
import com.galrodex.thirdPlatform.WxMainApplication;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlatformJobsTest {
	private static final String GAME = "UnitySendMessage PlatformInterface.";
	private ActivityController<MainActivity> controller;
	private IThirdPlatform platform;

	@Before
	public void start() {
		// setup() runs create, start and resume, so initWithInstance and the SDK's initialisation
		// have already happened.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		platform = controller.get().platform;
		// The empty creation time is expected to reach role reports as created=0.
		PlatformInterface.setRoleInfo("r1", "Hero", "7", "s2", "Zone", "");
	}

	private static List<String> logs(String tag, String prefix) {
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg)
				.filter(m -> m.startsWith(prefix)).collect(Collectors.toList());
	}

	private static AlertDialog loginDialog(IThirdPlatform platform) {
		platform.login();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// AlertDialog passes a button click to its listener through a posted message, so nothing
		// happens until the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The player types a name into the SDK's login dialog and presses "Login". */
	static void signIn(IThirdPlatform platform, String name) {
		AlertDialog dialog = loginDialog(platform);
		((EditText) shadowOf(dialog).getView()).setText(name);
		click(dialog, AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void startCreatesTheApplicationAndInitialisesTheSdk() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof WxMainApplication);
		assertEquals(List.of("init succ"), logs("Unity", "init"));
	}

	@Test
	public void loginReachesTheGameOnlyWithAName() throws Exception {
		// An empty name gives the game nothing, not even a failure message.
		signIn(platform, "");
		assertEquals(List.of(), logs("Unity", GAME));
		signIn(platform, "alice");
		String sent = logs("Unity", GAME + "onLoginSuccess(").get(0);
		// Stripping the text up to "(" and the final ")" recovers the JSON. Its "data" field is
		// itself a JSON string whose channel should be "1024", the value getChannelName returns
		// after login.
		JSONObject data = new JSONObject(sent.substring(sent.indexOf('(') + 1, sent.length() - 1));
		assertEquals("alice", data.getString("name"));
		assertTrue(data.has("id"));
		assertEquals("1024", new JSONObject(data.getString("data")).getString("channel"));
	}

	@Test
	public void channelIsTheDefaultUntilLogin() {
		assertEquals("38", platform.getChannelName());
		signIn(platform, "alice");
		assertEquals("1024", platform.getChannelName());
	}

	@Test
	public void bothLogoutsReachTheGame() {
		signIn(platform, "bob");
		// The neutral "Log out" button exists only while someone is signed in, so this click
		// depends on bob's sign-in above.
		click(loginDialog(platform), AlertDialog.BUTTON_NEUTRAL);
		platform.GameToPlatformLogout();
		assertEquals(2, logs("Unity", GAME + "PlatformToGameLogout()").size());
	}

	@Test
	public void payNeedsLoginAndHandsTheSdkHundredthsAndTheRole() {
		platform.doSdkPay("gem", "Gem", "http://cb", 1, 12.5f, "o1");
		assertEquals(1, logs("Unity", "未登录").size());
		signIn(platform, "alice");
		platform.doSdkPay("gem", "Gem", "http://cb", 1, 12.5f, "o1");
		// Index 1 is used because entry 0 is the charge from the first, unsigned call. The role
		// values come from start(): role r1/Hero at level 7 becomes grade=7, and area s2 becomes
		// server=s2.
		assertEquals("charge 1250 for Gem role=r1/Hero grade=7 server=s2", logs("WXCommPlatform", "charge ").get(1));
	}

	@Test
	public void reportsSendTheirTypeWithTheRoleAndIgnoreOtherCase() {
		for (String action : new String[] {"register", "login", "levelup", "Register"}) {
			platform.AnalyzeAction(action, "");
		}
		// Three reports are expected, in order: register gives type 1, login type 0 and levelup
		// type 2.
		assertEquals(List.of("1", "0", "2").stream().map(t -> "submit type=" + t + " role=r1/Hero level=7 zone=s2 created=0")
				.collect(Collectors.toList()), logs("WXCommPlatform", "submit "));
	}

	@Test
	public void joinQqStartsTheIntentOrToasts() {
		platform.AnalyzeAction("joinqq", "KEY42");
		String data = shadowOf(controller.get()).getNextStartedActivity().getDataString();
		assertTrue(data, data.startsWith("mqqopensdkapi://") && data.endsWith("KEY42"));
		// With checkActivities(true), starting an intent that no activity resolves throws, so this
		// call should fail, return false and show a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertFalse(((ThirdPlatform) platform).joinQQGroup("KEY42"));
		assertNotNull(ShadowToast.getLatestToast());
	}

	@Test
	public void notifyUrlIsAskedForUntilAnAnswerHasIt() throws Exception {
		LinkedBlockingQueue<String> asked = new LinkedBlockingQueue<>();
		String[] answers = {"{}", "{\"notifyUrl\":\"http://n\"}"};
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			// The answer is chosen before the request is added to asked, so only the first request
			// gets "{}".
			byte[] body = answers[asked.isEmpty() ? 0 : 1].getBytes();
			asked.add(new String(ex.getRequestBody().readAllBytes()));
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/pay";
		// Three messages but only two expected requests: once the second answer carries notifyUrl,
		// the third DealMessage should post nothing.
		for (int i = 0; i < 3; i++) {
			platform.DealMessage(17, url);
			Thread.sleep(500); // the answer comes back on DodRequest's thread
		}
		server.stop(0);
		assertEquals(List.of("channel=38", "channel=38"), List.copyOf(asked));
	}

	@Test
	public void exitReachesTheGame() {
		platform.exitGame();
		assertEquals(List.of(GAME + "OnPlatformExit(true)"), logs("Unity", GAME));
	}

	@Test
	public void lifecycleReachesTheSdk() {
		// containsAll ignores order and repeats, so this only checks that each relayed lifecycle
		// call was logged at least once.
		controller.pause().resume().pause().stop().restart().stop().destroy();
		List<String> calls = logs("WXCommPlatform", "on");
		assertTrue(calls.toString(), calls.containsAll(List.of("onPause", "onResume", "onStop", "onRestart", "onDestroy")));
	}
}
