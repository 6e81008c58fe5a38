/*
 * Shows an image from a URL full screen in a zoomable dialog, with a spinning overlay until the
 * load ends. A long press opens a bottom sheet whose save button starts SavePhotoTask. The task
 * downloads the image again, writes it as a JPEG under the storage path plus albumName, and
 * registers it with MediaStore and the media scanner. The handler shows a loading dialog when the
 * task starts and finishes it when the task ends. showImage must run before a save can do
 * anything, because it sets imageUrl.
 */
package com.sylarix.androidframe.Component.pictureSaver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.callback.ImageCallback;
import com.sylarix.androidframe.R;
import com.sylarix.androidframe.common.file.FileUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.loading.LoadingDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import uk.co.senab.photoview.PhotoView;

public class RealImageDialog extends Dialog implements View.OnLongClickListener {
	private String imageUrl;
	private SaveOptionsDialog saveOptionsDialog;
	private String albumName;

	/**
	 * albumName is appended to the storage path exactly as given, with no separator added. The
	 * window is sized to the full display width and height.
	 */
	public RealImageDialog(Activity activity, String albumName) {
		super(activity, R.style.Dialog_reim);

		setContentView(R.layout.dialog_real_image);
		this.albumName = albumName;
		DisplayMetrics metric = activity.getResources().getDisplayMetrics();
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.width = metric.widthPixels;
		lp.height = metric.heightPixels;
		this.getWindow().setAttributes(lp);
		this.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		this.setCanceledOnTouchOutside(true);
		// A long press on the photo view calls onLongClick, which opens the save options.
		this.findViewById(R.id.dialog_real_image_pv)
				.setOnLongClickListener(this);
	}

	/**
	 * Keeps the URL for a later save and shows the dialog at once, before the load finishes. Both
	 * callbacks stop and hide the spinner, and a failure also puts a placeholder drawable in the
	 * photo view.
	 */
	public void showImage(String imageUrl) {
		this.imageUrl = imageUrl;
		final PhotoView photoView = (PhotoView) this
				.findViewById(R.id.dialog_real_image_pv);
		final ImageView imageView = (ImageView) this
				.findViewById(R.id.dialog_real_iv);
		imageView.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(this.getContext(),
				R.anim.rotate_dialog);
		LinearInterpolator lin = new LinearInterpolator();
		anim.setInterpolator(lin);
		imageView.startAnimation(anim);
		ImageLoader.getInstance().loadWithCallback(imageUrl, photoView,
				new ImageCallback() {

					@Override
					public void onSuccess(ImageView view, String url) {
						imageView.clearAnimation();
						imageView.setVisibility(View.GONE);

					}

					@Override
					public void onFailure(ImageView view, String error) {
						photoView.setImageResource(R.drawable.list_loading_goods2);
						imageView.clearAnimation();
						imageView.setVisibility(View.GONE);

					}
				});
		show();
	}

	/**
	 * Receives messages from SavePhotoTask. arg1 0 creates and shows a new LoadingDialog, and arg1
	 * 1 finishes the most recently created one. The no-argument Handler binds to the looper of the
	 * thread that builds this dialog, so messages sent from doInBackground are handled on that
	 * thread.
	 */
	Handler handler = new Handler() {

		private LoadingDialog loaddingDialog;

		@Override
		public void handleMessage(Message msg) {
			switch (msg.arg1) {
			case 0:
				loaddingDialog = new LoadingDialog(getContext());
				loaddingDialog.show();
				break;
			case 1:
				loaddingDialog.finish();
				break;
			}
		}
	};

	// 长按监听事件
	public boolean onLongClick(View view) {
		// Created lazily, and the same sheet is reused on later long presses.
		if (saveOptionsDialog == null) {
			saveOptionsDialog = new SaveOptionsDialog(getContext());
		}
		saveOptionsDialog.show();
		// Returning true consumes the long press, so no click follows it.
		return true;
	}

	private class SaveOptionsDialog extends Dialog implements
			View.OnClickListener {

		/**
		 * A full-width sheet with a transparent background, anchored to the bottom and closed by a
		 * touch outside.
		 */
		public SaveOptionsDialog(Context context) {
			super(context, R.style.Dialog);
			this.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			this.setContentView(R.layout.dialog_save_photos);
			DisplayMetrics metric = context.getResources().getDisplayMetrics();
			WindowManager.LayoutParams lp = this.getWindow().getAttributes();
			lp.width = metric.widthPixels;
			this.setCanceledOnTouchOutside(true);
			this.getWindow().setGravity(Gravity.BOTTOM);
			this.getWindow().setAttributes(lp);
			this.findViewById(R.id.shopguide_save_tv).setOnClickListener(this);
			this.findViewById(R.id.shopguide_cancel_tv).setOnClickListener(
					this);
		}

		public void onClick(View view) {
			int id = view.getId();
			if (id == R.id.shopguide_save_tv) {
				// A download starts only if showImage has set a URL. The sheet is dismissed either
				// way.
				if (!StringUtil.isEmpty(imageUrl)) {
					new SavePhotoTask().execute(imageUrl);
				}
				this.dismiss();
			} else if (id == R.id.shopguide_cancel_tv) {
				this.dismiss();
			}
		}
	}

	private class SavePhotoTask extends AsyncTask<String, Void, Bitmap> {

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Bitmap bitmap) {
			showSaveResult(bitmap);
		};

		@Override
		protected Bitmap doInBackground(String... params) {

			return downloadAndSave(params);
		}

		/**
		 * Sends arg1 0 before any network access, so the loading dialog covers the download. It
		 * returns null when the download or the save fails, and showSaveResult then shows no
		 * toast.
		 */
		protected Bitmap downloadAndSave(String... params) {

			Message message = handler.obtainMessage();
			message.arg1 = 0;
			handler.sendMessage(message);

			Bitmap bitmap = downloadBitmap(params[0]);

			Context context = getContext();
			boolean saveToAlbum = saveToAlbum(context, bitmap);
			if (!saveToAlbum) {
				bitmap = null;
			}

			return bitmap;
		}

		private boolean saveToAlbum(Context context, Bitmap bitmap) {
			String path = FileUtil.getStoragePath(context);
			if (StringUtil.isEmpty(path) || bitmap == null) {
				return false;
			}
			// Each file is named after System.currentTimeMillis, so saves made in different
			// milliseconds get distinct names.
			File appDir = new File(path + albumName);
			if (!appDir.exists()) {
				appDir.mkdir();
			}
			String fileName = System.currentTimeMillis() + ".jpg";
			File file = new File(appDir, fileName);
			try {
				FileOutputStream fos = new FileOutputStream(file);
				// 100 is the highest JPEG quality setting.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			MediaStore.Images.Media.insertImage(context.getContentResolver(),
					bitmap, "title", "description");
			context.sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
							+ file)));
			return true;
		}

		@SuppressLint("NewApi")
		protected void showSaveResult(Bitmap bitmap) {
			Message message = handler.obtainMessage();
			message.arg1 = 1;
			handler.sendMessage(message);
			if (bitmap != null) {
				ToastUtils.showToast(getContext(), "已保存到手机相册");
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
					System.gc();
				}
			}
		}

		/**
		 * 下载图片
		 */
		private Bitmap downloadBitmap(String url) {
			Bitmap bitmap = null;
			InputStream bitmapIs;
			try {
				URL Url;
				Url = new URL(url);
				bitmapIs = Url.openStream();
				bitmap = BitmapFactory.decodeStream(bitmapIs);
			} catch (IOException e) {
			}
			return bitmap;
		}
	}
}
