/*
 * Holds the detail of one bargain activity for an item in string form: share text, item and price
 * strings, a status code and bargain type, cut amounts and counts, timing strings, a button list,
 * helper and success-user lists and a list of other bargain items. Every value is stored as given
 * through its setter; some getters turn the status, type, share flag, status-title type and the
 * three amounts into numbers through IntParser on each call, while the rest return the raw string.
 * The four nested classes model the entries of the four lists in the same way.
 */
package app.zalletix.shop.model.javabean.bargain;

import com.sylarix.androidframe.common.number.IntParser;

import java.util.List;

/**
 * Unlike WebPageBean it implements neither Serializable nor Cloneable, so Java serialization and
 * copying need code outside this class.
 */
public class BargainDetailBean {

    /**
     * 分享标题
     */
    private String shareTitle;
    /**
     * 分享简介
     */
    private String shareSummary;
    /**
     * 分享图片地址
     */
    private String shareImageUrl;
    /**
     * 本地activityItemId
     */
    private String localItemId;
    /**
     * 商品sku
     */
    private String sku;
    /**
     * 订单id
     */
    private String orderId;
    /**
     * 商品图片地址
     */
    private String picUrl;
    /**
     * 商品title
     */
    private String title;
    /**
     * 商品原价
     */
    private String price;
    /**
     * 会员价
     */
    private String memberPrice;
    /**
     * 底价
     */
    private String bottomPrice;
    /**
     * 砍到底状态
     * 1：有机会（砍价中）
     * 2:没机会(未砍入)
     * 3:砍价完成
     * 8：已砍到底（砍到底）
     * 15：其他规格已砍入
     * 20:活动即将开始
     * 21:活动已结束
     */
    private String status;
    /**
     * 砍到底 类型：1：砍到底，2：拼团砍，3：多人砍
     */
    private String bargainType;
    /**
     * 砍到底id
     */
    private String bargainId;
    /**
     * 砍到底金额标识
     */
    private String bargainAmountLabel;
    /**
     * 砍到底金额
     */
    private String bargainAmount;
    /**
     * 已砍到底金额
     */
    private String hasBargainAmount;
    /**
     * 剩余可砍到底金额
     */
    private String restBargainAmount;
    /**
     * 砍到底次数
     */
    private String bargainTimes;
    /**
     * 已砍到底次数
     */
    private String hasBargainTimes;
    /**
     * 是否可以分享  1:可分享
     */
    private String isShare;
    /**
     * 分享文字标识
     */
    private String shareLabel;
    /**
     * 按钮列表
     */
    private List<bargainButtonListBean> bargainButtonList;
    /**
     * 状态显示文字
     */
    private String bargainStatusTitle;
    /**
     * 状态显示文字类型
     */
    private String bargainStatusTitleType;
    /**
     * 商品促销库存
     */
    private String promotionItemNum;
    /**
     * 多人砍结束时间
     */
    private String bargainEndTime;
    /**
     * 服务端当前时间
     */
    private String serverTime;
    /**
     * 砍到底人数
     */
    private String customerNum;
    /**
     * 砍到底人数提示文字
     */
    private String customerNumTips;
    /**
     * 砍到底海报地址
     */
    private String bargainPosterUrl;
    /**
     * 分享限制提示
     */
    private String bargainLimitTips;
    /**
     * 助力用户列表
     */
    private List<customerListBean> customerList;
    /**
     * 成功用户列表
     */
    private List<successCustomerListBean> rollCustomerList;
    /**
     * 更多砍到底商品列表
     */
    private List<moreBargainListBean> moreBargainList;
    /**
     * 总条数
     */
    private String total;
    /**
     * 小程序 标识
     */
    private String wxMiniProgramUserName;
    private String wxMiniProgramCodeUrl;

    public String getBargainPosterUrl() {
        return bargainPosterUrl;
    }

    public void setBargainPosterUrl(String bargainPosterUrl) {
        this.bargainPosterUrl = bargainPosterUrl;
    }

    public String getBargainId() {
        return bargainId;
    }

    public void setBargainId(String bargainId) {
        this.bargainId = bargainId;
    }

    public String getBargainLimitTips() {
        return bargainLimitTips;
    }

    public void setBargainLimitTips(String bargainLimitTips) {
        this.bargainLimitTips = bargainLimitTips;
    }

    public String getBargainStatusTitle() {
        return bargainStatusTitle;
    }

