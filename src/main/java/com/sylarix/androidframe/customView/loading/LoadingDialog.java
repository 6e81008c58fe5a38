/*
 * Builds a cancelable loading dialog with a transparent window background from a layout that holds
 * a SurfaceViewAnimation, an image and a message text. The constructor configures the animation's
 * frames, a gap time of 57 and a translucent surface. show and finish do nothing here, and
 * setMessage writes to the text view.
 */
package com.sylarix.androidframe.customView.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarix.androidframe.R;

public class LoadingDialog extends Dialog implements LoadingView {

	SurfaceViewAnimation animation;
	private ImageView loadingImage;
	private TextView messageText;

	public LoadingDialog(Context context) {
		super(context, R.style.Translucent_NoTitle);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		setContentView(R.layout.loading_dialog);
		setCancelable(true);
		// The back key cancels the dialog, but touches outside it do not.
		setCanceledOnTouchOutside(false);
		animation = (SurfaceViewAnimation) findViewById(R.id.sv_main);

		loadingImage = (ImageView) findViewById(R.id.img_loadingdialog);

		messageText = (TextView) findViewById(R.id.tv_loading_dialog);

		animation.setBitmapResoursID(BITMAP_RES_IDS);
		animation.setOnFrameFinisedListener(new SurfaceViewAnimation.OnFrameFinishedListener() {

			@Override
			public void onFrameFinished() {

			}

			@Override
			public void onFrameStarted() {
			}
		});

		animation.setGapTime(57);
		// A media-overlay Z order with a TRANSLUCENT holder format lets the surface's transparent
		// pixels show the dialog behind it.
		animation.setZOrderMediaOverlay(true);
		animation.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		// This frame-finished callback dismisses the dialog.
		animation.setOnFrameFinisedListener(new SurfaceViewAnimation.OnFrameFinishedListener() {

			@Override
			public void onFrameFinished() {
				dismiss();
			}

			@Override
			public void onFrameStarted() {
			}
		});
	}

	@Override
	public void show() {
	}

	public void finish() {
	}

	public void setMessage(String msg) {
		messageText.setText(msg);
	}
}
