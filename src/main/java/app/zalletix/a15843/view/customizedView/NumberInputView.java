/*
 * Draws a row of cells and collects up to maxDigits digits typed on the soft keyboard, one digit
 * per cell, without an EditText. Key events append or delete digits in numberBuffer and trigger a
 * redraw, and onDraw paints the grid and then each buffered digit centred in its cell. When the
 * buffer reaches maxDigits, the keyboard is hidden and the listener receives the full string.
 * Cells start at 50dp with 20sp text, and onMeasure replaces these when the parent fixes the width
 * or height. The keyboard is requested at construction and again on every touch.
 */
package app.zalletix.a15843.view.customizedView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import app.zalletix.shop.R;

import com.sylarix.androidframe.common.display.DimensionUtil;

public class NumberInputView extends View {

	/**
	 * 监听数字输入完毕回调
	 */
	public interface NumberCompleteListener {

		/**
		 * 数字输入完毕后的回调方法
		 *
		 * @param input 输入的结果字符串
		 */
		void onComplete(String input);
	}

	/**
	 * 最大数字个数
	 */
	private int           maxDigits    = 4;
	/**
	 * 用以存放相关数字的内存区域
	 */
	private StringBuilder numberBuffer = new StringBuilder();

	/**
	 * 每格的宽高与字体大小
	 */
	private int cellWidth, cellHeight, textSize;

	private Paint     borderPaint = new Paint();
	private TextPaint textPaint   = new TextPaint();
	/**
	 * 数字输入完毕后的回调
	 */
	private NumberCompleteListener listener;
	/**
	 * 输入数字的 baseline
	 */
	private float textBaseline = 0;
	/**
	 * 输入数字的颜色
	 */
	private int textColor;
	/**
	 * 边框的颜色
	 */
	private int borderColor;

	private InputMethodManager inputMethodManager;

	public NumberCompleteListener getListener() {
		return listener;
	}

	public void setListener(NumberCompleteListener listener) {
		this.listener = listener;
	}

	/**
	 * This constructor reads no attributes, so maxDigits stays 4. The colors must be set before
	 * initPaintsAndSize copies them into the paints.
	 */
	public NumberInputView(@NonNull Context context) {
		super(context);
		textColor = getContext().getResources().getColor(R.color.normal_text_color);
		borderColor = getContext().getResources().getColor(R.color.black);
		initPaintsAndSize();
	}

