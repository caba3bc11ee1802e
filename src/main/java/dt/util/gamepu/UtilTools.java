/*
 * Provides the game's Android helpers: a connectivity check, a blocking text download, an
 * empty-string test, a notification built from one server entry, and a jump to the app's own store
 * page. The download returns null instead of throwing, and it blocks the calling thread, with a
 * 10-second limit each for connecting and for every read. postPa uses the connectivity check
 * first, so nothing opens while offline.
 */
package dt.util.gamepu;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UtilTools {

	public static boolean isNetworkAvailable(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo gives null when no network is active, and that case counts as
		// offline.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	// The body of an HTTP GET as UTF-8 text, or null on any failure.
	public static String downloadUrlToString(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			try {
				// Any status other than 200, including another 2xx, yields null.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
					return null;
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				// The loop ends at end of stream, where read returns -1.
				while ((n = in.read(buf)) > 0)
					out.write(buf, 0, n);
				return out.toString("UTF-8");
			} finally {
				// The finally block also runs on the early null return, so the connection is
				// released on every path after it opens.
				conn.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean isStrNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}

	// item is one entry "appid#message#link" split on '#'.
	public static void generateNotification(Context ctx, String[] item, int id) {
		String message = item.length > 1 ? item[1] : item[0];
		Intent intent;
		if (item.length > 2) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item[2].trim()));
		} else {
			intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		}
		// NEW_TASK is required because ctx need not be an Activity, for example when called from a
		// broadcast receiver.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// id is both the request code and the notification id, so different ids keep separate
		// intents and notifications, and a repeated id replaces the earlier one.
		PendingIntent pi = PendingIntent.getActivity(ctx, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(ctx)
				.setSmallIcon(android.R.drawable.stat_notify_more)
				.setContentTitle(ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()))
				.setContentText(message)
				.setContentIntent(pi)
				.setAutoCancel(true)
				.build();
		NotificationManager nm = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(id, notification);
	}

	/**
	 * Does nothing when offline, and any exception from startActivity, such as no app for market:,
	 * is dropped.
	 */
	public static void postPa(Activity act) {
		try {
			if (isNetworkAvailable(act)) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=" + act.getPackageName()));
				act.startActivity(intent);
			}
		} catch (Exception err) {
		}
	}
}
