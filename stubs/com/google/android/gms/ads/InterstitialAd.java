// Stand-in for the ad network's full-screen ad. No ad service is reached, so loadAd loads
// nothing; only a test's own call to receiveAd makes an ad load. A shown ad is used up.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
	}

	/** An ad arrives: for tests. */
	public void receiveAd() {
		loaded = true;
		if (listener != null)
			listener.onAdLoaded();
	}

	public boolean isLoaded() { return loaded; }

	public void show() {
		loaded = false;
	}
}
