/*
 * Shows a sequence of drawable resources one at a time as an ImageView background. It posts one
 * Handler message per frame, and the message's what field is the frame index. Each handled message
 * sets that frame and posts the next index after frameDelay milliseconds. At the last index, the
 * looping flag decides between two paths: onLoop plus a restart at index 0, or onStop with nothing
 * further posted. finish starts playback with looping on, and stop turns looping off.
 */
package com.sylarix.androidframe.customView.loading;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

public class FrameAnimator {

    private ImageView imageView;
    private int[] frameResIds;
    private int[] frameIds;
    private int frameDelay;
    private int frameStep;
    private int lastFrameIndex;
    private boolean running;
    private boolean looping;
    FrameHandler handler;
    private AnimationListener listener;

    public FrameAnimator(ImageView imageView, int[] frameResIds, int frameDelay, boolean looping) {
        this.imageView = imageView;
        this.frameResIds = frameResIds;
        this.frameDelay = frameDelay;
        lastFrameIndex = frameResIds.length - 1;
        this.looping = looping;
        handler = new FrameHandler();
    }


    public void finish() {
        // Posts frame 0 with no delay, so playback starts at once and keeps repeating until stop
        // clears looping.
        looping = true;
        sendFrame(0);
    }


    public void stop() {
        looping = false;
        handler.removeCallbacks(null);
    }

    private void sendFrame(int step) {
        handler.sendEmptyMessageDelayed(step, step == 0 ? 0 : frameDelay);
    }

    private class FrameHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            Log.e("bbb", "handleMessage: " + msg.what);
            // onStart fires on every frame 0, so a looping animation reports it once per pass.
            if (msg.what == 0 && listener != null) {
                listener.onStart();
            }
            imageView.setBackgroundResource(frameResIds[msg.what]);
            if (msg.what == lastFrameIndex) {
                if (looping) {
                    if (listener != null) {
                        listener.onLoop();
                    }
                    sendFrame(0);
                } else {
                    if (listener != null) {
                        listener.onStop();
                    }
                }
            } else {
                sendFrame(msg.what + 1);
            }
        }
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public interface AnimationListener {

        void onStart();

        void onStop();

        void onLoop();
    }
}
