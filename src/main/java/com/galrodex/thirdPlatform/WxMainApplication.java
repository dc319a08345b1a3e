/*
 * Application class whose startup only runs WXApplication's superclass logic.
 */
package com.galrodex.thirdPlatform;

import com.wx.platform.WXApplication;

public class WxMainApplication extends WXApplication {

	@Override
	public void onCreate() {
		super.onCreate();
	}

}
