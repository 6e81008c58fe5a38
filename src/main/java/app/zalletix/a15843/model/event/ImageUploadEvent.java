/*
 * Relays an activity result (request code, returned Intent and success flag) through chained
 * setters that return this. The success flag is read back as isResultOk; requestCode defaults to 0
 * and data to null until set.
 */
package app.zalletix.a15843.model.event;

import android.content.Intent;

public class ImageUploadEvent {
	private Intent data;
	private int requestCode;
	private boolean success;

	public Intent getData() {
		return data;
	}

	public ImageUploadEvent setData(Intent data) {
		this.data = data;
		return this;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public ImageUploadEvent setRequestCode(int requestCode) {
		this.requestCode = requestCode;
		return this;
	}

	public boolean isResultOk() {
		return success;
	}

	public ImageUploadEvent setSuccess(boolean success) {
		this.success = success;
		return this;
	}
}
