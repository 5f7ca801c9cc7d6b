// Stand-in for the ad service's interstitial: there is no ad network here, so none ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public boolean isLoaded() {
		// Fixed value; the library's turns true after loading.
		return false;
	}

	public void show() {
	}
}
