/*
 * Serializable holder for one video display module: its id, type, style, title, subtitle and
 * spacing flag, its size as height, width and scale strings, and a list of entries that each pair
 * a background picture URL with a video URL. Every value, numeric-looking ones included, is kept
 * as a String and passed through unchanged, so any parsing, defaults or checks happen in the code
 * that reads the bean.
 */
package app.zalletix.a15843.model.javabean.video;

import java.io.Serializable;
import java.util.List;

/**
 * This class and its nested entry class both implement Serializable, so every field type must stay
 * serializable for the bean to be passed in serialized form.
 */
public class VideoModularItemBean implements Serializable {

    private String modularId;
    private String modularType;
    private String modularStyle;
    /**
     * Height, width and scale are text, so callers must parse them and handle null or non-numeric
     * values themselves.
     */
    private String modularHeight;
    private String modularWidth;
    private String modularScale;
    private String modularTitle;
    private String modularSubTitle;
    /**
     * The flag is a string, not a boolean, so no conversion or default is applied here.
     */
    private String isShowSpace;
    /**
     * Stays null until it is set. The setter stores the given list reference, so later changes to
     * that list show through the getter.
     */
    private List<ModularDataListBean> modularDataList;

    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularHeight() {
        return modularHeight;
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    public String getModularWidth() {
        return modularWidth;
    }

    public void setModularWidth(String modularWidth) {
        this.modularWidth = modularWidth;
    }

    public String getModularScale() {
        return modularScale;
    }

    public void setModularScale(String modularScale) {
        this.modularScale = modularScale;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getModularSubTitle() {
        return modularSubTitle;
    }

    public void setModularSubTitle(String modularSubTitle) {
        this.modularSubTitle = modularSubTitle;
    }

    public String getIsShowSpace() {
        return isShowSpace;
    }

    public void setIsShowSpace(String isShowSpace) {
        this.isShowSpace = isShowSpace;
    }

    public List<ModularDataListBean> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<ModularDataListBean> modularDataList) {
        this.modularDataList = modularDataList;
    }

    /**
     * Static nested type, so an entry holds no reference to an enclosing module and can be
     * serialized on its own.
     */
    public static class ModularDataListBean implements Serializable {

        private String videoBgPicUrl;
        private String videoUrl;

        public String getVideoBgPicUrl() {
            return videoBgPicUrl;
        }

        public void setVideoBgPicUrl(String videoBgPicUrl) {
            this.videoBgPicUrl = videoBgPicUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