    public void setBargainStatusTitle(String bargainStatusTitle) {
        this.bargainStatusTitle = bargainStatusTitle;
    }

    /**
     * The setter takes a String but the getter returns an int, so java.beans introspection does
     * not pair them into one read-write property; the conversion runs in IntParser on every call,
     * and what it gives for null or non-numeric text is up to IntParser.
     */
    public int getBargainStatusTitleType() {
        return IntParser.parseInt(bargainStatusTitleType);
    }

    public void setBargainStatusTitleType(String bargainStatusTitleType) {
        this.bargainStatusTitleType = bargainStatusTitleType;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean; the field stays null until a list is assigned.
     */
    public List<bargainButtonListBean> getBargainButtonList() {
        return bargainButtonList;
    }

    public void setBargainButtonList(List<bargainButtonListBean> bargainButtonList) {
        this.bargainButtonList = bargainButtonList;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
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

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * The mini-program user name and code URL are stored as given; nothing here builds or checks
     * them.
     */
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

    /**
     * Parses bargainType on each call; a stored "3" returns 3, the multi-person case that
     * bargainEndTime is described for.
     */
    public int getBargainType() {
        return IntParser.parseInt(bargainType);
    }

    public void setBargainType(String bargainType) {
        this.bargainType = bargainType;
    }

    /**
     * Parses the status string on each call; for example a stored "8" returns 8, the
     * reached-bottom state in the field comment, and "21" returns 21, activity ended. Codes
     * outside that list are returned as parsed, so callers matching on the codes need a default
     * branch.
     */
    public int getStatus() {
        return IntParser.parseInt(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Parses the amount as a double, e.g. "12.50" gives 12.5; binary doubles cannot hold most cent
     * values exactly, so arithmetic on the three amounts should be rounded before display.
     */
    public double getBargainAmount() {
        return  IntParser.parseDouble(bargainAmount);
    }

    public void setBargainAmount(String bargainAmount) {
        this.bargainAmount = bargainAmount;
    }

    public double getHasBargainAmount() {
        return IntParser.parseDouble(hasBargainAmount);
    }

    public void setHasBargainAmount(String hasBargainAmount) {
        this.hasBargainAmount = hasBargainAmount;
    }

    /**
     * Read straight from its own string, not computed as bargainAmount minus hasBargainAmount, so
     * the three values agree only as far as their sources do.
     */
    public double getRestBargainAmount() {
        return IntParser.parseDouble(restBargainAmount);
    }

    public void setRestBargainAmount(String restBargainAmount) {
        this.restBargainAmount = restBargainAmount;
    }

    /**
     * getBottomPrice and getStringBottomPrice return the same raw string; neither parses the
     * price, unlike the amount getters.
     */
    public String getBottomPrice() {
        return bottomPrice;
    }

    public String getStringBottomPrice() {
        return bottomPrice;
    }

    public void setBottomPrice(String bottomPrice) {
        this.bottomPrice = bottomPrice;
    }

    public String getBargainAmountLabel() {
        return bargainAmountLabel;
    }

    public void setBargainAmountLabel(String bargainAmountLabel) {
        this.bargainAmountLabel = bargainAmountLabel;
    }

    /**
     * Parses the share flag on each call; per its field comment 1 means sharing is allowed, so a
     * stored "1" gives 1 and other text gives whatever IntParser yields for it.
     */
    public int getIsShare() {
        return IntParser.parseInt(isShare);
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public String getShareLabel() {
        return shareLabel;
    }

    public void setShareLabel(String shareLabel) {
        this.shareLabel = shareLabel;
    }

    /**
     * promotionItemNum stays a string even though it holds a count, so a caller must parse it
     * before comparing stock.
     */
    public String getPromotionItemNum() {
        return promotionItemNum;
    }

    public void setPromotionItemNum(String promotionItemNum) {
        this.promotionItemNum = promotionItemNum;
    }

    /**
     * The end time and the server time are kept as raw strings with no parsing or format check
     * here; a caller comparing them must convert both itself.
     */
    public String getBargainEndTime() {
        return bargainEndTime;
    }

    public void setBargainEndTime(String bargainEndTime) {
        this.bargainEndTime = bargainEndTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * customerNum is returned as a string here, while the BargainListBean item getter of the same
     * name returns an int.
     */
    public String getCustomerNum() {
        return customerNum;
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

    /**
     * Unlike the amounts, the cut counts are returned as strings, so a caller needing arithmetic
     * must parse them.
     */
    public String getBargainTimes() {
        return bargainTimes;
    }

    public void setBargainTimes(String bargainTimes) {
        this.bargainTimes = bargainTimes;
    }

    public String getHasBargainTimes() {
        return hasBargainTimes;
    }

    public void setHasBargainTimes(String hasBargainTimes) {
        this.hasBargainTimes = hasBargainTimes;
    }

    /**
     * The helper, success-roll and more-item lists are stored and returned by reference, with no
     * copy and no replacement for null.
     */
    public List<customerListBean> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<customerListBean> customerList) {
        this.customerList = customerList;
    }

    public List<successCustomerListBean> getRollCustomerList() {
        return rollCustomerList;
    }

    public void setRollCustomerList(List<successCustomerListBean> rollCustomerList) {
        this.rollCustomerList = rollCustomerList;
    }

    public List<moreBargainListBean> getMoreBargainList() {
        return moreBargainList;
    }

    public void setMoreBargainList(List<moreBargainListBean> moreBargainList) {
        this.moreBargainList = moreBargainList;
    }

    /**
     * One button entry: a title string and a type code that getButtonType parses on each call,
     * e.g. a stored "4" returns 4, the buy-now button in the field comment.
     */
    public static class bargainButtonListBean {
        private String buttonTitle;
        /**
         * 按钮 类型
         * 1-我也要砍价（可点击-按钮buttonUrl）
         * 2-立即转发（可点击-分享）
         * 3-帮好友砍（不可点击）
         * 4-立即购买（可点击-按钮buttonUrl）
         * 5-去砍别的商品（可点击-按钮buttonUrl）
         * 6-模拟砍价 7-创建模拟砍价（可点击-模拟砍价）
         */
        private String buttonType;

        public String getButtonTitle() {
            return buttonTitle;
        }

        public void setButtonTitle(String buttonTitle) {
            this.buttonTitle = buttonTitle;
        }

        public int getButtonType() {
            return IntParser.parseInt(buttonType);
        }

        public void setButtonType(String buttonType) {
            this.buttonType = buttonType;
        }
    }

    /**
     * One helper entry; every field, bargainAmount included, is kept and returned as a string,
     * unlike the outer class whose getBargainAmount parses a double.
     */
    public static class customerListBean {
        /**
         * 砍到人数标识
         */
        private String bargainLabel;
        /**
         * 助力用户名
         */
        private String customerName;
        /**
         * 助力用户头像地址
         */
        private String picUrl;
        /**
         * 助力描述
         */
        private String content;
        /**
         * 助力金额
         */
        private String bargainAmount;

        public String getBargainLabel() {
            return bargainLabel;
        }

        public void setBargainLabel(String bargainLabel) {
            this.bargainLabel = bargainLabel;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBargainAmount() {
            return bargainAmount;
        }

        public void setBargainAmount(String bargainAmount) {
            this.bargainAmount = bargainAmount;
        }
    }

    /**
     * One entry of rollCustomerList; it adds a customer id to the helper fields but has no bargain
     * label or amount.
     */
    public static class successCustomerListBean {
        /**
         * 助力用户id
         */
        private String customerId;
        /**
         * 助力用户昵称
         */
        private String customerName;
        /**
         * 助力用户头像地址
         */
        private String picUrl;
        /**
         * 助力描述
         */
        private String content;


        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * One entry of moreBargainList, a reduced view of another bargain item: ids, prices and title
     * stay strings and only getStatus parses.
     */
    public static class moreBargainListBean {
        private String bargainId;
        private String bottomPrice;
        private String localItemId;
        /**
         * 会员价
         */
        private String memberPrice;
        private String picUrl;
        /**
         * 原价
         */
        private String price;
        private String status;
        private String title;

        public String getBargainId() {
            return bargainId;
        }

        public void setBargainId(String bargainId) {
            this.bargainId = bargainId;
        }

        public String getBottomPrice() {
            return bottomPrice;
        }

        public void setBottomPrice(String bottomPrice) {
            this.bottomPrice = bottomPrice;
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

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        /**
         * Parses with IntParser like the outer getStatus, e.g. a stored "1" returns 1.
         */
        public int getStatus() {
            return IntParser.parseInt(status);
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
