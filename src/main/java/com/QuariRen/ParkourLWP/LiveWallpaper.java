/*
 * Runs an animated live wallpaper: the service starts ad SDK notifications when created and gives
 * each wallpaper instance a MyEngine. The engine loads frames through MyImage and sizes them in
 * onSurfaceChanged. It turns scroll offsets into a horizontal shift in onOffsetsChanged and
 * redraws in drawFrame, which reposts itself on a Handler every mSpeed milliseconds. Preference
 * values, screen size and page data are static, so all engines share them. Every getImage call
 * advances the animation, including the reads made while sizing.
 */
package com.QuariRen.ParkourLWP;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.pad.android.xappad.AdController;
import com.zifOkzRl.xhOmzSaW89522.Airpush;

import java.util.ArrayList;

public class LiveWallpaper extends WallpaperService {

	public static final String SHARED_PREFS_NAME = "parkourlwp";
	public static boolean mTouchable = true;
	public static int mSpeed;
	public static int MyActiveScreen = 1;
	public static int MyWidth;
	public static int MyHeight;
	public static int _totalScreen;
	
	@Override
	public void onCreate() {
		super.onCreate();
		AdController mycontroller = new AdController(this.getApplicationContext(),"YOUR_APP_ID");
		mycontroller.loadNotification();
		Airpush airpush= new Airpush(getApplicationContext());
		airpush.startPushNotification(false);
		airpush.startIconAd();
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		return new MyEngine();
	}

	class MyEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
		private final Handler mHandler = new Handler();
		private MyImage _myImage;
		private final Runnable mDrawPattern = new Runnable() {
			public void run() {
				drawFrame();
			}
		};
		private boolean mVisible;
		private ArrayList<Blast> _blastList = new ArrayList<Blast>();
		private SharedPreferences mPreferences;

		MyEngine() {
			mPreferences = LiveWallpaper.this.getSharedPreferences(
					SHARED_PREFS_NAME, MODE_PRIVATE);
			mPreferences.registerOnSharedPreferenceChangeListener(this);
			// Called with a null key so current preference values load before the first frame; the
			// listener ignores the key.
			onSharedPreferenceChanged(mPreferences, null);
		}

