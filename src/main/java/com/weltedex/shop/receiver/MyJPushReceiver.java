/*
 * Handles JPush broadcasts. It logs the custom extra payload when one is present. When the user
 * opens a notification, it starts MainActivity_ and passes along all of the broadcast's extras, so
 * that screen can act on the push.
 */
package com.weltedex.shop.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.weltedex.shop.LVCApplication;
import com.weltedex.shop.ui.MainActivity_;

public class MyJPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("JPush at WelteDex", "Received");
		String action = intent.getAction();
		Bundle bundle = intent.getExtras();
		
		if (bundle != null) {
			String data = bundle.getString(JPushInterface.EXTRA_EXTRA);
			if (data != null) {
				Log.d("JPush at WelteDex", "data:" + data);
			}else {
				Log.d("JPush at WelteDex", "data: No data");
			}
		}
		
		if (action.equals(JPushInterface.ACTION_NOTIFICATION_OPENED)) {
			Intent i = new Intent(LVCApplication.getInstance(), MainActivity_.class);
			i.putExtras(bundle);
			// A receiver's context is not an Activity, so starting an activity from it needs a new
			// task.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
			Log.d("JPush at WelteDex", "Sended");
		}
	}

}
