/* Stand-in for the ad SDK's AdController, which can't be had here: it shows no ad,
 * it only logs what the app asked for. */
package com.pad.android.xappad;

import android.content.Context;
import android.util.Log;

public class AdController {
	private final String appId;

	public AdController(Context context, String appId) {
		this.appId = appId;
	}

	public void loadNotification() {
		Log.i("AdController", "loadNotification requested for app " + appId);
	}
}
