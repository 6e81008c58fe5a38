/*
 * Holds a spacer's colour and height as Strings, both settable; nothing here parses or checks
 * them.
 */
package app.zalletix.a15843.model.javabean.customizedView;

import java.io.Serializable;

public class SpaceItemBean implements Serializable {
	private String spacingColor;
	private String spacingHeight;

	public String getSpacingColor() {
		return spacingColor;
	}

	public void setSpacingColor(String spacingColor) {
		this.spacingColor = spacingColor;
	}

	public String getSpacingHeight() {
		return spacingHeight;
	}

	public void setSpacingHeight(String spacingHeight) {
		this.spacingHeight = spacingHeight;
	}
}
