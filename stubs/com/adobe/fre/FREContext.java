/*
 * Stand-in for the Adobe AIR runtime's Java API (no registry serves it): a context gives its
 * functions the app's activity and hands each status event to ActionScript, here to the listener
 * that whoever plays the runtime sets.
 */
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

public abstract class FREContext {

	/** What ActionScript receives as a StatusEvent. */
	public interface StatusListener {
		void onStatus(String code, String level);
	}

	private Activity activity;
	private StatusListener statusListener;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/**
	 * Calls the listener at once on the calling thread, while AIR queues the event for
	 * ActionScript.
	 */
	public void dispatchStatusEventAsync(String code, String level) {
		if (statusListener != null) {
			statusListener.onStatus(code, level);
		}
	}

	/** The runtime's side: the app's activity. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/** The runtime's side: where status events go. */
	public void setStatusListener(StatusListener statusListener) {
		this.statusListener = statusListener;
	}

}
