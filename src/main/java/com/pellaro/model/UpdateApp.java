/*
 * Extends Msg with update values. newversion is a Boolean object, so it stays null until set and
 * unboxing it before then throws; the primitive announcemenstatus defaults to false instead.
 */
package com.pellaro.model;

/**
 * 整包版本更新数据
 */
public class UpdateApp extends Msg {
	private boolean announcemenstatus;
	private String announcementurl, updatecontent, versionurl, updatetype;
	private Boolean newversion;

	public void setAnnouncemenstatus(boolean announcemenstatus) {
		this.announcemenstatus = announcemenstatus;
	}

	public void setAnnouncementurl(String announcementurl) {
		this.announcementurl = announcementurl;
	}

	public String getUpdatecontent() {
		return updatecontent;
	}

	public void setUpdatecontent(String updatecontent) {
		this.updatecontent = updatecontent;
	}

	public Boolean getNewversion() {
		return newversion;
	}

	public void setNewversion(Boolean newversion) {
		this.newversion = newversion;
	}

	public String getVersionurl() {
		return versionurl;
	}

	public void setVersionurl(String versionurl) {
		this.versionurl = versionurl;
	}

	public String getUpdatetype() {
		return updatetype;
	}

	public void setUpdatetype(String updatetype) {
		this.updatetype = updatetype;
	}
}