	public NumberInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberInputView);
			// Attributes override the digit count, falling back to 4, and the two colors. They are
			// read before initPaintsAndSize, which copies the colors into the paints.
			maxDigits = typedArray.getInteger(R.styleable.NumberInputView_niv_maxDigits, 4);
			textColor = typedArray.getColor(R.styleable.NumberInputView_niv_textColor, getContext().getResources().getColor(R.color.normal_text_color));
			borderColor = typedArray.getColor(R.styleable.NumberInputView_niv_borderColor, getContext().getResources().getColor(R.color.black));
			typedArray.recycle();
		}
		initPaintsAndSize();
	}

	public NumberInputView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (attrs != null) {
			// Reads the same attributes as the two-argument constructor, in the same order
			// relative to initPaintsAndSize.
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberInputView);
			maxDigits = typedArray.getInteger(R.styleable.NumberInputView_niv_maxDigits, 4);
			textColor = typedArray.getColor(R.styleable.NumberInputView_niv_textColor, getContext().getResources().getColor(R.color.normal_text_color));
			borderColor = typedArray.getColor(R.styleable.NumberInputView_niv_borderColor, getContext().getResources().getColor(R.color.black));
			typedArray.recycle();
		}
		initPaintsAndSize();
	}

	/**
	 * Every constructor calls this last. Sizes are converted to pixels for the screen density, and
	 * focusableInTouchMode lets the view take focus and receive key events from the soft keyboard.
	 */
	private void initPaintsAndSize() {
		// 按照分辨率来设置大小和字体大小
		cellWidth = DimensionUtil.dpToPx(getContext(), 50);// 50dp
		cellHeight = DimensionUtil.dpToPx(getContext(), 50);// 50dp
		textSize = DimensionUtil.spToPx(getContext(), 20);// 20sp
		borderPaint.setAntiAlias(true);// 抗锯齿 true
		borderPaint.setStyle(Paint.Style.STROKE);// 设置画笔样式
		borderPaint.setColor(borderColor);// 设置画笔颜色

		textPaint.setTextSize(textSize);
		textPaint.setColor(textColor);
		textPaint.setTextAlign(Paint.Align.CENTER);

		inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

		setFocusableInTouchMode(true);
		// The keyboard request is posted with a 100 ms delay, so it runs later from the view's
		// message queue rather than inside the constructor.
		showKeyboard();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int width = getDefaultWidth();
		int height = getDefaultHeight();

		switch (widthMode) {
			case MeasureSpec.AT_MOST:// wrap_content
			case MeasureSpec.UNSPECIFIED:
				width = getDefaultWidth();
				break;
			case MeasureSpec.EXACTLY:// match_parent , fix size
				// With an exact width, the cells split it evenly. For example, 300px over 4 digits
				// gives 75px cells, and integer division can leave up to maxDigits-1 px unused on
				// the right.
				width = widthSize;
				// 按照widthSize/maxDigits来计算cellWidth，以实现自适应效果
				cellWidth = widthSize / maxDigits;
				break;
		}
		switch (heightMode) {
			case MeasureSpec.AT_MOST:// wrap_content
			case MeasureSpec.UNSPECIFIED:
				height = getDefaultHeight();
				break;
			case MeasureSpec.EXACTLY:// match_parent , fix size
				// An exact height becomes the cell height, so the separator lines span the whole
				// view.
				height = heightSize;
				cellHeight = heightSize;
				break;
		}

		setMeasuredDimension(width, height);
	}

	/**
	 * Uses the current cellWidth, which an earlier onMeasure pass may already have changed.
	 */
	private int getDefaultWidth() {
		return maxDigits * cellWidth;
	}

	private int getDefaultHeight() {
		return cellHeight;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawGrid(canvas);
		// 处理输入的字符
		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		float textHeight = fontMetrics.bottom - fontMetrics.top;
		//相当于getHeight()/2 - fontMetrics.bottom + (fontMetrics.bottom - fontMetrics.top)/2;
		//确定文字baseline，使得文字的baseline和view的中线尽可能重合
		if (textBaseline == 0)  {
			// Computed only on the first draw and then cached, so later height changes don't move
			// the digits. For example, height 150, textHeight 60 and bottom 12 give 150 - 45 - 12
			// = 93.
			textBaseline =  getHeight() - (getHeight() - textHeight) / 2 - fontMetrics.bottom;
		}

		int baseLine = (int) textBaseline;

		if (!TextUtils.isEmpty(numberBuffer)) {
			// Trims the buffer itself, not only the drawing, down to maxDigits.
			if (numberBuffer.length() > maxDigits) {
				numberBuffer.delete(maxDigits, numberBuffer.length());
			}
			for (int i = 0; i < numberBuffer.length(); i++) {
				// Each digit is centred at i*cellWidth + cellWidth/2. With 75px cells, the third
				// digit sits at x = 150 + 37 = 187.
				canvas.drawText("" + numberBuffer.charAt(i), i * cellWidth + cellWidth / 2, baseLine, textPaint);
			}
		}
	}

	private void drawGrid(Canvas canvas) {
		RectF rect = new RectF();
		rect.left = 0;
		rect.top = 0;
		rect.right = getWidth();
		rect.bottom = getHeight();
		canvas.drawRoundRect(rect, 0, 0, borderPaint);
		canvas.drawRect(rect, borderPaint);
		// Draws maxDigits-1 inner separators, one at each cell boundary, each cellHeight tall.
		for (int i = 1; i < maxDigits; i++) {
			canvas.drawLine(i * cellWidth, 0, i * cellWidth, cellHeight, borderPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch asks for the keyboard again before the default touch handling runs.
		showKeyboard();
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Delete removes the last digit. On an empty buffer the key falls through and nothing
		// changes.
		if (keyCode == KeyEvent.KEYCODE_DEL && numberBuffer.length() > 0) {
			numberBuffer.deleteCharAt(numberBuffer.length() - 1);
			invalidate();
			//默认按下0～9键有效
		} else if (keyCode >= 7 && keyCode <= 16 && numberBuffer.length() < maxDigits) {
			// KEYCODE_0 to KEYCODE_9 are 7 to 16, so keyCode - 7 gives the digit, and KEYCODE_5
			// (12) appends 5. Digits typed once the buffer is full are ignored.
			numberBuffer.append(keyCode - 7);
			// Completion fires only on the key press that fills the last cell, and only when a
			// listener is set. hideKeyboard is posted, so the listener runs before the keyboard
			// closes.
			if (numberBuffer.length() == maxDigits && listener != null) {
				hideKeyboard();
				listener.onComplete(numberBuffer.toString());
			}
			invalidate();
		}

		// The superclass still receives every key, whether or not it was handled above.
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		// Asks the input method for a numeric keyboard.
		outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;

		return super.onCreateInputConnection(outAttrs);
	}

	/**
	 * 获取当前输入的数字
	 *
	 * @return 当前输入的数字
	 */
	public String getCurrentNumber() {
		return numberBuffer.toString();
	}

	/**
	 * 设置当前内存中的数字并且刷新 UI
	 *
	 * @param number 用以设置的数字
	 */
	public void setCurrentNumber(String number) {
		// Replaces the buffer and keeps only the first maxDigits characters, so "123456" with 4
		// digits becomes "1234". The listener is not called, even when this fills every cell.
		if (!TextUtils.isEmpty(numberBuffer)) {
			numberBuffer.delete(0, numberBuffer.length());
		}

		if (!TextUtils.isEmpty(number)) {
			if (number.length() > maxDigits) {
				number = number.substring(0, maxDigits);
			}
			numberBuffer.append(number);
		}

		// The redraw is posted to the view's message queue instead of running immediately.
		post(new Runnable() {
			@Override
			public void run() {
				invalidate();
			}
		});
	}

	private void showKeyboard() {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				// Reports the view as clicked to the input method, then forces the soft keyboard
				// to show for it.
				inputMethodManager.viewClicked(NumberInputView.this);
				inputMethodManager.showSoftInput(NumberInputView.this, InputMethodManager.SHOW_FORCED);
			}
		}, 100);

	}

	public void hideKeyboard() {
		post(new Runnable() {
			@Override
			public void run() {
				// Hides the keyboard for this view's window only while the input method reports
				// itself active.
				if (inputMethodManager.isActive()) {
					inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
				}
			}
		});
	}
}
