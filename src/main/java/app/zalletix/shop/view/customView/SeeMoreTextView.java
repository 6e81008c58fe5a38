/*
 * A text view that draws its text as usual and then, on every draw, a line in a fixed color along
 * its top edge across its full width.
 */
package app.zalletix.shop.view.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * desc   : 显示更多被隐藏的信息
 */

public class SeeMoreTextView extends AppCompatTextView{

	private Paint linePaint; //线条的画笔
	private static final String lineColor="#999999";

	public SeeMoreTextView(Context context) {
		this(context, null);
	}

	/**
	 * Every constructor chains to the three-argument one, so initPaint runs and linePaint is set
	 * before any onDraw.
	 */
	public SeeMoreTextView(Context context, AttributeSet attrs) {
		// The theme's default text view style is passed to super.
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public SeeMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	private void initPaint() {
		linePaint = new Paint();
		//抗锯齿
		linePaint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The line is drawn after super.onDraw so it sits on top of the background and the text.
		super.onDraw(canvas);

		drawTopLine(canvas);
	}

	/**
	 * 顶部线条
	 * @param canvas
     */
	private void drawTopLine(Canvas canvas){
		// With the default stroke width of zero, the paint draws a one-pixel hairline at y = 0
		// from x = 0 to the current width. The color string is parsed again on each draw.
		linePaint.setColor(Color.parseColor(lineColor));
		int lineStartX=0;
		int lineStartY=0;
		int lineEndX=getWidth();
		int lineEndY=0;
		canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
	}

}
