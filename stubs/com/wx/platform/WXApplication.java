/*
 * Stand-in for the channel SDK's Application class: logs that the app started.
 */
package com.wx.platform;

import android.app.Application;
import android.util.Log;

public class WXApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("WXCommPlatform", "onCreate " + getClass().getSimpleName());
	}
}
