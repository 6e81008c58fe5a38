/*
 * Holds one short video as a mutable bean of fifteen private fields, each with its own getter and
 * setter and no logic between them. Two fields nest other beans, of type ShortVideoGoodBean and
 * ShortVideoShareBean, so a caller reaches their data through this bean's getters. Every field
 * starts null and no setter checks or converts its input, so a caller must handle null for any
 * field not yet set.
 */
package app.zalletix.shop.model.javabean.shortvideo;

public class ShortVideoBean {

    private String shortVideoId;
    /**
     * Kept as text, not a number, so any arithmetic or formatting needs the caller to parse it
     * first and to cope with null or non-numeric text.
     */
    private String videoDuration;
    private String coverPicUrl;
    private String videoTitle;
    private String publisherNick;
    private String publisherAvatar;
    /**
     * likeNum, playNum and shareNum are Strings. Their setters store the text as given, so a
     * caller that needs a number must parse it and handle null or malformed text.
     */
    private String likeNum;
    private String playNum;
    private String shareNum;
    private String scale;
    private String shortVideoUrl;
    private String describe;
    /**
     * The nested bean is held by reference. The getter returns the same instance, so changes made
     * through it show up in this bean.
     */
    private ShortVideoGoodBean shortVideoGoodBean;
    /**
     * A String rather than a boolean, so callers compare its text. The default null is a third
     * state, apart from any text a setter stores.
     */
    private String isLike;
    private ShortVideoShareBean shortVideoShareBean;

    public String getShortVideoId() {
        return shortVideoId;
    }

    public void setShortVideoId(String shortVideoId) {
        this.shortVideoId = shortVideoId;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getPublisherNick() {
        return publisherNick;
    }

    public void setPublisherNick(String publisherNick) {
        this.publisherNick = publisherNick;
    }

    public String getPublisherAvatar() {
        return publisherAvatar;
    }

    public void setPublisherAvatar(String publisherAvatar) {
        this.publisherAvatar = publisherAvatar;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getPlayNum() {
        return playNum;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getShortVideoUrl() {
        return shortVideoUrl;
    }

    public void setShortVideoUrl(String shortVideoUrl) {
        this.shortVideoUrl = shortVideoUrl;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public ShortVideoGoodBean getShortVideoGoodBean() {
        return shortVideoGoodBean;
    }

    public void setShortVideoGoodBean(ShortVideoGoodBean shortVideoGoodBean) {
        this.shortVideoGoodBean = shortVideoGoodBean;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public ShortVideoShareBean getShortVideoShareBean() {
        return shortVideoShareBean;
    }

    public void setShortVideoShareBean(ShortVideoShareBean shortVideoShareBean) {
        this.shortVideoShareBean = shortVideoShareBean;
    }

}
