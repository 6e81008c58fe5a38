/*
 * A recommended dynamic post with id, title, like count as a string, one picture URL and an array
 * of picture URLs. The array getter returns the array itself.
 */
package app.zalletix.a15843.model.javabean.guiderTalking;

import java.io.Serializable;

public class RecommDynamicItemBean implements Serializable {
	private String dynamicId;
	private String[] dynamicPicUrl;
	private String dynamicTitle;
	private String likeNum;
	private String picUrl;

	public String getDynamicId() {
		return dynamicId;
	}

	public String[] getDynamicPicUrl() {
		return dynamicPicUrl;
	}

	public String getDynamicTitle() {
		return dynamicTitle;
	}

	public String getLikeNum() {
		return likeNum;
	}

	public String getPicUrl() {
		return picUrl;
	}
}
