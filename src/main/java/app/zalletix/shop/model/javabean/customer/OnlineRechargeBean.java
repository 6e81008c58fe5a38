/*
 * Carries what a recharge screen shows: the amount bounds, tip texts, a list of preset entries and
 * the accepted payment methods. Setters store all of these as received. The class and its nested
 * PayMethod are both Serializable, so the object and its lists serialize when the list
 * implementations do. Only getMinRechargeAmount does any work on its value: it removes ".00" text
 * and writes the trimmed result back into the field.
 */
package app.zalletix.shop.model.javabean.customer;

import java.io.Serializable;
import java.util.List;

/**
 * 在线充值信息
 */
public class OnlineRechargeBean implements Serializable{

    /**
     * 最低充值金额
     */
    private String minRechargeAmount;
    /**
     * 最高充值金额
     */
    private String maxRechargeAmount;
    /**
     * 充值的提示语
     */
    private String rechargeTips;
    /**
     * 充值账户的提示
     */
    private String rechargeAccountTips;
    /**
     * 线上充值的提示
     */
    private String onlineRechargeTips;
    /**
     * 线上充值的列表
     */
    private List<String> onlineRechargeList;

    /**
     * 支持的支付方式列表
     */
    private List<PayMethod> supportPayMethodList;

    /**
     * Removes every ".00" occurrence with String.replace and stores the result. For example,
     * "50.00" becomes "50" in both the return value and the field, so toString after this call
     * prints "50". maxRechargeAmount gets no such trimming.
     */
    public String getMinRechargeAmount() {
        // The null check keeps a never-set amount from throwing; null is then returned as it is.
        if (minRechargeAmount!=null&&minRechargeAmount.contains(".00")){
            minRechargeAmount=minRechargeAmount.replace(".00","");
            return minRechargeAmount;
        }
        return minRechargeAmount;
    }

    public void setMinRechargeAmount(String minRechargeAmount) {
        this.minRechargeAmount = minRechargeAmount;
    }

    public String getMaxRechargeAmount() {
        return maxRechargeAmount;
    }

    public void setMaxRechargeAmount(String maxRechargeAmount) {
        this.maxRechargeAmount = maxRechargeAmount;
    }

    public String getRechargeTips() {
        return rechargeTips;
    }

    public void setRechargeTips(String rechargeTips) {
        this.rechargeTips = rechargeTips;
    }

    public String getRechargeAccountTips() {
        return rechargeAccountTips;
    }

    public void setRechargeAccountTips(String rechargeAccountTips) {
        this.rechargeAccountTips = rechargeAccountTips;
    }

    public String getOnlineRechargeTips() {
        return onlineRechargeTips;
    }

    public void setOnlineRechargeTips(String onlineRechargeTips) {
        this.onlineRechargeTips = onlineRechargeTips;
    }

    public List<String> getOnlineRechargeList() {
        return onlineRechargeList;
    }

    public void setOnlineRechargeList(List<String> onlineRechargeList) {
        this.onlineRechargeList = onlineRechargeList;
    }

    public List<PayMethod>getSupportPayMethodList() {
        return supportPayMethodList;
    }

    public void setSupportPayMethodList(List<PayMethod>supportPayMethodList) {
        this.supportPayMethodList = supportPayMethodList;
    }

    /**
     * Prints the two amounts, rechargeTips and both lists, leaving out the account and online
     * tips. List contents print through each element's toString, such as PayMethod's.
     */
    @Override
    public String toString() {
        return "OnlineRechargeBean{" +
                "minRechargeAmount='" + minRechargeAmount + '\'' +
                ", maxRechargeAmount='" + maxRechargeAmount + '\'' +
                ", rechargeTips='" + rechargeTips + '\'' +
                ", onlineRechargeList=" + onlineRechargeList +
                ", supportPayMethodList=" + supportPayMethodList +
                '}';
    }

    /**
     * One payment option: a display title, an icon address and the payMethod code string, each
     * passed through unchanged. It is Serializable so that supportPayMethodList can travel with
     * the outer bean.
     */
    public static class PayMethod implements Serializable {

        private String picUrl;
        private String title;
        private String payMethod;

        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        @Override
        public String toString() {
            return "PayMethod{" +
                    "picUrl='" + picUrl + '\'' +
                    ", title='" + title + '\'' +
                    ", payMethod='" + payMethod + '\'' +
                    '}';
        }
    }

}
