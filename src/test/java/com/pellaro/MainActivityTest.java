/*
 * Starts the game's MainActivity against SdkServer: init stores the server's session id and opens
 * the YsdkLogin picker, a QQ login loads the game address into the mwebview view, and a stopped
 * server gives the network toast.
 */
package com.pellaro;

import static com.pellaro.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.game.qytx.jysg.MainActivity;
import com.pellaro.config.AppConfig;
import com.syrorix.sdk.YsdkLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startInitsAndOpensTheLoginPicker() throws Exception {
		SdkServer server = TestServer.get();
		Activity main = Robolectric.setupActivity(MainActivity.class);
		// Waits for the first queued activity start; peek leaves it in place for
		// getNextStartedActivity below.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(server.replied("FusionInit").getJSONObject("data").getString("sessid"),
				AppConfig.Sessid);
		assertEquals(YsdkLogin.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theGameUrlLoadsAfterAQQLogin() throws Exception {
		SdkServer server = TestServer.get();
		Activity main = Robolectric.setupActivity(MainActivity.class);
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		// TestServer.click presses qq_login, after which the mwebview view must load the gameurl
		// from the FusionLogin reply.
		TestServer.click(main, "qq_login");
		WebView web = (WebView) main.findViewById(AppConfig.resourceId(main, "mwebview", "id"));
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertEquals(server.replied("FusionLogin").getJSONObject("data").getString("gameurl"),
				shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void initWithTheServerStoppedShowsTheNetworkToast() throws Exception {
		SdkServer server = TestServer.get();
		// With the server stopped, init fails with the network toast; start in finally brings the
		// server back for later tests.
		server.stop();
		try {
			Robolectric.setupActivity(MainActivity.class);
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("网络连接失败，请检查您的网络连接!", ShadowToast.getTextOfLatestToast());
		} finally {
			server.start();
		}
	}
}
