package dt.util.gamepu;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class RegPull {
	// Times are in seconds: the first check after `first`, then one every `repeat`.
	public static void regAlarm(Context ctx, int first, int repeat) {
		Intent intent = new Intent(ctx, OpenTxt.class);
		// Request code 0 gives every call the same PendingIntent, so a new call replaces the
		// earlier alarm instead of adding one.
		PendingIntent pi = PendingIntent.getBroadcast(ctx, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		// ELAPSED_REALTIME does not wake the device; a check due during sleep runs once it wakes.
		am.setRepeating(AlarmManager.ELAPSED_REALTIME,
				SystemClock.elapsedRealtime() + first * 1000L, repeat * 1000L, pi);
	}
}
