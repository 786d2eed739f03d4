/*
 * Shows the wallpaper's settings screen, built from an XML resource.
 */
package com.QuariRen.ParkourLWP;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class LiveWallpaperSettings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// This must come before the resource is inflated, so the preferences read and save in the
		// wallpaper's own file.
		getPreferenceManager().setSharedPreferencesName(LiveWallpaper.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.livewallpaper_settings);
	}
}
