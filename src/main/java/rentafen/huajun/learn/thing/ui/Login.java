/*
 * Acts as the main menu: it starts GameMain for fruit (1) or animals (2), opens help, and drives a
 * settings popup whose two toggles switch sound effects and background music through MusicPlayer.
 * onCreate queues delayed messages for LoginHandler. If more than a minute has passed since
 * GameState's last time it picks message 1 after 500 ms, otherwise message 0 after 2000 ms, and in
 * both cases message 2 follows after 1000 ms. Exiting needs two back presses; the first one only
 * shows a toast. The popup is built once in onCreate, and its toggle icons are refreshed after
 * every click.
 */
package rentafen.huajun.learn.thing.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import rentafen.huajun.learn.thing.GameData;
import rentafen.huajun.learn.thing.R;
import rentafen.huajun.learn.thing.media.MusicPlayer;

@SuppressLint("NewApi")
public class Login extends BaseActivity implements View.OnClickListener {
	ImageButton fruitButton;
	ImageButton animalButton;
	ImageButton competitionButton;
	ImageButton settingsButton;
	TextView helpLink;
	ImageView soundToggle;
	ImageView musicToggle;
	/** 用户是否已经按过一次后退键 */
	boolean exitPending = false;
	PopupWindow settingsPopup;

	Handler handler = new LoginHandler(this);

