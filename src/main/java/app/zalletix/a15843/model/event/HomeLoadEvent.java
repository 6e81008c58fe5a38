/*
 * Carries one success flag, written by setSuccess and false until then.
 */
package app.zalletix.a15843.model.event;

public class HomeLoadEvent {
	private boolean success;

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
