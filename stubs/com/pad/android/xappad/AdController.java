package com.pad.android.xappad;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK, which can't be had: it shows and fetches no ads, and only logs the
 * notification request.
 */
public class AdController {
	private final String appId;

	public AdController(Context context, String appId) {
		this.appId = appId;
	}

	public void loadNotification() {
		Log.i("AdController", "loadNotification " + appId);
	}
}
