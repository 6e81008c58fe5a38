/*
 * Detail of one guider dynamic post: title, author, pictures, linked goods, comments, praises and
 * recommended posts. Lists and arrays are returned as held, not copied. The praise total is the
 * only field with a setter.
 */
package app.zalletix.a15843.model.javabean.guiderTalking;

import app.zalletix.a15843.model.javabean.comment.CommentBean;
import java.io.Serializable;
import java.util.List;

public class DynamicDetailBean implements Serializable {
	private List<CommentBean> commentList;
	private int commentTotal;
	private String created;
	private String dynamicTitle;
	private String guiderLogo;
	private String guiderName;
	/**
	 * isEnabledComment and isPraised are ints, not booleans; this class never interprets them, and
	 * both read 0 when unset.
	 */
	private int isEnabledComment;
	private int isPraised;
	private DynamicDetailGoodsBean[] localItemList;
	private String[] picUrlList;
	private List<DynamicDetailPraiseBean> praiseList;
	private int praiseTotal;
	private RecommDynamicItemBean[] recommDynamicList;

	public List<CommentBean> getCommentList() {
		return commentList;
	}

	public int getCommentTotal() {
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

	public DynamicDetailGoodsBean[] getLocalItemList() {
		return localItemList;
	}

	public String[] getPicUrlList() {
		return picUrlList;
	}

	public List<DynamicDetailPraiseBean> getPraiseList() {
		return praiseList;
	}

	public int getPraiseTotal() {
		return praiseTotal;
	}

	/**
	 * Updates only the count and leaves praiseList alone, so after a call the list size and
	 * praiseTotal can differ.
	 */
	public void setPraiseTotal(int praiseTotal) {
		this.praiseTotal = praiseTotal;
	}

	public RecommDynamicItemBean[] getRecommDynamicList() {
		return recommDynamicList;
	}
}
