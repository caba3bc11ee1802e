/*
 * On each broadcast, downloads a list of app ids and, if the hard-coded id "666" is in it,
 * downloads a second list and posts one notification per record. Work runs on a new thread while
 * goAsync keeps the broadcast open until that thread finishes.
 */
package dt.util.gamepu;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

public class OpenTxt extends BroadcastReceiver {
	@SuppressLint("NewApi")
	@Override
	public void onReceive(final Context ctx, Intent intent) {
		// Lift StrictMode's checks on this thread; the downloads run on a thread of their own
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// The finally block releases this pending result even if loadMsg throws.
		final PendingResult result = goAsync();
		new Thread() {
			@Override
			public void run() {
				try {
					loadMsg(ctx, "666", Constants.URL_APP, Constants.URL_LINK);
				} finally {
					result.finish();
				}
			}
		}.start();
	}

	private void loadMsg(Context ctx, String app_id, String url_app, String url) {
		if (UtilTools.isNetworkAvailable(ctx)) {
			String str = UtilTools.downloadUrlToString(url_app);
			String[] arr;
			String[] arritem;
			int i, iCount;
			if (!UtilTools.isStrNullOrEmpty(str)) {
				boolean isnotification = false;
				// Notifications are shown only if app_id is in the downloaded comma-separated list
				arr = str.split(",");
				for (i = 0; i < arr.length; i++) {
					if (!UtilTools.isStrNullOrEmpty(arr[i])) {
						Log.i("Kiem tra appid a:" + i, arr[i] + "=" + app_id);
						// Surrounding spaces and case are ignored, so " 666 " matches.
						if (arr[i].trim().equalsIgnoreCase(app_id)) {
							isnotification = true;
							Log.i("Kiem tra appid bang roi:", "");
							break;
						}
					}
				}
				if (isnotification) {
					Log.i("Kiem tra appid c:", "");
					str = UtilTools.downloadUrlToString(url);
					if (!UtilTools.isStrNullOrEmpty(str)) {
						arr = str.split(",");
						// Numbers advance only for shown records: "666#a,x#b,y#c" gives x number 1
						// and y number 2.
						iCount = 1;
						for (i = 0; i < arr.length; i++) {
							if (!UtilTools.isStrNullOrEmpty(arr[i])) {
								// Each record's fields are split on '#', and the whole array goes
								// to generateNotification.
								arritem = arr[i].split("#");
								if (!arritem[0].equalsIgnoreCase("666")) {
									UtilTools.generateNotification(ctx, arritem, iCount);
									iCount++;
								}
							}
						}
					}
				}
			}
		}
	}
}
