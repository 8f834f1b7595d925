/*
 * Follows login through the YsdkLogin picker: a picker button starts a YSDK login, then SdkServer
 * is asked for a fusion login, and the game gets a LoginMessageinfo, with an auto-login wait
 * dialog along the way. TestServer.login clicks a picker button and returns the picker; a nonzero
 * ret in the YSDK login record is what these tests read as not logged in.
 */
package com.pellaro;

import static com.pellaro.TestServer.last;
import static com.pellaro.TestServer.login;
import static com.pellaro.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.game.qytx.jysg.GameApp;
import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.pellaro.model.LoginMessageinfo;
import com.pellaro.view.AutiLoginDialog;
import com.pellaro.view.UpdataDialog;
import com.syrorix.sdk.Fgysdk;
import com.syrorix.sdk.YsdkLogin;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * Fills a fresh UserLoginRet with YSDK's current login record.
	 */
	private static UserLoginRet ysdkRecord() {
		UserLoginRet ret = new UserLoginRet();
		YSDKApi.getLoginRecord(ret);
		return ret;
	}

	@Test
	public void qqLoginGivesTheGameItsUidAndGameUrl() throws Exception {
		SdkServer server = TestServer.get();
		Activity game = TestServer.game();
		YsdkLogin picker = login(game, "qq_login");
		// A successful QQ login closes the picker.
		assertTrue(picker.isFinishing());
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AutiLoginDialog);
		LoginMessageinfo info = last(LoginMessageinfo.class);
		JSONObject data = server.replied("FusionLogin").getJSONObject("data");
		assertEquals("success", info.getResult());
		assertEquals(data.getString("uid"), info.getUid());
		assertEquals(AppConfig.Sessid, info.getSessid());
		// The fusion login request carries the YSDK openId inside its verinfo JSON.
		assertEquals(ysdkRecord().open_id,
				new JSONObject(server.received("FusionLogin").get("verinfo")).getString("openId"));
		// The game address from the reply is what QYTXApi.getGameurl returns afterwards.
		assertEquals(data.getString("gameurl"), QYTXApi.getGameurl(game));
	}

	@Test
	public void weChatWithoutItsClientOnlyAsksToInstallIt() throws Exception {
		Activity game = TestServer.game();
		YsdkLogin picker = login(game, "weixin_login");
		// Without the WeChat client only a toast appears: the picker stays open and YSDK records
		// no login.
		assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
		assertFalse(picker.isFinishing());
		assertNotEquals(0, ysdkRecord().ret);
	}

	@Test
	public void aRefusedFusionLoginGivesFail() throws Exception {
		SdkServer server = TestServer.get();
		Activity game = TestServer.game();
		// The next FusionLogin is refused with this message, which reaches the game with result
		// "fail".
		server.refuseNext("FusionLogin", "登录验证失败");
		login(game, "qq_login");
		LoginMessageinfo info = last(LoginMessageinfo.class);
		assertEquals("fail", info.getResult());
		assertEquals("登录验证失败", info.getMsg());
	}

	@Test
	public void cancellingTheAutoLoginOpensThePickerAgain() throws Exception {
		Activity game = TestServer.game();
		login(game, "qq_login");
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AutiLoginDialog);
		Dialog wait = ShadowDialog.getLatestDialog();
		// Cancelling closes the wait dialog, starts the picker again and leaves YSDK logged out.
		wait.findViewById(AppConfig.resourceId(game, "button_cancel", "id")).performClick();
		assertFalse(wait.isShowing());
		assertEquals(YsdkLogin.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertNotEquals(0, ysdkRecord().ret);
	}

	@Test
	public void switchAccountLogsOutAndTheNextLoginOpensThePicker() throws Exception {
		Activity game = TestServer.game();
		login(game, "qq_login");
		assertEquals("success", last(LoginMessageinfo.class).getResult());
		QYTXApi.setUserListener(TestServer.results::add);
		QYTXApi.switchAccount();
		// switchAccount tells the user listener "logout" and logs YSDK out, so the next login
		// starts the picker.
		assertEquals("logout", TestServer.results.get(TestServer.results.size() - 1));
		assertNotEquals(0, ysdkRecord().ret);
		QYTXApi.login(game, GameApp.appid, GameApp.appkey, TestServer.results::add);
		assertEquals(YsdkLogin.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theQQUserInfoReachesTheServer() throws Exception {
		SdkServer server = TestServer.get();
		Activity game = TestServer.game();
		login(game, "qq_login");
		// Waits for a ThirdInfo whose openid matches the current YSDK record, since earlier logins
		// may have sent one too.
		waitFor(() -> server.received("ThirdInfo") != null
				&& server.received("ThirdInfo").get("openid").equals(ysdkRecord().open_id));
		Map<String, String> info = server.received("ThirdInfo");
		// A QQ login reports platformid "1", a nickname starting with "QQ_" and a non-empty
		// userid.
		assertEquals("1", info.get("platformid"));
		assertTrue(info.get("nickname").startsWith("QQ_"));
		assertFalse(info.get("userid").isEmpty());
	}

	@Test
	public void anOptionalUpdateOpensItsUrl() throws Exception {
		SdkServer server = TestServer.get();
		Activity game = TestServer.game();
		Fgysdk.selectDialog = null;
		// In these tests "2" goes with a skippable update and "1" with a forced one; the finally
		// clears the offer so later tests see none.
		server.offerUpdate("2", "http://127.0.0.1/new.apk", "新版本");
		try {
			login(game, "qq_login");
			waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdataDialog);
		} finally {
			server.offerUpdate(null, null, null);
		}
		Dialog update = ShadowDialog.getLatestDialog();
		// The optional dialog shows the skip button; the update button opens the url with
		// ACTION_VIEW and closes the dialog.
		assertEquals(View.VISIBLE, update.findViewById(
				AppConfig.resourceId(game, "next_button_updata", "id")).getVisibility());
		update.findViewById(AppConfig.resourceId(game, "button_updata", "id")).performClick();
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1/new.apk", view.getDataString());
		assertFalse(update.isShowing());
	}

	@Test
	public void aForcedUpdateCannotBeSkipped() throws Exception {
		SdkServer server = TestServer.get();
		TestServer.game();
		server.offerUpdate("1", "http://127.0.0.1/new.apk", "必须更新");
		try {
			// Runs the update check directly instead of through a login.
			Fgysdk.updateVersion();
			waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdataDialog);
		} finally {
			server.offerUpdate(null, null, null);
		}
		Dialog update = ShadowDialog.getLatestDialog();
		assertEquals("必须更新", ((android.widget.TextView) update.findViewById(
				AppConfig.resourceId(update.getContext(), "result_updata", "id"))).getText().toString());
		assertEquals(View.GONE, update.findViewById(
				AppConfig.resourceId(update.getContext(), "next_button_updata", "id")).getVisibility());
		// A forced update hides the skip button and cannot be cancelled.
		assertFalse(shadowOf(update).isCancelable());
	}

	@Test
	public void aNetworkErrorInTheUpdateCheckShowsAToast() throws Exception {
		SdkServer server = TestServer.get();
		TestServer.game();
		// With the server stopped the check shows the network toast; the server restarts before
		// the assertion, even on failure.
		server.stop();
		try {
			Fgysdk.updateVersion();
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		} finally {
			server.start();
		}
		assertEquals("网络连接失败，请检查您的网络连接!", ShadowToast.getTextOfLatestToast());
	}
}
