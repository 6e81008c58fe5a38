/*
 * Holds an int logo, a name, an int type and an unread count, each with a getter and setter.
 * unreadnum is stored as a String, so callers must parse it before doing any arithmetic or
 * comparing it with zero.
 */
package app.zalletix.a15843.model.javabean;

import java.io.Serializable;

public class MeFunctionBean implements Serializable {
	private int logo;
	private String name;
	private int type;
	private String unreadnum;

	public int getLogo() {
		return logo;
	}

	public void setLogo(int logo) {
		this.logo = logo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUnreadnum() {
		return unreadnum;
	}

	public void setUnreadnum(String unreadnum) {
		this.unreadnum = unreadnum;
	}
}
