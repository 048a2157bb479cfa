/*
 * Handles interstitial ad events for a GameMain screen. A click adds 150 gold to the GoldManager
 * total, shows it on the gold button and pops a toast. When the ad is dismissed, the screen's
 * interstitial ad is asked to load again so that the next one can be ready. The other events are
 * only logged.
 */
package rentafen.huajun.learn.thing.ui;

import android.util.Log;
import android.widget.Toast;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

import rentafen.huajun.learn.thing.GoldManager;
import rentafen.huajun.learn.thing.R;

class InterstitialListener implements InterstitialAdListener {
 
	InterstitialListener(GameMain gameMain){ 
		this.gameMain = gameMain;
	} 

	final GameMain gameMain;
	
	@Override
	public void onAdClick(InterstitialAd ad) {
		Log.i("GameMain", "onAdClick");
		int gold = GoldManager.getInstance().getGold() + 150;
		GoldManager.getInstance().setGold(gold);
		// Unlike the banner listener, this sets the bare number with no leading space.
		gameMain.goldButton.setText(String.valueOf(gold));
		 Toast.makeText(gameMain, gameMain.getString(R.string.gold_tip, gold), Toast.LENGTH_LONG).show();
	}
  
	@Override
	public void onAdDismissed() {
		Log.i("GameMain", "onAdDismissed");
		gameMain.interstitialAd.loadAd();
	}
 
	@Override
	public void onAdFailed(String reason) {
		Log.i("GameMain", "onAdFailed , "+reason);
	} 

	@Override
	public void onAdPresent() {
		Log.i("GameMain", "onAdPresent");
	}

	@Override
	public void onAdReady() {
		Log.i("GameMain", "onAdReady");
	} 

}
