/*
 * Cycles through article titles in a single-line text view, sliding the current title out and the
 * next one in on a loop. setTextContent stores the list and starts a ValueAnimator when there are
 * at least two titles. Each update stores the fraction and redraws; onDraw positions the two
 * titles from that fraction, and the end callback advances the index and restarts after the idle
 * delay. onMeasure sizes the view to one line and computes the baseline that onDraw relies on.
 * Clicking notifies the SwitchListener and opens the current article's link, while attaching and
 * detaching restart and cancel the loop.
 */
package app.zalletix.shop.view.customView;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.ArticleInfoBean;
import app.zalletix.a15843.util.IntentNavigator;

import java.util.List;

public class VerticalSwitchTextView extends TextView implements View.OnClickListener {
    private static final int DEFAULT_DURATION = 500;
    private static final int DEFAULT_DELAY = 2000;
    private Context context;
    private Paint paint;

    /**
     * Index of the title shown at rest. The modulo in the end callback keeps it below itemCount,
     * and each new list resets it to 0.
     */
    private int currentIndex = 0;
    private int itemCount;
    private List<ArticleInfoBean> articles;

    private int duration = DEFAULT_DURATION;
    private int startDelay = DEFAULT_DELAY;
    private String currentText, nextText;
    private float textBaseline;
    private ValueAnimator animator;
    private int measuredWidth, measuredHeight;
    /**
     * 0 slides titles from bottom to top; any other value slides them from top to bottom.
     */
    private int direction = 0;
    private float animFraction = 0;
    /**
     * Set by a cancel so that the end callback, which ValueAnimator calls right after it, skips
     * advancing and restarting once.
     */
    private boolean cancelled = false;
    private int offset = 0;
    private int paddingLeft = 0;
    private int paddingBottom = 0;
    private int paddingTop = 0;

    public SwitchListener listener;

    public VerticalSwitchTextView(Context context) {
        this(context, null);
    }

    public VerticalSwitchTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSwitchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalSwitchTextView);
        try {
            duration = typedArray.getInt(R.styleable.VerticalSwitchTextView_vstv_switchDuaration, DEFAULT_DURATION);
            startDelay = typedArray.getInt(R.styleable.VerticalSwitchTextView_vstv_idleDuaration, DEFAULT_DELAY);
            direction = typedArray.getInt(R.styleable.VerticalSwitchTextView_vstv_switchOrientation, 0);
        } finally {
            typedArray.recycle();
        }
        initAnimation();
    }

    private void initAnimation() {
        setOnClickListener(this);
        paint = getPaint();
        paint.setColor(getCurrentTextColor());
        animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animFraction = Float.valueOf(String.valueOf(animation.getAnimatedValue()));
                // No redraw is requested for the final value 1; the end callback then swaps in the
                // next pair of titles.
                if (animFraction < 1) {
                    invalidate();
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    cancelled = false;
                    return;
                }
                // With three titles, index 2 advances to 3, the modulo wraps it to 0, and nextText
                // becomes title 1.
                currentIndex++;
                currentIndex %= itemCount;
                if (listener != null) {
                    listener.onIndexChanged(currentIndex);
                }
                currentText = articles.get(currentIndex).getTitle();
                nextText = articles.get((currentIndex + 1) % itemCount).getTitle();
                // Reapplying the idle delay lets each title rest before the next slide starts.
                animator.setStartDelay(startDelay);
                animator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * A null or empty list stores the reference, clears itemCount and stops the animator, so no
     * title is drawn.
     */
    public void setTextContent(List<ArticleInfoBean> articleInfoBeans) {
        this.articles = articleInfoBeans;
        currentIndex = 0;
        if (articleInfoBeans == null || articleInfoBeans.size() == 0) {
            itemCount = 0;
            animator.cancel();
            return;
        }
        itemCount = this.articles.size();
        currentText = this.articles.get(0).getTitle();
        // A single title uses itself as nextText and never animates; two or more titles start the
        // loop.
        if (itemCount > 1) {
            nextText = this.articles.get(1).getTitle();
        } else {
            nextText = this.articles.get(0).getTitle();
        }
        if (itemCount > 1) {
            animator.start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

        Rect rect = new Rect();
        // With no items, the size from super.onMeasure is kept and no baseline is computed.
        if (itemCount > 0) {
            String text = this.articles.get(0).getTitle();
            paint.getTextBounds(text, 0, text.length(), rect);

            int textHeight = rect.height();
            this.paddingLeft = getPaddingLeft();
            this.paddingBottom = getPaddingBottom();
            this.paddingTop = getPaddingTop();
            // The height covers only the first title's bounds plus vertical padding, so every
            // title is drawn in the height measured from the first one.
            measuredHeight = (paddingBottom + paddingTop + textHeight);

            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseLineHeight = metrics.bottom - metrics.top;

            // Centres the font's full top-to-bottom height vertically. With paddings 10 and 10 and
            // a text height of 20, the height is 40; with top -22 and bottom 6 the font height is
            // 28, so the baseline is 40 - 6 - 6 = 28.
            textBaseline = measuredHeight - (measuredHeight - baseLineHeight) / 2.0f - metrics.bottom;
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemCount > 0) {
            // With baseline 30, fractions 0, 0.25, 0.5 and 1 give offsets 30, 15, 0 and -30.
            // Moving up, the current title falls from y 30 toward 0 in the first half, and the
            // next title rises from 60 to 30 in the second half.
            offset = Math.round(2 * textBaseline * (0.5f - animFraction));
            if (direction == 0) {
                //从下向上
                if (offset > 0) {
                    canvas.drawText(currentText, paddingLeft, offset, paint);
                } else {
                    canvas.drawText(nextText, paddingLeft, 2 * textBaseline + offset, paint);
                }
            } else {
                //从上向下
                if (offset > 0) {
                    canvas.drawText(currentText, paddingLeft, 2 * textBaseline - offset, paint);
                } else {
                    canvas.drawText(nextText, paddingLeft, -offset, paint);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // With an empty list itemCount is 0, so the click does nothing.
        if (itemCount > currentIndex) {
            if (listener != null) {
                listener.onItemClick(currentIndex);
            }
            // context is cast to Activity, so the view must be created with an Activity context.
            // The article id is turned into a string and passed along with "0".
            IntentNavigator.openH5Link((Activity) context, "" + articles.get(currentIndex).getItemWikipediaId(), "0");
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the loop after a detach cancelled it, leaving currentIndex where it stopped.
        if (itemCount > 1 && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here sets cancelled, so the end callback leaves the index unchanged.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    public interface SwitchListener {
        void onIndexChanged(int index);

        void onItemClick(int index);
    }

    public void setCbInterface(SwitchListener listener) {
        this.listener = listener;
    }
}
