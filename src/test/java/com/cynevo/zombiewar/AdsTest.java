/*
 * Checks the ad hooks that the engine triggers. addAds places the banner centred at the bottom,
 * addAds2 moves it to the top, and removeAds detaches it. The interstitial appears only while
 * zombiewar.isstartapp is true. The banner is read from the game's private static adView field.
 */
package com.cynevo.zombiewar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdsTest extends GameCase {
	private static View banner() throws Exception {
		Field obj = zombiewar.class.getDeclaredField("adView");
		obj.setAccessible(true);
		// get(null) works only because adView is static.
		return (View) obj.get(null);
	}

	private static void assertRules(View banner, int vertical) {
		// The rules array is indexed by verb constant, and RelativeLayout.TRUE marks a rule that
		// is set.
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[vertical]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
	}

	@Test
	public void bannersGoBottomThenTopThenAway() throws Exception {
		launch();
		engineCalls("addAds");
		assertRules(banner(), RelativeLayout.ALIGN_PARENT_BOTTOM);
		engineCalls("addAds2");
		assertRules(banner(), RelativeLayout.ALIGN_PARENT_TOP);
		zombiewar.removeAds();
		assertNull(banner().getParent());
	}

	@Test
	public void interstitialShowsOnlyWhileStartappIsOn() throws Exception {
		launch();
		zombiewar.isstartapp = false;
		engineCalls("showInterstitialAd");
		// The stub interstitial's show() opens an AlertDialog, so no latest dialog means show was
		// never reached.
		assertNull(ShadowDialog.getLatestDialog());
		zombiewar.isstartapp = true;
		engineCalls("showInterstitialAd");
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
	}
}
