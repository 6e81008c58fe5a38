/*
 * One entry in a guider's dynamic feed: text, creation time, pinned flag, goods, pictures,
 * comments and praise state. Praise state is kept twice, as a boolean and as the raw string, and
 * read and write keep the two in step.
 */
package app.zalletix.a15843.model.javabean.guiderTalking;

import app.zalletix.a15843.model.javabean.comment.CommentBean;
import java.io.Serializable;
import java.util.ArrayList;

public class GuiderTalkingDynamicItemBean implements Serializable {
	private ArrayList<CommentBean> commentContentList;
	private int commentTotal;
	private String created;
	private String dynamicContents;
	private String isTop;
	private ArrayList<DynamicGoodsBean> localItems;
	private ArrayList<DynamicItemGoodsImageBean> picUrlList;
	private int praiseNum;
	private String themeId;
	private boolean praised;
	private String isPraised;

	public ArrayList<CommentBean> getCommentContentList() {
		return commentContentList;
	}

	public int getCommentTotal() {
		return commentTotal;
	}

	public String getCreated() {
		return created;
	}

	public String getDynamicContents() {
		return dynamicContents;
	}

	public String getIsTop() {
		return isTop;
	}

	public ArrayList<DynamicGoodsBean> getLocalItems() {
		return localItems;
	}

	public ArrayList<DynamicItemGoodsImageBean> getPicUrlList() {
		return picUrlList;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public String getThemeId() {
		return themeId;
	}

	/**
	 * Returns true if either source says so: praised is true, or isPraised equals "1". A null
	 * isPraised counts as not praised, since "1".equals(null) is false.
	 */
	public boolean isPraised() {
		return praised || "1".equals(isPraised);
	}

	/**
	 * Keeps the raw text and the boolean together: "1" sets praised to true, and "0", null or any
	 * other text sets it to false.
	 */
	public void setIsPraised(String isPraised) {
		this.isPraised = isPraised;
		this.praised = "1".equals(isPraised);
	}
}
