/*
 * Runs the app under Robolectric as its launcher would. It resolves the package's launch intent,
 * builds that activity through full start-up and draws its window into a bitmap. It then saves the
 * bitmap as a PNG and prints the absolute path. Native graphics mode makes the drawing produce
 * real pixels.
 */
package com.seldabex.bacteria.xraycamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: Robolectric is the host. This launches the app's launcher activity as a device
 * would, writes the screen it shows to target/start/screen.png and prints that path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		// The class is looked up by name from the launch intent, so this follows whichever
		// activity the manifest marks as launcher.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		View screen = activity.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(b));
		// The path is relative to the working directory; parent folders are created before
		// writing.
		File png = new File("target/start/screen.png").getAbsoluteFile();
		png.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println(png);
	}
}
