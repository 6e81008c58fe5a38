/*
 * Wraps a list of selectable dates, each pairing the text to display with a separate value kept
 * out of sight.
 */
package app.zalletix.shop.model.javabean.order;

import java.util.ArrayList;

public class ModifyDateListBean {
    private ArrayList<ModifyDateBean> dateList;

    public ArrayList<ModifyDateBean> getDateList() {
        return dateList;
    }

    public void setDateList(ArrayList<ModifyDateBean> dateList) {
        this.dateList = dateList;
    }

    /**
     * Both values are plain strings with no format check, so showDate and hideDate agree only as
     * far as the data that filled them does.
     */
    public static class ModifyDateBean{

        /**
         * 显示的日期
         */
        private String showDate;

        /**
         * 隐藏的日期值
         */
        private String hideDate;

        public String getHideDate() {
            return hideDate;
        }

        public void setHideDate(String hideDate) {
            this.hideDate = hideDate;
        }

        public String getShowDate() {
            return showDate;
        }

        public void setShowDate(String showDate) {
            this.showDate = showDate;
        }
    }
}
