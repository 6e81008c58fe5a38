package app.zalletix.a15843.model.javabean.guiderTalking;

import java.io.Serializable;

public class DynamicDetailBean implements Serializable {
	private String commentList;
	private String commentTotal;
	private String created;
	private String dynamicTitle;
	private String guiderLogo;
	private String guiderName;
	private int isEnabledComment;
	private int isPraised;
	private String localItemList;
	private String picUrlList;
	private String praiseList;
	private int praiseTotal;
	private String recommDynamicList;

	public String getCommentList() {
		return commentList;
	}

	public String getCommentTotal() {
		return commentTotal;
	}

	public String getCreated() {
		return created;
	}

	public String getDynamicTitle() {
		return dynamicTitle;
	}

	public String getGuiderLogo() {
		return guiderLogo;
	}

	public String getGuiderName() {
		return guiderName;
	}

	public int getIsEnabledComment() {
		return isEnabledComment;
	}

	public int getIsPraised() {
		return isPraised;
	}

	public String getLocalItemList() {
		return localItemList;
	}

	public String getPicUrlList() {
		return picUrlList;
	}

	public String getPraiseList() {
		return praiseList;
	}

	public int getPraiseTotal() {
		return praiseTotal;
	}

	public String getRecommDynamicList() {
		return recommDynamicList;
	}
}
