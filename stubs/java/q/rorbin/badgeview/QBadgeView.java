// Stand-in for the badgeview library (q.rorbin.badgeview), not the library: a red count bubble drawn
// in the overlay of the target's parent, at the corner the gravity names.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements Badge {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private ViewGroup host;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offset;
    private String text = "";
    private final View.OnLayoutChangeListener relayout = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
            place();
        }
    };

    public QBadgeView(Context context) {
        super(context);
        bgPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(10));
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (target != null) target.removeOnLayoutChangeListener(relayout);
        target = targetView;
        target.addOnLayoutChangeListener(relayout);
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        place();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offset, boolean isDpValue) {
        this.offset = isDpValue ? dp(offset) : offset;
        place();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        // Any number up to zero hides the bubble here. The library hides it only at zero and shows
        // a plain dot for negative numbers.
        if (badgeNumber <= 0) {
            hide(false);
            return this;
        }
        if (host == null && target != null && target.getParent() instanceof ViewGroup) {
            host = (ViewGroup) target.getParent();
            host.getOverlay().add(this);
        }
        place();
        invalidate();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        if (host != null) {
            host.getOverlay().remove(this);
            host = null;
        }
    }

    /** Lays the bubble out in the parent's coordinates, at the target corner given by gravity. */
    private void place() {
        if (host == null || target == null) return;
        int h = (int) dp(16);
        int w = Math.max(h, (int) (textPaint.measureText(text) + dp(8)));
        int hg = Gravity.getAbsoluteGravity(gravity, target.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vg = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int o = (int) offset;
        int left = hg == Gravity.LEFT ? target.getLeft() + o
                : hg == Gravity.CENTER_HORIZONTAL ? (target.getLeft() + target.getRight() - w) / 2
                : target.getRight() - w - o;
        int top = vg == Gravity.BOTTOM ? target.getBottom() - h - o
                : vg == Gravity.CENTER_VERTICAL ? (target.getTop() + target.getBottom() - h) / 2
                : target.getTop() + o;
        layout(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, getWidth() / 2f, r - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
