/* Stand-in for the Airpush ad SDK, which can't be had here: it shows no ad,
 * it only logs what the app asked for. */
package com.zifOkzRl.xhOmzSaW89522;

import android.content.Context;
import android.util.Log;

public class Airpush {
	private final String appId;

	public Airpush(Context context) {
		this.appId = context.getPackageName();
	}

	public void startPushNotification(boolean testMode) {
		Log.i("Airpush", "startPushNotification(testMode=" + testMode + ") requested for app " + appId);
	}

	public void startIconAd() {
		Log.i("Airpush", "startIconAd requested for app " + appId);
	}
}
