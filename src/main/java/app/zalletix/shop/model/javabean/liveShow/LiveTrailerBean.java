/*
 * Leaf entry of the date, time and trailer list: one previewed live with cover, title and anchor
 * fields. It reports item type 2, which sets it apart from the date rows (0) and time rows (1),
 * and it has no children because it is not an expandable item.
 */
package app.zalletix.shop.model.javabean.liveShow;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.number.IntParser;

/**
 * 直播预告列表项 实体
 */

public class LiveTrailerBean implements MultiItemEntity{
    private String livePicUrl;//头部图
    private String liveId;
    private String liveTitle;
    private String anchorLogoUrl;//头像
    private String anchorNick;//名称
    /**
     * Stored as a string and returned as an int through IntParser.parseInt, so "1" becomes 1.
     * LiveBean turns the same kind of field into a boolean instead.
     */
    private String isOpenTips;//预告提醒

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

    public int getIsOpenTips() {
        return IntParser.parseInt(isOpenTips);
    }

    public void setIsOpenTips(String isOpenTips) {
        this.isOpenTips = isOpenTips;
    }

    /**
     * Fixed at 2, and it must stay different from the 0 and 1 returned by LiveShowDateBean and
     * LiveShowTimeBean so that the three row kinds can be told apart.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
