// Stand-in for the com.imagezoom library, which no registry serves: it hands the zoom on to
// PhotoView's PhotoViewAttacher, whose listener interfaces it inherits.
package com.imagezoom;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageAttacher extends PhotoViewAttacher {
	public static float MAX_ZOOM = 3f;
	public static float MIN_ZOOM = 1f;

	public ImageAttacher(ImageView imageView) {
		super(imageView);
	}

	/** Callers set the static bounds after construction, so they are applied at each touch. */
	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		setScaleLevels(MIN_ZOOM, (MIN_ZOOM + MAX_ZOOM) / 2, MAX_ZOOM);
		return super.onTouch(v, ev);
	}
}
