/*
 * The game's platform contract: what the Unity game asks of a channel platform, and the host
 * activity's callbacks that the platform relays.
 */
package com.galrodex.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * MainActivity creates one implementation and calls initWithInstance from its onCreate, then
 * relays each activity callback below. Only initWithInstance receives the Activity, so an
 * implementation has to keep it for the later callbacks, which get none.
 */
public interface IThirdPlatform {
	/**
	 * PlatformJobsTest expects case-sensitive action names: "register", "login" and "levelup" each
	 * send a role report and "Register" sends none, while "joinqq" takes a QQ group key as data.
	 */
	void AnalyzeAction(String action, String data);
	void initWithInstance(Activity context, Bundle savedInstanceState);
	void initThirdSdk();
	int login();
	void GameToPlatformLogout();
	/**
	 * The tests expect money in whole units: 12.5 reaches the SDK's charge page as 1250.
	 */
	void doSdkPay(String itemID, String itemName, String callbackUrl, int num, float money, String extData);
	boolean quickLogin();
	boolean supportSwitchAccount();
	void preventIndulge();
	int ReLogin();
	int exitGame();
	void ContactUs();
	String getChannelName();
	String getChannelID();
	void onStart();
	void onStop();
	void onDestroy();
	void onResume();
	void onPause();
	void onRestart();
	void onNewIntent(Intent intent);
	void onBackPressed();
	void onKeyDown(int keyCode, KeyEvent event);
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onSaveInstanceState(Bundle outState);
	void onConfigurationChanged(Configuration newConfig);
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
	void onWindowFocusChanged(boolean hasFocus);
	void DealMessage(int type, String mess);
}
