/*
 * Carries a list of CardContentBean entries plus a total kept as a String. Nothing here keeps the
 * total in step with the list size, so a total of "10" beside a three-element list is possible,
 * and callers must not assume they match.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.util.List;

public class CardContentListBean {

    private List<CardContentBean> cardCanUseServiceList;
    private String total;

    public List<CardContentBean> getCardCanUseServiceList() {
        return cardCanUseServiceList;
    }

    public void setCardCanUseServiceList(List<CardContentBean> cardCanUseServiceList) {
        this.cardCanUseServiceList = cardCanUseServiceList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Static nested, so an entry can be built alone, as in new
     * CardContentListBean.CardContentBean(). All five fields are Strings, so callers must parse
     * times and serviceValue before using them as numbers.
     */
    public static class CardContentBean {

        private String serviceId;
        private String picUrl;
        private String serviceName;
        private String times;
        private String serviceValue;

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getServiceValue() {
            return serviceValue;
        }

        public void setServiceValue(String serviceValue) {
            this.serviceValue = serviceValue;
        }
    }
}
