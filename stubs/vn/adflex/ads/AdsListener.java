// Stand-in for the Adflex SDK: the callbacks of an ad.
package vn.adflex.ads;

public interface AdsListener {
	void onAdsLoaded(Ads ad);

	void onAdsFailedToLoad(Ads ad, ErrorCode errorCode);

	void onAdsOpened(Ads ad);

	void onAdsClosed(Ads ad);

	void onLeaveApplication(Ads ad);
}
