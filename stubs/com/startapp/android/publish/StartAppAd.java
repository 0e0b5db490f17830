// Stand-in for the second ad network's full-screen ad. No ad service is reached, so loadAd loads
// nothing; only a test's own call to receiveAd makes an ad load. onBackPressed would show it.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd extends Ad {

	private AdEventListener listener;

	public StartAppAd(Context context) {
	}

	public void loadAd(AdEventListener listener) {
		this.listener = listener;
	}

	/** An ad arrives: for tests. */
	public void receiveAd() {
		listener.onReceiveAd(this);
	}

	public void onBackPressed() {
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
