/*
 * Hosts the Cocos2d-x game and exposes static helpers that show banner and interstitial ads, the
 * exit dialog and external links. onCreate stores the activity in static fields that every helper
 * reads, so none of them may run before it. It also starts a background thread that loads the
 * exit-dialog configuration through LoadExit, which sets isstartapp and so decides whether
 * showInterstitialAd loads anything. Ad views are touched only inside runOnUiThread. The banner
 * helpers share adView and adLayout, and adLayout is non-null only while it is attached to the
 * content view.
 */
package com.cynevo.zombiewar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import dt.util.gameout.DialogExit;
import dt.util.gameout.LoadExit;
import dt.util.gamepu.RegPull;
import dt.util.gamepu.UtilTools;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import vn.adflex.ads.Ads;
import vn.adflex.ads.AdsListener;
import vn.adflex.ads.AdsRequest;
import vn.adflex.ads.ErrorCode;
import vn.adflex.ads.InterstitialAds;

public class zombiewar extends Cocos2dxActivity {

	static {
		// The native game library has to be loaded before the Cocos2d-x activity calls into native
		// code, hence the static initializer.
		System.loadLibrary("cocos2dcpp");
	}

	/**
	 * Set in onCreate; every static helper below dereferences act or context.
	 */
	public static Context context;
	public static Activity act;
	/**
	 * Starts true and stays true unless LoadExit.regExit reads a first field other than "1".
	 */
	public static boolean isstartapp = true;
	/**
	 * Kept across removeAds so the same banner is reused, while adLayout is recreated each time it
	 * is attached.
	 */
	private static AdView adView = null;
	private static RelativeLayout adLayout = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		act = this;
		context = getContext();
		RegPull.regAlarm(getApplicationContext(),
				7200, 7200);
		// regExit downloads over the network, so it runs off the UI thread.
		new Thread() {
			@Override
			public void run() {
				LoadExit.regExit(getApplicationContext());
			}
		}.start();
	}

	/**
	 * Creates a fresh interstitial on each call and shows it from onAdsLoaded, so the ad appears
	 * only once loading finishes; every other event is ignored.
	 */
	public static void addQCAdflex2() {
		final InterstitialAds interstitialAds = new InterstitialAds(act);

		interstitialAds.setAdsListener(new AdsListener() {

			@Override
			public void onLeaveApplication(Ads ad) {

			}

			@Override
			public void onAdsOpened(Ads ad) {

			}

			@Override
			public void onAdsLoaded(Ads ad) {
				interstitialAds.show();
			}

			@Override
			public void onAdsFailedToLoad(Ads ad, ErrorCode errorCode) {

			}

			@Override
			public void onAdsClosed(Ads ad) {

			}
		});

		AdsRequest adRequest = new AdsRequest();
		interstitialAds.loadAds(adRequest);
	}

	private static void addInterstitialAd() {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {

			}
		});
	}

	private static void showInterstitialAd() {

		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// With isstartapp false no interstitial is requested at all.
				if (isstartapp) {
					addQCAdflex2();
				}
			}
		});
	}

	private static void addAds() {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A view can have only one parent, so a banner already on screen is detached,
				// along with its layout, before being attached again; adView itself is kept.
				if (adView != null && adLayout != null) {
					adLayout.removeView(adView);
					((ViewGroup) adLayout.getParent()).removeView(adLayout);
					adLayout = null;
				}
				// Placement codes: vertical "0" top, "1" centre, anything else bottom; horizontal
				// "0" left, "1" centre, anything else right. Here "2" and "1" put the banner at
				// the bottom centre.
				String vertical = "2";
				String horizontal = "1";

				if (adView == null) {
					adView = new AdView(act);
					adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
					adView.setAdSize(AdSize.BANNER); // banner
				}

				if (adLayout == null) {
					adLayout = new RelativeLayout(act);
				}
				RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);

				// The full-screen layout lies over the GL view, and the rules below position the
				// banner inside it.
				act.addContentView(adLayout, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
				if (vertical.equals("0")) {
					adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
							RelativeLayout.TRUE);
				} else if (vertical.equals("1")) {
					adParams.addRule(RelativeLayout.CENTER_VERTICAL,
							RelativeLayout.TRUE);
				} else {
					adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
							RelativeLayout.TRUE);
				}
				if (horizontal.equals("0")) {
					adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
							RelativeLayout.TRUE);
				} else if (horizontal.equals("1")) {
					adParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
							RelativeLayout.TRUE);
				} else {
					adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
							RelativeLayout.TRUE);
				}
				adLayout.addView(adView, adParams);
				// Resumes the banner, which removeAds may have paused.
				adView.resume();

				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			}
		});
	}

	private static void addAds2() {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (adView != null && adLayout != null) {
					adLayout.removeView(adView);
					((ViewGroup) adLayout.getParent()).removeView(adLayout);
					adLayout = null;
				}
				// "0" and "1" put this banner at the top centre; otherwise it works like addAds.
				String vertical = "0";
				String horizontal = "1";
				if (adView == null) {
					adView = new AdView(act);
					adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
					adView.setAdSize(AdSize.BANNER); // banner
				}
				if (adLayout == null) {
					adLayout = new RelativeLayout(act);
				}
				RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);

				act.addContentView(adLayout, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
				if (vertical.equals("0")) {
					adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
							RelativeLayout.TRUE);
				} else if (vertical.equals("1")) {
					adParams.addRule(RelativeLayout.CENTER_VERTICAL,
							RelativeLayout.TRUE);
				} else {
					adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
							RelativeLayout.TRUE);
				}
				if (horizontal.equals("0")) {
					adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
							RelativeLayout.TRUE);
				} else if (horizontal.equals("1")) {
					adParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
							RelativeLayout.TRUE);
				} else {
					adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
							RelativeLayout.TRUE);
				}

				adLayout.addView(adView, adParams);
				adView.resume();

				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			}
		});
	}

	public static void removeAds() {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Detaches and pauses the banner but keeps adView so addAds or addAds2 can
				// reattach it; with nothing shown this does nothing.
				if (adView != null && adLayout != null) {
					adLayout.removeView(adView);
					((ViewGroup) adLayout.getParent()).removeView(adLayout);
					adView.pause();
					adLayout = null;
				}
			}
		});
	}

	public static void addExit() {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new DialogExit(act).show();
			}
		});
	}

	public static void postPa() {
		UtilTools.postPa(act);
	}

	public static void postRa() {
		try {
			// Opens the page only when a network is available; any exception, such as no app
			// handling the intent, is swallowed.
			if (UtilTools.isNetworkAvailable(context)) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://home.example"));
				act.startActivity(intent);
			}
		} catch (Exception err) {
		}
	}

	public static void starGame() {
		try {
			if (UtilTools.isNetworkAvailable(context)) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://ext.example"));
				act.startActivity(intent);
			}
		} catch (Exception err) {
		}
	}

	public static void postMessageToFB() {
		// The profile URI needs an app that handles it; if starting it throws, the web page is
		// opened instead.
		if (UtilTools.isNetworkAvailable(context)) {
			Intent intent;
			try {
				intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("fb://profile/100000000000000000000"));
				context.startActivity(intent);
			} catch (Exception e) {
				intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://www.facebook.com/examplestudio"));
				context.startActivity(intent);
			}
		}
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		final Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(
				this);
		// Requests an RGB565 colour buffer with no alpha, a 16-bit depth buffer and an 8-bit
		// stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
}
