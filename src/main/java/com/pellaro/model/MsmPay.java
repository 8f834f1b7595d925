/*
 * Extends Msg with nine string values of a recharge reply; only payurl has a getter, and each
 * field starts null.
 */
package com.pellaro.model;

/**
 * 角色中心充值返回数据
 */
public class MsmPay extends Msg {
	private String payurl, billno, mz, oid, sessid, spid, spurl, wzm, sign;

	public String getPayurl() {
		return payurl;
	}

	public void setPayurl(String payurl) {
		this.payurl = payurl;
	}

	public void setBillno(String billno) {
		this.billno = billno;
	}

	public void setMz(String mz) {
		this.mz = mz;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setSessid(String sessid) {
		this.sessid = sessid;
	}

	public void setSpid(String spid) {
		this.spid = spid;
	}

	public void setSpurl(String spurl) {
		this.spurl = spurl;
	}

	public void setWzm(String wzm) {
		this.wzm = wzm;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
