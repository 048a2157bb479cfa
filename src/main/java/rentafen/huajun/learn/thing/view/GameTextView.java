package rentafen.huajun.learn.thing.view;

import android.widget.TextView;

public class GameTextView extends TextView {

	/**
	 * This is the only constructor, and it takes no Context argument.
	 */
	protected GameTextView() {
		super(null);
	}

}
