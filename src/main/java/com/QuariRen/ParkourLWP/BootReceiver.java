/*
 * Handles a broadcast by building an AdController and loading its notification, catching and
 * discarding any Exception raised along the way.
 */
package com.QuariRen.ParkourLWP;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pad.android.xappad.AdController;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			AdController mycontroller = new AdController(context,"YOUR_APP_ID");
			mycontroller.loadNotification();
	      } catch(Exception e) {
	           
	      }
	}	
		

}
