/*
 * One content module of a live-show page: header attributes (id, type, style, height, scale,
 * title, icon) plus a list of LiveShowModularData entries, each describing one live item. Every
 * value is a String passed through unchanged and nothing is parsed, so numeric uses of
 * modularHeight or modularScale need conversion by the caller. Both the module and its items are
 * Serializable. Each overrides toString to print all of its fields, and the outer toString
 * includes the list, which prints every item through the item's own toString.
 */
package app.zalletix.shop.model.javabean.liveShow;

import java.io.Serializable;
import java.util.List;

public class LiveShowBean implements Serializable {

    private String modularId;
    /**
     * Kept as text, so deciding how to render the module from it means comparing strings rather
     * than ints.
     */
    private String modularType;
    private String modularStyle;
    /**
     * Stored as text with no numeric parsing, unlike the IntParser-backed getters in LiveBean.
     */
    private String modularHeight;
    /**
     * Kept as a raw string. This class does not interpret any ratio format in it.
     */
    private String modularScale;
    private String modularTitle;
    private String modularIcon;
    /**
     * Stays null until setModularDataList is called. In that case toString prints
     * "modularDataList=null", because string concatenation turns a null reference into the text
     * null.
     */
    private List<LiveShowModularData> modularDataList;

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

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public List<LiveShowModularData> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<LiveShowModularData> modularDataList) {
        this.modularDataList = modularDataList;
    }

    @Override
    public String toString() {
        // Wraps each string field in single quotes, so an empty value prints as '' and a null
        // prints as 'null'. This lets the two cases be told apart in logs. The list is printed
        // without quotes, through its own toString.
        return "LiveShowBean{" +
                "modularId='" + modularId + '\'' +
                ", modularType='" + modularType + '\'' +
                ", modularStyle='" + modularStyle + '\'' +
                ", modularHeight='" + modularHeight + '\'' +
                ", modularScale='" + modularScale + '\'' +
                ", modularTitle='" + modularTitle + '\'' +
                ", modularIcon='" + modularIcon + '\'' +
                ", modularDataList=" + modularDataList +
                '}';
    }


    /**
     * One live item inside a module. All ten fields are strings stored and returned exactly as
     * received.
     */
    public static class LiveShowModularData implements Serializable {

        private String livePicUrl;//封面
        private String liveId;//直播ID
        private String liveTitle;//标题
        /**
         * The status stays a string, so a check against one of the listed codes must use string
         * equality such as "23".equals(status), not an int comparison.
         */
        private String liveStatus;//直播状态 23 直播结束 24 开播后的预告 25 开播前的预告
        private String liveUrl;//直播播放地址
        private String liveHour; //时长
        private String anchorLogoUrl;//头像
        private String anchorNick;//名称
        /**
         * A text count that is never parsed, unlike LiveBean.getNum, which returns an int.
         */
        private String audienceNum;//观众人数
        private String startTime; //时间

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getAudienceNum() {
            return audienceNum;
        }

        public void setAudienceNum(String audienceNum) {
            this.audienceNum = audienceNum;
        }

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

        public String getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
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

        @Override
        public String toString() {
            // Uses the same quoting scheme as the module's toString and lists all ten fields in
            // their declaration order, so an empty string and null stay distinguishable here too.
            return "LiveShowModularData{" +
                    "livePicUrl='" + livePicUrl + '\'' +
                    ", liveId='" + liveId + '\'' +
                    ", liveTitle='" + liveTitle + '\'' +
                    ", liveStatus='" + liveStatus + '\'' +
                    ", liveUrl='" + liveUrl + '\'' +
                    ", liveHour='" + liveHour + '\'' +
                    ", anchorLogoUrl='" + anchorLogoUrl + '\'' +
                    ", anchorNick='" + anchorNick + '\'' +
                    ", audienceNum='" + audienceNum + '\'' +
                    ", startTime='" + startTime + '\'' +
                    '}';
        }
    }
}
