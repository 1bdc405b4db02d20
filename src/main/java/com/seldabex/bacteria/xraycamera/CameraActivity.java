/*
 * Shows a live camera preview with a negative colour effect and floats 6, 12 or 18 animated GIF
 * views over it, each drifting between random screen points, with count and speed taken from saved
 * preferences. The camera is opened in onResume and released in onPause, and the Preview view gets
 * it through setCamera each time. The capture button takes a JPEG and writes it to the public
 * Pictures folder. It is then rotated by its EXIF tag, set as the background behind the GIF
 * overlay, and the overlay is rendered into one bitmap. That bitmap is saved as a new JPEG in the
 * destination folder and the raw file is deleted. Afterwards an interstitial ad is shown if one
 * has loaded; either way the flow ends on FinalPage.
 */
package com.seldabex.bacteria.xraycamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

@SuppressLint("NewApi")
public class CameraActivity extends Activity {
	/**
	 * Receives layoutPrincipale as a child, gets the rotated photo as its background after
	 * capture, and is the view rendered into the saved composite.
	 */
	RelativeLayout layoutbacteria;
	Button buttonClick;
	/**
	 * Wraps the surfaceView and holds the camera between onResume and onPause; it is given null on
	 * pause.
	 */
	Preview preview;
	/**
	 * Null until onResume opens it and again after onPause releases it; takePicture does nothing
	 * while it is null.
	 */
	Camera camera;
	Activity act;
	Context ctx;
	SharedPreferences pref;
	private InterstitialAd interstitialAd;
	Typeface typeface;
	Button btcapture;
	ImageView mImageAtScreen;
	private static final String TAG = "CamTestActivity";
	FrameLayout layout;
	/**
	 * Read once in onCreate, both defaulting to "medium"; compared case-insensitively against
	 * fixed words, so other values match no branch.
	 */
	String speed_type,quantity_type;
	/**
	 * Transparent full-size container for the GIF views; hidden in onPause and made visible again
	 * in onRestart and onResume.
	 */
	public RelativeLayout layoutPrincipale;
	public static LinearLayout layout1,layout2,layout3,layout4,layout5,layout6,layout7,layout8,layout9,layout10,layout11,layout12,layout13,layout14,layout15,layout16,layout17,layout18;
	public Animation slide1;

	public static RelativeLayout.LayoutParams param1,param2,param3,param4,param5,param6,param7,param8,param9,param10,param11,param12,param13,param14,param15,param16,param17,param18;


	/**
	 * Static; first holds the rotated photo, then is replaced by the rendered composite that
	 * saveImg writes.
	 */
	static Bitmap captureBit;
	/**
	 * Folder that saveImg writes composites into; on external storage when it is mounted,
	 * otherwise under an app-private directory.
	 */
	File destination;
	/**
	 * Static full path of the most recent saveImg target, assigned before the write so it is set
	 * even if writing fails.
	 */
	static String savedPath;
	boolean isPresent;

