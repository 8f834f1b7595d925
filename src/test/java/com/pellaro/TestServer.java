package com.pellaro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.game.qytx.jysg.GameApp;
import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.pellaro.model.LoginMessageinfo;
import com.syrorix.sdk.Fgysdk;
import com.syrorix.sdk.YsdkLogin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import sdkserver.SdkServer;

/** The stand-in server of this run, a game activity on the SDK, and a wait on the main looper. */
public final class TestServer {
	private static SdkServer server;
	/** What the game's listeners received, in order. */
	public static final List<Object> results = new ArrayList<Object>();

	/** Starts the server once, points WebApi at it and forgets the SDK's first context. */
	public static synchronized SdkServer get() throws IOException {
		// Started once per JVM and then reused, so accounts, SMS codes and open-id uids stay in
		// memory from one test to the next.
		if (server == null) {
			server = new SdkServer(GameApp.appkey).start();
			System.setProperty("qytx.host", server.host());
		}
		Fgysdk.mRhysdk = null;
		// Each test starts with an empty list, so contains("success") and last() never see an
		// earlier test's results.
		results.clear();
		return server;
	}

	/** A game activity that forwarded onCreate, logged out of YSDK and finished init. */
	public static Activity game() throws Exception {
		get();
		Activity game = Robolectric.setupActivity(Activity.class);
		QYTXApi.onCreate(game);
		Fgysdk.switchAccount();
		AppConfig.Sessid = "";
		QYTXApi.initInterface(game, GameApp.appid, GameApp.appkey, results::add);
		// Blocks until init reports "success"; a failed init ends in an AssertionError after 20 s.
		waitFor(() -> results.contains("success"));
		return game;
	}

	/** A game activity after a successful QQ login. */
	public static Activity loggedIn() throws Exception {
		Activity game = game();
		login(game, "qq_login");
		assertEquals("success", last(LoginMessageinfo.class).getResult());
		return game;
	}

	/** Calls QYTXApi.login and answers the YSDK picker it opens with a click on the given button. */
	public static YsdkLogin login(Activity game, String button) {
		QYTXApi.login(game, GameApp.appid, GameApp.appkey, results::add);
		return click(game, button);
	}

	/** Opens the YSDK picker that the game started and clicks the given button. */
	public static YsdkLogin click(Activity game, String button) {
		Intent picker = shadowOf(game).getNextStartedActivity();
		// getNextStartedActivity gives null when nothing was started, and then the next call
		// throws NullPointerException.
		assertEquals(YsdkLogin.class.getName(), picker.getComponent().getClassName());
		// setup() runs the picker through create, start and resume, so its views exist before
		// findViewById.
		YsdkLogin login = Robolectric.buildActivity(YsdkLogin.class, picker).setup().get();
		login.findViewById(AppConfig.resourceId(login, button, "id")).performClick();
		return login;
	}

	/** The last result the game got, once it is of the given type. */
	public static <T> T last(Class<T> type) throws InterruptedException {
		// Looks only at the newest result, so if that result is of another type this waits until
		// the 20 s timeout.
		waitFor(() -> !results.isEmpty() && type.isInstance(results.get(results.size() - 1)));
		return type.cast(results.get(results.size() - 1));
	}

	/**
	 * Polls done() until it holds or 20 s pass, idling the main looper between checks and sleeping
	 * 20 ms to give background threads time.
	 */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Callbacks posted to the main looper run only here, on the test thread; without this,
			// listeners posted there never fire.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
