/*
 * Data holder extending Msg with the values of a login or register reply. The login fragment
 * copies its token, time, uid and page URLs into AppConfig when getResult is true. Every field is
 * a string that stays null until its setter runs, and pwd has a setter only.
 */
package com.pellaro.model;

/**
 * 登录、注册返回数据
 */
public class LoginMessage extends Msg {
	private String gametoken, time, uid, userurl, orderurl, uname, pwd;
	private String libaourl, serviceurl, tuijianurl, gameurl;

	public String getGametoken() {
		return gametoken;
	}

	public void setGametoken(String gametoken) {
		this.gametoken = gametoken;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUserurl() {
		return userurl;
	}

	public void setUserurl(String userurl) {
		this.userurl = userurl;
	}

	public String getOrderurl() {
		return orderurl;
	}

	public void setOrderurl(String orderurl) {
		this.orderurl = orderurl;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getLibaourl() {
		return libaourl;
	}

	public void setLibaourl(String libaourl) {
		this.libaourl = libaourl;
	}

	public String getServiceurl() {
		return serviceurl;
	}

	public void setServiceurl(String serviceurl) {
		this.serviceurl = serviceurl;
	}

	public String getTuijianurl() {
		return tuijianurl;
	}

	public void setTuijianurl(String tuijianurl) {
		this.tuijianurl = tuijianurl;
	}

	public String getGameurl() {
		return gameurl;
	}

	public void setGameurl(String gameurl) {
		this.gameurl = gameurl;
	}
}
