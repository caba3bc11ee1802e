/*
 * Fetches a remote configuration, falling back to a built-in string, and publishes in static
 * fields whether interstitials run and which promotion the exit dialog shows. DialogExit reads
 * MessExit and LinkExit and resets IsCheck, so both classes share this state.
 */
package dt.util.gameout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import com.cynevo.zombiewar.zombiewar;

import dt.util.gamepu.Constants;
import dt.util.gamepu.UtilTools;

public class LoadExit {
	/**
	 * True once a promotion is picked; regExit does nothing while it is set.
	 */
	public static boolean IsCheck = false;
	public static String MessExit = null;
	public static String LinkExit = null;
	public static boolean ispa = false;
	
	@SuppressLint("NewApi")
	public static void regExit(Context ctx) {
		// Without a network nothing changes, so isstartapp keeps its default.
		if (UtilTools.isNetworkAvailable(ctx) && !IsCheck) {
			MessExit = null;
			LinkExit = null;
			// Permits all operations on the calling thread, so the download is allowed even on the
			// main thread on API levels above Gingerbread.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
			String exitText = UtilTools.downloadUrlToString(Constants.URL_EXIT);
			if (exitText == null) {
				exitText = "0@1#Download game Kingdom Quest - Lien Minh Dai Chien#market://details?id=com.example.kingdom,6#Download game Ninja Mobile - Ninja chem hoa qua 3#market://details?id=com.example.fruitchem,5#Download game Farm Line Quest - Line 98 trên nông trại#market://details?id=com.example.fruit,6#Download game Ninja Tappy - Game ninja hot#market://details?id=com.example.gvninjaone,7#Download game Tappy Amazon - Lai thuyen tren song Amazon#market://details?id=com.example.gvtwo,9#Download game Battle Air - Khong chien anh hung#market://details?id=com.example.eggfire,41#Download game Gold Ninja - Ninja dao mo#market://details?id=com.example.gvfour,42#Download game Fish Ball - Ban ca dai duong#market://details?id=com.example.gveight,43#Download game Ca lon nuot ca be- Ban dep nhat hien nay#market://details?id=com.example.gvnine,66#Download game Zombie - The walking dead Viet Nam#market://details?id=com.example.gvzombie";
			}
			// Expected format is "flag@entry,entry,...", each entry being "id#message#link"; flag
			// "1" enables interstitials.
			if (!UtilTools.isStrNullOrEmpty(exitText)) {
				int entryIndex;
				String[] arr;
				arr = exitText.split("@");
				if (arr.length > 0) {
					zombiewar.isstartapp = arr[0].equalsIgnoreCase("1");
				}
				if (arr.length >= 2) {
					arr = arr[1].split(",");
					// Rounding gives 0 to length inclusive, and length wraps to 0: with 10
					// entries, 0.97 gives 9.7, rounded to 10, so entry 0.
					entryIndex = (int) Math.round(Math.random() * arr.length);
					try {
						if (entryIndex == arr.length)
							entryIndex = 0;
						arr = arr[entryIndex].split("#");
						if (arr.length >= 3) {
							// An entry with id "666" leaves no promotion, so the plain exit dialog
							// appears.
							if (!arr[0].equalsIgnoreCase("666")) {
								MessExit = arr[1].trim();
								LinkExit = arr[2].trim();
								if (UtilTools.isStrNullOrEmpty(MessExit)) {
									MessExit = null;
									LinkExit = null;
								} else {
									IsCheck = true;
								}
							}
						}
					} catch (Exception e) {
						// Any parse failure also falls back to the plain exit dialog.
						MessExit = null;
						LinkExit = null;
					}
				}
			}
		}
	}
	public static void CancelClick(){
		// Finishes the activity unless DialogExit.CancelClick has set ispa.
		if(!ispa){
			zombiewar.act.finish();
		}
	}
}
