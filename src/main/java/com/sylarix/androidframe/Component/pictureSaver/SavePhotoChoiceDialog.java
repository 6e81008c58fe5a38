/*
 * A full-width, bottom-anchored BaseDialog with save and cancel buttons for one image URL. Save
 * passes this dialog and the URL to the callback set through setOnSaveListener and leaves
 * dismissal to that callback. Cancel dismisses the dialog directly. The listener has to be set
 * before the user taps save.
 */
package com.sylarix.androidframe.Component.pictureSaver;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.sylarix.androidframe.R;
import com.sylarix.module.dialog.BaseDialog;

public class SavePhotoChoiceDialog extends BaseDialog {
	private SavePhotoCallback callback;
	private String imageUrl;

	/**
	 * Unlike the sheet in RealImageDialog, a touch outside does not close this one. init runs only
	 * after the window layout is applied.
	 */
	public SavePhotoChoiceDialog(Activity activity,String imageUrl) {
		super(activity, R.layout.dialog_save_photos);
		this.imageUrl=imageUrl;
		DisplayMetrics metric = activity.getResources().getDisplayMetrics();
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.width = metric.widthPixels;
		this.setCanceledOnTouchOutside(false);
		this.getWindow().setGravity(Gravity.BOTTOM);
		this.getWindow().setAttributes(lp);
		init();
	}

	@Override
	public void initView() {
		super.initView();
		this.findViewById(R.id.shopguide_save_tv).setOnClickListener(this);
		this.findViewById(R.id.shopguide_cancel_tv).setOnClickListener(this);
	}

	public SavePhotoChoiceDialog setTitle(String title) {
		return this;
	}

	@Override
	public void show() {
		super.show();
		// The base class's onShown hook runs after every show.
		super.onShown();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.shopguide_save_tv) {
			callback.onSave(SavePhotoChoiceDialog.this, imageUrl);
		} else if (id == R.id.shopguide_cancel_tv) {
			this.dismiss();
		}
	}
	public SavePhotoChoiceDialog setOnSaveListener(SavePhotoCallback saveCallback) {
		this.callback = saveCallback;
		return this;
	}
	public interface SavePhotoCallback{
		public void onSave(SavePhotoChoiceDialog dialog,String imageUrl);
	}
}
