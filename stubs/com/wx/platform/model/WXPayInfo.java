/*
 * Stand-in for the channel SDK's order: keeps what the stand-in's charge page reads.
 */
package com.wx.platform.model;

public class WXPayInfo {
	private String productName, orderId, roleId, roleName, grade, serverId, extraInfo;

	public void setProductId(String productId) {}
	public void setProductName(String productName) { this.productName = productName; }
	public void setDesc(String desc) {}
	public void setProductDesc(String productDesc) {}
	public void setExchangeRatio(int exchangeRatio) {}
	public void setOrderId(String orderId) { this.orderId = orderId; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public void setGrade(String grade) { this.grade = grade; }
	public void setSubject(String subject) {}
	public void setServerId(String serverId) { this.serverId = serverId; }
	public void setServerName(String serverName) {}
	public void setGoodsCount(int goodsCount) {}
	public void setNotifyUrl(String notifyUrl) {}
	public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }

	public String getOrderId() { return orderId; }
	public String getServerId() { return serverId; }
	public String getExtraInfo() { return extraInfo; }

	@Override
	public String toString() {
		return productName + " role=" + roleId + "/" + roleName + " grade=" + grade + " server=" + serverId;
	}
}
