/*
 * Plays the current item's audio asset in the GameMain play view when a message with what code 2
 * arrives; other codes are only logged.
 */
package rentafen.huajun.learn.thing.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class MainHandler extends Handler {

	MainHandler(GameMain gameMain) {
		this.gameMain = gameMain;

	}

	final GameMain gameMain;

	public void handleMessage(Message msg) { 
		Log.d("GameMain", "handleMessage. whta = " + msg.what);
		if(2 == msg.what){
			gameMain.playView.playAsset(gameMain.currentItem.getAudioAsset());
		} 

	} 
	 
}