	/**
	 * Places the popup above the settings button: x is one pixel left of the button, y = button
	 * top - measured popup height - offcet. For example, 800 - 300 - 20 = 480.
	 */
	private void toggleSettingsPopup() {
		// A second tap on the settings button, or a tap on the popup's own btn_shezhi_1, closes
		// the popup.
		if (settingsPopup.isShowing()) {
			settingsPopup.dismiss();
		} else {
			int[] loc = new int[2];
			settingsButton.getLocationOnScreen(loc);
			Log.d("Login", "offset = "
					+ getResources().getInteger(R.integer.offcet));
			// The popup is wrap-content, so getHeight gives no size: measure its content instead.
			settingsPopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED,
					View.MeasureSpec.UNSPECIFIED);
			settingsPopup.showAtLocation(settingsButton, Gravity.NO_GRAVITY,
					loc[0] - 1, loc[1] - settingsPopup.getContentView().getMeasuredHeight()
							- getResources().getInteger(R.integer.offcet));

		}

	}

	private void startGame(int type) {
		// Removes a pending delayed message 0 so it is not handled once the game screen starts.
		handler.removeMessages(0);
		MusicPlayer.playClickSound(this);
		Intent intent = new Intent(Login.this, GameMain.class);
		// GameMain reads this extra as its thingType and defaults to 1 when it is missing.
		intent.putExtra("ThingType", type);
		startActivity(intent);
	}

	@SuppressWarnings("deprecation")
	private void createPopup() {
		View settingsPopupView = LayoutInflater.from(this).inflate(
				R.layout.popup_menu, null);
		settingsPopupView.findViewById(R.id.set_fankui).setOnClickListener(this);
		soundToggle = (ImageView) settingsPopupView.findViewById(R.id.set_shenyin);
		soundToggle.setOnClickListener(this);
		musicToggle = (ImageView) settingsPopupView.findViewById(R.id.set_yinyue);
		musicToggle.setOnClickListener(this);
		settingsPopupView.findViewById(R.id.btn_shezhi_1)
				.setOnClickListener(this);
		settingsPopup = new PopupWindow(settingsPopupView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Giving the popup a background lets outside touches and the back key dismiss it on older
		// Android versions.
		settingsPopup.setBackgroundDrawable(new BitmapDrawable());
		settingsPopup.setFocusable(true);
		settingsPopup.setOutsideTouchable(true);
		// soundToggle and musicToggle are assigned only above, so refreshToggles must run after
		// them; onCreate calls createPopup before any click can reach refreshToggles.
		refreshToggles();
	}

	private void refreshToggles() {
		// The plain icon shows while the setting is on and the _sel icon while it is off.
		soundToggle.setImageResource(GameData.getGameState()
				.isSoundOn() ? R.drawable.crazy_tanchuang_shengyin
				: R.drawable.crazy_tanchuang_shengyin_sel);
		musicToggle.setImageResource(GameData.getGameState()
				.isBgMusicOn() ? R.drawable.crazy_tanchuang_yinyue
				: R.drawable.crazy_tanchuang_yinyue_sel);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onBackPressed() {
		// On the second press the state is saved and the process exits, so the lines below never
		// run; on the first press only the flag and the toast take effect, and onResume clears the
		// flag again.
		if (exitPending) {
			GameData.saveState(this);
			super.onBackPressed();
			System.exit(0);
		}
		exitPending = true;
		Toast.makeText(this, getText(R.string.back_tip), 1000).show();
	}

	@Override
	public void onClick(View v) {
		MusicPlayer.playClickSound(this);
		switch (v.getId()) {
		case R.id.fruit_btn_kaishi:
			startGame(1);
			break;
		case R.id.animal_btn_kaishi:
			startGame(2);
			break;
		case R.id.help:
			startActivity(new Intent(this, HelpActivity.class));
			break;
		case R.id.btn_shezhi:
		case R.id.btn_shezhi_1:
			toggleSettingsPopup();
			break;
		case R.id.set_shenyin:
			// Each toggle flips the current GameState value; MusicPlayer pauses the matching
			// player and stores the new value, and the refreshToggles call below updates the icon.
			MusicPlayer.setSoundEffectEnabled(!GameData.getGameState().isSoundOn());
			break;
		case R.id.set_yinyue:
			// Turning music on here only records the setting; it does not start playback.
			MusicPlayer.setBgMusicEnabled(!GameData.getGameState().isBgMusicOn());
			break;
		case R.id.set_fankui:
			Intent email = new Intent();
			email.setType("plain/text");
			email.setAction(Intent.ACTION_SEND);
			email.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "feedback@mail.example" });
			email.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.feedback));
			email.putExtra(Intent.EXTRA_TEXT, getText(R.string.feedback_text));
			startActivity(Intent.createChooser(email, "Sending mail..."));
			break;

		default:
			break;
		}
		// Runs after every click, including ones that change no setting, so the icons keep
		// matching GameState.
		refreshToggles();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		fruitButton = (ImageButton) findViewById(R.id.fruit_btn_kaishi);
		animalButton = (ImageButton) findViewById(R.id.animal_btn_kaishi);
		competitionButton = (ImageButton) findViewById(R.id.btn_jingsai);
		settingsButton = (ImageButton) findViewById(R.id.btn_shezhi);
		helpLink = (TextView) findViewById(R.id.help);
		helpLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		helpLink.setOnClickListener(this);
		fruitButton.setOnClickListener(this);
		animalButton.setOnClickListener(this);
		competitionButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);

		exitPending = false;

		createPopup();

		// Both times are in milliseconds; with the last time 90 s ago, 90000 > 60000 picks message
		// 1 after 500 ms, while 30 s ago picks message 0 after 2000 ms.
		if (System.currentTimeMillis() - GameData.getGameState()
				.getLastTime() > 60 * 1000) {
			Message msg = Message.obtain();
			msg.what = 1;
			handler.sendMessageDelayed(msg, 500);
		} else {
			Message msg = Message.obtain();
			msg.what = 0;
			handler.sendMessageDelayed(msg, 2000);
		}

		Message msg = Message.obtain();
		msg.what = 2;
		// Queued whichever branch ran above.
		handler.sendMessageDelayed(msg, 1000);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		// Asks Umeng's update service to check for a newer build of the app.
		UmengUpdateAgent.update(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("Login", "onDestroy()...");
		// Stops both shared players when the menu is destroyed.
		MusicPlayer.stopAll();
	}

	@Override
	protected void onPause() {
		// Reports the "Login" page before super runs BaseActivity.onPause, which reports its own
		// page name and calls MobclickAgent.onPause a second time.
		MobclickAgent.onPageEnd("Login");
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after BaseActivity.onResume, so the session is resumed twice and both page names
		// are started.
		MobclickAgent.onPageStart("Login");
		MobclickAgent.onResume(this);
		Log.d("Login", "onResume()...");
		exitPending = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Restarts background music only if a temporary pause stopped it while it was playing.
		MusicPlayer.resumeBgTemporarily();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
