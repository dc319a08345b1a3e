/*
 * Stand-in for the channel SDK's callback interface: the results that the SDK answers with.
 */
package com.wx.platform;

public interface WXCallBackListener {
	void OnInitializeListener(int status, String msg);
	void OnLoginListener(int status, String msg, String extra, String gameId, String platformId, String sessionId);
	void OnLogoutListener(int status, String msg);
	void OnPayProcessListener(int status, String msg, String orderId, String serverId, String extraInfo, String errorDetail);
	void OnShowDashboardListener(int status, String msg);
	void OnSwitchingaccountListener(int status, String msg);
	void OnSubmitUserInfoListener(int status, String msg);
	void OnOnKeyBackListener(int status, String msg);
	void OnExitListener(int status, String msg);
	void OnNoExitViewListener();
}
