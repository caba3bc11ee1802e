/*
 * Fires the check alarm set at launch and inspects the notifications it posts. /app serves a
 * comma-separated list of game ids, and /link serves comma-separated entries of the form
 * "appid#message#link". Entries are expected to be posted only when the game's id, 666, appears in
 * the list, and entries carrying that id are skipped.
 */
package com.cynevo.zombiewar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowNotificationManager;

public class NotificationTest extends GameCase {
	private ShadowNotificationManager alarmFires() throws Exception {
		zombiewar game = launch();
		// Same lock as the server handler, so the downloads cannot finish until the broadcast has
		// been handled.
		synchronized (served) { // the server answers only once the receiver has returned
			shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE))
					.getNextScheduledAlarm().operation.send();
			shadowOf(Looper.getMainLooper()).idle();
		}
		settle();
		return shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private static String text(ShadowNotificationManager notifications, int id) {
		// EXTRA_TEXT holds the value that was passed to setContentText.
		return notifications.getNotification(id).extras.getString(Notification.EXTRA_TEXT);
	}

	@Test
	public void listedGamePostsOtherEntries() throws Exception {
		// The spaces around 666 must not stop the id from matching.
		served.put("/app", "12, 666 ,40");
		served.put("/link", "5#Play Tank#http://tank.example,666#Zombie#http://own.example,Play Fish");
		ShadowNotificationManager notifications = alarmFires();
		// Three entries minus the one carrying 666 leaves Tank as id 1 and Fish as id 2. Fish has
		// no '#', so its whole entry is its text.
		assertEquals(2, notifications.size());
		assertEquals("Play Tank", text(notifications, 1));
		assertEquals("Play Fish", text(notifications, 2));
	}

	@Test
	public void unlistedGamePostsNone() throws Exception {
		// 666 is not listed, so the served entry must not be posted.
		served.put("/app", "12,40");
		served.put("/link", "5#Play Tank#http://tank.example");
		assertEquals(0, alarmFires().size());
	}
}
