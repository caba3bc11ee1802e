package com.cynevo.zombiewar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start: Robolectric, the Android host, launches the game's activity as Android does.
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		// setup runs create through resume; the test passes if nothing throws.
		Robolectric.buildActivity(zombiewar.class).setup();
	}
}
