/*
 * Carries the splash-screen ad as strings and turns it into a BaseModel, so the ad's target goes
 * through the same jump handling as other linked items. The type and seconds are parsed to int
 * only when read.
 */
package app.zalletix.a15843.model.javabean.login;

import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtil;

/**
 * 启动页广告信息
 */
public class WelcomeAdBean {
    /**
     * 广告页的图片地址
     */
    private String advertisementPicUrl;

    /**
     * 广告类型
     */
    private String advertisementType;

    /**
     * 链接id
     */
    private String linkId;

    /**
     * 链接主题
     */
    private String linkValue;

    /**
     * 广告显示秒数
     */
    private String seconds;

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public void setAdvertisementPicUrl(String advertisementPicUrl) {
        this.advertisementPicUrl = advertisementPicUrl;
    }

    public int getAdvertisementType() {
        // Passes -1 as the fallback to IntParser, so a missing or unparsable type yields -1
        // instead of a real type value.
        return IntParser.toIntOrDefault(-1, advertisementType);
    }

    public void setAdvertisementType(String advertisementType) {
        this.advertisementType = advertisementType;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public int getSeconds() {
        return IntParser.toInt(seconds);
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    /**
     * 转换为BaseModel，便于统一跳转
     */
    public BaseModel transfer2BaseModel() {
        BaseModel baseModel = new BaseModel();
        // A linkId that contains the text http anywhere is treated as a URL, and linkValue is
        // dropped. Any other id, such as "205", is passed on as linkId together with linkValue.
        if (!StringUtil.isEmpty(this.linkId)&&this.linkId.contains("http")){
            baseModel.setUrl(this.linkId);
        }
      else {
            baseModel.setLinkId(this.linkId);
            baseModel.setLinkValue(this.linkValue);
        }
        // The type is copied in both branches, so the BaseModel gets -1 whenever advertisementType
        // is unparsable.
        baseModel.setType(this.getAdvertisementType());
        return baseModel;
    }
}
