/*
 * Checks under Robolectric that a boot-completed broadcast reaches BootReceiver and that it then
 * requests an ad notification, which the AdController stub records as a log line.
 */
package com.QuariRen.ParkourLWP;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {
	@Test
	public void bootCompletedReachesTheReceiverWhichRequestsTheAdNotification() {
		Application app = RuntimeEnvironment.getApplication();
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		// The first receiver the manifest registers for this action must be BootReceiver.
		assertEquals(BootReceiver.class.getName(),
				app.getPackageManager().queryBroadcastReceivers(boot, 0).get(0).activityInfo.name);
		app.sendBroadcast(boot);
		// Broadcasts are delivered on the main looper, so it is idled before the log is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("loadNotification requested for app YOUR_APP_ID", ShadowLog.getLogsForTag("AdController").get(0).msg);
	}
}
