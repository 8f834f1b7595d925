/*
 * Checks what the game's calls into QYTXApi do: role data sent to the server, the exit dialog's
 * outcomes with the server up and down, lifecycle hooks, and the crash log's time format. Outcomes
 * are recorded as strings in TestServer.results.
 */
package com.pellaro;

import static com.pellaro.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.game.qytx.jysg.GameApp;
import com.pellaro.common.ExitListener;
import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.pellaro.view.AutiLoginDialog;
import com.pellaro.view.Exitdialog;
import com.syrorix.sdk.Fgysdk;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {

	/**
	 * Calls exit, records each listener outcome as its name plus message, checks that the dialog
	 * that opened is an Exitdialog and clicks the named button in it.
	 */
	private static void exit(Activity game, String button) {
		QYTXApi.exit(game, new ExitListener() {
			public void ExitSuccess(String msg) {
				TestServer.results.add("ExitSuccess " + msg);
			}

			public void fail(String msg) {
				TestServer.results.add("fail " + msg);
			}
		});
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof Exitdialog);
		dialog.findViewById(AppConfig.resourceId(game, button, "id")).performClick();
	}

	@Test
	public void roleInfoReachesTheServer() throws Exception {
		SdkServer server = TestServer.get();
		Activity game = TestServer.loggedIn();
		QYTXApi.setExtData(game, "enterServer", "r9", "英雄", "30", "z2", "二区", "100", "1",
				"帮", "0", "0");
		// Waits for a Roleinfo carrying role id "r9", so a record left by an earlier call does not
		// end the wait.
		waitFor(() -> server.received("Roleinfo") != null
				&& "r9".equals(server.received("Roleinfo").get("roleid")));
		Map<String, String> role = server.received("Roleinfo");
		assertEquals("英雄", role.get("rolename"));
		assertEquals("30", role.get("rolelevel"));
		assertEquals("z2", role.get("serverid"));
		assertEquals("二区", role.get("servername"));
		assertEquals(AppConfig.uid, role.get("uid"));
	}

	@Test
	public void exitLogsOutAndCancelStays() throws Exception {
		SdkServer server = TestServer.get();
		Activity game = TestServer.game();
		exit(game, "dialog_exit");
		waitFor(() -> TestServer.results.contains("ExitSuccess exit"));
		Map<String, String> loginout = server.received("Loginout");
		assertEquals(AppConfig.Sessid, loginout.get("sessid"));

		exit(game, "dialog_cancel");
		assertTrue(TestServer.results.contains("fail fail"));
		// After a pause the Loginout record is still the same object, so cancelling sent no
		// logout.
		Thread.sleep(300);
		assertSame(loginout, server.received("Loginout"));

		// Clears results so the earlier "ExitSuccess exit" cannot satisfy the next wait; with the
		// server stopped, exit must still report success, and finally restarts the server.
		TestServer.results.clear();
		server.stop();
		try {
			exit(game, "dialog_exit");
			waitFor(() -> TestServer.results.contains("ExitSuccess exit"));
		} finally {
			server.start();
		}
	}

	@Test
	public void lifecycleReachesYsdkWithoutItsNativeLibrary() throws Exception {
		TestServer.get();
		// The hooks below have no assertions; they must only run without throwing on a plain
		// Activity.
		Activity game = Robolectric.setupActivity(Activity.class);
		QYTXApi.onCreate(game);
		QYTXApi.onResume(game);
		QYTXApi.onPause(game);
		QYTXApi.onstop(game);
		QYTXApi.onRestart(game);
		QYTXApi.onNewIntent(new Intent());
		QYTXApi.onActivityResult(game, 1, Activity.RESULT_OK, null);
		Fgysdk.switchAccount();
		QYTXApi.login(game, GameApp.appid, GameApp.appkey, TestServer.results::add);
		// Starting a QQ login through YSDKApi leads to the auto-login wait dialog, whose cancel
		// button is then clicked.
		YSDKApi.login(ePlatform.QQ);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AutiLoginDialog);
		ShadowDialog.getLatestDialog().findViewById(
				AppConfig.resourceId(game, "button_cancel", "id")).performClick();
		QYTXApi.onDestroy(game);
	}

	@Test
	public void crashReportPrintsThe24HourClock() throws Exception {
		TimeZone saved = TimeZone.getDefault();
		// Picks a zone where the local hour is 15: with UTC hour 0 the offset 15 is out of range
		// and becomes GMT-9, and with UTC hour 10 it is GMT+5.
		int offset = 15 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset)));
		try {
			QYTXApi.onCreate(Robolectric.setupActivity(Activity.class));
			Thread crash = new Thread(() -> {
				throw new IllegalStateException("crash");
			});
			crash.start();
			crash.join();
			int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			// An afternoon hour makes a 12-hour clock print a different number, so the log pattern
			// would not match.
			assertTrue(hour > 12);
			// After QYTXApi.onCreate, the uncaught exception must be logged with a message ending
			// in "on", a date and a time using that hour.
			assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.throwable instanceof IllegalStateException
					&& log.msg.matches(".* on \\d{4}-\\d\\d-\\d\\d " + hour + ":\\d\\d:\\d\\d")));
		} finally {
			TimeZone.setDefault(saved);
		}
	}
}
