/*
 * Responds to Baidu banner ad events for a GameMain screen. A click is the only event with an
 * effect: it adds 150 to the gold total in the shared GoldManager singleton, shows the new total
 * on the screen's gold button and pops a long toast. Every other callback only writes a warning
 * log.
 */
package rentafen.huajun.learn.thing.ui;

import android.util.Log;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

import rentafen.huajun.learn.thing.GoldManager;
import rentafen.huajun.learn.thing.R;

class BannerAdListener implements AdViewListener {

	final GameMain gameMain;

	BannerAdListener(GameMain gameMain) {
		this.gameMain = gameMain;
	}

	@Override
	public void onAdClick(JSONObject info) {
		Log.w("GameMain", "onAdClick " + info.toString());
		// The new total is computed here and then written back. For example, 40 gold becomes 190,
		// which is stored, shown and formatted into the toast.
		int gold = GoldManager.getInstance().getGold() + 150;
		GoldManager.getInstance().setGold(gold);
		gameMain.goldButton.setText(" "+gold);
		Toast.makeText(gameMain, gameMain.getString(R.string.gold_tip, gold), Toast.LENGTH_LONG).show(); 
	}

	@Override
	public void onAdFailed(String reason) {
		Log.w("GameMain", "onAdFailed " + reason);
	}

	@Override
	public void onAdReady(AdView adView) {
		Log.w("GameMain", "onAdReady " + adView);
	}

	@Override
	public void onAdShow(JSONObject info) {
		Log.w("GameMain", "onAdShow " + info.toString());
	}

	@Override
	public void onAdSwitch() {
		Log.w("GameMain", "onAdSwitch");
	}

	@Override
	public void onVideoClickAd() {
		Log.w("GameMain", "onVideoFinish");
	}

	@Override
	public void onVideoClickClose() {
		Log.w("GameMain", "onVideoFinish");
	}

	@Override
	public void onVideoClickReplay() {
		Log.w("GameMain", "onVideoFinish");
	}

	@Override
	public void onVideoError() {
		Log.w("GameMain", "onVideoFinish");
	}

	@Override
	public void onVideoFinish() {
		Log.w("GameMain", "onVideoFinish");
	}

	@Override
	public void onVideoStart() {
		Log.w("GameMain", "onVideoStart");
	}

}
