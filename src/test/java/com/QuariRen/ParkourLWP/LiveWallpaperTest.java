/*
 * Runs LiveWallpaper's engine through the WallpaperPreview harness and reads back what was drawn
 * from the screen bitmap's Robolectric description. The tests cover the ad requests at start, the
 * timing and order of frames, the stop when the wallpaper is hidden or torn down, how the art is
 * sized for each screen shape, and scrolling with the home screens. Static state such as screen,
 * mSpeed and DesiredSize.width lives across calls, so each test sets up what it reads.
 */
package com.QuariRen.ParkourLWP;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WallpaperPreview.DesiredSize.class, WallpaperPreview.Screen.class})
public class LiveWallpaperTest {
	// On a 1080x1920 screen whose home screens are 2160 wide, the shrink stops once newWidth / 2
	// is no more than 1080, so the width is 2160.
	private static final String PORTRAIT_ART = " at (0.0,0.0) with height=1920.0 and width=2160.0";

	/** What the screen was given, a line a frame: "lwpimgN at (x,y) with height=H and width=W". */
	private static List<String> drawn() {
		// The description's first line describes the bitmap itself, so subList drops it; removing
		// the resource prefix leaves each line starting with the drawable name.
		String[] lines = shadowOf(WallpaperPreview.screen).getDescription()
				.replace("Bitmap for resource:com.QuariRen.ParkourLWP:drawable/", "").split("\n");
		return Arrays.asList(lines).subList(1, lines.length);
	}

	/** Where the last frame was drawn, and how large. */
	private static String lastArt() {
		List<String> frames = drawn();
		String last = frames.get(frames.size() - 1);
		// This cuts at the first space, dropping the drawable name and keeping where the frame was
		// drawn and its size.
		return last.substring(last.indexOf(' '));
	}

	@Test
	public void startingTheServiceRequestsTheAds() {
		Robolectric.setupService(LiveWallpaper.class);
		assertEquals("loadNotification requested for app YOUR_APP_ID", ShadowLog.getLogsForTag("AdController").get(0).msg);
		assertEquals("startPushNotification(testMode=false) requested for app com.QuariRen.ParkourLWP",
				ShadowLog.getLogsForTag("Airpush").get(0).msg);
		assertEquals("startIconAd requested for app com.QuariRen.ParkourLWP", ShadowLog.getLogsForTag("Airpush").get(1).msg);
	}

	@Test
	public void visibleEngineDrawsAll32FramesInTurnEverySpeedMsAndStopsWhenHiddenOrGone() {
		RuntimeEnvironment.getApplication().getSharedPreferences(LiveWallpaper.SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString("livewallpaper_speed", "120").commit();
		LiveWallpaper.MyEngine engine = WallpaperPreview.start(1080, 1920);
		engine.onVisibilityChanged(true);
		// 40 * 120 + 119 = 4919 ms, which is 40 ticks at 120 ms each and just short of the 41st.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40 * 120 + 119));
		List<String> frames = drawn();
		// One frame comes from the surface change, one from becoming visible, then one for each of
		// the 40 ticks.
		assertEquals(2 + 40, frames.size());
		// The starting frame number is read rather than assumed, so the loop only checks that each
		// frame follows the last one, wrapping from 31 to 0.
		int first = Integer.parseInt(frames.get(1).substring("lwpimg".length(), frames.get(1).indexOf(' ')));
		for (int i = 1; i < frames.size(); i++) {
			assertEquals("lwpimg" + (first + i - 1) % 32 + PORTRAIT_ART, frames.get(i));
		}

		engine.onVisibilityChanged(false);
		WallpaperPreview.frames(10);
		// While hidden, ten ticks add nothing.
		assertEquals(42, drawn().size());
		engine.onVisibilityChanged(true);
		// Showing the wallpaper again draws one frame (43). Once the surface is destroyed, no more
		// frames follow.
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		WallpaperPreview.frames(10);
		assertEquals(43, drawn().size());
		engine.onVisibilityChanged(true);
		engine.onDestroy();
		WallpaperPreview.frames(10);
		assertEquals(44, drawn().size());
	}

	@Test
	public void artIsFittedToTheSurface() {
		// Portrait: full height makes the 400x240 frames 3200x1920, then they shrink until the part
		// left past one screen, newWidth - 1080 * newWidth / 2160, is no wider than the screen.
		LiveWallpaper.MyEngine engine = WallpaperPreview.start(1080, 1920);
		assertEquals(1, drawn().size());
		assertEquals(PORTRAIT_ART, lastArt());
		// A launcher whose desired width is the screen's: nothing scrolls, the full-height art stays 3200 wide.
		WallpaperPreview.DesiredSize.width = 1080;
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 1080, 1920);
		assertEquals(" at (0.0,0.0) with height=1920.0 and width=3200.0", lastArt());
		// Landscape that the full-height art covers: early return, no frame until shown, size kept.
		engine = WallpaperPreview.start(1280, 800);
		assertEquals(0, drawn().size());
		engine.onVisibilityChanged(true);
		// 400 * 800 / 240 = 1333.3, which is kept as 1333. That already covers 1280, so the art is
		// not shrunk.
		assertEquals(" at (0.0,0.0) with height=800.0 and width=1333.0", lastArt());
	}

	@Test
	public void artScrollsWithTheHomeScreensWhenWiderThanTheScreen() {
		LiveWallpaper.MyEngine engine = WallpaperPreview.start(1080, 1920);
		// Screen 2 of 5 gives offset 0.5. With 2160 - 1080 = 1080 to scroll, the art moves to x =
		// -540.
		WallpaperPreview.scroll(engine, 2, 1080);
		WallpaperPreview.frames(1);
		assertEquals(" at (-540.0,0.0) with height=1920.0 and width=2160.0", lastArt());
		// A step of 0.25 is counted as five home screens.
		assertEquals(5, LiveWallpaper._totalScreen);
		assertEquals(2, LiveWallpaper.MyActiveScreen);
		// Wide landscape: the art is stretched to the screen's width and stays put.
		engine = WallpaperPreview.start(1920, 1080);
		WallpaperPreview.scroll(engine, 2, 1920);
		WallpaperPreview.frames(1);
		// 240 * 1920 / 400 = 1152.
		assertEquals(" at (0.0,0.0) with height=1152.0 and width=1920.0", lastArt());
	}
}
