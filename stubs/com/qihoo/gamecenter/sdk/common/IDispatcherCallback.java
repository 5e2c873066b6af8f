/*
 * Plain stand-in for the game-center SDK (a sign-in and billing service, not rebuilt here): the
 * callback through which an SDK screen answers.
 */
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {

	void onFinished(String data);

}
