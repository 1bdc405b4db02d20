/*
 * Robolectric tests of CameraActivity. With a registered camera, it opens the camera with a
 * negative colour effect, shows the preview and lays out animated bacteria whose count and
 * duration follow the saved choices. Without a camera it shows a toast and stays open. Pause and
 * resume release and reopen the camera, and the photo folder depends on storage state.
 */
package com.seldabex.bacteria.xraycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

	@Before
	public void setUp() {
		// The bacteria restart their animation when it ends: frames advance only on idleFor.
		ShadowChoreographer.setPaused(true);
	}

	/**
	 * Writes both choices straight into the preferences CameraActivity reads, so a test can skip
	 * MainActivity; call it before building the activity.
	 */
	static void setChoices(String quantity, String speed) {
		RuntimeEnvironment.getApplication().getSharedPreferences(AppConstant.SHARED_PREFS_NAME, Context.MODE_PRIVATE)
				.edit().putString(AppConstant.QUANTITY_PREFS_NAME, quantity)
				.putString(AppConstant.SPEED_PREFS_NAME, speed).commit();
	}

	/**
	 * Checks that the bacteria container sits inside layoutbacteria and holds exactly count
	 * GifMovieViews, each with a decoded movie and an animation of the given duration in
	 * milliseconds.
	 */
	static void assertBacteria(CameraActivity a, int count, long duration) {
		assertSame(a.layoutbacteria, a.layoutPrincipale.getParent());
		assertEquals(count, a.layoutPrincipale.getChildCount());
		for (int i = 0; i < count; i++) {
			GifMovieView g = (GifMovieView) a.layoutPrincipale.getChildAt(i);
			assertNotNull(g.mMovie);
			assertEquals(duration, g.getAnimation().getDuration());
		}
	}

	@Test
	public void screenOpensWithNegativeCameraAndMovingBacteria() {
		// Registers camera 0; without it no camera opens, as in the toast test below.
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		CameraActivity a = Robolectric.buildActivity(CameraActivity.class).setup().get();

		assertEquals("negative", a.camera.getParameters().getColorEffect());
		ShadowCamera camera = shadowOf(a.camera);
		assertEquals(90, camera.getDisplayOrientation());
		assertTrue(camera.isPreviewing());
		assertSame(((SurfaceView) a.findViewById(R.id.surfaceView)).getHolder(),
				camera.getPreviewDisplay());
		// No saved choices gives 12 bacteria over 10000 ms; few and slow give 6 over 50000, and
		// many and fast give 18 over 5000.
		assertBacteria(a, 12, 10000);
		assertSame(a.typeface, a.btcapture.getTypeface());

		View g = a.layoutPrincipale.getChildAt(0);
		Animation first = g.getAnimation();
		// Robolectric steps an animation by one frame delay per frame.
		ShadowChoreographer.setFrameDelay(Duration.ofSeconds(1));
		for (int i = 0; i < 12; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		assertNotSame(first, g.getAnimation());
		assertEquals(10000, g.getAnimation().getDuration());
	}

	@Test
	public void fewSlowBacteria() {
		setChoices("few", "slow");
		CameraActivity a = Robolectric.buildActivity(CameraActivity.class).setup().get();
		assertBacteria(a, 6, 50000);
	}

	@Test
	public void noCameraShowsToastAndKeepsScreen() {
		// No camera info is registered here, so opening the camera fails.
		CameraActivity a = Robolectric.buildActivity(CameraActivity.class).setup().get();
		assertEquals("Camera not found...", ShadowToast.getTextOfLatestToast());
		assertNull(a.camera);
		// Capture without a camera must neither finish the activity nor hide the bacteria.
		a.btcapture.performClick();
		assertFalse(a.isFinishing());
		assertEquals(View.VISIBLE, a.layoutPrincipale.getVisibility());
	}

	@Test
	public void pauseReleasesCameraAndResumeReopensIt() {
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		ActivityController<CameraActivity> controller =
				Robolectric.buildActivity(CameraActivity.class).setup();
		Camera first = controller.get().camera;

		controller.pause();
		assertTrue(shadowOf(first).isReleased());
		assertNull(controller.get().camera);
		// Pause releases and drops the camera and hides the bacteria; resume opens a fresh camera
		// and shows them again.
		assertEquals(View.GONE, controller.get().layoutPrincipale.getVisibility());

		controller.resume();
		assertNotNull(controller.get().camera);
		assertFalse(shadowOf(controller.get().camera).isReleased());
		assertEquals(View.VISIBLE, controller.get().layoutPrincipale.getVisibility());
	}

	@Test
	public void photoFolderIsPrivateWhenUnmountedAndPublicWhenMounted() {
		CameraActivity a = Robolectric.buildActivity(CameraActivity.class).setup().get();
		// Under the default unmounted storage state, photos go to a Photos folder under the app's
		// data directory.
		assertTrue(a.destination.getPath().startsWith(a.getDataDir().getPath()));
		assertEquals("Photos", a.destination.getName());

		// Once storage is mounted, a newly built activity creates XRayBacteria/Photos on external
		// storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		a = Robolectric.buildActivity(CameraActivity.class).setup().get();
		assertEquals(new File(Environment.getExternalStorageDirectory(), "XRayBacteria/Photos"),
				a.destination);
		assertTrue(a.destination.isDirectory());
	}
}
