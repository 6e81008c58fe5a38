package app.zalletix.a15843.model.event;

public class ImageUploadEvent {
	private String data;
	private Intent requestCode;
	private boolean resultOk;
	private boolean success;

	public String getData() {
		return data;
	}

	public Intent getRequestCode() {
		return requestCode;
	}

	public boolean isResultOk() {
		return resultOk;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public static class Intent {
	}
}
