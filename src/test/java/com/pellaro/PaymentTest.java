/*
 * Pays as a logged-in game through QYTXApi.payment and QYTXApi.Qypayment against SdkServer. With
 * the server's default payself the order goes to a YSDK recharge, with payself "1" to a page at
 * the reply's purl, and Qypayment asks CenterToPay for a PayUrl to open. The game's pay listener
 * is TestServer.results, where "close" marks the end of each attempt.
 */
package com.pellaro;

import static com.pellaro.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.game.qytx.jysg.GameApp;
import com.pellaro.activity.QytxPymentActivity;
import com.pellaro.common.QYTXApi;
import com.pellaro.config.AppConfig;
import com.pellaro.model.PaymentInfo;
import com.pellaro.view.PayResultDialog;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	/**
	 * Builds a fixed order of amount "6" on server "s1"; only billno changes, so server records
	 * can be matched to each order.
	 */
	private static PaymentInfo order(String billno) {
		PaymentInfo info = new PaymentInfo();
		info.setAppid(GameApp.appid);
		info.setAppKey(GameApp.appkey);
		info.setBillno(billno);
		info.setAmount("6");
		info.setServerid("s1");
		info.setSubject("60元宝");
		return info;
	}

	/**
	 * Clears results after each "close" so the next wait needs a new one.
	 */
	private static void waitForClose() throws InterruptedException {
		waitFor(() -> TestServer.results.contains("close"));
		TestServer.results.clear();
	}

	@Test
	public void ysdkRechargeUnpaidClosesAndPaidIsVerified() throws Exception {
		SdkServer server = TestServer.get();
		Activity game = TestServer.loggedIn();
		QYTXApi.payment(game, order("B1"), TestServer.results::add);
		waitForClose();
		// The amount "6" reaches the YSDK recharge as "60", and billno travels as its extra data.
		assertEquals("60", YSDKApi.lastRechargeValue);
		assertEquals("B1", YSDKApi.lastRechargeExt);
		// An unpaid recharge shows the cancel toast and sends no VerBack verification.
		assertEquals("用户取消支付", ShadowToast.getTextOfLatestToast());
		assertNull(server.received("VerBack"));

		// Marks the next recharge as paid, so VerBack must carry billno B2 and the YSDK openId.
		YSDKApi.payNextRecharge();
		QYTXApi.payment(game, order("B2"), TestServer.results::add);
		waitForClose();
		Map<String, String> verBack = server.received("VerBack");
		UserLoginRet login = new UserLoginRet();
		YSDKApi.getLoginRecord(login);
		assertEquals("B2", verBack.get("billno"));
		assertEquals(login.open_id, verBack.get("openId"));
	}

	@Test
	public void anotherPayselfOpensThePayPageAndItsResultCloses() throws Exception {
		SdkServer server = TestServer.get();
		Activity game = TestServer.loggedIn();
		server.payself = "1";
		try {
			QYTXApi.payment(game, order("B3"), TestServer.results::add);
			waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
		} finally {
			// Payself goes back to "0" even if the wait fails.
			server.payself = "0";
		}
		String purl = server.replied("FusionPay").getJSONObject("data").getString("purl");
		Intent page = shadowOf(game).getNextStartedActivity();
		assertEquals(purl, page.getStringExtra("url"));
		// Building the pay activity with the started intent makes it open purl with ACTION_VIEW
		// and show a PayResultDialog, whose button ends with "close" and finishes the page.
		QytxPymentActivity pay = Robolectric.buildActivity(QytxPymentActivity.class, page).setup().get();
		Intent view = shadowOf(pay).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(purl, view.getDataString());
		Dialog result = ShadowDialog.getLatestDialog();
		assertTrue(result instanceof PayResultDialog);
		result.findViewById(AppConfig.resourceId(pay, "resultbutton", "id")).performClick();
		waitForClose();
		assertTrue(pay.isFinishing());
	}

	@Test
	public void aRefusedFusionPayShowsItsMsgAndRechargesNothing() throws Exception {
		SdkServer server = TestServer.get();
		Activity game = TestServer.loggedIn();
		// Cleared first, so a null afterwards shows that this refused order started no recharge.
		YSDKApi.lastRechargeExt = null;
		server.refuseNext("FusionPay", "订单已关闭");
		QYTXApi.payment(game, order("B4"), TestServer.results::add);
		waitFor(() -> "订单已关闭".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(YSDKApi.lastRechargeExt);
	}

	@Test
	public void sdkWebPaymentOpensTheCenterToPayUrl() throws Exception {
		SdkServer server = TestServer.get();
		Activity game = TestServer.loggedIn();
		QYTXApi.Qypayment(game, order("B5"), TestServer.results::add);
		// Qypayment starts QytxPymentActivity, which sends CenterToPay with billno, amount and uid
		// and then opens the PayUrl from the reply.
		QytxPymentActivity pay = Robolectric.buildActivity(QytxPymentActivity.class,
				shadowOf(game).getNextStartedActivity()).setup().get();
		waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Map<String, String> sent = server.received("CenterToPay");
		assertEquals("B5", sent.get("billno"));
		assertEquals("6", sent.get("amount"));
		assertEquals(AppConfig.uid, sent.get("uid"));
		Intent view = shadowOf(pay).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(server.replied("CenterToPay").getJSONObject("data").getString("PayUrl"),
				view.getDataString());

		// A refused CenterToPay shows the server's message as a toast.
		server.refuseNext("CenterToPay", "订单重复");
		QYTXApi.Qypayment(game, order("B6"), TestServer.results::add);
		Robolectric.buildActivity(QytxPymentActivity.class,
				shadowOf(game).getNextStartedActivity()).setup();
		waitFor(() -> "订单重复".equals(ShadowToast.getTextOfLatestToast()));
	}
}
