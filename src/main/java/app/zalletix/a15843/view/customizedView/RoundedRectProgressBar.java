/*
 * Draws a pill-shaped bar: a rounded background in backColor and, over it, a rounded fill in
 * progressColor whose width is the progress percentage of the view width. onMeasure sets the
 * corner radius to half the measured height, and onDraw uses that radius for both shapes.
 * setProgress clamps its input to 0–100 and requests a redraw.
 */
package app.zalletix.a15843.view.customizedView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.zalletix.shop.R;

public class RoundedRectProgressBar extends View{
    private float radius;
    private Paint paint;
    /**
     * A percentage from 0 to 100, clamped by setProgress.
     */
    double progress;
    private int backColor;
    private int progressColor;
    private int borderColor;

    public RoundedRectProgressBar(Context context, AttributeSet attrs){
       this(context,attrs,0);
   }

    public RoundedRectProgressBar(Context context) {
        this(context,null);
    }

    public RoundedRectProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        progress = 0;
        // The loop visits only the attributes actually given, so a color left unset stays 0, which
        // is fully transparent.
        TypedArray a=context.getTheme().obtainStyledAttributes(attrs,R.styleable.RoundedRectProgressBar,defStyleAttr,0);
        int n=a.getIndexCount();
        for(int i=0;i<n;i++){
            int attr=a.getIndex(i);
            switch (attr){
                case R.styleable.RoundedRectProgressBar_rrpb_backColor:
                    backColor=a.getColor(attr,getResources().getColor(R.color.backColor));
                    break;
                case R.styleable.RoundedRectProgressBar_rrpb_progressColor:
                    progressColor=a.getColor(attr,getResources().getColor(R.color.backColor));
                    break;
                case R.styleable.RoundedRectProgressBar_rrpb_borderColor:
                    borderColor=a.getColor(attr, Color.WHITE);//默认白色
                    break;
            }
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int h=getMeasuredHeight();
        // Integer division happens before the float assignment: a height of 21 gives a radius of
        // 10.
        radius=h/2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(backColor);
        paint.setStyle(Paint.Style.FILL);

        RectF rect=new RectF(0,0,getMeasuredWidth(),getMeasuredHeight());
        canvas.drawRoundRect(rect,radius,radius,paint);//用于画背景

        //绘制现在进度
        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.FILL);

        // Fill width is width × progress / 100, so 300 wide at 40 gives 120.
        RectF progressRect=new RectF(0,0,(float) (getMeasuredWidth()*progress/100),getMeasuredHeight());
        canvas.drawRoundRect(progressRect,radius,radius,paint);
    }

    /**
     * 设置进度;
     */
    public void setProgress(double progress){
        // Input of 120 stores 100 and input of −5 stores 0; postInvalidate can be called from any
        // thread.
        if(progress>100){
            this.progress=100;
        }else if(progress<0){
            this.progress=0;
        }else{
            this.progress=progress;
        }
        postInvalidate();
    }

}
