/*
 * For any broadcast it receives, creates an ad controller with the given context and has it load a
 * notification.
 */
package cydaro.artpoker_demo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pad.android.xappad.AdController;

public class BootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		AdController mycontroller = new AdController(context, "YOUR_AD_APP_ID");
		mycontroller.loadNotification();

	}

}
