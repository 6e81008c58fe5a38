/*
 * Mutable holder for one share request: texts, several link fields, image and video sources,
 * mini-program details and behaviour switches, all set through setters after the no-arg
 * constructor. Apart from getShareType, which turns an unset type into 2, and addExtra, which
 * creates the extras list on first use, each accessor reads or writes a single field with no
 * validation. toString shows only four of the fields.
 */
package welrevio.umengcenter.share;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.engine.MiniProgramInfo;

/**
 * 要分享的内容
 */
public class ShareContent {
	/** 标题 */
	private String title;
	/** 描述 */
	private String content;
	/** 网页链接 */
	private String targetUrl;
	/** 图片链接 */
	private String imageDesc;
	/** 附加数据 */
    private List<Object> extras;
	/** 视频链接 */
	private String videoUrl;
	/** 网页链接 */
	private String linkUrl;
	/** 是否显示默认的UI对话框 */
	private boolean showDialog;
	/** 缩略图 */
	private Bitmap thumbnail;
	/** 图片Url */
	private String imageUrl;
	/** 二维码链接 */
	private String qrUrl;
	/** 分享类型，为0时按2处理 */
	private int shareType;
	/** 本地文件路径，例如：图片，视频，文件 */
	private String localPath;

	private String alias;
	private String appKey;
	private String path;
	private String iconUrl;
	private String webpageUrl;
	/** 是否静默分享 */
	private boolean silent;

	/**
	 * Held separately from miniProgramPath and miniProgramId; nothing in this class keeps them
	 * consistent.
	 */
	private MiniProgramInfo miniProgramInfo;

	/**
	 * A field of its own, distinct from targetUrl, linkUrl and webpageUrl.
	 */
	private String shareLink;

	private boolean allowComment;

	/**
	 * 分享目标类型
	 */
	private ShareTask targetType;
	/** 微信小程序路径 */
	private String miniProgramPath;
	/** 微信小程序 id */
	private String miniProgramId;
	/** 市场编码 */
	private String mallCode;
	/** 大小限制 */
	private int sizeLimit;
	/** 内容类型 */
	private int contentType;
	/** 是否强制拉起系统分享 */
	private boolean forceSystem;
	/** 其他标识 */
	private int flags;

	/**
	 * Every field starts at its Java default (null, false or 0); the 0 in shareType is what
	 * getShareType later maps to 2.
	 */
	public ShareContent() {

	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getWebpageUrl() {
		return webpageUrl;
	}

	public void setWebpageUrl(String webpageUrl) {
		this.webpageUrl = webpageUrl;
	}

	public int getShareType() {
		// The 2 is stored back as well as returned, so 0 can never be read back: setShareType(0)
		// followed by getShareType() gives 2 and leaves the field at 2.
		if (shareType == 0) {
			shareType = 2;
		}

		return shareType;
	}

	public String getQrUrl() {
		return qrUrl;
	}

	public void setQrUrl(String qrUrl) {
		this.qrUrl = qrUrl;
	}

	/**
	 * 设置分享的类型
	 */
	public void setShareType(int shareType) {
		this.shareType = shareType;
	}

	public String getAlias() {
		return alias;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	/** 视频链接 */
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public MiniProgramInfo getMiniProgramInfo() {
		return miniProgramInfo;
	}

	public void setMiniProgramInfo(MiniProgramInfo miniProgramInfo) {
		this.miniProgramInfo = miniProgramInfo;
	}

	public String getShareLink() {
		return shareLink;
	}

	public void setShareLink(String link) {
		this.shareLink = link;
	}

	public String getLocalPath() {
		return localPath;
	}

	/**
	 * 设置分享的本地文件路径，图片，视频，音频等
	 */
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public boolean isShowDialog() {
		return showDialog;
	}

	/** 是否显示UI对话框 */
	public void setShowDialog(boolean showDialog) {
		this.showDialog = showDialog;
	}

	public Bitmap getThumbnail() {
		return thumbnail;
	}

	/** 分享的缩略图  */
	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	/** 分享的图片链接 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public ShareTask getTargetType() {
		return targetType;
	}

	public void setTargetType(ShareTask targetType) {
		this.targetType = targetType;
	}

	/**
	 * Returns null until addExtra first runs; after that it returns the list object held here, so
	 * changes the caller makes show up in this instance.
	 */
	public List<Object> getExtras() {
		return extras;
	}

	/** 往extras中添加数据，如果extras不存在，则初始化 */
	public void addExtra(Object ext) {
		// Duplicates and nulls are appended as given, since the list is a plain ArrayList.
		if (extras == null) {
			extras = new ArrayList<Object>();
		}

		extras.add(ext);
	}

	public String getTitle() {
		return title;
	}

	/** 分享标题 */
	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	/** 分享内容体 */
	public void setContent(String content) {
		this.content = content;
	}

	public boolean isSilent() {
		return silent;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	/** 分享链接 */
	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public String getImageDesc() {
		return imageDesc;
	}

	/**
	 * 设置分享的图片摘要
	 * @param imageDesc 图片描述
	 */
	public void setImageDesc(@NonNull String imageDesc) {
		this.imageDesc = imageDesc;
	}

	/**
	 * flags is a plain int, and this class defines and tests no bits in it.
	 */
	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public boolean isAllowComment() {
		return allowComment;
	}

	public void setAllowComment(boolean allowComment) {
		this.allowComment = allowComment;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public boolean isForceSystem() {
		return forceSystem;
	}

	public void setForceSystem(boolean forceSystem) {
		this.forceSystem = forceSystem;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	/**
	 * Zero until set; no unit or range is checked here.
	 */
	public int getSizeLimit() {
		return sizeLimit;
	}

	public void setSizeLimit(int sizeLimit) {
		this.sizeLimit = sizeLimit;
	}

	public String getMallCode() {
		return this.mallCode;
	}

	public void setMallCode(String mallCode) {
		this.mallCode = mallCode;
	}

	public String getMiniProgramPath() {
		return miniProgramPath;
	}

	public void setMiniProgramPath(String miniProgramPath) {
		this.miniProgramPath = miniProgramPath;
	}

	public String getMiniProgramId() {
		return miniProgramId;
	}

	public void setMiniProgramId(String miniProgramId) {
		this.miniProgramId = miniProgramId;
	}

	@Override
	public String toString() {
		// Only four fields are printed, and nulls print as null: with only title set to T, the
		// result is title:T;content:null;targetUrl:null;imageDesc:null.
		return String.format("title:%s;content:%s;targetUrl:%s;imageDesc:%s", title, content,
				targetUrl, imageDesc);
	}

}
