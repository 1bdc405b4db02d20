/*
 * Displays the photo file at the path CameraActivity last stored in its static savedPath; on Back
 * it starts MainActivity and closes itself.
 */
package com.seldabex.bacteria.xraycamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/** Shows the photo that CameraActivity saved last, at CameraActivity.savedPath. */
public class FinalPage extends Activity {
	ImageView imgFinal;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.final_page);
		imgFinal = findViewById(R.id.imgFinal);
		// The path comes from a static field, so a capture earlier in the same process must have
		// set it before this page opens.
		imgFinal.setImageBitmap(BitmapFactory.decodeFile(CameraActivity.savedPath));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent i = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(i);
		finish();
	}
}
