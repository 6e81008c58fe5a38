/*
 * Holds one comment as read-only data: its text, numeric id, author name and logo, time text, type
 * code, commenter id, svipLabel and vipLevel, plus the ReplyBean entries nested under it. The
 * class declares getters only, so nothing in it writes these fields.
 */
package app.zalletix.a15843.model.javabean.comment;

import app.zalletix.a15843.model.javabean.ReplyBean;
import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {
	private String commentContent;
	private long commentId;
	private String commentLogo;
	private String commentName;
	private String commentTimeInfo;
	private int commentType;
	private int commenterId;
	/**
	 * Null unless filled from outside, since no code here creates the list; ReplyBean must also be
	 * serializable for a CommentBean to serialize.
	 */
	private List<ReplyBean> replyList;
	private String svipLabel;
	private String vipLevel;

	public String getCommentContent() {
		return commentContent;
	}

	public long getCommentId() {
		return commentId;
	}

	public String getCommentLogo() {
		return commentLogo;
	}

	public String getCommentName() {
		return commentName;
	}

	public String getCommentTimeInfo() {
		return commentTimeInfo;
	}

	public int getCommentType() {
		return commentType;
	}

	public int getCommenterId() {
		return commenterId;
	}

	public List<ReplyBean> getReplyList() {
		return replyList;
	}

	public String getSvipLabel() {
		return svipLabel;
	}

	public String getVipLevel() {
		return vipLevel;
	}
}
