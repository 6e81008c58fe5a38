/*
 * Holds a bargain activity list: a total count, share and mini-program fields, a heading, a logo
 * URL, banner pictures with their height, and the item entries. Each BargainListBeanItem carries
 * one item's prices, status, stock and start-time strings plus a helper list of CustomerListBean
 * entries that hold only an id and a picture. Values stay strings as set; getPicUrlHeight and the
 * item getters getStatus and getCustomerNum convert through IntParser on each call.
 */
package app.zalletix.shop.model.javabean.bargain;

import app.zalletix.shop.model.javabean.storeService.AdvertisementBean;

import com.sylarix.androidframe.common.number.IntParser;

import java.util.List;

public class BargainListBean {

    /**
     * total is returned as a raw string; nothing here counts bargainList, so the two can differ.
     */
    private String total;
    private String wxMiniProgramUserName;
    private String wxMiniProgramCodeUrl;
    /**
     * The share title and summary are stored as given, with no fallback to title when they are
     * empty.
     */
    private String shareTitle;
    private String shareSummary;
    private String tmallShopLogo;
    private String title;
    private String picUrlHeight;
    private List<BargainListBeanItem> bargainList;
    private List<AdvertisementBean> picUrlList;

    public List<BargainListBeanItem> getBargainList() {
        return bargainList;
    }

    public void setBargainList(List<BargainListBeanItem> bargainList) {
        this.bargainList = bargainList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getWxMiniProgramCodeUrl() {
        return wxMiniProgramCodeUrl;
    }

    public void setWxMiniProgramCodeUrl(String wxMiniProgramCodeUrl) {
        this.wxMiniProgramCodeUrl = wxMiniProgramCodeUrl;
    }

    public String getWxMiniProgramUserName() {
        return wxMiniProgramUserName;
    }

    public void setWxMiniProgramUserName(String wxMiniProgramUserName) {
        this.wxMiniProgramUserName = wxMiniProgramUserName;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }

    public String getTmallShopLogo() {
        return tmallShopLogo;
    }

    public void setTmallShopLogo(String tmallShopLogo) {
        this.tmallShopLogo = tmallShopLogo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Banner entries are AdvertisementBean objects; the list is stored and returned by reference.
     */
    public List<AdvertisementBean> getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(List<AdvertisementBean> picUrlList) {
        this.picUrlList = picUrlList;
    }

    /**
     * Parses the banner height on each call, e.g. "320" returns 320; the unit is not set here.
     */
    public int getPicUrlHeight() {
        return IntParser.parseInt(picUrlHeight);
    }

    public void setPicUrlHeight(String picUrlHeight) {
        this.picUrlHeight = picUrlHeight;
    }

    /**
     * Helper entry for the item list, holding only an id and a picture, unlike the detail bean's
     * helper entry that also carries a name and an amount.
     */
    public static class CustomerListBean {
        private String customerId;
        private String picUrl;

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }

    /**
     * One item in the list; its fields overlap BargainDetailBean's, but customerNum is parsed to
     * an int here while the detail bean returns it as a string.
     */
    public static class BargainListBeanItem {
        private String bargainId;
        private String bottomPrice;
        private String bottomPriceLabel;
        private String picUrl;
        private String videoIconUrl;
        private String localItemId;
        private String title;
        /**
         * 原价
         */
        private String price;
        /**
         * 按钮文案
         */
        private String buttonText;
        /**
         * 活动状态 1：有机会 （正在进行中的活动，即砍到后期仍可砍入，显示信息：文字（去砍一刀））
         * 2:没机会 （进行中的活动，即砍到后期未砍入，显示信息：文字（您的好友正在帮忙砍））
         * 8：已砍到底 （砍到底状态-底价成功（可加入购物车或者立即购买））
         * 15：其他规格已砍到底 （砍到底状态）
         * 20:活动即将开始 （开始时间未到的（点击显示："XX后开始"，显示文字（阶段详情（砍到底状态```详情）））
         * 21:已结束 显示信息：（您未砍下自己的那份货），文字（阶段详情（砍到底状态）），已结束）
         */
        private String status;
        /**
         * 商品打标库存
         */
        private String promotionItemNum;
        /**
         * 砍到底人数
         */
        private String customerNum;
        /**
         * 砍到底人数提示标识
         */
        private String customerNumTips;
        /**
         * startTime is not parsed here; turning it into a countdown for status 20 is left to the
         * caller.
         */
        private String startTime;
        /**
         * 剩余库存
         */
        private String surplusItemNum;
        /**
         * 剩余数量标识
         */
        private String surplusItemNumLabel;
        /**
         * 砍到底助力列表
         */
        private List<CustomerListBean> customerList;
        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getVideoIconUrl() {
            return videoIconUrl;
        }

        public void setVideoIconUrl(String videoIconUrl) {
            this.videoIconUrl = videoIconUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getLocalItemId() {
            return localItemId;
        }

        public void setLocalItemId(String localItemId) {
            this.localItemId = localItemId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        /**
         * Returns the same raw string as getPrice; getStringBottomPrice likewise matches
         * getBottomPrice.
         */
        public String getStringPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Parses status on each call, e.g. "15" returns 15, the other-spec-reached-bottom state in
         * the field comment; codes not listed there are returned as parsed.
         */
        public int getStatus() {
            return IntParser.parseInt(status);
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBargainId() {
            return bargainId;
        }

        public void setBargainId(String bargainId) {
            this.bargainId = bargainId;
        }

        public String getPromotionItemNum() {
            return promotionItemNum;
        }

        public void setPromotionItemNum(String promotionItemNum) {
            this.promotionItemNum = promotionItemNum;
        }

        /**
         * Stock counts stay strings with their own label string, so showing them needs no parsing
         * but comparing them does.
         */
        public String getSurplusItemNum() {
            return surplusItemNum;
        }

        public void setSurplusItemNum(String surplusItemNum) {
            this.surplusItemNum = surplusItemNum;
        }

        public String getSurplusItemNumLabel() {
            return surplusItemNumLabel;
        }

        public void setSurplusItemNumLabel(String surplusItemNumLabel) {
            this.surplusItemNumLabel = surplusItemNumLabel;
        }

        public String getBottomPrice() {
            return bottomPrice;
        }

        public String getStringBottomPrice() {
            return bottomPrice;
        }

        public void setBottomPrice(String bottomPrice) {
            this.bottomPrice = bottomPrice;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public String getBottomPriceLabel() {
            return bottomPriceLabel;
        }

        public void setBottomPriceLabel(String bottomPriceLabel) {
            this.bottomPriceLabel = bottomPriceLabel;
        }

        /**
         * The helper list is stored and returned by reference and is null until a list is
         * assigned.
         */
        public List<CustomerListBean> getCustomerList() {
            return customerList;
        }

        public void setCustomerList(List<CustomerListBean> customerList) {
            this.customerList = customerList;
        }

        /**
         * Parses customerNum on each call, e.g. "5" returns 5, while customerNumTips stays display
         * text.
         */
        public int getCustomerNum() {
            return IntParser.parseInt(customerNum);
        }

        public void setCustomerNum(String customerNum) {
            this.customerNum = customerNum;
        }

        public String getCustomerNumTips() {
            return customerNumTips;
        }

        public void setCustomerNumTips(String customerNumTips) {
            this.customerNumTips = customerNumTips;
        }
    }

}
