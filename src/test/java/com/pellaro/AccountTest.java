/*
 * Drives the account screens and QySDK account calls under Robolectric against a local SdkServer:
 * name and password login, registering by name or by phone with an SMS code, password reset, the
 * pay config query and the terms page. Each test builds its own QytxLoginActivity through
 * screen(), types into and clicks views found by resource name, and waits with TestServer.waitFor
 * for replies that arrive later. Results handed to the game's login listener collect in
 * TestServer.results.
 */
package com.pellaro;

import static com.pellaro.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.game.qytx.jysg.GameApp;
import com.pellaro.activity.QytxLoginActivity;
import com.pellaro.activity.QytxUserinfoActivity;
import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.pellaro.http.ApiRequestListener;
import com.pellaro.model.LoginMessageinfo;
import com.pellaro.model.Msg;
import com.pellaro.model.PayConfig;
import com.pellaro.sdk.QySDK;
import com.pellaro.utils.Seference;
import com.pellaro.utils.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private static int names;

	/** QytxLoginActivity after init, with the game's login listener set. */
	private static Activity screen() throws Exception {
		// The game side is set up first and the login listener is pointed at TestServer.results
		// before the login activity exists, so its first result is caught.
		TestServer.game();
		QYTXApi.apiListenerInfo = TestServer.results::add;
		return Robolectric.setupActivity(QytxLoginActivity.class);
	}

	private static String name() {
		// nanoTime % 100000000 keeps the last eight digits, and the counter is appended after
		// them: a time of 123456789012 with names at 0 gives "user567890120".
		return "user" + System.nanoTime() % 100000000 + names++;
	}

	private static TextView view(Activity screen, String id) {
		return (TextView) find(screen, id);
	}

	private static View find(Activity screen, String id) {
		shadowOf(Looper.getMainLooper()).idle();
		return screen.findViewById(AppConfig.resourceId(screen, id, "id"));
	}

	private static void type(Activity screen, String id, String text) {
		view(screen, id).setText(text);
	}

	private static void click(Activity screen, String id) {
		find(screen, id).performClick();
	}

	private static void waitForToast(String text) throws InterruptedException {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** What a QySDK call handed its listener: the parsed reply, or the error status. */
	private static Object reply(Consumer<ApiRequestListener> call) throws InterruptedException {
		// Starts null; onSuccess stores the parsed object and onError the boxed status code, so
		// callers cast the result to what they expect. A success with a null object never ends the
		// wait.
		AtomicReference<Object> got = new AtomicReference<Object>();
		call.accept(new ApiRequestListener() {
			public void onSuccess(Object obj) {
				got.set(obj);
			}

			public void onError(int statusCode) {
				got.set(statusCode);
			}
		});
		waitFor(() -> got.get() != null);
		return got.get();
	}

	/** A code that is not the one the server last sent to this mobile. */
	private static String wrongCode(SdkServer server, String mobile) {
		// If the server sent "000000" this returns "111111", otherwise "000000", so the code
		// always differs from the real one.
		return "000000".equals(server.smsCode(mobile)) ? "111111" : "000000";
	}

	@Test
	public void aRegisteredAccountLogsIn() throws Exception {
		Activity screen = screen();
		String user = name();
		// Registers the account through the SDK before touching the screen, leaving the other
		// arguments empty.
		reply(l -> QySDK.get().startRegister(screen, GameApp.appid, GameApp.appkey, "", user, "pw1",
				"", "", l));
		// An empty name field is refused on the spot, so the toast is checked at once without
		// waiting.
		click(screen, "qy_login");
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
		type(screen, "qy_edit_user", user);
		type(screen, "qy_edit_pwd", "wrong");
		click(screen, "qy_login");
		// A wrong password goes to the server, so this toast has to be awaited.
		waitForToast("账号或密码错误");
		type(screen, "qy_edit_pwd", "pw1");
		click(screen, "qy_login");
		LoginMessageinfo info = TestServer.last(LoginMessageinfo.class);
		assertEquals("success", info.getResult());
		assertEquals(info.getUid(), AppConfig.uid);
		assertEquals(user, new Seference(screen).getContentList().get(0).get("account"));
		waitFor(screen::isFinishing);
	}

	@Test
	public void registerByNameSavesTheAccount() throws Exception {
		SdkServer server = TestServer.get();
		Activity screen = screen();
		String user = name();
		click(screen, "qy_userregister");
		type(screen, "qy_editrg_user", user);
		click(screen, "qy_userregiseter_bt");
		// A missing password is caught before any request, so the toast is checked at once.
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		type(screen, "qy_edit_rgpwd", "pw2");
		click(screen, "qy_userregiseter_bt");
		waitForToast("登录成功");
		assertEquals(user, server.received("Register").get("uname"));
		String uid = TestServer.last(LoginMessageinfo.class).getUid();
		List<HashMap<String, String>> saved = new Seference(screen).getContentList();
		assertEquals(user, saved.get(0).get("account"));
		assertEquals(uid, saved.get(0).get("uid"));
		// The account is also appended to UserInfo.FILE on external storage, as an entry of the
		// form name:password:uid followed by "#".
		String file = new String(Files.readAllBytes(
				new File(Environment.getExternalStorageDirectory(), UserInfo.FILE).toPath()), "UTF-8");
		assertTrue(file.contains(user + ":pw2:" + uid + "#"));
		assertTrue(screen.isFinishing());

		Activity again = screen();
		click(again, "qy_userregister");
		type(again, "qy_editrg_user", user);
		type(again, "qy_edit_rgpwd", "pw3");
		click(again, "qy_userregiseter_bt");
		waitForToast("该账号已被注册");

		// A fresh name is registered and the back stack popped before the reply; the registration
		// must still finish and save that account.
		String left = name();
		type(again, "qy_editrg_user", left);
		click(again, "qy_userregiseter_bt");
		again.getFragmentManager().popBackStackImmediate(); // the back key, before the reply
		assertEquals(left, TestServer.last(LoginMessageinfo.class).getUname());
		waitFor(() -> left.equals(new Seference(again).getContentList().get(0).get("account")));
		// Lets late replies and their posted main-looper work finish before the test ends.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void registerByPhoneWithTheSmsCode() throws Exception {
		SdkServer server = TestServer.get();
		Activity screen = screen();
		// Gives an 11-digit number when the time part has eight digits; a shorter remainder gives
		// a shorter number.
		String phone = "139" + System.nanoTime() % 100000000;
		click(screen, "qy_phonerregister");
		click(screen, "qy_btcode");
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		type(screen, "qy_edit_phone", phone);
		click(screen, "qy_btcode");
		// Waits until the server has issued a code for this number.
		waitFor(() -> server.smsCode(phone) != null);
		assertEquals(phone, server.received("RequestSMS").get("mobile"));
		// After the request the code button's label changes to "发送58秒" and the button stops taking
		// clicks.
		waitFor(() -> view(screen, "qy_btcode").getText().toString().equals("发送58秒"));
		assertFalse(find(screen, "qy_btcode").isClickable());
		// wrongCode guarantees a mismatch, so the server answers with a code error.
		type(screen, "qy_edit_code", wrongCode(server, phone));
		click(screen, "qy_phoneregister");
		waitForToast("验证码错误");
		type(screen, "qy_edit_code", server.smsCode(phone));
		click(screen, "qy_phoneregister");
		waitForToast("登录成功");
		assertEquals(phone, TestServer.last(LoginMessageinfo.class).getUname());
	}

	@Test
	public void payConfigAndPasswordResetByPhone() throws Exception {
		SdkServer server = TestServer.get();
		Activity game = TestServer.game();
		QySDK sdk = QySDK.get();
		int id = GameApp.appid;
		String key = GameApp.appkey, phone = "137" + System.nanoTime() % 100000000;
		assertTrue(((PayConfig) reply(l -> sdk.startGetPay(game, id, key, "", l))).getResult());
		// Registers the phone with the code from a first SMS request, then asks for a second code
		// to use in the reset.
		reply(l -> sdk.startRequestSMS(game, id, key, "", phone, "1", l));
		reply(l -> sdk.startRegister(game, id, key, "", phone, "pw4", server.smsCode(phone), "", l));
		reply(l -> sdk.startRequestSMS(game, id, key, "", phone, "1", l));
		String wrong = wrongCode(server, phone);
		// A refused reset still comes back through onSuccess, as a Msg with result false and the
		// server's message.
		Msg refused = (Msg) reply(l -> sdk.startResetPwd(game, id, key, "", phone, wrong, l));
		assertFalse(refused.getResult());
		assertEquals("验证码错误", refused.getMsg());
		assertTrue(((Msg) reply(l -> sdk.startResetPwd(game, id, key, "", phone,
				server.smsCode(phone), l))).getResult());
		assertTrue(((Msg) reply(l -> sdk.startLogon(game, id, key, "", phone,
				server.smsCode(phone), l))).getResult());
	}

	@Test
	public void termsOfServiceShowTheInitUrl() throws Exception {
		SdkServer server = TestServer.get();
		Activity screen = screen();
		click(screen, "qy_userregister");
		click(screen, "termsofservice");
		// Tapping the terms link starts an activity whose url extra is the agree address from the
		// FusionInit reply; QytxUserinfoActivity must then load that address in its webview.
		Intent terms = shadowOf(screen).getNextStartedActivity();
		String agree = server.replied("FusionInit").getJSONObject("data").getString("agree");
		assertEquals(agree, terms.getStringExtra("url"));
		Activity page = Robolectric.buildActivity(QytxUserinfoActivity.class, terms).setup().get();
		WebView web = (WebView) page.findViewById(AppConfig.resourceId(page, "webview", "id"));
		assertNotNull(web);
		assertEquals(agree, shadowOf(web).getLastLoadedUrl());
	}
}
