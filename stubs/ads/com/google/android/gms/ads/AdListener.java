// Stand-in for the ad service's AdListener: no ad service is reachable here. Only the callbacks
// that CameraActivity overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}
}
