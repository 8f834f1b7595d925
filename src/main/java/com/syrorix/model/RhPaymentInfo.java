/*
 * The three added fields start null and are filled by their setters; payself and purl have
 * getters, while uid is only written here.
 */
package com.syrorix.model;

import com.pellaro.model.PaymentInfo;

/**
 * 融合支付订单：游戏的支付信息加上下单返回的支付方式
 */
public class RhPaymentInfo extends PaymentInfo {
	private String payself, uid, purl;

	public String getPayself() {
		return payself;
	}

	public void setPayself(String payself) {
		this.payself = payself;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPurl() {
		return purl;
	}

	public void setPurl(String purl) {
		this.purl = purl;
	}
}
