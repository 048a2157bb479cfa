/*
 * Pauses the background music through MusicPlayer each time a close-system-dialogs broadcast
 * reaches this receiver, such as the one Android sends when Home is pressed.
 */
package rentafen.huajun.learn.thing.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import rentafen.huajun.learn.thing.media.MusicPlayer;

public class HomeKeyReceiver extends BroadcastReceiver {
	final String reasonKey = "reason";
	final String homeKeyValue = "homekey";
	public void onReceive(Context context, Intent intent) {
		Log.d("HomeKeyReceiver", "onReceive... = " + intent);
		if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
			Log.d("HomeKeyReceiver", "SettingsUitl.setBgMusic false ");
			MusicPlayer.pauseBgTemporarily();
		}
	}
}
