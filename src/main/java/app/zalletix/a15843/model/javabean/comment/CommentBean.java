package app.zalletix.a15843.model.javabean.comment;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {
	private String commentContent;
	private long commentId;
	private String commentLogo;
	private String commentName;
	private String commentTimeInfo;
	private int commentType;
	private String commenterId;
	private List<?> replyList;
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

	public String getCommenterId() {
		return commenterId;
	}

	public List<?> getReplyList() {
		return replyList;
	}

	public String getSvipLabel() {
		return svipLabel;
	}

	public String getVipLevel() {
		return vipLevel;
	}
}
