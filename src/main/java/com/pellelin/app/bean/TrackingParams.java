package com.pellelin.app.bean;

/**
 * 车险页面的签名参数:合作方用户、渠道、端口
 */
public class TrackingParams {

	private final String partnerUserId;
	private final String mcId;
	private final String portId;

	public TrackingParams(String partnerUserId, String mcId, String portId) {
		this.partnerUserId = partnerUserId;
		this.mcId = mcId;
		this.portId = portId;
	}

	public String getPartnerUserId() {
		return partnerUserId;
	}

	public String getMcId() {
		return mcId;
	}

	public String getPortId() {
		return portId;
	}
}
