/*
 * A plain data holder extending Msg with init values. Each field starts null and changes only
 * through its setter. token, sessid, qq, phone, dscret and termsofservice can be read back through
 * getters.
 */
package com.pellaro.model;

/**
 * 初始化返回数据
 */
public class InitMsg extends Msg {
	private String token, sessid, qq, phone, fpwd, dscret;
	private String libaofloat, userfloat, servicefloat, tuijianfloat;
	private String libaonew, servicenew, termsofservice;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getSessid() {
		return sessid;
	}

	public void setSessid(String sessid) {
		this.sessid = sessid;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setFpwd(String fpwd) {
		this.fpwd = fpwd;
	}

	public String getDscret() {
		return dscret;
	}

	public void setDscret(String dscret) {
		this.dscret = dscret;
	}

	public void setLibaofloat(String libaofloat) {
		this.libaofloat = libaofloat;
	}

	public void setUserfloat(String userfloat) {
		this.userfloat = userfloat;
	}

	public void setServicefloat(String servicefloat) {
		this.servicefloat = servicefloat;
	}

	public void setTuijianfloat(String tuijianfloat) {
		this.tuijianfloat = tuijianfloat;
	}

	public void setLibaonew(String libaonew) {
		this.libaonew = libaonew;
	}

	public void setServicenew(String servicenew) {
		this.servicenew = servicenew;
	}

	public String getTermsofservice() {
		return termsofservice;
	}

	public void setTermsofservice(String termsofservice) {
		this.termsofservice = termsofservice;
	}
}
