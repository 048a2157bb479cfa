package rentafen.huajun.learn.thing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class GameTextView extends TextView {

	/**
	 * Takes no Context argument. A layout inflates the view through the other constructor.
	 */
	protected GameTextView() {
		super(null);
	}

	public GameTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
