package com.sylarix.androidframe.view.switchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 微信样式的开关：点击时回调{@link OnToggleListener}，由调用方决定是否setChecked
 */
public class WeChatSwitchBtn extends View implements View.OnClickListener {

    private static final int COLOR_ON = Color.parseColor("#4CD864");
    private static final int COLOR_OFF = Color.parseColor("#E5E5E5");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean switchState = false;
    private OnToggleListener onToggleListener;

    public WeChatSwitchBtn(Context context) {
        this(context, null);
    }

    public WeChatSwitchBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2;
        // 轨道
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(switchState ? COLOR_ON : COLOR_OFF);
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // 圆钮
        float inset = height * 0.06f;
        float thumbRadius = radius - inset;
        float cx = switchState ? width - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, thumbRadius, paint);
    }

    @Override
    public void onClick(View v) {
        if (!isEnabled()) {
            return;
        }
        if (onToggleListener != null) {
            onToggleListener.onToggle(!switchState);
        } else {
            setChecked(!switchState);
        }
    }

    public void setChecked(boolean checked) {
        if (switchState != checked) {
            switchState = checked;
            invalidate();
        }
    }

    /**
     * 当前是否打开
     */
    public boolean getSwitchState() {
        return switchState;
    }

    public void setOnToggleListener(OnToggleListener onToggleListener) {
        this.onToggleListener = onToggleListener;
    }
}
