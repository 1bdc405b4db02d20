/*
 * Robolectric tests of capture, using native graphics. A successful capture writes one JPEG, named
 * by its millisecond timestamp, into the photo folder. The image combines the camera frame with
 * the drawn bacteria at the bacteria layer's size. The capture asks the media scanner to scan the
 * file and opens FinalPage, which shows the same image. A failing write keeps the camera screen.
 * The shadow camera delivers a plain grey frame, so pixel colours tell frame from bacteria.
 */
package com.seldabex.bacteria.xraycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.seldabex.bacteria.xraycamera.stubs.ShadowCameraDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureTest {

	@Test
	public void captureSavesPhotoWithBacteriaAndOpensFinalPage() {
		ShadowChoreographer.setPaused(true);
		// The screen is drawn, as on a device, before the user taps capture.
		ShadowView.setUseRealDrawTraversals(true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		CameraActivity a = Robolectric.buildActivity(CameraActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the first frame lays out
		// The saved photo must come out at these on-screen dimensions.
		int width = a.layoutbacteria.getWidth(), height = a.layoutbacteria.getHeight();

		// Brackets the click so the timestamp in the file name can be checked against it.
		long before = System.currentTimeMillis();
		a.btcapture.performClick();

		File[] saved = a.destination.listFiles();
		assertEquals(1, saved.length);
		assertEquals(new File(CameraActivity.savedPath), saved[0]);
		long millis = Long.parseLong(saved[0].getName().replace(".jpg", ""));
		assertTrue(millis >= before && millis <= System.currentTimeMillis());
		// Only the photo folder receives the file; the MyCameraApp folder under public Pictures
		// exists but stays empty.
		assertEquals(0, new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "MyCameraApp").list().length);

		Bitmap photo = BitmapFactory.decodeFile(CameraActivity.savedPath);
		assertEquals(width, photo.getWidth());
		assertEquals(height, photo.getHeight());
		// Counts pixels within 24 per channel of the grey frame colour or of any of six bacteria
		// colours. More than half must be frame, and over 1600 must be bacteria, one 40 by 40
		// block.
		int frame = 0, bacteria = 0;
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				int p = photo.getPixel(x, y);
				if (near(p, ShadowCameraDevice.FRAME_COLOR)) {
					frame++;
				} else if (near(p, 0xFFE53935) || near(p, 0xFF43A047) || near(p, 0xFF1E88E5)
						|| near(p, 0xFFFDD835) || near(p, 0xFF8E24AA) || near(p, 0xFFFB8C00)) {
					bacteria++;
				}
			}
		}
		assertTrue(frame > width * height / 2);
		assertTrue(bacteria > 40 * 40); // more than one bacterium, each where its move has put it

		// Searches every sent broadcast for a scan request whose data is the saved file's URI.
		Uri savedUri = Uri.fromFile(saved[0]);
		boolean scanned = false;
		List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		for (Intent i : broadcasts) {
			scanned |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())
					&& savedUri.equals(i.getData());
		}
		assertTrue(scanned);

		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(FinalPage.class.getName(), next.getComponent().getClassName());
		assertTrue(a.isFinishing());

		// FinalPage reads the static savedPath, so the bitmap it shows must match the decoded
		// photo pixel for pixel.
		FinalPage page = Robolectric.buildActivity(FinalPage.class, next).setup().get();
		Bitmap shown = ((BitmapDrawable) page.imgFinal.getDrawable()).getBitmap();
		assertTrue(shown.sameAs(photo));
		// Back from FinalPage leads to MainActivity.
		page.onBackPressed();
		assertEquals(MainActivity.class.getName(),
				shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void failedPhotoWriteStaysOnCameraScreen() {
		ShadowChoreographer.setPaused(true);
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		CameraActivity a = Robolectric.buildActivity(CameraActivity.class).setup().get();
		// A folder where the photo file would go makes writing it fail.
		File folder = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "MyCameraApp");
		// Creates folders for every timestamp over the next sixty seconds, so whichever second the
		// capture falls in, its IMG_ file name is already taken.
		long now = System.currentTimeMillis();
		for (int s = 0; s < 60; s++) {
			new File(folder, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss")
					.format(new Date(now + s * 1000L)) + ".jpg").mkdirs();
		}

		a.btcapture.performClick();

		// After the failed write, no FinalPage is started and the activity keeps running.
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(a.isFinishing());
	}

	/**
	 * True when every colour channel differs by less than 24, which tolerates JPEG compression;
	 * alpha is not compared.
	 */
	private static boolean near(int p, int c) {
		return Math.abs(Color.red(p) - Color.red(c)) < 24 && Math.abs(Color.green(p) - Color.green(c)) < 24
				&& Math.abs(Color.blue(p) - Color.blue(c)) < 24;
	}
}
