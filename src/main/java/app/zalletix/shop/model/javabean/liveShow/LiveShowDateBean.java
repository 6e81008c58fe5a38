/*
 * Top level of a three-level expandable list: a date whose children are LiveShowTimeBean entries,
 * with getLevel and getItemType both fixed at 0.
 */
package app.zalletix.shop.model.javabean.liveShow;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LiveShowDateBean extends AbstractExpandableItem<LiveShowTimeBean> implements MultiItemEntity{
    private String liveDate;
    /**
     * setLiveTimeList only assigns this field. It calls no sub-item method of
     * AbstractExpandableItem.
     */
    private List<LiveShowTimeBean> liveTimeList;

    public String getLiveDate() {
        return liveDate;
    }

    public void setLiveDate(String liveDate) {
        this.liveDate = liveDate;
    }

    public List<LiveShowTimeBean> getLiveTimeList() {
        return liveTimeList;
    }

    public void setLiveTimeList(List<LiveShowTimeBean> liveTimeList) {
        this.liveTimeList = liveTimeList;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
