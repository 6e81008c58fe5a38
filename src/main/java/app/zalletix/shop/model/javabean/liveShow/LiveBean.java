/*
 * One entry of a live-stream list built for a multi-type list adapter: getItemType returns
 * liveType, so the value given to setLiveType picks the row layout. Almost every field is a String
 * stored as received. getNum, getFictitiousAudienceNum and getGuiderId parse theirs to int with
 * IntParser on each call, and isOpenTips turns its string into a boolean. isShowHead and
 * isShowFoot are plain booleans defaulting to false, held apart from the string data and used as
 * gap-placeholder flags. The class is Serializable, so a whole item can be passed between
 * components.
 */
package app.zalletix.shop.model.javabean.liveShow;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.number.IntParser;

import java.io.Serializable;

/**
 * 快播、轻播、短视频、预告 实体
 */

public class LiveBean implements MultiItemEntity, Serializable {
    /**
     * LIVE_NOW and LIVE_PLAY_BACK are not read anywhere in this class. liveType and liveStatus are
     * set on their own, with no check against these codes.
     */
    public static final int LIVE_NOW = 1;
    public static final int LIVE_PLAY_BACK = 2;

    /**
     * Also serves as the adapter view type, because getItemType returns this field unchanged. It
     * should therefore hold one of the view types the adapter registers.
     */
    private int liveType;//itemType
    /**
     * Kept as a raw string with no parsing, unlike num or guiderId, so callers compare it as text.
     */
    private String liveStatus;
    private String anchorLogoUrl;//头像
    private String anchorNick;//名称
    /**
     * Stored as a string. getNum parses it with IntParser.parseInt, so a setter value such as
     * "128" comes back from the getter as the int 128.
     */
    private String num;//在线人数
    private String livePicUrl;//头部图
    private String liveTitle;
    private String shareContent;
    private String serverTime;
    private String startTime;
    private String groupId;
    /**
     * Uses the same string-to-int conversion as num, applied in getFictitiousAudienceNum.
     */
    private String fictitiousAudienceNum;//假数据
    /**
     * Read only through isOpenTips(), which is true when the parse yields exactly 1. For example,
     * "1" gives true, while "0" or "2" give false.
     */
    private String isOpenTips;
    private String liveId;
    private String watermarkUrl;
    private String liveHour;//时长
    private String realStartTime;//开播时间
    /**
     * Parsed to int by getGuiderId, so the getter returns an int while the setter takes a String.
     */
    private String guiderId;//导购id
    private String remark;//备注
    private String wxChoiceProgramTitle;
    private String wxChoiceProgramPicUrl;
    private String wxChoiceProgramUserName;
    private String wxChoiceShopCodeUrl;
    private String wxChoiceShopPosterUrl;
    private String wxChoiceAppQrCodePicUrl;
    /**
     * Stored unparsed. This class does no width or height split of a value like "16:9", so callers
     * have to separate the two numbers themselves.
     */
    private String picScale;//头图比例 形如：16:9
    private String liveCoverOriginalPic;//原始头图
    private String warningMessage;//		字符串	预热信息
    /**
     * Unlike isOpenTips, neither this field nor isHasVideo has a boolean getter. Their getters
     * return the raw string, and callers compare it to "1" themselves.
     */
    private String isSupportVod;//		是否支持回放（1：支持回放，其他：不支持回放）
    private String isHasVideo;//			是否已支持回放（1：支持回放，其他：不支持回放）
    private String shareTitle;//		字符串	分享标题
    private String shareSummary;//		字符串	分享描述


    /**
     * Both flags start false and change only through setShowHead and setShowFoot. None of the
     * string fields affects them.
     */
    private boolean isShowHead = false;//上方缝隙占位
    private boolean isShowFoot = false;//下方缝隙占位

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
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

    /**
     * Parses on every call rather than caching, so after setNum the next getNum reflects the new
     * text right away.
     */
    public int getNum() {
        return IntParser.parseInt(num);
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getLivePicUrl() {
        return livePicUrl;
    }

    public void setLivePicUrl(String livePicUrl) {
        this.livePicUrl = livePicUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getFictitiousAudienceNum() {
        return IntParser.parseInt(fictitiousAudienceNum);
    }

    public void setFictitiousAudienceNum(String fictitiousAudienceNum) {
        this.fictitiousAudienceNum = fictitiousAudienceNum;
    }

    /**
     * Compares the parsed int with 1 instead of testing the string, so any text that IntParser
     * turns into 1 counts as true.
     */
    public boolean isOpenTips() {
        return IntParser.parseInt(isOpenTips) == 1;
    }

    public void setIsOpenTips(String isOpenTips) {
        this.isOpenTips = isOpenTips;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getWatermarkUrl() {
        return watermarkUrl;
    }

    public void setWatermarkUrl(String watermarkUrl) {
        this.watermarkUrl = watermarkUrl;
    }

    public String getLiveHour() {
        return liveHour;
    }

    public void setLiveHour(String liveHour) {
        this.liveHour = liveHour;
    }

    public String getRealStartTime() {
        return realStartTime;
    }

    public void setRealStartTime(String realStartTime) {
        this.realStartTime = realStartTime;
    }

    /**
     * Returns an int even though the id is stored and set as a String, so the id is only useful
     * here in numeric form.
     */
    public int getGuiderId() {
        return IntParser.parseInt(guiderId);
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getWxChoiceShopPosterUrl() {
        return wxChoiceShopPosterUrl;
    }

    public void setWxChoiceShopPosterUrl(String wxChoiceShopPosterUrl) {
        this.wxChoiceShopPosterUrl = wxChoiceShopPosterUrl;
    }

    public String getWxChoiceAppQrCodePicUrl() {
        return wxChoiceAppQrCodePicUrl;
    }

    public void setWxChoiceAppQrCodePicUrl(String wxChoiceAppQrCodePicUrl) {
        this.wxChoiceAppQrCodePicUrl = wxChoiceAppQrCodePicUrl;
    }

    public String getPicScale() {
        return picScale;
    }

    public void setPicScale(String picScale) {
        this.picScale = picScale;
    }

    public String getLiveCoverOriginalPic() {
        return liveCoverOriginalPic;
    }

    public void setLiveCoverOriginalPic(String liveCoverOriginalPic) {
        this.liveCoverOriginalPic = liveCoverOriginalPic;
    }

    public String getWarningMessage() {
        return warningMessage;
    }

    public void setWarningMessage(String warningMessage) {
        this.warningMessage = warningMessage;
    }

    /**
     * Required by MultiItemEntity. It returns liveType unchanged, the same value getLiveType
     * gives, so both getters always agree.
     */
    @Override
    public int getItemType() {
        return liveType;
    }

    public boolean isShowHead() {
        return isShowHead;
    }

    /**
     * Writes the flag field directly and touches no other state.
     */
    public void setShowHead(boolean showHead) {
        isShowHead = showHead;
    }

    public boolean isShowFoot() {
        return isShowFoot;
    }

    public void setShowFoot(boolean showFoot) {
        isShowFoot = showFoot;
    }

    /**
     * Returns the stored string untouched, with no conversion to a boolean.
     */
    public String getIsSupportVod() {
        return isSupportVod;
    }

    public void setIsSupportVod(String isSupportVod) {
        this.isSupportVod = isSupportVod;
    }

    public String getIsHasVideo() {
        return isHasVideo;
    }

    public void setIsHasVideo(String isHasVideo) {
        this.isHasVideo = isHasVideo;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }
}
