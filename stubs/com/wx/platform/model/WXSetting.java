/*
 * Stand-in for the channel SDK's init settings: the sub-channel that the app is built for.
 */
package com.wx.platform.model;

public class WXSetting {
	private final String subChannel;

	public WXSetting(String subChannel) {
		this.subChannel = subChannel;
	}

	public String getSubChannel() {
		return subChannel;
	}
}
