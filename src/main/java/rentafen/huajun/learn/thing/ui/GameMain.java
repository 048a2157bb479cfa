/*
 * Runs one learning screen for either fruit (ThingType 1) or animals (any other value), stepping
 * one index, a "pass", at a time through GameData's item list. The starting index comes from saved
 * preferences. The prev and next buttons go through goPrev and goNext, which record the pass in
 * GameState and call showPass to draw the thumbnail and queue a delayed message for MainHandler.
 * MusicPlayView reports the end of playback through onComplete, which also queues a delayed
 * message. The user fills answer slots in resultLayout by tapping describe tiles and empties a
 * slot by tapping it; each filled slot keeps its source tile in its tag.
 */
package rentafen.huajun.learn.thing.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rentafen.huajun.learn.thing.GameData;
import rentafen.huajun.learn.thing.R;
import rentafen.huajun.learn.thing.media.BitmapLoader;
import rentafen.huajun.learn.thing.media.MusicPlayer;
import rentafen.huajun.learn.thing.resource.ThingItem;
import rentafen.huajun.learn.thing.view.GameTextView;
import rentafen.huajun.learn.thing.view.MusicPlayView;
import rentafen.huajun.learn.thing.view.PlayCompleteListener;

@SuppressLint("NewApi")
public class GameMain extends BaseActivity implements View.OnClickListener,
		PlayCompleteListener {
	private final String logTag = "GameMain";
	FrameLayout gameContainer;
	Button goldButton;
	/** 结果容器 */
	LinearLayout resultLayout;
	/** 当前第几关 */
	int currentPass;
	TextView playTipText;
	/**
	 * 1 selects fruit; any other value, such as the 2 that Login sends, selects animals.
	 */
	int thingType;
	ImageView thumbnail;
	ImageView prevButton;
	ImageView nextButton;
	ImageView passLabel;
	ImageView placeholderImage;
	LinearLayout mainGameLayout;
	IWXAPI wxApi;
	FrameLayout.LayoutParams fullScreenParams;
	Animation shakeAnimation;
	InterstitialAd interstitialAd;

	ThingItem currentItem;
	MusicPlayView playView;
	SharedPreferences prefs;
	int defaultPassLimit = 30;
	AdView bannerAd;

	/**
	 * The answer slot the user last tapped; the next tile tapped goes here if this slot is still
	 * empty.
	 */
	GameTextView selectedSlot = null;

	/**
	 * Tells the first onResume, which shows the starting pass, apart from later ones, which only
	 * queue message 1.
	 */
	boolean firstResumeDone = false;

	Handler handler = new MainHandler(this);

	@SuppressWarnings("deprecation")
	private void showPass(int pass) {
		// The gold button shows the hint count, not the gold value.
		goldButton.setText(" "
				+ GameData.getGameState().getHints());
		loadThumbnail(pass);
		playTipText.setVisibility(View.VISIBLE);
		// Hides the placeholder image found by the id that onCreate gave it, leaving the play view
		// stacked above it.
		gameContainer.findViewById(R.id.image).setVisibility(View.GONE);
		Message msg = Message.obtain();
		msg.what = 2;
		// Message 2 is the same one the play click sends at once; here it follows one second after
		// the item changes.
		handler.sendMessageDelayed(msg, 1000);
	}

	@Override
	public void onComplete() {
		Log.d(logTag, "onComplete");
		Message msg = Message.obtain();
		msg.what = 1;
		// Message 1 is also queued by later onResume calls and is removed in onPause and
		// onDestroy.
		handler.sendMessageDelayed(msg, 1000);
	}

	public void loadThumbnail(int position) {
		if (thingType == 1) {
			// position indexes the list directly, so a value outside 0 to size - 1 makes get
			// throw; goPrev and goNext keep their moves inside that range.
			currentItem = GameData.getFruitItems().get(position);
		} else {
			currentItem = GameData.getAnimalItems().get(position);
		}
		Bitmap map = BitmapLoader.loadBitmap(GameMain.this,
				currentItem.getImagePath());
		thumbnail.setImageBitmap(map);
	}

	@SuppressWarnings("deprecation")
	public void showToast(String tip) {
		Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Below 0, the first item, nothing moves: Prev is disabled and a toast appears. Because
	 * setMaxPass only grows, going back never lowers the stored maximum.
	 */
	public void goPrev(int passNum) {
		if (passNum < 0) {
			prevButton.setEnabled(false);
			nextButton.setEnabled(true);
			showToast(getString(R.string.msg_tip_already_first));
			return;
		} else {
			prevButton.setEnabled(true);
			nextButton.setEnabled(true);
			if (thingType == 1) {
				if (passNum >= 0) {
					GameData.getGameState().setMaxPass(passNum);
					currentPass = passNum;
				}

			} else {
				if (passNum >= 0) {
					GameData.getGameState().setMaxPass(passNum);
					currentPass = passNum;
				}

			}
			// Redraws at the new index and queues the delayed message 2.
			showPass(passNum);
		}

	}

	/**
	 * Refuses any passNum above size - 1. For example, with 52 fruit items the highest index it
	 * moves to is 51, the last item.
	 */
	public void goNext(int passNum) {
		int itemCount = thingType == 1 ? GameData.getFruitItems().size()
				: GameData.getAnimalItems().size();
		if (passNum > itemCount - 1) {
			prevButton.setEnabled(true);
			// Unlike goPrev at the start of the list, reaching the end leaves both buttons
			// enabled.
			nextButton.setEnabled(true);
			showToast(getString(R.string.msg_tip_already_last));
			return;
		} else {
			prevButton.setEnabled(true);
			nextButton.setEnabled(true);
			if (thingType == 1) {
				if (passNum < GameData.getFruitItems().size()) {
					// setMaxPass stores the new index only if it is at least the stored maximum;
					// with 10 stored, moving to 11 stores 11.
					GameData.getGameState().setMaxPass(passNum);
					currentPass = passNum;
				}

			} else {
				if (passNum < GameData.getAnimalItems().size()) {
					GameData.getGameState().setMaxPass(passNum);
					currentPass = passNum;
				}

			}

			showPass(passNum);
		}

	}

	/**
	 * This override is empty, so the hardware back key does nothing here and the user leaves
	 * through the back view's click.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onClick(View v) {
		MusicPlayer.playClickSound(this);
		switch (v.getId()) {
		case R.id.back:
			// State is saved and playback paused before finish, so the audio does not go on after
			// the screen closes.
			GameData.saveState(this);
			setResult(RESULT_OK);
			playView.pause();
			finish();
			break;
		case R.id.img_prev:
			// These calls can pass -1 or the list size; goPrev and goNext refuse those values and
			// only show a toast.
			goPrev(currentPass - 1);
			break;
		case R.id.img_next:
			goNext(currentPass + 1);
			break;
		case R.id.play:
			// Stops the rotation and sends message 2 at once, without the delay that showPass
			// uses.
			playView.stopRotating();
			Message msg = Message.obtain();
			msg.what = 2;
			handler.sendMessage(msg);

			break;
		case R.id.result_game:
			// Tapping an answer slot empties it and makes the tile stored in its tag visible
			// again, so that text can be placed once more.
			selectedSlot = (GameTextView) v;
			selectedSlot.setText("");
			if (v.getTag() != null) {
				((View) v.getTag()).setVisibility(View.VISIBLE);
			}
			break;
		case R.id.describe_game:
			GameTextView slot = (GameTextView) v;
			CharSequence text = slot.getText();
			// The selected slot is used if it is empty; otherwise the first empty GameTextView in
			// resultLayout, in child order, receives the text.
			if (selectedSlot != null && selectedSlot.getText().length() == 0) {
				selectedSlot.setText(text);
				// The tag links the slot to its source tile, which the result_game case later
				// shows again.
				selectedSlot.setTag(v);
				slot.setVisibility(View.INVISIBLE);
				break;
			}
			// If every slot is full, the tile stays visible and nothing changes.
			for (int i = 0; i < resultLayout.getChildCount(); i++) {
				if (resultLayout.getChildAt(i) instanceof GameTextView) {
					GameTextView tv = (GameTextView) resultLayout.getChildAt(i);
					if (tv.getText().length() == 0) {
						tv.setText(text);
						tv.setTag(v);
						slot.setVisibility(View.INVISIBLE);
						// This break only leaves the for loop; the break after the loop ends the
						// case.
						break;
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory
				.createWXAPI(this, "");
		wxApi.registerApp("");

		setContentView(R.layout.game_main);

		gameContainer = (FrameLayout) findViewById(R.id.game_container);
		placeholderImage = new ImageView(this);
		placeholderImage.setId(R.id.image);
		playView = new MusicPlayView(this);
		playView.setId(R.id.play);
		// The activity is both the completion listener and the click listener of the play view, so
		// onComplete and the play case of onClick both come from it.
		playView.setOnCompleListener(this);
		playView.setOnClickListener(this);

		Intent intent = getIntent();
		Log.d(logTag, "onCreate. intent = " + intent);
		if (intent != null) {
			// Defaults to 1 (fruit) when the extra is absent.
			thingType = intent.getIntExtra("ThingType", 1);
			prefs = getSharedPreferences("game_user_info_data", MODE_PRIVATE);
			if (thingType == 1) {
				// Each type keeps its own saved index under its own key, defaulting to 0, the
				// first item.
				currentPass = prefs.getInt("game_user_info_fruit_cur_pass",
						0);
				// Gold is set to the type number, 1 or 2, rather than read from preferences.
				GameData.getGameState().setGold(1);
			} else {
				currentPass = prefs.getInt("game_user_info_animal_cur_pass",
						0);
				GameData.getGameState().setGold(2);
			}
			Log.d(logTag, "curpass = " + currentPass + " , mThingType = "
					+ thingType);
		}

		prevButton = (ImageView) findViewById(R.id.img_prev);
		prevButton.setOnClickListener(this);
		nextButton = (ImageView) findViewById(R.id.img_next);
		nextButton.setOnClickListener(this);
		thumbnail = (ImageView) findViewById(R.id.thing_thumbnail_imgv);
		playTipText = (TextView) findViewById(R.id.play_tip_tv);
		passLabel = (ImageView) findViewById(R.id.pass_lable);
		goldButton = (Button) findViewById(R.id.gold);
		goldButton.setOnClickListener(this);
		resultLayout = (LinearLayout) findViewById(R.id.game_result);
		mainGameLayout = (LinearLayout) findViewById(R.id.main_game);
		findViewById(R.id.back).setOnClickListener(this);

		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.doudong_anim);
		fullScreenParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		Log.d(logTag, " w = "
				+ getResources().getInteger(R.integer.cai_image_width)
				+ " , h = "
				+ getResources().getInteger(R.integer.cai_image_height));
		// Both views fill the whole container; FrameLayout draws later children on top, so the
		// play view covers the placeholder image.
		gameContainer.addView(placeholderImage, fullScreenParams);
		gameContainer.addView(playView, fullScreenParams);
		bannerAd = (AdView) this.findViewById(R.id.adView);
		bannerAd.setListener(new BannerAdListener(this));
		interstitialAd = new InterstitialAd(this, AdSize.InterstitialOther, "");
		interstitialAd.setListener(new InterstitialListener(this));

		interstitialAd.loadAd();
	}

	@Override
	protected void onDestroy() {
		// Drops pending messages 0 and 1 before teardown so they are not handled after the
		// activity is destroyed.
		handler.removeMessages(0);
		handler.removeMessages(1);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Removes a pending delayed message 1 so it is not handled while the screen is paused; the
		// next onResume queues it again.
		handler.removeMessages(1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d(logTag, "onResume. curpass = " + currentPass);
		if (!firstResumeDone) {
			firstResumeDone = true;
			showPass(currentPass);
		} else {
			Message msg = Message.obtain();
			msg.what = 1;
			// Each return to this screen queues message 1 again, with the same one-second delay
			// that onComplete uses.
			handler.sendMessageDelayed(msg, 1000);
		}
		// Refreshes the hint count on each resume so it matches the current GameState value.
		goldButton.setText(" "
				+ GameData.getGameState().getHints());
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Restarts background music only if pauseBgTemporarily found it playing and paused it.
		MusicPlayer.resumeBgTemporarily();
	}
}
