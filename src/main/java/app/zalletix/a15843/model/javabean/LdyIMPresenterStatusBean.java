/*
 * Read-only holder for a status, an auto-reply message and an auto-reply duration value, all kept
 * as strings with getters only.
 */
package app.zalletix.a15843.model.javabean;

import java.io.Serializable;

public class LdyIMPresenterStatusBean implements Serializable {
	private String autoReplyMessage;
	private String isAutoReplyDuration;
	private String status;

	public String getAutoReplyMessage() {
		return autoReplyMessage;
	}

	public String getIsAutoReplyDuration() {
		return isAutoReplyDuration;
	}

	public String getStatus() {
		return status;
	}
}
