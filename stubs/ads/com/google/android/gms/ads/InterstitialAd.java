// Stand-in for the ad service's InterstitialAd: no ad service is reachable here, so every load
// fails with a network error, no ad is ever loaded, and show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Calls back synchronously, unlike the real asynchronous load.
	 */
	public void loadAd(AdRequest adRequest) {
		if (adListener != null) {
			adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		}
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
