/*
 * Plain stand-in for the game-center SDK (a sign-in and billing service, not rebuilt here): it
 * opens the intent's screen and answers the callback by the intent's function_code, as a player
 * who signs in, pays nothing and picks the quit screen's chosen button.
 */
package com.qihoopay.insdk.matrix;

import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import java.util.UUID;

public class Matrix {

	private static boolean paid = false;
	private static int quitChoice = 0;

	/** Only a test's own call makes the pay screen answer paid. */
	public static void setPaid(boolean paid) {
		Matrix.paid = paid;
	}

	/** The quit screen's button: 0 continues the game, any other ends it. */
	public static void setQuitChoice(int which) {
		quitChoice = which;
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		context.startActivity(intent);
		if (callback == null) {
			return;
		}
		switch (intent.getIntExtra("function_code", 0)) {
		case 1:
		case 14:
			callback.onFinished("{\"errno\":0,\"data\":{\"code\":\"" + UUID.randomUUID() + "\"}}");
			break;
		case 2:
			callback.onFinished(paid ? "{\"error_code\":0}" : "{\"error_code\":-1,\"error_msg\":\"未支付\"}");
			break;
		case 9:
			callback.onFinished("{\"which\":" + quitChoice + "}");
			break;
		default:
			break;
		}
	}

	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		invokeActivity(context, intent, callback);
	}

}
