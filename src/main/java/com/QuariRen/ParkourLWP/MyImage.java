/*
 * Holds 32 animation frames decoded at construction from drawables lwpimg0 through lwpimg31 and
 * hands them out in a loop: each getImage call returns the current frame and advances, wrapping to
 * 0, so the caller's call rate sets the speed.
 */
package com.QuariRen.ParkourLWP;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;
import java.util.Map;

public class MyImage {
	/* FRAMES */
	int _totalFrames = 32;
	Map<Integer,Bitmap> _images  = new HashMap<Integer,Bitmap>(_totalFrames);
	int _frame = 0;
	Bitmap _image = null;
	
	public MyImage(Context context) {
		BitmapFactory.Options bfOptions = new BitmapFactory.Options();
		bfOptions.inDither = false;
		bfOptions.inPurgeable = true;
		bfOptions.inInputShareable = true;
		bfOptions.inTempStorage = new byte[32 * 1024];
		for (int i = 0; i <= _totalFrames - 1; i++) {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), 
					context.getResources().getIdentifier("lwpimg"+i, "drawable", context.getPackageName()),bfOptions);
			_images.put(i, bitmap);
		}
			
	}
	
	public Bitmap getImage() {
		_image = _images.get(_frame);
		_frame++;
		if (_frame >= _totalFrames)
			_frame = 0;
		return _image;
	}
}
