/*
 * Serves as the common base for the app's screens. Each click plays the shared click sound, a
 * receiver for close-system-dialogs broadcasts lives as long as the activity, and page and session
 * timing is reported to Umeng analytics in onResume and onPause.
 */
package rentafen.huajun.learn.thing.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import rentafen.huajun.learn.thing.media.MusicPlayer;

public class BaseActivity extends Activity implements View.OnClickListener {
	private final String pageName = "BaseActivity";
	HomeKeyReceiver systemDialogReceiver = new HomeKeyReceiver();

	@Override
	public void onClick(View v) {
		// Login and GameMain override onClick and play the click themselves without calling this.
		MusicPlayer.playClickSound(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		// The receiver is registered here and unregistered in onDestroy; keeping the pair in these
		// two callbacks avoids leaking it or unregistering it twice.
		registerReceiver(systemDialogReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(systemDialogReceiver);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}

}