	/**
	 * Selectors for getOutputMediaFile; any other value makes it return null.
	 */
	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_VIDEO = 2;
	WindowManager windowManager;

	Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
		public void onShutter() {

	     }
	  };
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		ctx = this;
		act = this;
		mImageAtScreen=new ImageView(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.camera_actitvity);
		// The ad is requested at creation so it has time to load before a picture is taken;
		// closing it leads to FinalPage, the same screen takePicture opens when no ad is ready.
		interstitialAd= new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.Admob_interstitial));
		interstitialAd.setAdListener(new AdListener(){


			@Override
			public void onAdClosed() {
				Intent i = new Intent(getApplicationContext(),FinalPage.class);
				startActivity(i);
				finish();
			}



			@Override
			public void onAdFailedToLoad(int errorCode) {
				
			}

			@Override
			public void onAdLoaded() {
				
			}
		});
		
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		
		// With no saved settings both keys fall back to "medium", which gives 12 GIF views and a
		// 10000 ms movement duration.
		pref=getSharedPreferences(AppConstant.SHARED_PREFS_NAME,Context.MODE_PRIVATE);
		speed_type=pref.getString(AppConstant.SPEED_PREFS_NAME, "medium");
		quantity_type=pref.getString(AppConstant.QUANTITY_PREFS_NAME, "medium");

		isPresent = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

		// The external path is storage root, then account_name, then folder_name; saveImg also
		// calls mkdirs, which also creates the private-directory variant below.
		if (isPresent) {
			destination = new File(Environment.getExternalStorageDirectory() + "/"
					+ getString(R.string.account_name) + "/" + getString(R.string.folder_name));

			if (!destination.exists()) {
				destination.mkdirs();
			}

		} else {
			// getDir creates the app-private parent, but the folder_name child is created only
			// later by saveImg.
			destination = new File(getDir(getString(R.string.account_name), Context.MODE_PRIVATE),
					getString(R.string.folder_name));
		}


		preview = new Preview(this, findViewById(R.id.surfaceView));
		layoutbacteria=findViewById(R.id.layoutbacteria);

		preview.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		layout = findViewById(R.id.layout);
		layout.addView(preview);
		preview.setKeepScreenOn(true);
		// WindowManager.LayoutParams is a ViewGroup.LayoutParams whose width and height default to
		// MATCH_PARENT, so layoutPrincipale fills layoutbacteria when attached with it.
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY);
		layoutParams.format = PixelFormat.RGBA_8888;

		layoutPrincipale=new RelativeLayout(getApplicationContext());
		layoutPrincipale.setBackgroundColor(Color.TRANSPARENT);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutPrincipale.setLayoutParams(params1);

		// Eighteen views cycle through six raw GIFs, so g7 and g13 reuse bacteria1 and g12 and g18
		// use bacteria6; all are built, but only the first 6, 12 or 18 are added.
		final GifMovieView g1 = new GifMovieView(getApplicationContext());
		g1.setMovieResource(R.raw.bacteria1);

		final GifMovieView g2 = new GifMovieView(getApplicationContext());
		g2.setMovieResource(R.raw.bacteria2);

		final GifMovieView g3 = new GifMovieView(getApplicationContext());
		g3.setMovieResource(R.raw.bacteria3);

		final GifMovieView g4 = new GifMovieView(getApplicationContext());
		g4.setMovieResource(R.raw.bacteria4);

		final GifMovieView g5 = new GifMovieView(getApplicationContext());
		g5.setMovieResource(R.raw.bacteria5);

		final GifMovieView g6 = new GifMovieView(getApplicationContext());
		g6.setMovieResource(R.raw.bacteria6);

		final GifMovieView g7 = new GifMovieView(getApplicationContext());
		g7.setMovieResource(R.raw.bacteria1);

		final GifMovieView g8 = new GifMovieView(getApplicationContext());
		g8.setMovieResource(R.raw.bacteria2);

		final GifMovieView g9 = new GifMovieView(getApplicationContext());
		g9.setMovieResource(R.raw.bacteria3);

		final GifMovieView g10 = new GifMovieView(getApplicationContext());
		g10.setMovieResource(R.raw.bacteria4);

		final GifMovieView g11 = new GifMovieView(getApplicationContext());
		g11.setMovieResource(R.raw.bacteria5);

		final GifMovieView g12 = new GifMovieView(getApplicationContext());
		g12.setMovieResource(R.raw.bacteria6);

		final GifMovieView g13 = new GifMovieView(getApplicationContext());
		g13.setMovieResource(R.raw.bacteria1);

		final GifMovieView g14 = new GifMovieView(getApplicationContext());
		g14.setMovieResource(R.raw.bacteria2);

		final GifMovieView g15 = new GifMovieView(getApplicationContext());
		g15.setMovieResource(R.raw.bacteria3);

		final GifMovieView g16 = new GifMovieView(getApplicationContext());
		g16.setMovieResource(R.raw.bacteria4);

		final GifMovieView g17 = new GifMovieView(getApplicationContext());
		g17.setMovieResource(R.raw.bacteria5);

		final GifMovieView g18 = new GifMovieView(getApplicationContext());
		g18.setMovieResource(R.raw.bacteria6);

		// The MATCH_PARENT sizes are overwritten to 40 by 40 pixels, and this one params object is
		// shared by every added view, so all start at the top-left corner and move only through
		// their animations.
		param1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		param1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		param1.width=40;
		param1.height=40;


		// Three independent ifs rather than else-if; a quantity value other than few, medium or
		// many adds no views and never attaches layoutPrincipale to layoutbacteria.
		if(quantity_type.equalsIgnoreCase("few"))
		{
			layoutPrincipale.addView(g1,param1);
			layoutPrincipale.addView(g2,param1);
			layoutPrincipale.addView(g3,param1);
			layoutPrincipale.addView(g4,param1);
			layoutPrincipale.addView(g5,param1);
			layoutPrincipale.addView(g6,param1);
			// Attached after its children are added and before the animations start, so each
			// animation runs on a view already in the hierarchy.
			layoutbacteria.addView(layoutPrincipale, layoutParams);
			Slideinscreen(g1);
			Slideinscreen(g2);
			Slideinscreen(g3);
			Slideinscreen(g4);
			Slideinscreen(g5);
			Slideinscreen(g6);

		}
		if(quantity_type.equalsIgnoreCase("medium"))
		{
			layoutPrincipale.addView(g1,param1);
			layoutPrincipale.addView(g2,param1);
			layoutPrincipale.addView(g3,param1);
			layoutPrincipale.addView(g4,param1);
			layoutPrincipale.addView(g5,param1);
			layoutPrincipale.addView(g6,param1);
			layoutPrincipale.addView(g7,param1);
			layoutPrincipale.addView(g8,param1);
			layoutPrincipale.addView(g9,param1);
			layoutPrincipale.addView(g10,param1);
			layoutPrincipale.addView(g11,param1);
			layoutPrincipale.addView(g12,param1);
			layoutbacteria.addView(layoutPrincipale, layoutParams);
			Slideinscreen(g1);
			Slideinscreen(g2);
			Slideinscreen(g3);
			Slideinscreen(g4);
			Slideinscreen(g5);
			Slideinscreen(g6);
			Slideinscreen(g7);
			Slideinscreen(g8);
			Slideinscreen(g9);
			Slideinscreen(g10);
			Slideinscreen(g11);
			Slideinscreen(g12);
		}
		if(quantity_type.equalsIgnoreCase("many"))
		{
			layoutPrincipale.addView(g1,param1);
			layoutPrincipale.addView(g2,param1);
			layoutPrincipale.addView(g3,param1);
			layoutPrincipale.addView(g4,param1);
			layoutPrincipale.addView(g5,param1);
			layoutPrincipale.addView(g6,param1);
			layoutPrincipale.addView(g7,param1);
			layoutPrincipale.addView(g8,param1);
			layoutPrincipale.addView(g9,param1);
			layoutPrincipale.addView(g10,param1);
			layoutPrincipale.addView(g11,param1);
			layoutPrincipale.addView(g12,param1);
			layoutPrincipale.addView(g13,param1);
			layoutPrincipale.addView(g14,param1);
			layoutPrincipale.addView(g15,param1);
			layoutPrincipale.addView(g16,param1);
			layoutPrincipale.addView(g17,param1);
			layoutPrincipale.addView(g18,param1);
			layoutbacteria.addView(layoutPrincipale, layoutParams);
			Slideinscreen(g1);
			Slideinscreen(g2);
			Slideinscreen(g3);
			Slideinscreen(g4);
			Slideinscreen(g5);
			Slideinscreen(g6);
			Slideinscreen(g7);
			Slideinscreen(g8);
			Slideinscreen(g9);
			Slideinscreen(g10);
			Slideinscreen(g11);
			Slideinscreen(g12);
			Slideinscreen(g13);
			Slideinscreen(g14);
			Slideinscreen(g15);
			Slideinscreen(g16);
			Slideinscreen(g17);
			Slideinscreen(g18);

		}


		preview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		


		typeface = Typeface.createFromAsset(getAssets(), "LUCON.TTF");
		btcapture = findViewById(R.id.btcapture);
		btcapture.setTypeface(typeface);
		// The only path into capturing; taps do nothing while the camera is null.
		btcapture.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				takePicture();		
			}
		});
	}
	/**
	 * Renders a view into a new ARGB_8888 bitmap. If it has not been measured yet, it is measured,
	 * laid out at the origin and drawn at its measured size; otherwise it is drawn at its current
	 * width and height after a layout at its existing bounds. Bitmap.createBitmap rejects a zero
	 * width or height.
	 */
	public static Bitmap loadBitmapFromView(View v) {
		if (v.getMeasuredHeight() <= 0) {
			v.measure(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(),v.getMeasuredHeight(),Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
			v.draw(c);
			return b;
		}
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
		v.draw(c);
		return b;
	}
	/**
	 * Height in pixels of the default display; the inclusive upper bound for vertical random
	 * positions.
	 */
	private static int getScreenHight(Context c) {
		Display display = ((WindowManager) c.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		return metrics.heightPixels;
	}
	/**
	 * Width in pixels of the default display; the inclusive upper bound for horizontal random
	 * positions.
	 */
	private static int getScreenwidth(Context c) {
		Display display = ((WindowManager) c.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		return metrics.widthPixels;
	}

	/**
	 * Restarts the preview and hands the camera back to the preview view; camera must be non-null
	 * here.
	 */
	private void resetCam() {
		camera.startPreview();
		    preview.setCamera(camera);
		}

	/**
	 * Moves one GIF view between two random points and restarts itself from onAnimationEnd, so
	 * each view keeps wandering as long as the activity runs. Each new movement begins at a fresh
	 * random start, so the view jumps there instead of continuing from where the last one ended.
	 */
	public void Slideinscreen(final GifMovieView img)
	{

		final int movehight=randomValueHight();
		final int movehight1=randomValueHight();
		int movewidth=randomValueWidth();
		int movewidth1=randomValueWidth();
		

		// slide1 is a field overwritten by every call. It only ever refers to the most
		// recently started animation.
		// Start and end offsets are random pixel positions inside the screen bounds. On a 1080 by
		// 1920 display, x is in 0..1080 and y is in 0..1920.
		slide1 = new TranslateAnimation(movewidth, movewidth1, movehight, movehight1);
		// Duration per movement: slow 50000 ms, medium 10000 ms, fast 5000 ms. A full 1080-pixel
		// horizontal crossing at medium moves about 108 pixels per second; any other speed value
		// sets no duration here.
		if(speed_type.equalsIgnoreCase("slow"))
		{
			slide1.setDuration(50000);
		}
		if(speed_type.equalsIgnoreCase("medium"))
		{
			slide1.setDuration(10000);
		}
		if(speed_type.equalsIgnoreCase("fast"))
		{
			slide1.setDuration(5000);
		}

		// Keeps the view drawn at the end point once the animation stops, until the next animation
		// replaces it.
		slide1.setFillAfter(true);

		slide1.setFillEnabled(true);
		img.startAnimation(slide1);

		// Setting the listener after startAnimation still works, because the animation only begins
		// on a later frame, after this method has returned.
		slide1.setAnimationListener(new Animation.AnimationListener(){

			public void onAnimationStart(Animation animation) {}
			public void onAnimationRepeat(Animation animation) {}

			public void onAnimationEnd(Animation animation) {
				// Start a new random movement once this one ends
				Slideinscreen(img);
			}

		});
	}



	/**
	 * Default back handling finishes this activity; MainActivity is then started explicitly.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent i = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(i);
		finish();

	}

	/**
	 * Builds, without creating the file, a path like IMG_yyyyMMdd_HHmmss.jpg under the public
	 * Pictures/MyCameraApp folder. It returns null when that folder cannot be created or the type
	 * is unknown. Two captures in the same second get the same name.
	 */
	private static File getOutputMediaFile(int type) {

		File mediaFile = null;
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"MyCameraApp");

		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d("MyCameraApp", "failed to create directory");
				return null;
			}
		}

		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());

		if (type == MEDIA_TYPE_IMAGE) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
		} else if (type == MEDIA_TYPE_VIDEO) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "VID_" + timeStamp + ".mp4");
		} else {
			return null;
		}

		return mediaFile;

	}// getOutputMediaFile

	/**
	 * Asks the media scanner to rescan one file on KitKat and later; older releases get an
	 * ACTION_MEDIA_MOUNTED broadcast for that path instead.
	 */
	public void RefreshGallery(String path) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Intent mediaScanIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			File f = new File(path);
			Uri contentUri = Uri.fromFile(f);
			mediaScanIntent.setData(contentUri);
			this.sendBroadcast(mediaScanIntent);
		} else {
			File f = new File(path);
			this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
					Uri.fromFile(f)));
		}
	}// RefreshGallery



	/**
	 * Only the JPEG callback is supplied; shutter and raw callbacks are null. The callback runs
	 * after capture and does all saving, compositing and navigation.
	 */
	private void takePicture() {
		if (camera == null) {
			return;
		}
		   camera.takePicture(null, null, new Camera.PictureCallback() {

		        @Override
		        public void onPictureTaken(byte[] data, Camera camera) {
		        
		            File pictureFile = getOutputMediaFile(MEDIA_TYPE_IMAGE);

		            if (pictureFile == null) {
		                Log.d("ASDF", "Error creating media file, check storage permissions");
		                return;
		            }

		            // If the raw bytes cannot be written, the callback returns before the ad or
		            // navigation step, so the user stays on this screen.
		            try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
		            	
		                fos.write(data);
		            } catch (FileNotFoundException e) {
		                Log.d("ASDF", "File not found: " + e.getMessage());
		                return;
		            } catch (IOException e) {
		                Log.d("ASDF", "Error accessing file: " + e.getMessage());
		                return;
		            }
		        	RefreshGallery(pictureFile.getAbsolutePath());

		            
		        	
		            Bitmap bm = BitmapFactory.decodeFile(pictureFile.getAbsolutePath());
		            ExifInterface exif;
		            try {
		                exif = new ExifInterface(pictureFile.getAbsolutePath());
		                int exifOrientation = exif.getAttributeInt(
		                        ExifInterface.TAG_ORIENTATION,
		                        ExifInterface.ORIENTATION_NORMAL);


		                // An ORIENTATION_ROTATE_90 tag gives 90 degrees, so a 4000 by 3000 photo
		                // becomes 3000 by 4000 after createBitmap with this matrix.
		                int rotate = exifToDegrees(exifOrientation);
		                Matrix matrix = new Matrix();
		                // exifOrientation is compared with ORIENTATION_UNDEFINED (0) rather than
		                // rotate with 0. ORIENTATION_NORMAL (1) therefore still applies
		                // preRotate(0), which has no effect.
		                if (exifOrientation != ExifInterface.ORIENTATION_UNDEFINED) {
		                    matrix.preRotate(rotate);
		                }
		                int width = bm.getWidth();
		                int height = bm.getHeight();

		                captureBit = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
		                // The live preview is hidden and the photo becomes layoutbacteria's
		                // background, so rendering layoutbacteria draws the GIF overlay over the
		                // still photo.
		                layout.setVisibility(View.GONE);
		                layoutbacteria.setBackground(new BitmapDrawable(captureBit));
		                captureBit=loadBitmapFromView(layoutbacteria);
		                // The raw capture is removed and the gallery is rescanned for its path, so
		                // only the composite stays listed.
		                pictureFile.delete();
		       			RefreshGallery(pictureFile.getAbsolutePath()); 
		                // The composite is named by the current time in milliseconds, so it never
		                // reuses the raw file's name.
		                String filenm = String.valueOf(Calendar.getInstance().getTimeInMillis()) + ".jpg";
		                saveImg(captureBit, filenm);

		        		// savedPath was just assigned inside saveImg.
		        		RefreshGallery(savedPath);  
		              
		            } 
		             catch (IOException e) {
		                e.printStackTrace();
		            }

		
					
					// A loaded ad moves navigation to onAdClosed; otherwise FinalPage opens now.
					// Both paths finish this activity.
					if (interstitialAd.isLoaded()) {
						interstitialAd.show();
						}else{
							Intent i = new Intent(getApplicationContext(),FinalPage.class);
							startActivity(i);
							finish();
						}

		        }
		    });
		}




	/**
	 * Writes the bitmap as a quality-100 JPEG to destination/filenm. Closing the
	 * BufferedOutputStream in try-with-resources also closes the FileOutputStream it wraps.
	 * Because path is set before the stream opens, it is non-null below even when writing fails.
	 */
	public void saveImg(Bitmap finalBitmap, String filenm) {

		if (!destination.exists()) {
			destination.mkdirs();
		}
		String path = null;

		try {
			savedPath = destination.toString() + "/" + filenm;
		
			path = destination.toString() + "/" + filenm;

			FileOutputStream fileOutputStream = new FileOutputStream(path);

			try (BufferedOutputStream bos = new BufferedOutputStream(
					fileOutputStream)) {

				finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.flush();
			}
		} catch (FileNotFoundException e) {
			Log.w("TAG", "Error saving image file: " + e.getMessage());
		} catch (IOException e) {
			Log.w("TAG", "Error saving image file: " + e.getMessage());
		}

		// Sends the media scanner request for the new file regardless of SDK level.
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

		File f = new File(path);
		Uri contentUri = Uri.fromFile(f);
		mediaScanIntent.setData(contentUri);
		this.sendBroadcast(mediaScanIntent);

	}// saveImg



	/**
	 * Maps only the three pure rotation tags to degrees; every other value, including flipped or
	 * transposed tags, gives 0.
	 */
	private static int exifToDegrees(int exifOrientation) {
		if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
			return 90;
		}

		else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
			return 180;
		} else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
			return 270;
		}
		return 0;
	}// exifToDegrees

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The preview is stopped and detached before release, and the field is cleared so takePicture
	 * and later pauses see no camera. The overlay is hidden only when a camera was held.
	 */
	@Override
	protected void onPause() {
		if (camera != null) {
			camera.stopPreview();
			preview.setCamera(null);
			camera.release();
			camera = null;
			
			layoutPrincipale.setVisibility(View.GONE);
		}
		super.onPause();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		layoutPrincipale.setVisibility(View.VISIBLE); 
	}

	/**
	 * Camera 0 is reopened on every resume and given the negative colour effect and a 90-degree
	 * display rotation. If opening throws a RuntimeException, only a toast appears and camera
	 * stays null.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		layoutPrincipale.setVisibility(View.VISIBLE);
		try {
			camera = Camera.open(0); // attempt to get a Camera instance
			camera.startPreview();
			Camera.Parameters camParams = camera.getParameters();
			camParams.setColorEffect("negative");
			camera.setParameters(camParams);
			preview.setCamera(camera);
			camera.setDisplayOrientation(90);

		} catch (RuntimeException e) {
			// Camera not available or doesn't exist
			Toast.makeText(ctx, "Camera not found...", Toast.LENGTH_LONG).show();
		}
	}


	private class SaveImageTask extends AsyncTask<byte[], Void, Void> {

		@Override
		protected Void doInBackground(byte[]... data) {
			return null;
		}

	}



	/**
	 * Draws a uniform integer from 0 to the screen height inclusive, using a new Random and a
	 * fresh display query on each call.
	 */
	public int randomValueHight(){

		Random random = new Random();
		int screen_h = getScreenHight(getApplicationContext());
		int range = screen_h + 1;
		return random.nextInt(range);

	}
	/**
	 * Draws a uniform integer from 0 to the screen width inclusive, so a 1080-pixel-wide screen
	 * gives 0..1080.
	 */
	public int randomValueWidth(){
		Random random = new Random();
		int screen_w = getScreenwidth(getApplicationContext());
		int range = screen_w + 1;
		return random.nextInt(range);

	}
}
