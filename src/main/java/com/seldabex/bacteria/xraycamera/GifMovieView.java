package com.seldabex.bacteria.xraycamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.View;

/**
 * Plays a raw GIF resource, decoded with android.graphics.Movie. A GIF of one frame, whose
 * duration is 0, is drawn as a still picture.
 */
public class GifMovieView extends View {
	Movie mMovie;
	long mMovieStart;

	public GifMovieView(Context context) {
		super(context);
		// Movie draws only on a software canvas, so this view turns off hardware acceleration.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	public void setMovieResource(int resId) {
		mMovie = Movie.decodeStream(getResources().openRawResource(resId));
		mMovieStart = 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mMovie == null) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (mMovieStart == 0) {
			mMovieStart = now;
		}
		int duration = mMovie.duration();
		// Example: a duration of 800 ms with 1900 ms elapsed sets time 300, so the GIF loops; a
		// duration of 0 stays on time 0.
		mMovie.setTime(duration > 0 ? (int) ((now - mMovieStart) % duration) : 0);
		mMovie.draw(canvas, 0, 0);
		if (duration > 0) {
			invalidate();
		}
	}
}
