/*
 * Extends Msg with three long amounts and a list of PayData, each set through its own setter. The
 * list reference is stored as given.
 */
package com.pellaro.model;

import java.util.List;

/**
 * 支付配置及支付方式列表
 */
public class PayConfig extends Msg {
	private long glod, money, rate;
	private List<PayData> paylist;

	public void setGlod(long glod) {
		this.glod = glod;
	}

	public void setMoney(long money) {
		this.money = money;
	}

	public void setRate(long rate) {
		this.rate = rate;
	}

	public void setPaylist(List<PayData> paylist) {
		this.paylist = paylist;
	}
}
