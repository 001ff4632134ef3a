package com.xtify.sdk.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push SDK, which can't be had: it registers nowhere and only logs the start.
 */
public class XtifySDK {
	public static void start(Context context, String appKey, String senderId) {
		Log.i("XtifySDK", "start " + appKey);
	}
}
