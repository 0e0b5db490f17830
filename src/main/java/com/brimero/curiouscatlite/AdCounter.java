package com.brimero.curiouscatlite;

/**
 * The one counter that Settings uses to alternate its interstitials: 0 the AdMob one, 1 the
 * StartApp one.
 */
public class AdCounter {

	private static final AdCounter instance = new AdCounter();

	public int count;

	public static AdCounter getInstance() {
		return instance;
	}
}
