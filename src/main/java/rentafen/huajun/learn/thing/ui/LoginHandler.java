/*
 * Starts the Login screen's background music on a message with what code 2 and ignores any other
 * code.
 */
package rentafen.huajun.learn.thing.ui;

import android.os.Handler;
import android.os.Message;

import rentafen.huajun.learn.thing.media.MusicPlayer;

class LoginHandler extends Handler {

	LoginHandler(Login login) {
		this.login = login;

	}

	final Login login;

	public void handleMessage(Message msg) { 
		if(2 == msg.what){
			MusicPlayer.playBgMusic(login);
		} 

	}

}
