/*
 * Binds a camera to a SurfaceView's holder. setCamera attaches the display at once, the preview
 * starts when the surface reports its size, and it stops when the surface is destroyed. Each
 * callback does nothing while no camera is set.
 */
package com.seldabex.bacteria.xraycamera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Shows the camera's preview on the holder of the layout's SurfaceView, starting and stopping it
 * as that surface comes and goes.
 */
class Preview extends ViewGroup implements SurfaceHolder.Callback {
	private static final String TAG = "Preview";
	SurfaceHolder mHolder;
	Camera mCamera;

	Preview(Context context, SurfaceView sv) {
		super(context);
		mHolder = sv.getHolder();
		mHolder.addCallback(this);
	}

	public void setCamera(Camera camera) {
		mCamera = camera;
		// Calls the creation callback directly, since the surface may already exist and would not
		// report its creation again.
		surfaceCreated(mHolder);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	public void surfaceCreated(SurfaceHolder holder) {
		try {
			if (mCamera != null) {
				mCamera.setPreviewDisplay(holder);
			}
		} catch (IOException e) {
			Log.e(TAG, "IOException caused by setPreviewDisplay()", e);
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		if (mCamera != null) {
			mCamera.startPreview();
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mCamera != null) {
			mCamera.stopPreview();
		}
	}
}
