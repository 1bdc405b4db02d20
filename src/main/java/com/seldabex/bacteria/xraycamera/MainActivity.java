/*
 * Lets the user pick a bacteria quantity and speed, restoring the last choices from shared
 * preferences on start. On Start it writes the checked choices back and hands over to
 * CameraActivity. Each choice is the tag of the checked radio button, so stored strings and button
 * tags must match.
 */
package com.seldabex.bacteria.xraycamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

/**
 * The launcher. It offers the bacteria quantity and speed that CameraActivity reads from the
 * preferences, each a RadioGroup whose buttons are tagged with the saved value.
 */
public class MainActivity extends Activity {
	RadioGroup quantityGroup, speedGroup;
	Button btstart;
	SharedPreferences pref;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		pref = getSharedPreferences(AppConstant.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		quantityGroup = findViewById(R.id.quantityGroup);
		speedGroup = findViewById(R.id.speedGroup);
		// Preselects the button whose tag equals the stored value, or "medium" when nothing is
		// stored; every stored value must match a tag in its group.
		quantityGroup.check(quantityGroup.findViewWithTag(
				pref.getString(AppConstant.QUANTITY_PREFS_NAME, "medium")).getId());
		speedGroup.check(speedGroup.findViewWithTag(
				pref.getString(AppConstant.SPEED_PREFS_NAME, "medium")).getId());

		btstart = findViewById(R.id.btstart);
		btstart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// commit writes synchronously, so CameraActivity already reads the new values when
				// it starts.
				pref.edit()
						.putString(AppConstant.QUANTITY_PREFS_NAME, checkedValue(quantityGroup))
						.putString(AppConstant.SPEED_PREFS_NAME, checkedValue(speedGroup))
						.commit();
				Intent i = new Intent(getApplicationContext(), CameraActivity.class);
				startActivity(i);
				finish();
			}
		});
	}

	private String checkedValue(RadioGroup group) {
		return (String) group.findViewById(group.getCheckedRadioButtonId()).getTag();
	}
}
