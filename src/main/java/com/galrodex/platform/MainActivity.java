/*
 * The launcher activity: starts the platform and relays to it each callback that IThirdPlatform has.
 */
package com.galrodex.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.galrodex.thirdPlatform.ThirdPlatform;

/**
 * Each override calls the Activity's own method first and then the platform's, so the platform
 * sees the activity already in the new state. onKeyDown is the exception: it calls the platform
 * first because it has to return the framework's answer.
 */
public class MainActivity extends Activity {
	/**
	 * The field initializer runs when the activity is constructed, before onCreate, so the
	 * platform exists when initWithInstance is called. The tests read it through
	 * controller.get().platform.
	 */
	public IThirdPlatform platform = new ThirdPlatform();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is the only place the platform receives the activity and the saved Bundle. The
		// Bundle is null on a first start.
		platform.initWithInstance(this, savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		platform.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		platform.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		platform.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		platform.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		platform.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		platform.onRestart();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		platform.onNewIntent(intent);
	}

	@Override
	public void onBackPressed() {
		// The default super.onBackPressed finishes the activity, so the platform hears of the
		// press only after that.
		super.onBackPressed();
		platform.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The platform's reply is ignored. Whether the key counts as handled is decided by
		// Activity.onKeyDown alone.
		platform.onKeyDown(keyCode, event);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		platform.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		platform.onSaveInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		platform.onConfigurationChanged(newConfig);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results for every request code go to the platform, including requests it did not make.
		platform.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		platform.onWindowFocusChanged(hasFocus);
	}
}