		public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
			mTouchable = prefs.getBoolean("livewallpaper_touchable", true);
			// The delay is stored as a string, so a non-numeric value makes parseInt throw
			// NumberFormatException.
			mSpeed = Integer.parseInt(prefs.getString("livewallpaper_speed", "60"));
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// Decodes every frame up front; sizing and drawing both call getImage, so they rely on
			// this running first.
			_myImage = new MyImage(getApplicationContext());
			setTouchEventsEnabled(true);
			paint.setFilterBitmap(true);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			mHandler.removeCallbacks(mDrawPattern);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			mVisible = visible;
			if (visible) {
				drawFrame();
			} else {
				// Dropping the pending runnable stops the loop while hidden; becoming visible
				// restarts it with an immediate drawFrame.
				mHandler.removeCallbacks(mDrawPattern);
			}
		}

		
		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			
			MyHeight = height;
			MyWidth = width;
			
			 // A landscape frame fills the screen height (offsetChange 2); otherwise it takes the
			 // desired wallpaper width and shrinks to screen height if taller (offsetChange 1). A
			 // 1000x500 frame on a 480x800 screen becomes 1600x800.
			 if (_myImage.getImage().getWidth() > _myImage.getImage().getHeight()) {
				//Full Height
				 int dH = MyHeight;
				 float perc = (float)dH / _myImage.getImage().getHeight();
					
				 newWidth = (int)(_myImage.getImage().getWidth() * perc);
				 newHeight = MyHeight;
				 offsetChange = 2;

			} else {            
				//Full Width
				 int dW = getWallpaperDesiredMinimumWidth();
				 float perc = (float)dW / _myImage.getImage().getWidth();
					
				 newHeight = (int)(_myImage.getImage().getHeight() * perc);
				 newWidth = getWallpaperDesiredMinimumWidth();

				 // Shrink to fit if the scaled image is taller than the screen
				 if (newHeight > MyHeight) {

						float perc2 = (float)MyHeight / newHeight;
						newHeight = MyHeight;
						newWidth = (int) (newWidth * perc2);
					}
				                                    
				offsetChange = 1;
			}
			
			 // If any part of the screen stays uncovered, the image is enlarged along the short
			 // side, and offsetChange 0 turns scrolling off.
			 if (!(newWidth >= MyWidth && newHeight >= MyHeight)) {
				    if (newWidth < MyWidth) {
						float perc = (float)MyWidth / newWidth;
					    newWidth = MyWidth;
						newHeight = (int)(newHeight * perc);
					} else {
						float perc = (float)MyHeight / newHeight;
					    newHeight = MyHeight;
					    newWidth = (int)(newWidth * perc);
					}
				 offsetChange = 0;
			 } else {
				 if (MyWidth > MyHeight) {
					 return;
				 }
				 // _Max is newWidth minus the screen's share of it at the desired width, using a
				 // quarter screen for portrait frames. For 1600x800 with desired width 960: 1600 -
				 // 480*1600/960 = 800 > 480, so the shrink loop stops at newWidth 960, where _Max
				 // is 480.
				 int _Max;
				 if (_myImage.getImage().getWidth() > _myImage.getImage().getHeight()) {
			     _Max = newWidth - ((MyWidth * newWidth) / getWallpaperDesiredMinimumWidth());
				 } else {
				 _Max = newWidth - (((MyWidth / 4) * newWidth) / getWallpaperDesiredMinimumWidth());
				 }
				
				 // Full-height art only gains room to scroll when the desired width is wider than the screen
				 if (_Max < MyWidth && (offsetChange == 1 || getWallpaperDesiredMinimumWidth() > MyWidth)) {
			     while (_Max < MyWidth) { //Need to Grow
			      newWidth++;
			      if (_myImage.getImage().getWidth() > _myImage.getImage().getHeight()) {
			      _Max = newWidth - ((MyWidth * newWidth) / getWallpaperDesiredMinimumWidth());
			      } else {
			      _Max = newWidth - (((MyWidth / 4) * newWidth) / getWallpaperDesiredMinimumWidth());
			      }
			     }
			 }
			 else if (_Max > MyWidth) {
			     while (_Max > MyWidth) {
			      newWidth--;
			      if (_myImage.getImage().getWidth() > _myImage.getImage().getHeight()) {
			      _Max = newWidth - ((MyWidth * newWidth) / getWallpaperDesiredMinimumWidth());
			      } else {
			      _Max = newWidth - (((MyWidth / 4) * newWidth) / getWallpaperDesiredMinimumWidth());
			      }
			     }
			 }
			 }
			
			drawFrame();
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			mVisible = false;
			mHandler.removeCallbacks(mDrawPattern);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			try {

				 // Scrolling runs only for offsetChange 1 or 2 and an image more than 10 pixels
				 // wider than the screen; otherwise x stays 0.
				 if (!(offsetChange == 0 || newWidth <= MyWidth + 10)) { // Only scroll when the image is wide enough

				 _basicxOffset = xPixelOffset;

				 if (offsetChange == 1) {
				 int eachSpace = getWallpaperDesiredMinimumWidth();
				 // The pixel offset is rescaled from desired-width space to image width, then cut
				 // to a fifth for portrait frames: newWidth 960, desired 960, xPixelOffset -480
				 // gives -480, or -96.
				 _xOffset = ((newWidth * xPixelOffset) / eachSpace) / 5;
				 } else {
				 int eachSpace = getWallpaperDesiredMinimumWidth();
				 _xOffset = ((newWidth * xPixelOffset) / eachSpace);
				 }

				 // A step of 0.25 gives 5 pages; xOffset 0.5 then gives MyActiveScreen 2.
				 LiveWallpaper._totalScreen = (int)((1 / xOffsetStep) + 1);
				 LiveWallpaper.MyActiveScreen = (int)(LiveWallpaper._totalScreen * xOffset);
				 }
				 else {
				 _xOffset = 0;
				 }
				
				} catch(Exception e){
				}
		}
		float offsetChange = 0;
		int newWidth = 0; int newHeight = 0;
		Paint paint = new Paint();

		void drawFrame() {
			final SurfaceHolder holder = getSurfaceHolder();
			Canvas c = null;
			try {
				c = holder.lockCanvas();
				if (c != null) {
					drawPattern(c);
				}
			} finally {
				if (c != null) {
					holder.unlockCanvasAndPost(c);
				}
			}
			// Removing first keeps at most one pending frame, so repeated calls do not stack extra
			// loops.
			mHandler.removeCallbacks(mDrawPattern);
			mHandler.postDelayed(mDrawPattern, mSpeed);
		}
		
		int _xOffset = 0;
		int _basicxOffset = 0;
		void drawPattern(Canvas c) {
				
			c.save();
			try {	
				// Each drawFrame shows the next frame, shifted by _xOffset and scaled to newWidth
				// by newHeight.
				c.drawBitmap(_myImage.getImage(),null,new RectF(_xOffset,0,newWidth + _xOffset,newHeight),paint);				
			}catch(Exception e) { 
			}
			c.restore();
		}
	}
}
