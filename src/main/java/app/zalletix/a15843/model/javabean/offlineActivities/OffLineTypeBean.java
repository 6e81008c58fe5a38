/*
 * One tab label of an activity, kept as a string.
 */
package app.zalletix.a15843.model.javabean.offlineActivities;

import java.io.Serializable;

public class OffLineTypeBean implements Serializable {
	private String tabName;

	public String getTabName() {
		return tabName;
	}
}
