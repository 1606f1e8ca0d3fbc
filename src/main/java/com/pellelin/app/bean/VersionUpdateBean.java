/*
 * Holds version details: content text, size, name, a URL, two Boolean flags and an Integer
 * maxVersion, all nullable and exposed through plain accessors.
 */
package com.pellelin.app.bean;

import java.io.Serializable;

public class VersionUpdateBean implements Serializable {
	private static final long serialVersionUID = -2969940615387007778L;

	private String versionContent;
	private String versionSize;
	private String versionName;
	private String url;
	/**
	 * A Boolean wrapper can be null when unset; if (getIsForceUpgrade()) then throws
	 * NullPointerException, while Boolean.TRUE.equals(getIsForceUpgrade()) returns false.
	 */
	private Boolean isForceUpgrade;
	/**
	 * Null when unset; comparing it with an int unboxes it and throws NullPointerException on
	 * null.
	 */
	private Integer maxVersion;
	private Boolean isUrgencyVersion;

	public String getVersionName() {
		return versionName;
	}
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	public String getVersionContent() {
		return versionContent;
	}
	public void setVersionContent(String versionContent) {
		this.versionContent = versionContent;
	}
	public String getVersionSize() {
		return versionSize;
	}
	public void setVersionSize(String versionSize) {
		this.versionSize = versionSize;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public Boolean getIsForceUpgrade() {
		return isForceUpgrade;
	}
	public void setIsForceUpgrade(Boolean isForceUpgrade) {
		this.isForceUpgrade = isForceUpgrade;
	}
	public Integer getMaxVersion() {
		return maxVersion;
	}
	public void setMaxVersion(Integer maxVersion) {
		this.maxVersion = maxVersion;
	}
	public Boolean getIsUrgencyVersion() {
		return isUrgencyVersion;
	}
	public void setIsUrgencyVersion(Boolean isUrgencyVersion) {
		this.isUrgencyVersion = isUrgencyVersion;
	}
}
