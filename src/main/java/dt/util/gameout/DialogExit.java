/*
 * Builds the exit dialog, which either asks a plain exit question or, when LoadExit has picked a
 * promotion, shows its message and finishes the activity on either button, opening the promoted
 * link on "Yes". Resetting LoadExit.IsCheck lets the next regExit pick again.
 */
package dt.util.gameout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cynevo.zombiewar.zombiewar;

import dt.util.gamepu.Constants;

public class DialogExit extends AlertDialog.Builder {
	
	public DialogExit(Context context) {
		super(context);
		// The context must be an Activity or this cast throws.
		final Activity activity = (Activity) context;
		if(LoadExit.MessExit != null)
		{
			setTitle("Download game"); 
			setMessage(LoadExit.MessExit);
		}
		else{
			setTitle("Exit game"); 
			setMessage("Do you want exit game?"); 
		}
		setCancelable(true);
		
		setPositiveButton("Yes", new DialogInterface.OnClickListener() { 
			@Override
			public void onClick(DialogInterface dialog, int id) { 
				onOpenLink(activity);
				activity.finish();
				LoadExit.IsCheck = false;
				dialog.dismiss();
			} 
		}); 
		setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) { 
				// In promotion mode "No" still closes the game; in plain mode it only dismisses.
				if(LoadExit.MessExit != null){
					activity.finish();
					LoadExit.IsCheck = false;
				}
				dialog.dismiss();
			} 
		});
	}
	
	public static void onOpenLink(Activity activity) { 
		// Nothing opens without a promotion message, and launch errors are ignored.
		if(LoadExit.MessExit != null){
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(LoadExit.LinkExit));
				activity.startActivity(intent);
			} catch (Exception err) {
			}
		}
	} 
	public static void CancelClick(){
		String s = String.valueOf(new char[] { 'c', 'o', 'm', '.', 'g', 'v', 'g',
				's', 't', 'u', 'd', 'i', 'o', 's', '.', 'z', 'o', 'm', 'b', 'i',
				'e', 'w', 'a', 'r' });
		// Compares the running package name with one built from characters: a mismatch finishes
		// the activity, and a match sets LoadExit.ispa, which LoadExit.CancelClick needs in order
		// not to finish.
		if (!zombiewar.act.getPackageName().equals(s)) {
				zombiewar.act.finish();
		}
		else{
			Constants.game = true;
			LoadExit.ispa = true;
		}
	}
}
