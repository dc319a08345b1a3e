/*
 * Stand-in for the channel SDK's role report: keeps what the stand-in logs.
 */
package com.wx.platform.model;

public class SubmitData {
	private int typeId;
	private String roleId, roleName, roleLevel, zoneId, createRoleTime;

	public void setTypeId(int typeId) { this.typeId = typeId; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
	public void setZoneId(String zoneId) { this.zoneId = zoneId; }
	public void setZoneName(String zoneName) {}
	public void setVip(String vip) {}
	public void setPartyName(String partyName) {}
	public void setCreateRoleTime(String createRoleTime) { this.createRoleTime = createRoleTime; }
	public void setOnLineTime(String onLineTime) {}

	@Override
	public String toString() {
		return "type=" + typeId + " role=" + roleId + "/" + roleName + " level=" + roleLevel
				+ " zone=" + zoneId + " created=" + createRoleTime;
	}
}
