/*
 * Groups a tip text with a list of NoReadCoupon records, each carrying one coupon's identity,
 * value, validity window, usage tips, status, images, type, share-increment amounts, source and
 * terminal details. No getter in either class converts anything. Every field is a String stored
 * and returned exactly as given, so any arithmetic on values or increment amounts must parse them
 * at the call site. Both classes are Serializable and override toString to print every field.
 */
package app.zalletix.shop.model.javabean.homepage;

import java.io.Serializable;
import java.util.List;

public class NoReadCouponBean implements Serializable {
    private String couponTips;
    /**
     * Holds the reference passed to setCouponList, stays null until set, and is returned directly
     * by getCouponList.
     */
    private List<NoReadCoupon> couponList;

    public String getCouponTips() {
        return couponTips;
    }

    public void setCouponTips(String couponTips) {
        this.couponTips = couponTips;
    }

    public List<NoReadCoupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<NoReadCoupon> couponList) {
        this.couponList = couponList;
    }

    @Override
    public String toString() {
        // The list part relies on the list's own toString, which prints each element through
        // NoReadCoupon.toString.
        return "NoReadCouponBean{" +
                "couponTips='" + couponTips + '\'' +
                ", couponList=" + couponList +
                '}';
    }

    public static class NoReadCoupon implements Serializable{
        private String couponName;
        /**
         * The coupon value is text; no getter here turns it into a number.
         */
        private String couponValue;
        /**
         * recordId and couponCode are separate identifiers, and nothing here enforces their
         * presence or uniqueness.
         */
        private String recordId;
        private String couponCode;
        /**
         * Start and end times are plain text. Nothing here parses them or derives status from
         * them.
         */
        private String startTime;
        private String endTime;
        private String storeLimitTips;
        private String useRangeTips;
        private String applicableCategory;
        /**
         * Status is independent text and is not recomputed from the validity window or exchange
         * time.
         */
        private String status;
        private String backPic;
        private String qrCodeUrl; // 二维码
        private String couponType;
        private String exchangeTime;    //优惠券兑换日期
        private String title;
        /**
         * shareAddValue and the three increment fields below are all text. Nothing here keeps
         * alreadyIncrementCoupon within totalIncrementCoupon, so a caller computing what remains,
         * such as total 5 minus already 2 giving 3, must parse both first.
         */
        private String shareAddValue;   //分享后优惠券价值分
        private String totalIncrementCoupon;
        private String alreadyIncrementCoupon;
        private String totalIncrementValue;     //可累加价值
        private String couponFrom; //优惠券来源
        /**
         * This flag stays a String rather than being read as an int, so callers compare its text.
         */
        private String isGuiderSend; //是否导购领取
        /**
         * The terminal value and its tip text are set independently, and nothing here keeps them
         * in step.
         */
        private String useCouponTerminal;
        private String useCouponTerminalTips;
        private String subTitle;           // 二级标题

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getCouponValue() {
            return couponValue;
        }

        public void setCouponValue(String couponValue) {
            this.couponValue = couponValue;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStoreLimitTips() {
            return storeLimitTips;
        }

        public void setStoreLimitTips(String storeLimitTips) {
            this.storeLimitTips = storeLimitTips;
        }

        public String getUseRangeTips() {
            return useRangeTips;
        }

        public void setUseRangeTips(String useRangeTips) {
            this.useRangeTips = useRangeTips;
        }

        public String getApplicableCategory() {
            return applicableCategory;
        }

        public void setApplicableCategory(String applicableCategory) {
            this.applicableCategory = applicableCategory;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBackPic() {
            return backPic;
        }

        public void setBackPic(String backPic) {
            this.backPic = backPic;
        }

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public void setQrCodeUrl(String qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getExchangeTime() {
            return exchangeTime;
        }

        public void setExchangeTime(String exchangeTime) {
            this.exchangeTime = exchangeTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShareAddValue() {
            return shareAddValue;
        }

        public void setShareAddValue(String shareAddValue) {
            this.shareAddValue = shareAddValue;
        }

        public String getTotalIncrementCoupon() {
            return totalIncrementCoupon;
        }

        public void setTotalIncrementCoupon(String totalIncrementCoupon) {
            this.totalIncrementCoupon = totalIncrementCoupon;
        }

        public String getAlreadyIncrementCoupon() {
            return alreadyIncrementCoupon;
        }

        public void setAlreadyIncrementCoupon(String alreadyIncrementCoupon) {
            this.alreadyIncrementCoupon = alreadyIncrementCoupon;
        }

        public String getTotalIncrementValue() {
            return totalIncrementValue;
        }

        public void setTotalIncrementValue(String totalIncrementValue) {
            this.totalIncrementValue = totalIncrementValue;
        }

        public String getCouponFrom() {
            return couponFrom;
        }

        public void setCouponFrom(String couponFrom) {
            this.couponFrom = couponFrom;
        }

        public String getIsGuiderSend() {
            return isGuiderSend;
        }

        public void setIsGuiderSend(String isGuiderSend) {
            this.isGuiderSend = isGuiderSend;
        }

        public String getUseCouponTerminal() {
            return useCouponTerminal;
        }

        public void setUseCouponTerminal(String useCouponTerminal) {
            this.useCouponTerminal = useCouponTerminal;
        }

        public String getUseCouponTerminalTips() {
            return useCouponTerminalTips;
        }

        public void setUseCouponTerminalTips(String useCouponTerminalTips) {
            this.useCouponTerminalTips = useCouponTerminalTips;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        @Override
        public String toString() {
            // Prints couponName last, after subTitle, rather than in declaration order. Every
            // value is wrapped in single quotes, so an unset field shows as 'null'.
            return "NoReadCoupon{" +
                    "couponValue='" + couponValue + '\'' +
                    ", recordId='" + recordId + '\'' +
                    ", couponCode='" + couponCode + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", storeLimitTips='" + storeLimitTips + '\'' +
                    ", useRangeTips='" + useRangeTips + '\'' +
                    ", applicableCategory='" + applicableCategory + '\'' +
                    ", status='" + status + '\'' +
                    ", backPic='" + backPic + '\'' +
                    ", qrCodeUrl='" + qrCodeUrl + '\'' +
                    ", couponType='" + couponType + '\'' +
                    ", exchangeTime='" + exchangeTime + '\'' +
                    ", title='" + title + '\'' +
                    ", shareAddValue='" + shareAddValue + '\'' +
                    ", totalIncrementCoupon='" + totalIncrementCoupon + '\'' +
                    ", alreadyIncrementCoupon='" + alreadyIncrementCoupon + '\'' +
                    ", totalIncrementValue='" + totalIncrementValue + '\'' +
                    ", couponFrom='" + couponFrom + '\'' +
                    ", isGuiderSend='" + isGuiderSend + '\'' +
                    ", useCouponTerminal='" + useCouponTerminal + '\'' +
                    ", useCouponTerminalTips='" + useCouponTerminalTips + '\'' +
                    ", subTitle='" + subTitle + '\'' +
                    ", couponName='" + couponName + '\'' +
                    '}';
        }
    }
}
