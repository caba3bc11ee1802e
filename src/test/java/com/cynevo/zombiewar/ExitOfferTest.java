/*
 * Tests the exit offer that the game fetches from Constants.URL_EXIT into LoadExit's statics, and
 * the dialog that zombiewar.addExit builds from them. Served entries look like
 * "flag@appid#message#link". An entry with id 666 is expected to give no offer, and an unreachable
 * server is expected to give a built-in store offer. The dialog tests set MessExit and LinkExit
 * directly and then click its buttons.
 */
package com.cynevo.zombiewar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import dt.util.gameout.DialogExit;
import dt.util.gameout.LoadExit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class ExitOfferTest extends GameCase {
	@Test
	public void offerComesFromTheServer() {
		zombiewar.isstartapp = false;
		served.put("/exit", "1@5#Play Tank#http://tank.example");
		// The server handler locks served before reading a body, so holding the lock here keeps
		// the reply back until the block ends, which makes the null check right after setup
		// reliable.
		synchronized (served) { // the server answers only once the game has started
			Robolectric.buildActivity(zombiewar.class).setup();
			assertNull(LoadExit.MessExit);
		}
		// settle joins the game's download thread, so the statics are filled before they are
		// checked.
		settle();
		assertEquals("Play Tank", LoadExit.MessExit);
		assertEquals("http://tank.example", LoadExit.LinkExit);
		assertTrue(LoadExit.IsCheck);
		// isstartapp was cleared above, and the served entry is expected to switch it back on.
		assertTrue(zombiewar.isstartapp);
	}

	@Test
	public void ownGameIsNoOffer() {
		served.put("/exit", "0@666#Zombie#http://own.example");
		launch();
		assertNull(LoadExit.MessExit);
		assertNull(LoadExit.LinkExit);
	}

	@Test
	public void serverDownGivesBuiltInOffer() {
		// Nothing listens on loopback port 1, so the fetch fails.
		dt.util.gamepu.Constants.URL_EXIT = "http://127.0.0.1:1/exit";
		launch();
		assertTrue(LoadExit.MessExit.startsWith("Download game"));
		assertTrue(LoadExit.LinkExit.startsWith("market://details?id="));
	}

	@Test
	public void offlineDownloadsNothing() {
		served.put("/exit", "0@5#Play Tank#http://tank.example");
		offline(RuntimeEnvironment.getApplication());
		LoadExit.regExit(RuntimeEnvironment.getApplication());
		// requests counts calls to the server handler, so zero means no HTTP request was made at
		// all.
		assertEquals(0, requests);
		assertNull(LoadExit.MessExit);
	}

	@Test
	public void yesOnAnOfferOpensItsLinkAndEndsTheGame() {
		zombiewar game = launch();
		LoadExit.MessExit = "Play Tank";
		LoadExit.LinkExit = "http://tank.example";
		zombiewar.addExit();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Download game", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main-looper work queued by the click before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent opened = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://tank.example", opened.getDataString());
		assertTrue(game.isFinishing());
	}

	@Test
	public void noWithoutAnOfferKeepsTheGame() {
		zombiewar game = launch();
		LoadExit.MessExit = null;
		zombiewar.addExit();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit game", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(game.isFinishing());
	}

	@Test
	public void packageChecksEndTheGame() {
		zombiewar game = launch();
		DialogExit.CancelClick();
		assertTrue(game.isFinishing());
		assertFalse(LoadExit.ispa);
		// A fresh launch is needed because the first game is already finishing.
		game = launch();
		LoadExit.CancelClick();
		assertTrue(game.isFinishing());
	}
}
