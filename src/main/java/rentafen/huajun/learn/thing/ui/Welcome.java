/*
 * Restores the saved state before the loader starts, then hands the loader a WelcomeCallback built
 * on this screen.
 */
package rentafen.huajun.learn.thing.ui;

import android.content.Intent;
import android.os.Bundle;

import rentafen.huajun.learn.thing.GameData;
import rentafen.huajun.learn.thing.resource.ResourceLoader;

/**
 * Launcher screen: puts the saved state back, loads the item lists and then opens Login.
 */
public class Welcome extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameData.loadState(this);
		ResourceLoader.getInstance(this).start(new WelcomeCallback(this));
	}

	/**
	 * Called on the loader's worker thread once loading has ended.
	 */
	void start() {
		// Starting Login and finishing must be posted from the worker to the UI thread; finish
		// drops Welcome from the back stack, so Back from Login does not return here.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(Welcome.this, Login.class));
				finish();
			}
		});
	}
}
