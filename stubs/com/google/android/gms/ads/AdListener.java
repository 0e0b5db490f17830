// Stand-in for the ad network's listener: a() is told when an ad has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void a() {
	}
}
