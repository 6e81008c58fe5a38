/*
 * Wraps a list of selectable time entries. Each holds a display time, a separate hidden time
 * value, a longer info text and a tips string, all as plain strings.
 */
package app.zalletix.shop.model.javabean.order;

import java.util.ArrayList;

public class ModifyTimeListBean {
    private ArrayList<ModifyTimeBean> timeList;

    public ArrayList<ModifyTimeBean> getTimeList() {
        return timeList;
    }

    /**
     * The setter is named setTimList while the getter is getTimeList, so code that fills this bean
     * must call setTimList.
     */
    public void setTimList(ArrayList<ModifyTimeBean> timeList) {
        this.timeList = timeList;
    }

    /**
     * No field is checked or derived: each getter returns exactly what its setter stored, or null
     * if the setter never ran.
     */
    public static class ModifyTimeBean {

        private String showTime;

        private String hideTime;

        private String showInfoTime;

        private String expectReciveOrderTimeTips;

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public String getHideTime() {
            return hideTime;
        }

        public void setHideTime(String hideTime) {
            this.hideTime = hideTime;
        }

        public String getShowInfoTime() {
            return showInfoTime;
        }

        public void setShowInfoTime(String showInfoTime) {
            this.showInfoTime = showInfoTime;
        }

        public String getExpectReciveOrderTimeTips() {
            return expectReciveOrderTimeTips;
        }

        public void setExpectReciveOrderTimeTips(String expectReciveOrderTimeTips) {
            this.expectReciveOrderTimeTips = expectReciveOrderTimeTips;
        }
    }
}
