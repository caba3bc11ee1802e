// Stand-in for the Adflex SDK's interstitial: loading reaches no ad network and always succeeds;
// show() puts up a plain dialog that stands for the ad.
package vn.adflex.ads;

import android.app.Activity;
import android.app.AlertDialog;

public class InterstitialAds implements Ads {
	private final Activity activity;
	private AdsListener listener;

	public InterstitialAds(Activity activity) {
		this.activity = activity;
	}

	public void setAdsListener(AdsListener listener) {
		this.listener = listener;
	}

	public void loadAds(AdsRequest request) {
		if (listener != null)
			listener.onAdsLoaded(this);
	}

	public void show() {
		new AlertDialog.Builder(activity).setMessage("Ad").show();
	}
}
