/*
 * Describes one module of a customised page: type and style codes, titles, size, a spacing flag
 * and the module's raw data. The data stays an unparsed String, so a caller decides how to read
 * it, presumably from modularType.
 */
package app.zalletix.a15843.model.javabean.customizedView;

import com.sylarix.androidframe.common.number.IntParser;
import java.io.Serializable;

public class CustomModularBean implements Serializable {
	private int isShowSpace;
	/**
	 * Raw text rather than a typed list, unlike the other module beans; the setter stores it
	 * without checking.
	 */
	private String modularDataList;
	private String modularHeight;
	private int modularStyle;
	private String modularSubTitle;
	private String modularTitle;
	private int modularType;
	private String modularWidth;

	public int getIsShowSpace() {
		return isShowSpace;
	}

	public String getModularDataList() {
		return modularDataList;
	}

	public void setModularDataList(String modularDataList) {
		this.modularDataList = modularDataList;
	}

	/**
	 * Parses the stored text through IntParser.parseInt on every call, so the getter returns an
	 * int while the setter takes a String.
	 */
	public int getModularHeight() {
		return IntParser.parseInt(modularHeight);
	}

	public void setModularHeight(String modularHeight) {
		this.modularHeight = modularHeight;
	}

	public int getModularStyle() {
		return modularStyle;
	}

	public void setModularStyle(int modularStyle) {
		this.modularStyle = modularStyle;
	}

	public String getModularSubTitle() {
		return modularSubTitle;
	}

	public String getModularTitle() {
		return modularTitle;
	}

	public int getModularType() {
		return modularType;
	}

	/**
	 * Returned as stored; unlike the height, the width is not converted.
	 */
	public String getModularWidth() {
		return modularWidth;
	}
}
