/*
 * Carries the order reply's uid, order id, payself flag and pay page address on top of Msg's
 * fields; PaymentTest shows that a payself of "1" leads to the page at purl.
 */
package com.syrorix.model;

import com.pellaro.model.Msg;

/**
 * 融合支付下单返回数据
 */
public class Fusionpay extends Msg {
	private String uid, orderid, payself, purl;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getPayself() {
		return payself;
	}

	public void setPayself(String payself) {
		this.payself = payself;
	}

	public String getPurl() {
		return purl;
	}

	public void setPurl(String purl) {
		this.purl = purl;
	}
}
