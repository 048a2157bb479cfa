/*
 * Places a fixed set of children inside a frame whose size comes from the width and height fields,
 * not from the measure specs. Children 0 and 1 fill the whole view, and child 2 sits at the first
 * hub position with the hub size. Each later child takes one cellSize square from itemPositions,
 * in order.
 */
package rentafen.huajun.learn.thing.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GamePathView extends FrameLayout implements Parcelable {

	OnImageClickListener listener;

 
	@Override
	public int describeContents() {
		return 0;
	}
 

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
 
	int cellSize;
	float width;
	float height;
	int[][] itemPositions;

	int hubWidth;
	int hubHeight;
	int[][] hubPosition;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	private boolean laidOut;

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Layout runs only on the first pass, and later passes leave the children where they are.
		// The size and position fields must be filled before that first pass, because they are
		// read here.
		if (!laidOut) {
			laidOut = true;
			getChildAt(0).layout(0, 0, getWidth(), getHeight());
			getChildAt(1).layout(0, 0, getWidth(), getHeight());
			getChildAt(2).layout(hubPosition[0][0], hubPosition[0][1],
					hubPosition[0][0] + hubWidth, hubPosition[0][1] + hubHeight);
			// The loop stops at whichever runs out first, positions or children. For example, 5
			// positions and 6 children lay out children 3 through 7, leaving child 8 unplaced.
			for (int i = 0; (i < itemPositions.length)
					&& ((i + 3) < getChildCount()); i++) {
				getChildAt(i + 3).layout(itemPositions[i][0],
						itemPositions[i][1],
						itemPositions[i][0] + cellSize, itemPositions[i][1]
								+ cellSize);
			}

		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension((int) width, (int) height);
	}

	protected GamePathView() {
		super(null);
	}

	public GamePathView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageOnClickListener(OnImageClickListener l) {
		listener = l;
	}

	 

}
