/*
 * Shared harness for the tests. Its shadows make WallpaperManager keep the suggested width and
 * make the wallpaper surface draw into one static bitmap while counting each post. start binds an
 * engine through the calls a picker and a launcher make, frames advances the main looper by mSpeed
 * per frame, and scroll sends launcher offsets. Its own test plays a whole session and saves each
 * screen as a PNG under target/preview, with the engine's state printed beside it.
 */
package com.QuariRen.ParkourLWP;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/** The start: plays the wallpaper picker and the launcher, as Android does (the tests share that part). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WallpaperPreview.DesiredSize.class, WallpaperPreview.Screen.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperPreview {
	static final int WIDTH = 1080, HEIGHT = 1920, SCREENS = 5;
	// Every canvas the Surface shadow hands out draws into this bitmap; start replaces it, so each
	// engine begins on a blank screen.
	static Bitmap screen;
	// Counts unlockCanvasAndPost calls since the last start.
	static int posted;

	/** Keeps the width that the launcher suggests. */
	@Implements(WallpaperManager.class)
	public static class DesiredSize {
		/**
		 * This field is static, so it outlives each start call, and tests may set it directly to
		 * change what the engine reads.
		 */
		static int width;

		@Implementation
		protected void suggestDesiredDimensions(int minimumWidth, int minimumHeight) {
			width = minimumWidth;
		}

		@Implementation
		protected int getDesiredMinimumWidth() {
			return width;
		}
	}

	/** The display: the wallpaper's surface draws on screen. */
	@Implements(Surface.class)
	public static class Screen {
		@Implementation
		protected Canvas lockCanvas(Rect dirty) {
			// Each lock makes a new canvas on the same bitmap and ignores the dirty rect, so the
			// whole screen can be drawn.
			return new Canvas(screen);
		}

		@Implementation
		protected void unlockCanvasAndPost(Canvas canvas) {
			posted++;
		}
	}

	/** Binds the wallpaper on a width x height screen; the launcher's home screens are twice as wide. */
	static LiveWallpaper.MyEngine start(int width, int height) {
		LiveWallpaper service = Robolectric.setupService(LiveWallpaper.class);
		// The width is suggested before the engine exists, so it is already in place when the
		// surface change below sizes the art.
		WallpaperManager.getInstance(service).suggestDesiredDimensions(2 * width, height);
		LiveWallpaper.MyEngine engine = (LiveWallpaper.MyEngine) service.onCreateEngine();
		screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		posted = 0;
		// mDrawingAllowed is forced to true here because no window is attached.
		ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
		SurfaceHolder holder = engine.getSurfaceHolder();
		// The calls follow the lifecycle order: create, then surface created, then the surface
		// size.
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
		return engine;
	}

	/** Lets the main looper run for that many frames at the current speed. */
	static void frames(int count) {
		// The cast to long keeps count * mSpeed from overflowing an int.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) count * LiveWallpaper.mSpeed));
	}

	/** Scrolls to home screen i of SCREENS, as a launcher sends it. */
	static void scroll(LiveWallpaper.MyEngine engine, int i, int width) {
		// With five screens the step is 0.25; screen 2 gives offset 0.5 and a pixel offset of
		// -(int)(0.5 * 1080) = -540.
		float step = 1f / (SCREENS - 1);
		engine.onOffsetsChanged(i * step, 0, step, 0, -(int) (i * step * width), 0);
	}

	private LiveWallpaper.MyEngine engine;
	private int shot;

	private void show(String what) throws Exception {
		// Files are numbered 1, 2 and so on in shot order, and mkdirs creates the folder on first
		// use.
		File file = new File("target/preview", ++shot + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// This reads the engine's fields newWidth, newHeight and _xOffset directly, along with the
		// static home-screen counters.
		System.out.println(file + ": " + what + "; " + posted + " frames drawn, art " + engine.newWidth + "x"
				+ engine.newHeight + " at x=" + engine._xOffset + ", home screen " + LiveWallpaper.MyActiveScreen
				+ " of " + LiveWallpaper._totalScreen);
	}

	@Test
	public void run() throws Exception {
		engine = start(WIDTH, HEIGHT);
		show("bound on a " + WIDTH + "x" + HEIGHT + " screen, home screens " + 2 * WIDTH + " wide");
		engine.onVisibilityChanged(true);
		frames(5);
		show("shown, 5 frames later");
		for (int i = 0; i < SCREENS; i++) {
			scroll(engine, i, WIDTH);
			frames(1);
			show("scrolled to home screen " + i);
		}
		engine.onVisibilityChanged(false);
		frames(5);
		show("hidden, 5 frames later");
	}
}
