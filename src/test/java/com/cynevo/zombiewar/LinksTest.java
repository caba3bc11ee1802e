/*
 * Checks that postRa, starGame, postMessageToFB and postPa each start an ACTION_VIEW activity at a
 * fixed address. It also checks that postMessageToFB opens the web page when only that page
 * resolves, and that no call starts anything while offline.
 */
package com.cynevo.zombiewar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class LinksTest extends GameCase {
	private static void assertOpened(ShadowActivity game, String address) {
		// getNextStartedActivity takes the oldest started intent not yet read, so checks must
		// follow the call order. It returns null when none is left, which fails here with an
		// exception.
		Intent intent = game.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(address, intent.getDataString());
	}

	@Test
	public void linksOpenTheirAddresses() {
		ShadowActivity game = shadowOf(launch());
		zombiewar.postRa();
		assertOpened(game, "http://home.example");
		zombiewar.starGame();
		assertOpened(game, "http://ext.example");
		zombiewar.postMessageToFB();
		assertOpened(game, "fb://profile/100000000000000000000");
		zombiewar.postPa();
		assertOpened(game, "market://details?id=com.cynevo.zombiewar");
	}

	@Test
	public void postWithoutTheAppOpensThePage() {
		ShadowActivity game = shadowOf(launch());
		Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/examplestudio"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		// Only the web page is given a resolving activity.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(page, browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		zombiewar.postMessageToFB();
		assertOpened(game, "http://www.facebook.com/examplestudio");
	}

	@Test
	public void offlineOpensNone() {
		zombiewar game = launch();
		offline(game);
		zombiewar.postRa();
		zombiewar.starGame();
		zombiewar.postMessageToFB();
		zombiewar.postPa();
		// Null means none of the four calls started an activity.
		assertNull(shadowOf(game).getNextStartedActivity());
	}
}
