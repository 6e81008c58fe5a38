/*
 * Middle level of the date, time and trailer hierarchy: a time slot holding LiveTrailerBean
 * entries, with level and item type both fixed at 1.
 */
package app.zalletix.shop.model.javabean.liveShow;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LiveShowTimeBean extends AbstractExpandableItem<LiveTrailerBean> implements MultiItemEntity{
    /**
     * setLiveList only assigns this field. It does not call any sub-item method inherited from
     * AbstractExpandableItem.
     */
    private List<LiveTrailerBean> liveList;
    private String liveTime;

    public List<LiveTrailerBean> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<LiveTrailerBean> liveList) {
        this.liveList = liveList;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    @Override
    public int getLevel() {
        return 1;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
