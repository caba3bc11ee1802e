package com.cynevo.zombiewar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class LinksTest extends GameCase {
	private static void assertOpened(ShadowActivity game, String address) {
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
	public void offlineOpensNone() {
		zombiewar game = launch();
		offline(game);
		zombiewar.postRa();
		zombiewar.starGame();
		zombiewar.postMessageToFB();
		zombiewar.postPa();
		assertNull(shadowOf(game).getNextStartedActivity());
	}
}
