/*
 * Checks the settings screen's speed list and touch checkbox: their choices and defaults, that a
 * change is written to the wallpaper's shared preferences, and that an engine already running
 * picks up the change through the static mSpeed and mTouchable.
 */
package com.QuariRen.ParkourLWP;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperSettingsTest {
	@Test
	public void pickedSettingsAreSavedAndTakenAtOnceByARunningEngine() {
		LiveWallpaper service = Robolectric.setupService(LiveWallpaper.class);
		// The engine is created before anything changes, so the test shows that a running engine
		// takes the new values.
		LiveWallpaper.MyEngine engine = (LiveWallpaper.MyEngine) service.onCreateEngine();
		LiveWallpaperSettings settings = Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();
		ListPreference speed = (ListPreference) settings.findPreference("livewallpaper_speed");
		CheckBoxPreference touchable = (CheckBoxPreference) settings.findPreference("livewallpaper_touchable");
		assertArrayEquals(new CharSequence[] {"Fast", "Normal", "Slow"}, speed.getEntries());
		// These strings are what gets stored; the default "60" is the entry labelled "Normal".
		assertArrayEquals(new CharSequence[] {"30", "60", "120"}, speed.getEntryValues());
		assertEquals("60", speed.getValue());
		assertTrue(touchable.isChecked());

		// Setting the value through the preference objects stores it just as a user's pick would.
		speed.setValue("120");
		touchable.setChecked(false);

		SharedPreferences prefs = service.getSharedPreferences(LiveWallpaper.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		assertEquals("120", prefs.getString("livewallpaper_speed", null));
		assertFalse(prefs.getBoolean("livewallpaper_touchable", true));
		// Nothing idles the looper between the change and these checks, so the engine must take
		// the new values at once.
		assertEquals(120, LiveWallpaper.mSpeed);
		assertFalse(LiveWallpaper.mTouchable);
	}
}
