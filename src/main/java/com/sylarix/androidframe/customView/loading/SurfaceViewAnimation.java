/*
 * Animates by decoding each resource in bitmapResourceIds on a background thread and drawing it
 * stretched over the surface. It sleeps gapTime ms between frames. surfaceCreated starts the
 * thread, and surfaceDestroyed clears running, which stops the loop after the current frame.
 * Listener callbacks are posted to the UI thread. onFrameStarted comes before the first frame, and
 * onFrameFinished only if the surface is still alive after the last frame.
 */
package com.sylarix.androidframe.customView.loading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Plays a sequence of bitmap resources as frames on a SurfaceView, one frame every gapTime ms,
 * from the moment the surface is created until the last frame.
 */
public class SurfaceViewAnimation extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	/**
	 * Empty by default, so a surface created before frames are set draws nothing and reports
	 * finished at once.
	 */
	private int[] bitmapResourceIds = new int[0];
	/**
	 * Milliseconds slept after each frame; 10 frames at 100 take about one second plus decode
	 * time.
	 */
	private int gapTime = 100;
	private OnFrameFinishedListener onFrameFinishedListener;
	/**
	 * Written on the UI thread and read by the animation thread, hence volatile.
	 */
	private volatile boolean running;
	private Thread thread;

	public SurfaceViewAnimation(Context context) {
		this(context, null);
	}

	public SurfaceViewAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	public void setBitmapResoursID(int[] bitmapResourceIds) {
		this.bitmapResourceIds = bitmapResourceIds == null ? new int[0] : bitmapResourceIds;
	}

	public void setGapTime(int gapTime) {
		this.gapTime = gapTime;
	}

	public void setOnFrameFinisedListener(OnFrameFinishedListener listener) {
		this.onFrameFinishedListener = listener;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		running = true;
		thread = new Thread(this);
		thread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		running = false;
	}

	@Override
	public void run() {
		if (onFrameFinishedListener != null) {
			post(new Runnable() {
				@Override
				public void run() {
					onFrameFinishedListener.onFrameStarted();
				}
			});
		}
		for (int i = 0; i < bitmapResourceIds.length && running; i++) {
			drawFrame(bitmapResourceIds[i]);
			try {
				Thread.sleep(gapTime);
			} catch (InterruptedException e) {
				// An interrupt ends the loop early, yet onFrameFinished is still posted if running
				// is true.
				break;
			}
		}
		if (running && onFrameFinishedListener != null) {
			post(new Runnable() {
				@Override
				public void run() {
					onFrameFinishedListener.onFrameFinished();
				}
			});
		}
	}

	private void drawFrame(int resId) {
		// Each frame is decoded fresh and recycled after posting, so one frame bitmap is held at a
		// time.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
		if (bitmap == null) {
			return;
		}
		Canvas canvas = getHolder().lockCanvas();
		if (canvas != null) {
			try {
				canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
			} finally {
				getHolder().unlockCanvasAndPost(canvas);
			}
		}
		bitmap.recycle();
	}

	public interface OnFrameFinishedListener {
		void onFrameFinished();

		void onFrameStarted();
	}
}
