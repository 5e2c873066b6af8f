/*
 * Wraps the game-center SDK for an AIR native extension. login, pay, quit and openForum store the
 * caller's Activity (and, where given, its callback) in one shared instance, build an Intent for
 * ContainerActivity carrying a function_code and options, and hand it to Matrix. The SDK replies
 * later through the IDispatcherCallback fields, which parse the JSON reply and pass a plain string
 * on to the caller's callback: an authorization code, or "true" or "false". Because the Activity
 * and callbacks are fields, each new request replaces the previous one's, and changeUser and
 * showFloatButton use whatever Activity an earlier call stored. After the first login reply, later
 * login calls open the switch-account screen instead.
 */
package ane.api.qihoo;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;
import com.test.sdk.common.QihooPayInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QiHooAPI {
	
	private static final String TAG = "QiHooQPI";
	
	/** 成功登录之后的授权码（ code ）的类型 */
	protected static final String RESPONSE_TYPE_CODE = "code";
	
	/**
	 * Becomes true after the first login or switch-account reply, even when no code could be
	 * parsed, and is never reset here; once true, login opens the switch-account screen.
	 */
	private boolean hasLogin = false;
	
	/**
	 * Lazily created by getInstance; holds all state shared between the FRE function calls.
	 */
	private static QiHooAPI instance;
	
	/**
	 * Activity that Matrix launches SDK screens from and that Toasts, dialogs and string lookups
	 * use. It is set by login, pay, quit and openForum and only read by the rest, so one of those
	 * four must run first.
	 */
	private Activity mainActivity;
	/**
	 * Message toasted by payComplete on failure; an empty string suppresses the toast.
	 */
	private String failTip;
	/**
	 * Callbacks of the current login, pay and change-user requests; a new request overwrites the
	 * previous one, and each receives a plain string result.
	 */
	private IDispatcherCallback loginCallback,payCallback,changeUserCallback;
	
	/**
	 * Creates the single instance on first use; every FRE function goes through it, so stored
	 * state persists across calls.
	 */
	public static QiHooAPI getInstance() {
		if (instance == null) {
			instance = new QiHooAPI();
		}
		return instance;
	}
	
	/**
	 * Proceeds only when the package name is the expected id with the AIR "air." prefix,
	 * optionally followed by ".debug". Otherwise it only toasts the current and expected ids, and
	 * no callback is called.
	 */
	public void login(Activity mainActivity, IDispatcherCallback callback) {
		String appid = mainActivity.getPackageName();
		String  needAppId = "com.jtcz.sanguo.qihoo";
		if(!appid.equals("air." + needAppId) && !appid.equals("air." + needAppId + ".debug")) {
			String appIdForShow = appid;
			// Strips the prefix and suffix for display: for example air.com.foo.debug loses four
			// leading and six trailing characters and becomes com.foo.
			if(appIdForShow.indexOf("air.") == 0) {
				appIdForShow = appIdForShow.substring(4);
			}
			if(appIdForShow.indexOf(".debug") == appIdForShow.length() - 6 ) {
				appIdForShow = appIdForShow.substring(0, appIdForShow.length() - 6);
			}
			Toast.makeText(mainActivity, "app id当前为：" + appIdForShow + "应为：" + needAppId, Toast.LENGTH_LONG).show();
		} else {
			this.mainActivity = mainActivity;
			loginCallback = callback;
			
			// Both paths reply through loginComplete, so the caller receives the same kind of
			// result either way.
			if (hasLogin) {
				doSdkSwitchAccount(false, true);
			} else {
				doSdkLogin(false, true);
			}
		}
	}
	
	/**
	 * Shared end point of both login replies; code is null when the reply was empty or could not
	 * be parsed, and it is passed on unchanged.
	 */
	private void loginComplete(String code) {
		hasLogin = true;
		loginCallback.onFinished(code);
	}
	
	/**
	 * Only asks the user: "true" means switch account and "false" means return to game, and no SDK
	 * screen is opened here. Building the dialog needs mainActivity from an earlier call; userId
	 * is shown as given.
	 */
	public void changeUser(String userId, IDispatcherCallback callback) {
		changeUserCallback = callback;
		Dialog alertDialog = new AlertDialog.Builder(mainActivity)
				.setTitle("用户中心")
				.setMessage("用户名：" + userId)		
				.setPositiveButton("切换账号", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						changeUserCallback.onFinished(String.valueOf(true));
					}
				})
				.setNegativeButton("返回游戏", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						changeUserCallback.onFinished(String.valueOf(false));
					}
				})
				.create();
		alertDialog.show();
	}
	
	/**
	 * Stores the Activity, failure message and callback before starting the pay screen, because
	 * payComplete reads them when the SDK replies.
	 */
	public void pay(Activity mainActivity, QihooPayInfo qihooPay, String failTip, IDispatcherCallback callback) {
		this.mainActivity = mainActivity;
		this.failTip = failTip;
		payCallback = callback;
		doSdkPay(false, qihooPay, true);
	}

	/**
	 * Called from mPayCallback with the mapped outcome; shows the optional failure toast, then
	 * passes "true" or "false" to the pay callback.
	 */
	public void payComplete(boolean succ) {
		if(!succ && !"".equals(failTip)) {
			Toast.makeText(mainActivity, failTip, Toast.LENGTH_SHORT).show();
		}
		payCallback.onFinished(String.valueOf(succ));
	}
	
	public void quit (Activity mainActivity) {
		this.mainActivity = mainActivity;
		doSdkQuit(false);
	}
	
	public void openForum (Activity mainActivity) {
		this.mainActivity = mainActivity;
		doSdkBBS(false);
	}
	
	/**
	 * Ignores its argument and opens the settings screen from the mainActivity stored by an
	 * earlier call.
	 */
	public void showFloatButton (Activity mainActivity) {
		doSdkSettings(false);
	}
	
	/**
	 * 启动登录界面
	 * @param isLandScape 是否以横屏模式进行登录
	 */
	protected void doSdkLogin(boolean isLandScape, boolean isBgTransparent) {
		Intent intent = getLoginIntent(isLandScape, isBgTransparent);
		// The reply goes to mLoginCallback, which extracts the code and calls loginComplete.
		Matrix.invokeActivity(mainActivity, intent, mLoginCallback);
	}
	
	/**
	 * 启动切换账号界面
	 * @param isLandScape 是否以横屏模式进行登录
	 */
	protected void doSdkSwitchAccount(boolean isLandScape, boolean isBgTransparent) {
		Intent intent = getSwitchAccountIntent(isLandScape, isBgTransparent);
		// mAccountSwitchCallback treats the reply exactly like a login reply.
		Matrix.invokeActivity(mainActivity, intent, mAccountSwitchCallback);
	}
	
	/**
	 * 启动支付界面
	 * @param isLandScape 是否以横屏模式
	 */
	protected void doSdkPay(boolean isLandScape, QihooPayInfo pay, boolean isBgTransparent) {
		Intent intent = getPayIntent(isLandScape, pay);
		// getPayIntent leaves out function_code and the transparency flag, so they are added here
		// to the extras already copied into the Intent.
		intent.putExtra("function_code", 2);
		intent.putExtra("login_bg_transparent", isBgTransparent);
		Matrix.invokeActivity(mainActivity, intent, mPayCallback);
	}
	
	/**
	 * 打开退出界面
	 * @param isLandScape 是否以横屏模式
	 */
	protected void doSdkQuit(boolean isLandScape) {
		Intent intent = getQuitIntent(isLandScape);
		// mQuitCallback decides from the reply whether the process exits.
		Matrix.invokeActivity(mainActivity, intent, mQuitCallback);
	}
	
	/**
	 * 打开360论坛
	 * @param isLandScape 是否以横屏模式
	 */
	protected void doSdkBBS(boolean isLandScape) {
		Intent intent = getBBSIntent(isLandScape);
		// No reply handler is passed, so nothing here reacts to the forum screen closing.
		Matrix.invokeActivity(mainActivity, intent, null);
	}
	
	/**
	 * 打开客服界面
	 * @param isLandScape 是否以横屏模式
	 */
	protected void doSdkCustomerService(boolean isLandScape) {
		Intent intent = getCustomerServiceIntent(isLandScape);
		Matrix.invokeActivity(mainActivity, intent, null);
	}
	
	/**
	 * 实名注册
	 * @param isLandScape 是否以横屏模式进行注册
	 */
	@SuppressWarnings("unused")
	protected void doSdkRealNameRegister(boolean isLandScape, boolean isBgTransparent, String qihooUserId) {
		Intent intent = getRealNameRegisterIntent(isLandScape, isBgTransparent, qihooUserId);
		Matrix.invokeActivity(mainActivity, intent, mRealNameRegisterCallback);
	}
	
	/**
	 * 绑定手机号
	 * 
	 * @param isLandScape 是否以横屏模式
	 */
	@SuppressWarnings("unused")
	protected void doSdkBindPhoneNum(boolean isLandScape) {
		Intent intent = getBindPhoneNumIntent(isLandScape);
		Matrix.invokeActivity(mainActivity, intent, mBindPhoneNumCallback);
	}
	
	/**
	 * 使用默认截图发帖
	 * @param isLandScape 是否以横屏模式
	 */
	protected void doSdkBBSPost(boolean isLandScape) {
		Intent intent = getBBSPostIntent(isLandScape);
		Matrix.invokeActivity(mainActivity, intent, null);
	}	
	
	/**
	 * 启动设置页面
	 * @param isLandScape 是否以横屏模式
	 */
	protected void doSdkSettings(boolean isLandScape) {
		Intent intent = getSettingIntent(isLandScape);
		// Uses Matrix.execute rather than invokeActivity, and the empty callback discards the
		// reply.
		Matrix.execute(mainActivity, intent, new IDispatcherCallback() {
			
			@Override
			public void onFinished(String data) {
			}
		});
	}		
	
	/**
	 * 获取登录所需Intent
	 * @param isLandScape 是否以横屏模式进行登录
	 */
	private Intent getLoginIntent(boolean isLandScape, boolean isBgTransparent) {
		// Extras read by the SDK: orientation (false is portrait), background transparency,
		// response_type "code" so the reply carries an authorization code, and function_code 1,
		// which sets this request apart from the others built here.
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putBoolean("login_bg_transparent", isBgTransparent);
		bundle.putString("response_type", QiHooAPI.RESPONSE_TYPE_CODE);
		bundle.putInt("function_code", 1);
		Intent intent = new Intent(this.mainActivity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	/**
	 * 获取切换账号所需Intent
	 * @param isLandScape 是否以横屏模式进行登录
	 */
	private Intent getSwitchAccountIntent(boolean isLandScape, boolean isBgTransparent) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putBoolean("login_bg_transparent", isBgTransparent);
		bundle.putString("response_type", QiHooAPI.RESPONSE_TYPE_CODE);
		// Same extras as getLoginIntent except function_code 14, so the reply has the same shape
		// and goes through parseAuthorizationCode as well.
		bundle.putInt("function_code", 14);
		Intent intent = new Intent(this.mainActivity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	/**
	 * 获取支付所需Intent
	 * @param isLandScape 是否以横屏模式
	 * @param pay 支付参数
	 */
	protected Intent getPayIntent(boolean isLandScape, final QihooPayInfo pay) {
		// Copies each pay-info field as a string under its own key; amount and rate are passed as
		// the strings QihooPayInfo returns. function_code is added later by doSdkPay.
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape); // 横竖屏方式，false为竖屏
		bundle.putString("access_token", pay.getAccessToken());
		bundle.putString("qihoo_user_id", pay.getQihooUserId());
		bundle.putString("amount", pay.getMoneyAmount());
		bundle.putString("rate", pay.getExchangeRate());
		bundle.putString("product_name", pay.getProductName());
		bundle.putString("product_id", pay.getProductId());
		bundle.putString("notify_uri", pay.getNotifyUri());
		bundle.putString("app_name", pay.getAppName());
		bundle.putString("app_user_name", pay.getAppUserName());
		bundle.putString("app_user_id", pay.getAppUserId());
		bundle.putString("app_ext_1", pay.getAppExt1());
		bundle.putString("app_ext_2", pay.getAppExt2());
		bundle.putString("app_order_id", pay.getAppOrderId());
		Intent intent = new Intent(this.mainActivity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	/**
	 * 退出界面所需Intent
	 * @param isLandScape 是否以横屏模式进行退出
	 */
	private Intent getQuitIntent(boolean isLandScape) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape); // 横竖屏方式，false为竖屏
		bundle.putInt("function_code", 9);
		Intent intent = new Intent(mainActivity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	/**
	 * 获取实名注册所需Intent
	 * @param isLandScape 是否以横屏模式
	 * @param qihooUserId 360账号id
	 */
	private Intent getRealNameRegisterIntent(boolean isLandScape, boolean isBgTransparent, String qihooUserId) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putBoolean("login_bg_transparent", isBgTransparent);
		bundle.putString("qihoo_user_id", qihooUserId);
		bundle.putInt("function_code", 10);
		Intent intent = new Intent(mainActivity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	/**
	 * 获取绑定手机号所需Intent
	 * @param isLandScape 是否以横屏模式
	 */
	private Intent getBindPhoneNumIntent(boolean isLandScape) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putInt("function_code", 21);
		Intent intent = new Intent(mainActivity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	/**
	 * 获取设置页面所需Intent
	 * @param isLandScape 是否以横屏模式
	 */
	private Intent getSettingIntent(boolean isLandScape) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putInt("function_code", 20);
		Intent intent = new Intent(mainActivity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	/**
	 * 获取使用默认截图发帖所需Intent
	 * @param isLandScape 是否以横屏模式
	 */
	private Intent getBBSPostIntent(boolean isLandScape) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putString("snap_path",
				Environment.getExternalStorageDirectory() + "/DCIM/screenshot/20130621152522.png");
		bundle.putInt("function_code", 23);
		Intent intent = new Intent(mainActivity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	/** 识别授权码 */
	private String parseAuthorizationCode(String data) {
		// Returns data.code when errno is 0; for example {"errno":0,"data":{"code":"abc"}} gives
		// "abc". A nonzero errno, a missing key or invalid JSON gives null and a format-error
		// message; empty or null input gives null with no message.
		String authorizationCode = null;
		if (!TextUtils.isEmpty(data)) {
			boolean isCallbackParseOk = false;
			// 解析json
			JSONObject json;
			try {
				json = new JSONObject(data);
				int errCode = json.getInt("errno");
				if (errCode == 0) {
					JSONObject content = json.getJSONObject("data");
					if (content != null) {
						// 登录授权码
						authorizationCode = content.getString(QiHooAPI.RESPONSE_TYPE_CODE);
						isCallbackParseOk = true;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (!isCallbackParseOk) {
				showMessage(mainActivity.getString(R.string.data_format_error));
			}

		}
		Log.d(TAG, "parseAuthorizationCode=" + authorizationCode);
		return authorizationCode;
	}
	
	private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {
		
		@Override
		public void onFinished(String data) {
			Log.d(TAG, "mLoginCallback, data is " + data);
			String authorizationCode = parseAuthorizationCode(data);
			loginComplete(authorizationCode);
		}
	};
	
	private IDispatcherCallback mAccountSwitchCallback = new IDispatcherCallback() {
		
		@Override
		public void onFinished(String data) {
			Log.d(TAG, "mAccountSwitchCallback, data is " + data);
			String authorizationCode = parseAuthorizationCode(data);
			loginComplete(authorizationCode);
		}
	};
	
	protected IDispatcherCallback mPayCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			Log.d(TAG, "mPayCallback, data is " + data);
			boolean isCallbackParseOk = false;
			// 解析json
			JSONObject json;
			try {
				json = new JSONObject(data);
				int errorCode = json.getInt("error_code");
				// 0 is success. -2, -1 and 1 are failures whose error_code and error_msg are
				// formatted into the pay_callback_toast string. Any other code, or a reply that
				// fails to parse, never reaches payComplete, so the pay callback is not called.
				switch (errorCode) {
					case 0:
						payComplete(true);
						break;
					case -2:
					case -1:
					case 1:
						String errorMsg = json.getString("error_msg");
						String text = mainActivity.getString(R.string.pay_callback_toast, errorCode, errorMsg);
						showMessage(text);
						isCallbackParseOk = true;
						payComplete(false);
						break;
					default:
						break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (!isCallbackParseOk) {
				showMessage(mainActivity.getString(R.string.data_format_error));
			}
		}
	};
	
	private IDispatcherCallback mRealNameRegisterCallback = new IDispatcherCallback() {
		
		@Override
		public void onFinished(String data) {
			Log.d(TAG, "mRealNameRegisterCallback, data is " + data);
		}
	};
	
	/**
	 * Bound to the looper of the thread that constructs this instance; mTestIfTopChooser
	 * reschedules itself on it.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Set by doGameKillProcessExit just before the process exits.
	 */
	private boolean mShouldGameKillProcessExit = false;
	private IDispatcherCallback mQuitCallback = new IDispatcherCallback() {
		
		private boolean mHaveShowedChooser = false;
		private int mTestIfTopChooserCount = 0;
		
		@Override
		public void onFinished(String data) {
			Log.d(TAG, "mQuitCallback, data is " + data);
			// 解析json
			JSONObject json;
			try {
				json = new JSONObject(data);
				// which defaults to -1 when absent, so a reply without it also takes the exit
				// path; only 0 keeps the game running.
				int which = json.optInt("which", -1);
				String label = json.optString("label");
				showMessage("按钮标识：" + which + "，按钮描述:" + label);
				switch (which) {
				case 0:
					// 继续游戏
					break;
				default:
					// 退出游戏
					doGameKillProcessExit();
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		/** 是否可以结束游戏进程 */
		private boolean canDoGameKillProcessExit() {
			String topPkgName = "";
			// Reads the package of the top activity in the front task; a top package of "android"
			// is treated as the chooser.
			ActivityManager am = (ActivityManager) mainActivity.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
			if (runningTasks != null) {
				ActivityManager.RunningTaskInfo taskInfo = runningTasks.get(0);
				if (taskInfo != null) {
					ComponentName component = taskInfo.topActivity;
					if (component != null) {
						topPkgName = component.getPackageName();
					}
				}
			}

			Log.d(TAG, "topPkgName = " + topPkgName);
			
			boolean isCurrTopChooser = "android".equals(topPkgName);
			Log.d(TAG, "isCurrTopChooser = " + isCurrTopChooser);
			if (isCurrTopChooser) {
				mHaveShowedChooser = true;
			}

			// 开始的几次可能还是在游戏activity中
			boolean result = false;
			// Worked case: if no chooser has been seen, calls one to three raise the count from 0
			// to 3 and return false, and the fourth returns true. Once the chooser has been seen,
			// the first check where it is no longer on top returns true.
			if (mTestIfTopChooserCount > 2 && !mHaveShowedChooser) {
				result = true;
			} else {
				mTestIfTopChooserCount++;
				Log.d(TAG, "mTestIfTopChooserCount = " + mTestIfTopChooserCount);
				Log.d(TAG, "mHasShowChooser = " + mHaveShowedChooser);
				// 确保已经显示过chooser，然后从chooser回来了才可以杀进程
				result = mHaveShowedChooser && !isCurrTopChooser;
			}
			return result;
		}
		
		// Polls every 200 ms until canDoGameKillProcessExit allows exit, then ends the process.
		private Runnable mTestIfTopChooser = new Runnable() {
			
			@Override
			public void run() {
				if (canDoGameKillProcessExit()) {
					doGameKillProcessExit();
				} else {
					mHandler.postDelayed(mTestIfTopChooser, 200);
				}
			}
		};

		// Finishes the Activity and then ends the whole process with System.exit(0), so nothing
		// after this call runs.
		private void doGameKillProcessExit() {
			Log.d(TAG, "doGameKillProcessExit");
			mainActivity.finish();
			mShouldGameKillProcessExit = true;
			System.exit(0);
		}
	};
	
	private IDispatcherCallback mBindPhoneNumCallback = new IDispatcherCallback() {
		
		@Override
		public void onFinished(String data) {
			Log.d(TAG, "mBindPhoneNumCallback, data is " + data);
		}
	};
	
	/**
	 * On error_code 0, reads content.ret[0].status and shows a separate string resource for each
	 * of 0, 1 and 2; any other status shows nothing. A nonzero code shows error_msg, a parse
	 * failure shows the exception string, and an empty reply does nothing.
	 */
	protected void doSdkAntiAddictionQuery(String qihooUserId, String accessToken) {
		Intent intent = getAntiAddictionIntent(qihooUserId, accessToken);
		Matrix.execute(mainActivity, intent, new IDispatcherCallback() {
			
			@Override
			public void onFinished(String data) {
				Log.d("demo,anti-addiction query result = ", data);
				if (!TextUtils.isEmpty(data)) {
					try {
						JSONObject resultJson = new JSONObject(data);
						int errorCode = resultJson.getInt("error_code");
						if (errorCode == 0) {
							JSONArray retData = resultJson.getJSONObject("content").getJSONArray("ret");
							Log.d(TAG,"ret data = " + retData.toString());
							int status = retData.getJSONObject(0).getInt("status");
							Log.d(TAG,"status = " + status);
							if(status == 0) {
								showMessage(mainActivity.getString(R.string.anti_addiction_query_result_0));
							}else if(status == 1) {
								showMessage(mainActivity.getString(R.string.anti_addiction_query_result_1));
							}else if(status == 2) {
								showMessage(mainActivity.getString(R.string.anti_addiction_query_result_2));
							}
						} else {
							showMessage(resultJson.getString("error_msg"));
						}
					} catch (JSONException e) {
						showMessage(mainActivity.getString(R.string.anti_addiction_query_exception));
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	private Intent getAntiAddictionIntent(String qihooUserId, String accessToken) {
		Bundle bundle = new Bundle();
		// Sends no orientation flag; only the user id, the token and function_code 11.
		bundle.putString("access_token", accessToken);
		bundle.putString("qihoo_user_id", qihooUserId);
		bundle.putInt("function_code", 11);
		Intent intent = new Intent(mainActivity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	@SuppressWarnings("unused")
	private Intent getBBSIntent(boolean isLandScape) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putInt("function_code", 8);
		Intent intent = new Intent(mainActivity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	@SuppressWarnings("unused")
	private Intent getCustomerServiceIntent(boolean isLandScape) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putInt("function_code", 24);
		Intent intent = new Intent(mainActivity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	/**
	 * 自检
	 */
	@SuppressWarnings("unused")
	protected void doSdkSelfCheck() {
		Intent intent = getSelfCheckIntent();
		Matrix.execute(mainActivity, intent, new IDispatcherCallback() {
					
					@Override
					public void onFinished(String data) {
						Log.d("demo, self check result = ", data);
						try {
							JSONObject result = new JSONObject(data);
							// optString gives an empty string when error_msg is missing.
							showMessage(result.optString("error_msg"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
		});
	}
	
	/**
	 * 获取自检所需Intent
	 */
	private Intent getSelfCheckIntent() {
		Bundle bundle = new Bundle();
		bundle.putInt("function_code", 12);
		Intent intent = new Intent(mainActivity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	/**
	 * 产品信息查询
	 */
	@SuppressWarnings("unused")
	protected void doSdkProInfoQuery() {
		Intent intent = getProInfoQueryIntent();
		Matrix.execute(mainActivity, intent, new IDispatcherCallback() {
					
					@Override
					public void onFinished(String data) {
						Log.d("demo, self check result = ", data);
						try {
							JSONObject result = new JSONObject(data);
							// optInt returns 0 when error_code is missing, so such a reply counts
							// as success; with no content object the text reads "version name:
							// null, version code: 0".
							int errCode = result.optInt("error_code");
							if (errCode == 0) {
								JSONObject content = result.optJSONObject("content");
								String verName = null; 
								int verCode = 0; 
								if (content != null) {
									verName = content.optString("ver_name");
									verCode = content.optInt("ver_code");
								} 
								StringBuilder stringBuilder = new StringBuilder();
								stringBuilder.append("version name: ").append(verName)
											.append(", version code: ").append(verCode);
								showMessage(stringBuilder.toString());
							} else {
								showMessage(result.optString("error_msg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
		});
	}
	
	/**
	 * Every status message in this class ends here, and the body is empty, so none of them is
	 * displayed; only the Toasts in login and payComplete and the changeUser dialog reach the
	 * user.
	 */
	private void showMessage(String str) {
		// 在自己的onFinished回调中处理。此处不写
	}
	
	/**
	 * 获取产品号查询所需Intent
	 */
	private Intent getProInfoQueryIntent() {
		Bundle bundle = new Bundle();
		bundle.putInt("function_code", 13);
		Intent intent = new Intent(mainActivity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

}
