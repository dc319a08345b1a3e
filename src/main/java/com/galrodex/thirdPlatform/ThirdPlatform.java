/*
 * Bridges the game's IThirdPlatform contract to the WXCommPlatform SDK singleton, using the
 * Activity stored by initWithInstance for every call. Host lifecycle events are relayed straight
 * to the SDK. Login, payment, exit and role reports are posted to the UI thread, and their results
 * come back later through mListener, which forwards login, logout and exit outcomes to
 * PlatformInterface. The sub-channel parsed at login is read by getChannelName, which also feeds
 * the notify-URL request that DealMessage starts. initWithInstance must run first, because every
 * other SDK call dereferences mContext.
 */
package com.galrodex.thirdPlatform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.widget.Toast;

import com.galrodex.platform.IThirdPlatform;
import com.galrodex.platform.PlatformInterface;
import com.galrodex.utilities.DodRequest;
import com.galrodex.utilities.RequestCallback;
import com.galrodex.utils.DodLog;
import com.wx.platform.WXCallBackListener;
import com.wx.platform.WXCommPlatform;
import com.wx.platform.model.SubmitData;
import com.wx.platform.model.WXPayInfo;
import com.wx.platform.model.WXSetting;
import com.wx.platform.utils.WXHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPlatform implements IThirdPlatform{
	/**
	 * Static, so every instance shares it; it stays null until initWithInstance runs.
	 */
	static Activity mContext;
	private String mPayUrl;
	private String mNotifyUrl;
	/**
	 * Set only by a status-7 login callback whose payload parses; before that getChannelName falls
	 * back to its default.
	 */
	private String subchannel;
	private String TAG = "Unity";
	/**
	 * Receives all SDK callbacks; only the login, logout and exit branches do more than log.
	 */
	WXCallBackListener mListener = new WXCallBackListener() {

		@Override
		public void OnInitializeListener(int status, String msg) {

			if (status == 1) {
				Log.i(TAG, "init succ");
			} else if (status == 2) {
				Log.i(TAG, "init fail");
			} else if (status == 4){
				Log.i(TAG, "未初始化");
			}
		}

		@Override
		public void OnLoginListener(int status, String msg, String extra,
									String gameId, String platformId, String sessionId) {
			Log.i(TAG, "status：" + status);
			if (status == 5) {
				Log.i(TAG, "用户取消登录");
			} else if (status == 6) {
				Log.i(TAG, "用户注销");
			} else if (status == 7) {
				// Built before parsing, so if parsing throws partway, onLoginSuccess still
				// receives whatever fields were already put. If "data" is missing, for example, id
				// and name are sent and subchannel keeps its old value.
				JSONObject jdata = new JSONObject();
				try {
					JSONObject jsonObject = new JSONObject(extra);
					jdata.put("id", jsonObject.get("id"));
					jdata.put("name", jsonObject.get("name"));
					// "data" must hold JSON text as a string; a nested object makes the cast
					// throw, and the catch below absorbs it.
					String data = (String) jsonObject.get("data");
					jdata.put("data", data);
					JSONObject dataJson = new JSONObject(data);
					 subchannel = (String) dataJson.get("channel");
				} catch (Exception e) {
					Log.e(TAG, "值未收到");
				}

				PlatformInterface.onLoginSuccess(jdata);
				Log.i(TAG, "用户登录成功");
			} else if (status == 8) {
				Log.i(TAG, "用户登录失败");
			} else if (status == 9) {
				Log.i(TAG, "未初始化1");
			}

		}

		@Override
		public void OnLogoutListener(int status, String msg) {
			if (status == 10) {
				Log.i(TAG, "注销成功");
				PlatformInterface.PlatformToGameLogout();
			}
		}

		@Override
		public void OnPayProcessListener(int status, String msg, String orderId,
										 String serverId, String extraInfo, String errorDetail) {
			if (status == 12) {
				Log.i(TAG, "支付成功");
			} else if (status == 13) {
				Log.i(TAG, "支付失败");
			} else if (status == 14) {
				Log.i(TAG, "未登录");
			}
			else if (status == 15) {
				Log.i(TAG, "支付结果等待");
			}
		}

		@Override
		public void OnShowDashboardListener(int status, String msg) {

		}

		@Override
		public void OnSwitchingaccountListener(int status, String msg) {
		}

		@Override
		public void OnSubmitUserInfoListener(int status, String msg) {
			if (status == 21) {
				Log.i(TAG, "提交用户信息回调成功");
			} else if (status == 22) {
				Log.i(TAG, "提交用户信息回调失败");
			}
			Log.i(TAG, "提交用户信息回调失败"+":status>>"+status);
		}

		@Override
		public void OnOnKeyBackListener(int status, String msg) {

		}

		@Override
		public void OnExitListener(int status,String msg) {

			if(status==25){
				Log.i(TAG, "退出接口回调成功");
				// Passes false after the SDK's exit callback succeeds, while OnNoExitViewListener
				// passes true, so the game can tell the two exit paths apart.
				PlatformInterface.OnPlatformExit(false);
			}
			else if(status==26){
				Log.i(TAG, "退出接口回调失败");
			}
		}
		@Override
		public void OnNoExitViewListener(){
			PlatformInterface.OnPlatformExit(true);
		}
	};

	@Override
	public void AnalyzeAction(String action,String data)
	{
		// Matching is case-sensitive and unknown actions are ignored. The report type ids are
		// register → 1, login → 0 and levelup → 2.
		if(action.equals("register"))
		{
			Log.e(TAG,"register数据上报");
			reportGameRoleInfo(1);
		}
		else if(action.equals("login"))
		{
			Log.e(TAG,"entergame数据上报");
			reportGameRoleInfo(0);
		}
		else if(action.equals("levelup"))
		{
			Log.e(TAG,"等级改变数据上报");
			reportGameRoleInfo(2);
		}
		else if(action.equals("joinqq"))
		{
			joinQQGroup(data);
		}
	}

	/****************
	 * 发起添加群流程。
	 *
	 * @param key 由官网生成的key
	 * @return 返回true表示呼起手Q成功，返回fals表示呼起失败
	 ******************/
	public boolean joinQQGroup(String key) {
		boolean ret = false;
		Intent intent = new Intent();
		// The key is appended as-is to an already percent-encoded query, so it must contain no
		// characters that need encoding.
		intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
		try {
			// Throws when no installed app handles the scheme; the catch shows a toast and the
			// method returns false.
			mContext.startActivity(intent);
			ret = true;
		} catch (Exception e) {
			Toast.makeText(mContext, "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show();
		}
		return ret;
	}
	@Override
	public void initWithInstance(Activity context,Bundle savedInstanceState) {
		mContext = context;
		// The SDK's onCreate must come before initialize, and both run on the UI thread.
		mContext.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				WXCommPlatform.getInstance().onCreate(mContext);
				WXSetting info = WXHelper.getInstance(mContext).getInitParam();
				WXCommPlatform.getInstance().initialize(mContext,info, mListener);
			}
		});
	}
	@Override
	public void initThirdSdk() {
		Log.e(TAG, "on init third sdk");
	}
	@Override
	public int login() {
		mContext.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				Log.e(TAG, "LOGIN");
				WXCommPlatform.getInstance().showLoginView(mContext, "");
			}
		});

		// Returns 1 right away; the actual outcome arrives later through OnLoginListener.
		return 1;
	}

	@Override
	public void GameToPlatformLogout() {
		// Only notifies the game; the SDK is not told to log out.
		PlatformInterface.PlatformToGameLogout();
	}

	@Override
	public void doSdkPay(final String itemID, final String itemName,
						 final String callbackUrl, final int num, final float money, final String extData) {
		mContext.runOnUiThread(new Runnable()
		{



			@Override
			public void run() {
				WXPayInfo pInfo = new WXPayInfo();
				// Converts money to hundredths and truncates toward zero: 12.5f gives 1250, while
				// 0.019f gives about 1.9, which becomes 1.
				int amount = (int) (money*100.0F);
				pInfo.setProductId(itemID);
				pInfo.setProductName(itemName);
				pInfo.setDesc(itemName);
				pInfo.setProductDesc("");
				pInfo.setExchangeRatio(1);
				// extData serves as both the order id and the extra info. The notify URL is the
				// callbackUrl argument, not the cached mNotifyUrl.
				pInfo.setOrderId(extData);
				pInfo.setRoleId(PlatformInterface.getRoleID());
				pInfo.setRoleName(PlatformInterface.getRoleName());
				pInfo.setGrade(PlatformInterface.getLevel());
				pInfo.setSubject("玄元剑仙");
				pInfo.setServerId(PlatformInterface.getAreaID());
				pInfo.setServerName(PlatformInterface.getAreaName());
				pInfo.setGoodsCount(num);
				pInfo.setNotifyUrl(callbackUrl);
				pInfo.setExtraInfo(extData);
				WXCommPlatform.getInstance().showChargePage(mContext, pInfo, amount);
			}
		});
	}

	@Override
	public boolean quickLogin() {
		return false;
	}

	@Override
	public boolean supportSwitchAccount() {
		return false;
	}

	@Override
	public void preventIndulge() {
	}

	@Override
	public int ReLogin() {
		return 0;
	}

	@Override
	public int exitGame() {
		mContext.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				WXCommPlatform.getInstance().onExit(mContext);
			}
		});
		// Returns 1 before the SDK responds; the real result comes through OnExitListener or
		// OnNoExitViewListener.
		return 1;
	}

	@Override
	public void ContactUs() {

	}

	@Override
	public String getChannelName() {
		// The literal is returned whenever no sub-channel has been parsed, including before any
		// login.
		return TextUtils.isEmpty(subchannel) ? "38" : subchannel;
	}


	@Override
	public String getChannelID() {
		return null;
	}

	/**
	 * The lifecycle relays below assume initWithInstance has already set mContext.
	 */
	@Override
	public void onStart() {
		WXCommPlatform.getInstance().onStart(mContext);
	}

	@Override
	public void onStop() {
		WXCommPlatform.getInstance().onStop(mContext);
	}

	@Override
	public void onDestroy() {
		WXCommPlatform.getInstance().onDestroy(mContext);
	}
	@Override
	public void onResume() {

		WXCommPlatform.getInstance().onResume(mContext);
	}

	@Override
	public void onPause() {

		WXCommPlatform.getInstance().onPause(mContext);
	}

	@Override
	public void onRestart() {

		WXCommPlatform.getInstance().onRestart(mContext);
	}

	@Override
	public void onNewIntent(Intent intent) {

		WXCommPlatform.getInstance().onNewIntent(mContext, intent);
	}


	@Override
	public void onBackPressed() {
	}

	@Override
	public void onKeyDown(int keyCode, KeyEvent event) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		WXCommPlatform.getInstance().onActivityResult(mContext, requestCode, resultCode, data);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Log.e(TAG, "on save instance state");
		WXCommPlatform.getInstance().onSaveInstanceState(mContext, outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.e(TAG, "on configuration");
		WXCommPlatform.getInstance().onConfigurationChanged(mContext, newConfig);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		WXCommPlatform.getInstance().onRequestPermissionsResult(mContext, requestCode, permissions, grantResults);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}


	@Override
	public void DealMessage(int type, String mess) {
		switch (type) {
			case 17:
				// Only message type 17 does anything: it stores the pay URL and then requests the
				// notify URL from it. Other types are ignored.
				mPayUrl = mess;
				getNotifyUrl();
				break;
			default:
				break;
		}
	}

	private void getNotifyUrl() {
		// Fetches only while no notify URL is cached. A failed or keyless response leaves it
		// empty, so the next type-17 message retries.
		if (TextUtils.isEmpty(mNotifyUrl)) {
			List<Pair<String, String>> listParams = new ArrayList<Pair<String, String>>(0);
			// Calls getChannelName, so a request made before login sends the fallback channel.
			listParams.add(new Pair<String, String>("channel", getChannelName()));
			DodRequest.request(mPayUrl, listParams, new RequestCallback() {
				@Override
				public void onSuccess(Object object) {
					if (object != null) {
						JSONObject jsonObject = (JSONObject) object;
						try {
							// Runs asynchronously, so mNotifyUrl is still empty right after
							// getNotifyUrl returns.
							mNotifyUrl = jsonObject.getString("notifyUrl");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onFail(Object error) {

				}
			});
		}

	}

	/**
	 * typeid comes from AnalyzeAction: 0 for login, 1 for register, 2 for level-up.
	 */
	private void reportGameRoleInfo(final int typeid) {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SubmitData data = new SubmitData();

				data.setTypeId(typeid);
				data.setRoleId(PlatformInterface.getRoleID());
				data.setRoleName(PlatformInterface.getRoleName());
				data.setRoleLevel(PlatformInterface.getLevel());
				data.setZoneId(PlatformInterface.getAreaID());
				data.setZoneName(PlatformInterface.getAreaName());

				// VIP level, party name and online time are fixed values rather than live role
				// data.
				data.setVip("1");
				data.setPartyName("无帮派");
				// An empty or null creation time is sent as "0".
				data.setCreateRoleTime(TextUtils.isEmpty(PlatformInterface.getRoleCreateTime())?"0":PlatformInterface.getRoleCreateTime());
				data.setOnLineTime("60");
				Log.i(DodLog.TAG, "report >>" + "类型id:" + typeid
						+ "，角色id:" + PlatformInterface.getRoleID()
						+ "，角色名称:" + PlatformInterface.getRoleName()
						+ "，角色等级:" + PlatformInterface.getLevel()
						+ "，服务器id:" + PlatformInterface.getAreaID()
						+ "，服务器名称:" + PlatformInterface.getAreaName()
						+ "，创角时间:" + PlatformInterface.getRoleCreateTime());

				WXCommPlatform.getInstance().onSubmitUserInfo(mContext, data);
			}
		});
	}
}
