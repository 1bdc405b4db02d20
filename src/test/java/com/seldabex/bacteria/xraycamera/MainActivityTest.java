/*
 * Robolectric tests of MainActivity. It shows the defaults on launch, saves the choices and passes
 * them on to CameraActivity on Start, and shows the saved choices again after Back from the camera
 * screen.
 */
package com.seldabex.bacteria.xraycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() {
		ShadowChoreographer.setPaused(true);
	}

	/**
	 * Reads the tag of the checked button, the same value MainActivity stores.
	 */
	static String checked(RadioGroup group) {
		return (String) group.findViewById(group.getCheckedRadioButtonId()).getTag();
	}

	@Test
	public void launchShowsMediumChoices() {
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("medium", checked(m.quantityGroup));
		assertEquals("medium", checked(m.speedGroup));
	}

	@Test
	public void startSavesChoicesAndOpensCameraWithThem() {
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Clicking a radio button checks it, so Start must save these tags rather than the
		// defaults.
		m.quantityGroup.findViewWithTag("many").performClick();
		m.speedGroup.findViewWithTag("fast").performClick();
		m.btstart.performClick();

		SharedPreferences pref = RuntimeEnvironment.getApplication()
				.getSharedPreferences(AppConstant.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		assertEquals("many", pref.getString(AppConstant.QUANTITY_PREFS_NAME, null));
		assertEquals("fast", pref.getString(AppConstant.SPEED_PREFS_NAME, null));
		assertTrue(m.isFinishing());
		Intent next = shadowOf(m).getNextStartedActivity();
		assertEquals(CameraActivity.class.getName(), next.getComponent().getClassName());
		// Builds the camera screen from the started intent; no camera is registered, yet the
		// bacteria are still laid out.
		CameraActivity a = Robolectric.buildActivity(CameraActivity.class, next).setup().get();
		// Many and fast give 18 bacteria over 5000 ms.
		CameraActivityTest.assertBacteria(a, 18, 5000);
	}

	@Test
	public void backFromCameraShowsSavedChoice() {
		CameraActivityTest.setChoices("few", "slow");
		CameraActivity a = Robolectric.buildActivity(CameraActivity.class).setup().get();
		// Back finishes the camera screen and starts MainActivity, which must preselect the
		// choices saved beforehand.
		a.onBackPressed();

		assertTrue(a.isFinishing());
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity m = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertEquals("few", checked(m.quantityGroup));
		assertEquals("slow", checked(m.speedGroup));
	}
}
