// Stand-in for the camera device under Robolectric, named in robolectric.properties. Like a
// device, open(id) fails for a camera that is not registered (ShadowCamera.addCameraInfo), and
// takePicture hands the jpeg callback a real JPEG: one plain frame at the picture size.
package com.seldabex.bacteria.xraycamera.stubs;

import android.graphics.Bitmap;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

@Implements(Camera.class)
public class ShadowCameraDevice extends ShadowCamera {
	public static final int FRAME_COLOR = 0xFF808080;

	@RealObject
	private Camera camera;

	@Implementation
	protected static Camera open(int cameraId) {
		if (cameraId < 0 || cameraId >= Camera.getNumberOfCameras()) {
			throw new RuntimeException("Fail to connect to camera service");
		}
		return ShadowCamera.open(cameraId);
	}

	/**
	 * Calls back at once, never raw; a real camera calls back later and stops preview.
	 */
	@Implementation
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
			Camera.PictureCallback jpeg) {
		Camera.Size size = camera.getParameters().getPictureSize();
		Bitmap frame = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
		frame.eraseColor(FRAME_COLOR);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
		if (shutter != null) {
			shutter.onShutter();
		}
		if (jpeg != null) {
			jpeg.onPictureTaken(out.toByteArray(), camera);
		}
	}
}
