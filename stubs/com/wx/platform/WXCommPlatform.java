/*
 * Stand-in for the channel SDK: a sign-in dialog keeping one account, billing that answers unpaid,
 * logged reports and lifecycle calls, and no exit view.
 */
package com.wx.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import com.wx.platform.model.SubmitData;
import com.wx.platform.model.WXPayInfo;
import com.wx.platform.model.WXSetting;

import org.json.JSONException;
import org.json.JSONObject;

public class WXCommPlatform {
	private static final String TAG = "WXCommPlatform";
	private static final WXCommPlatform instance = new WXCommPlatform();
	private WXSetting setting;
	private WXCallBackListener listener;
	private String account;

	public static WXCommPlatform getInstance() {
		return instance;
	}

	public void onCreate(Activity activity) { Log.i(TAG, "onCreate"); }
	public void onStart(Activity activity) { Log.i(TAG, "onStart"); }
	public void onStop(Activity activity) { Log.i(TAG, "onStop"); }
	public void onDestroy(Activity activity) { Log.i(TAG, "onDestroy"); }
	public void onResume(Activity activity) { Log.i(TAG, "onResume"); }
	public void onPause(Activity activity) { Log.i(TAG, "onPause"); }
	public void onRestart(Activity activity) { Log.i(TAG, "onRestart"); }
	public void onNewIntent(Activity activity, Intent intent) { Log.i(TAG, "onNewIntent"); }
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { Log.i(TAG, "onActivityResult"); }
	public void onSaveInstanceState(Activity activity, Bundle outState) { Log.i(TAG, "onSaveInstanceState"); }
	public void onConfigurationChanged(Activity activity, Configuration newConfig) { Log.i(TAG, "onConfigurationChanged"); }
	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) { Log.i(TAG, "onRequestPermissionsResult"); }

	public void initialize(Activity activity, WXSetting setting, WXCallBackListener listener) {
		this.setting = setting;
		this.listener = listener;
		account = null; // a new start has nobody signed in
		listener.OnInitializeListener(1, "initialized");
	}

	public void showLoginView(Activity activity, String param) {
		final EditText name = new EditText(activity);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("Sign in").setView(name)
				.setPositiveButton("Login", (dialog, which) -> signIn(name.getText().toString()))
				.setNegativeButton("Cancel", (dialog, which) -> listener.OnLoginListener(5, "cancelled", "", "", "", ""));
		if (account != null) {
			builder.setNeutralButton("Log out", (dialog, which) -> {
				account = null;
				listener.OnLogoutListener(10, "logged out");
			});
		}
		builder.show();
	}

	private void signIn(String name) {
		if (name.isEmpty()) {
			listener.OnLoginListener(8, "no account name", "", "", "", "");
			return;
		}
		try {
			String id = String.valueOf(name.hashCode() & 0x7fffffff);
			String data = new JSONObject().put("channel", setting.getSubChannel()).toString();
			String extra = new JSONObject().put("id", id).put("name", name).put("data", data).toString();
			account = name;
			listener.OnLoginListener(7, "signed in", extra, "", "", id);
		} catch (JSONException e) {
			listener.OnLoginListener(8, e.getMessage(), "", "", "", "");
		}
	}

	public void showChargePage(Activity activity, WXPayInfo payInfo, int amount) {
		Log.i(TAG, "charge " + amount + " for " + payInfo);
		if (account == null) {
			listener.OnPayProcessListener(14, "not signed in", "", "", "", "");
		} else {
			listener.OnPayProcessListener(13, "unpaid", payInfo.getOrderId(), payInfo.getServerId(),
					payInfo.getExtraInfo(), "no billing here");
		}
	}

	public void onSubmitUserInfo(Activity activity, SubmitData data) {
		Log.i(TAG, "submit " + data);
		listener.OnSubmitUserInfoListener(21, "submitted");
	}

	public void onExit(Activity activity) {
		listener.OnNoExitViewListener();
	}
}
