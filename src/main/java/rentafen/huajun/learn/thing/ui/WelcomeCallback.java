/*
 * Starts the Welcome screen once resource loading reports its end; the load-start event is
 * ignored.
 */
package rentafen.huajun.learn.thing.ui;

import rentafen.huajun.learn.thing.resource.LoadListener;

class WelcomeCallback implements LoadListener {

	WelcomeCallback(Welcome welcome) {
		this.welcome = welcome;
	}

	final Welcome welcome;

	@Override
	public void onLoadStart() {
		// do nothing
	}

	@Override
	public void onLoadEnd() {
		welcome.start();
	}

}
