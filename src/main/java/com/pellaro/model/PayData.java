/*
 * Holds one payment entry as a long and two strings, written through setters.
 */
package com.pellaro.model;

/**
 * 支付方式
 */
public class PayData {
	private long overdrawn;
	private String paychar, payname;

	public void setOverdrawn(long overdrawn) {
		this.overdrawn = overdrawn;
	}

	public void setPaychar(String paychar) {
		this.paychar = paychar;
	}

	public void setPayname(String payname) {
		this.payname = payname;
	}
}
