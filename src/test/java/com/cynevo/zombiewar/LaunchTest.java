/*
 * Launches zombiewar without the local server and checks two things: the cocos2d-x GL view is the
 * first child of the content frame, and exactly one repeating alarm is set, which broadcasts to
 * OpenTxt.
 */
package com.cynevo.zombiewar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.robolectric.Shadows.shadowOf;

import dt.util.gamepu.OpenTxt;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launchShowsGlViewAndSchedulesCheck() {
		zombiewar game = Robolectric.buildActivity(zombiewar.class).setup().get();
		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// 7200000 ms is 7200 seconds, or two hours, which is what RegPull.regAlarm produces from a
		// repeat of 7200 multiplied by 1000.
		assertEquals(7200000L, alarm.getIntervalMs());
		// The alarm's saved intent must name OpenTxt as its component, as the intent RegPull
		// builds does.
		assertEquals(OpenTxt.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}
}
