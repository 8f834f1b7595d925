/*
 * Extends Msg with a pay URL and a bill number, both set through setters.
 */
package com.pellaro.model;

/**
 * CenterToPay 返回的支付地址
 */
public class PayMsg extends Msg {
	private String payUrl, billno;

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public void setBillno(String billno) {
		this.billno = billno;
	}
}
