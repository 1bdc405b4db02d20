/*
 * Names one preferences file and the two keys CameraActivity reads from it.
 */
package com.seldabex.bacteria.xraycamera;

public class AppConstant {
	public static String SHARED_PREFS_NAME="app_shared_prefs";
	public static String SPEED_PREFS_NAME="speed_shared_prefs";
	public static String QUANTITY_PREFS_NAME="quantity_shared_prefs";
}
