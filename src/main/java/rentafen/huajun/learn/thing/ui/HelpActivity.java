/*
 * Only sets the help layout after BaseActivity's own onCreate, and keeps no state.
 */
package rentafen.huajun.learn.thing.ui;

import android.os.Bundle;

import rentafen.huajun.learn.thing.R;

public class HelpActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}
}
