/*
 * Only showing has a setter, a chained one; dark, darkMode and darkStyle have getters, but nothing
 * here assigns them, so they read false.
 */
package app.zalletix.a15843.model.event;

public class ToolbarStyleEvent {
	private boolean dark;
	private boolean darkMode;
	private boolean darkStyle;
	private boolean showing;

	public boolean isDark() {
		return dark;
	}

	public boolean isDarkMode() {
		return darkMode;
	}

	public boolean isDarkStyle() {
		return darkStyle;
	}

	public ToolbarStyleEvent setShowing(boolean showing) {
		this.showing = showing;
		return this;
	}
}
