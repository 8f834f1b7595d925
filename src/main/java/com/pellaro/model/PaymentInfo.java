/*
 * Carries the game's payment request as an int app id and eleven strings, and is Parcelable so it
 * can travel in an Intent or Bundle. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, because a Parcel is read back by position. CREATOR is the static field
 * Android looks up to rebuild an instance.
 */
package com.pellaro.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游戏传入的支付信息
 */
public class PaymentInfo implements Parcelable {
	private int appid;
	private String appKey, agent, billno, amount, extrainfo, serverid;
	private String istest, rolename, rolelevel, roleid, subject;

	public PaymentInfo() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes: appid first, then appKey through subject. A
	 * new field must go at the same spot in both methods.
	 */
	protected PaymentInfo(Parcel in) {
		appid = in.readInt();
		appKey = in.readString();
		agent = in.readString();
		billno = in.readString();
		amount = in.readString();
		extrainfo = in.readString();
		serverid = in.readString();
		istest = in.readString();
		rolename = in.readString();
		rolelevel = in.readString();
		roleid = in.readString();
		subject = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeString and readString accept null, so unset strings come back null.
		dest.writeInt(appid);
		dest.writeString(appKey);
		dest.writeString(agent);
		dest.writeString(billno);
		dest.writeString(amount);
		dest.writeString(extrainfo);
		dest.writeString(serverid);
		dest.writeString(istest);
		dest.writeString(rolename);
		dest.writeString(rolelevel);
		dest.writeString(roleid);
		dest.writeString(subject);
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no special objects such as file descriptors.
		return 0;
	}

	/**
	 * Must be public, static, final and named CREATOR for Android to find it.
	 */
	public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
		@Override
		public PaymentInfo createFromParcel(Parcel in) {
			return new PaymentInfo(in);
		}

		@Override
		public PaymentInfo[] newArray(int size) {
			// Returns an array of the given size filled with nulls.
			return new PaymentInfo[size];
		}
	};

	public int getAppid() {
		return appid;
	}

	public void setAppid(int appid) {
		this.appid = appid;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getAgent() {
		return agent;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public String getBillno() {
		return billno;
	}

	public void setBillno(String billno) {
		this.billno = billno;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getExtrainfo() {
		return extrainfo;
	}

	public void setExtrainfo(String extrainfo) {
		this.extrainfo = extrainfo;
	}

	public String getServerid() {
		return serverid;
	}

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public String getIstest() {
		return istest;
	}

	public void setIstest(String istest) {
		this.istest = istest;
	}

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public String getRolelevel() {
		return rolelevel;
	}

	public void setRolelevel(String rolelevel) {
		this.rolelevel = rolelevel;
	}

	public String getRoleid() {
		return roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
}
