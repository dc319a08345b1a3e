/*
 * Stand-in for the channel SDK's helper: reads the init settings from the app manifest's
 * <meta-data android:name="WX_CHANNEL">.
 */
package com.wx.platform.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.wx.platform.model.WXSetting;

public class WXHelper {
	private final Context context;

	private WXHelper(Context context) {
		this.context = context;
	}

	public static WXHelper getInstance(Context context) {
		return new WXHelper(context);
	}

	public WXSetting getInitParam() {
		try {
			Object channel = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.get("WX_CHANNEL");
			return new WXSetting(String.valueOf(channel));
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
