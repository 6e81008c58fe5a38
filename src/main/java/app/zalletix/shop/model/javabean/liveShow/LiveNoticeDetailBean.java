/*
 * Detail data for one live preview: anchor, cover, video, schedule and mini-program sharing
 * fields. Every field is a String that is stored and returned unchanged, with no parsing and no
 * defaults, so any field never set reads as null. Unlike LiveBean and LiveTrailerBean, isOpenTips
 * is handed back here as the raw string rather than as a boolean or an int.
 */
package app.zalletix.shop.model.javabean.liveShow;

/**
 * 直播预告 实体
 */

public class LiveNoticeDetailBean {

    private String anchorLogoUrl;//头像
    private String anchorNick;//名称
    private String livePicUrl;//头部图
    /**
     * htmlUrl, videoUrl and videoPicUrl have no field of the same name in LiveBean, so they exist
     * only on this detail object.
     */
    private String htmlUrl;
    private String liveId;//直播ID
    private String liveTitle;
    /**
     * The duration is held as text, and no unit or number conversion happens here.
     */
    private String liveHour;//时长
    private String startTime; //开始时间。 直播状态为未开播的时候为直播开始时间；其他时候为直播结束时间
    private String remark;//备注
    private String videoUrl;
    /**
     * A separate picture from livePicUrl and liveCoverOriginalPic. This class derives none of the
     * three from another, so each must be set on its own.
     */
    private String videoPicUrl;
    private String wxChoiceProgramTitle;
    private String wxChoiceProgramPicUrl;
    private String wxChoiceProgramUserName;
    private String wxChoiceShopCodeUrl;
    /**
     * LiveBean has no field with this name and carries wxChoiceAppQrCodePicUrl instead, so copying
     * values between the two beans means naming each field explicitly.
     */
    private String wxChoiceProgramQrCode;
    private String wxChoiceShopPosterUrl;
    /**
     * Held next to livePicUrl. The two are returned separately, and nothing here falls back from
     * one to the other when either is null.
     */
    private String liveCoverOriginalPic;
    /**
     * getIsOpenTips returns this string as is, so callers compare it against "1" themselves.
     * LiveBean and LiveTrailerBean parse the same kind of field with IntParser.
     */
    private String isOpenTips;

    public String getLivePicUrl() {
        return livePicUrl;
    }

    public void setLivePicUrl(String livePicUrl) {
        this.livePicUrl = livePicUrl;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveHour() {
        return liveHour;
    }

    public void setLiveHour(String liveHour) {
        this.liveHour = liveHour;
    }

    public String getAnchorLogoUrl() {
        return anchorLogoUrl;
    }

    public void setAnchorLogoUrl(String anchorLogoUrl) {
        this.anchorLogoUrl = anchorLogoUrl;
    }

    public String getAnchorNick() {
        return anchorNick;
    }

    public void setAnchorNick(String anchorNick) {
        this.anchorNick = anchorNick;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getWxChoiceProgramTitle() {
        return wxChoiceProgramTitle;
    }

    public void setWxChoiceProgramTitle(String wxChoiceProgramTitle) {
        this.wxChoiceProgramTitle = wxChoiceProgramTitle;
    }

    public String getWxChoiceProgramPicUrl() {
        return wxChoiceProgramPicUrl;
    }

    public void setWxChoiceProgramPicUrl(String wxChoiceProgramPicUrl) {
        this.wxChoiceProgramPicUrl = wxChoiceProgramPicUrl;
    }

    public String getWxChoiceProgramUserName() {
        return wxChoiceProgramUserName;
    }

    public void setWxChoiceProgramUserName(String wxChoiceProgramUserName) {
        this.wxChoiceProgramUserName = wxChoiceProgramUserName;
    }

    public String getWxChoiceShopCodeUrl() {
        return wxChoiceShopCodeUrl;
    }

    public void setWxChoiceShopCodeUrl(String wxChoiceShopCodeUrl) {
        this.wxChoiceShopCodeUrl = wxChoiceShopCodeUrl;
    }

    public String getWxChoiceProgramQrCode() {
        return wxChoiceProgramQrCode;
    }

    public void setWxChoiceProgramQrCode(String wxChoiceProgramQrCode) {
        this.wxChoiceProgramQrCode = wxChoiceProgramQrCode;
    }

    public String getWxChoiceShopPosterUrl() {
        return wxChoiceShopPosterUrl;
    }

    public void setWxChoiceShopPosterUrl(String wxChoiceShopPosterUrl) {
        this.wxChoiceShopPosterUrl = wxChoiceShopPosterUrl;
    }

    public String getLiveCoverOriginalPic() {
        return liveCoverOriginalPic;
    }

    public void setLiveCoverOriginalPic(String liveCoverOriginalPic) {
        this.liveCoverOriginalPic = liveCoverOriginalPic;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    public String getIsOpenTips() {
        return isOpenTips;
    }

    public void setIsOpenTips(String isOpenTips) {
        this.isOpenTips = isOpenTips;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }
}
