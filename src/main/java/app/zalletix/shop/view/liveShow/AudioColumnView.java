/*
 * Animates three white bars with random heights, like a level meter. While the view is running,
 * each onDraw schedules a one-shot timer task 300 ms ahead. That task picks new heights on the
 * timer thread and sends message 0x1234 to uiHandler, whose callback invalidates the view; the
 * view draws again and schedules the next task. stop clears running and cancels the pending task,
 * which ends the loop. start sets the flag again and invalidates to restart it.
 */
package app.zalletix.shop.view.liveShow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 按3根进行计算
 */
public class AudioColumnView extends View {
    private Random random;
    private int viewHeight;
    private int viewWidth;
    private int barHeight;
    //  柱高
    private int barOneHeight;
    private int barTwoHeight;
    private int barThreeHeight;
    //  长方形
    private RectF barOneRect;
    private RectF barTwoRect;
    private RectF barThreeRect;

    //    柱数
    private int barCount = 3;
    //    柱间距
    private double barUnit;


    /**
     * Starts true, so the bars animate from the first draw without a call to start.
     */
    private boolean running = true;
    private Paint paint;

    private Timer timer = new Timer();
    private TimerTask refreshTask;

    public AudioColumnView(Context context) {
        this(context, null);
    }

    public AudioColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AudioColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        random = new Random();
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        barOneRect = new RectF();
        barTwoRect = new RectF();
        barThreeRect = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The width is split into 7 equal units with integer division, and the bars fill units 1,
        // 3 and 5. Example: width 75 gives unit 10 and bars at 10–20, 30–40 and 50–60.
        barUnit = viewWidth / (barCount * 2 + 1);
        // Bar tops are a random value below this times 3, so they fall between 0 and just under
        // the view height. nextInt rejects 0, so the view needs a height of at least 3 px.
        barHeight = viewHeight / 3;
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
        if (refreshTask != null) {
            refreshTask.cancel();
        }
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (running) {
            // Cancelling the previous task keeps at most one refresh pending, however often onDraw
            // runs.
            if (refreshTask != null) {
                refreshTask.cancel();
            }
            refreshTask = new TimerTask() {
                @Override
                public void run() {
                    barOneHeight = random.nextInt(barHeight);
                    barTwoHeight = random.nextInt(barHeight);
                    barThreeHeight = random.nextInt(barHeight);
                    uiHandler.sendEmptyMessage(0x1234);
                }
            };
            timer.schedule(refreshTask, 300);
        }

        // Bottoms sit at 90% of the height. Before the first tick the heights are 0, so every bar
        // starts at the top. Example: height 90 and a random 20 give a bar from 60 to 81.
        barOneRect.set((float) barUnit, barOneHeight * 3,
                (float) (barUnit * 2), (float) (viewHeight * 0.9));

        barTwoRect.set((float) (barUnit * 3), barTwoHeight * 3,
                (float) (barUnit * 4), (float) (viewHeight * 0.9));

        barThreeRect.set((float) (barUnit * 5), barThreeHeight * 3,
                (float) (barUnit * 6), (float) (viewHeight * 0.9));

        canvas.drawRect(barOneRect, paint);
        canvas.drawRect(barTwoRect, paint);
        canvas.drawRect(barThreeRect, paint);
    }

    private com.sylarix.androidframe.common.handler.CallbackHandler uiHandler = new com.sylarix.androidframe.common.handler.CallbackHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0x1234) {
                invalidate();
            }
            return false;
        }
    });
}
