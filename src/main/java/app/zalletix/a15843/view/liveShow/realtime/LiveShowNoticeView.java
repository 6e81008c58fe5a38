/*
 * Shows live-room notices one at a time in one text view and queues the rest in arrival order.
 * Each shown message slides in from the left, stays, then fades out, and the end of the fade shows
 * the next queued message. isBusy covers the span from slide-in to the end of fade-out. A Handler
 * times the stay: what 0 is the long stay with an empty queue, and what 1 is the short stay once
 * others wait. The no-argument Handler runs on the creating thread's looper, and the state has no
 * locks, so enqueue belongs on that thread.
 */
package app.zalletix.a15843.view.liveShow.realtime;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.BorderStyler;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.MessageTextUtil;
import com.sylarix.androidframe.utils.ResourceUtil;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;

import java.util.ArrayList;

public class LiveShowNoticeView extends LinearLayout {

    /**
     * The stay after slide-in when at least one message is already queued.
     */
    private static final int MIN_DISPLAY_MS = 2000;
    /**
     * The stay when nothing waits behind the shown message.
     */
    private static final int LONG_DISPLAY_MS = 8000;

    @Bind(R.id.msg_tv)
    TextView mMsgTv;

    private ObjectAnimator fadeAnimator;

    /**
     * Used as a first-in, first-out queue: added at the end and removed from index 0.
     */
    private ArrayList<CustomizeLiveMsg> pendingMessages = new ArrayList<>();

    public LiveShowNoticeView(Context context) {
        this(context, null);
    }

    public LiveShowNoticeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveShowNoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_live_show_notice, this);
        ButterKnife.bind(this);
        BorderStyler.getInstance().applySizedBorder(mMsgTv, SizeUtils.dp2px(10f), Color.parseColor("#80ff5252"));
    }

    public void enqueue(CustomizeLiveMsg msg) {
        // A message is shown at once only when the queue is empty and no message is sliding,
        // showing or fading. Otherwise it is queued so order is kept.
        if (CollectionUtils.isEmpty(pendingMessages) && !isBusy) {
            showMessage(msg);
        } else {
            pendingMessages.add(msg);
            // 有新消息排队时，缩短当前消息的展示时间
            if (handler.hasMessages(0)) {
                handler.removeMessages(0);
                long delay = (lastShowTime + LiveShowNoticeView.MIN_DISPLAY_MS) - System.currentTimeMillis();
                handler.sendEmptyMessageDelayed(1, delay);
            }
        }
    }

    private void showMessage(CustomizeLiveMsg msg) {
        SpanUtils su = new SpanUtils();
        // Type 12 gets a leading image and a 5dp gap before the text.
        if (msg.getMessageType() == 12) {
            su.appendImage(R.drawable.ic_live_show_cart, 2);
            su.appendSpace(SizeUtils.dp2px(5f));
        }
        if (StringUtil.isEmpty(msg.getNick())) {
            su.append((CharSequence) msg.getContent());
        } else {
            // SpanUtils colors the most recently appended text, so only the nick is colored and
            // the content after it keeps the default color.
            su.append((CharSequence) msg.getNick()).setForegroundColor(ResourceUtil.getColor(R.color.color_FDFF2B));
            su.append((CharSequence) (MessageTextUtil.formatContent(msg.getNick(), msg.getContent())));
        }
        mMsgTv.setText(su.create());
        slideIn();
    }

    private ObjectAnimator slideAnimator;

    private void slideIn() {
        // Set before the slide starts, so messages arriving mid-slide are queued.
        isBusy = true;
        // The animator and its listener are created once and reused, so the listener is never
        // added twice.
        if (slideAnimator == null) {
            slideAnimator = ObjectAnimator.ofFloat(mMsgTv, "translationX", 0);
            slideAnimator.setDuration(700);
            slideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Restores alpha, because the previous fade-out left the view at 0.
                    mMsgTv.setAlpha(1f);
                    mMsgTv.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The end of the slide marks the start of the stay, and enqueue measures its
                    // shortened delay from this time.
                    lastShowTime = System.currentTimeMillis();
                    if (CollectionUtils.isEmpty(pendingMessages)) {
                        handler.sendEmptyMessageDelayed(0, LONG_DISPLAY_MS);
                    } else {
                        handler.sendEmptyMessageDelayed(1, MIN_DISPLAY_MS);
                    }
                }
            });
        }
        // Posting waits for layout, so getWidth returns the real width. A width of 300 slides from
        // -300 to 0, starting fully off to the left.
        mMsgTv.post(new Runnable() {
            @Override
            public void run() {
                slideAnimator.setFloatValues(-mMsgTv.getWidth(), 0);
                slideAnimator.start();
            }
        });
    }

    private void fadeOut() {
        if (fadeAnimator == null) {
            fadeAnimator = ObjectAnimator.ofFloat(mMsgTv, "alpha", 1f, 0f);
            fadeAnimator.setDuration(500);

            fadeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Cleared before the next message is pulled; showMessage sets it again through
                    // slideIn.
                    isBusy = false;
                    if (!CollectionUtils.isEmpty(pendingMessages)) {
                        CustomizeLiveMsg msg = pendingMessages.remove(0);
                        showMessage(msg);
                    }
                }
            });
        }
        fadeAnimator.start();
    }

    /**
     * Both what values lead to fadeOut; they differ only so enqueue can find and replace the long
     * stay.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            fadeOut();
        }
    };

    private long lastShowTime;
    private boolean isBusy;
}
