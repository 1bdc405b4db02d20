// Stand-in for android.graphics.Movie's native GIF decoder under Robolectric, named in
// robolectric.properties: Robolectric's own decodeStream returns null. This one decodes the GIF's
// first frame with BitmapFactory and draws that frame; it plays no further frames.
package com.seldabex.bacteria.xraycamera.stubs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.io.InputStream;

@Implements(Movie.class)
public class ShadowGifMovie {
	private Bitmap frame;

	@Implementation
	protected static Movie decodeStream(InputStream is) {
		Bitmap frame = BitmapFactory.decodeStream(is);
		if (frame == null) {
			return null;
		}
		Movie movie = Shadow.newInstanceOf(Movie.class);
		ShadowGifMovie shadow = Shadow.extract(movie);
		shadow.frame = frame;
		return movie;
	}

	@Implementation
	protected int duration() {
		return 0;
	}

	@Implementation
	protected boolean setTime(int relativeMilliseconds) {
		return true;
	}

	@Implementation
	protected void draw(Canvas canvas, float x, float y) {
		canvas.drawBitmap(frame, x, y, null);
	}
}
