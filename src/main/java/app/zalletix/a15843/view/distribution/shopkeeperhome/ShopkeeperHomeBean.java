/*
 * Holds the shopkeeper home data that ShopkeeperHomePresenter parses from the server's JSON result
 * and passes to the view through showHome. Every scalar is kept as a String, including amounts,
 * counts and flags. Three lists nest further beans: UpgradeBean, which holds NextUpgradeTipBean
 * items, PrivilegeBean, and NextPrivilegeBean. Serializable lets the bean be passed as an Intent
 * extra, which is how PrivilegeIntroActivity reads it. Each field is null until a setter or the
 * parser fills it.
 */
package app.zalletix.a15843.view.distribution.shopkeeperhome;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * 导购首页
 */
@Keep
public class ShopkeeperHomeBean implements Serializable {

    /**
     * Stored as given. Image sizing, such as the adapters' thumbnailUrl calls, happens where a URL
     * is loaded, not in this bean.
     */
    private String logoUrl;
    /**
     * PrivilegeIntroActivity reads this for both the level label and the "<name>权益" heading, so
     * one value drives both texts.
     */
    private String levelName;
    private String guiderCode;
    /**
     * This field and the next two are amounts held as text. No parsing or rounding happens in this
     * class, so readers get exactly what the JSON carried.
     */
    private String enableWithdrawCommission;
    private String totalWithdrawCommission;
    private String frozenWithdrawCommission;
    private String saleAmount;
    /**
     * A count held as a String, so it must be parsed before any numeric comparison.
     */
    private String inviteGuiderNum;
    private String inviteRewardAmountTitle;
    private String inviteRewardAmountLabel;
    /**
     * The invit-prefixed fields keep their spelling in their accessors, getInvit... and
     * setInvit..., unlike the invite-prefixed fields around them.
     */
    private String invitGuiderName;
    private String invitGuiderId;
    private String invitWechatQrCodeUrl;
    /**
     * Text only. Nothing here links it to levelName or to the upgrade lists, so the sender must
     * keep them consistent.
     */
    private String nextLevelName;
    /**
     * upgradeTips and compareTips are free text, and no structure is checked here.
     */
    private String upgradeTips;
    private String compareTips;
    /**
     * Each UpgradeBean carries its own nextUpgradeList, so this is a two-level list whose leaves
     * are NextUpgradeTipBean.
     */
    private List<UpgradeBean> upgradeList;
    /**
     * Shared by two adapters. PrivilegeAdapter shows the name and small picture.
     * PrivilegeIntroActivity's MyPrivilegeAdapter shows the name, summary and picUrl.
     */
    private List<PrivilegeBean> privilegeList;
    /**
     * Element type for the rows of NextPrivilegeAdapter.
     */
    private List<NextPrivilegeBean> nextPrivilegeList;
    private String inviteOpenCardRewardAmountTitle;
    private String inviteOpenCardRewardAmountLabel;
    /**
     * upgradePrivSett and upgradePrivPic are plain strings with no accessor logic; the bean only
     * stores what it is given.
     */
    private String upgradePrivSett;
    private String upgradePrivPic;
    /**
     * These two amounts sit beside their separate Title and Label fields. Each part is its own
     * string, and the bean does not combine them.
     */
    private String inviteRewardAmount;
    private String inviteOpenCardRewardAmount;
    /**
     * These flags arrive as Strings rather than booleans, so any check must compare text. Null
     * means the value was absent or never set.
     */
    private String isInviteReward;
    private String isInviteOpenCard;
    //下载提示
    private String downloadTips;
    //企业logo
    private String guiderAppLogo;

    public String getGuiderAppLogo() {
        return guiderAppLogo;
    }

    public void setGuiderAppLogo(String guiderAppLogo) {
        this.guiderAppLogo = guiderAppLogo;
    }

    public String getDownloadTips() {
        return downloadTips;
    }

    public void setDownloadTips(String downloadTips) {
        this.downloadTips = downloadTips;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    @NonNull
    public String getGuiderCode() {
        return guiderCode;
    }

    public void setGuiderCode(String guiderCode) {
        this.guiderCode = guiderCode;
    }

    public String getEnableWithdrawCommission() {
        return enableWithdrawCommission;
    }

    public void setEnableWithdrawCommission(String enableWithdrawCommission) {
        this.enableWithdrawCommission = enableWithdrawCommission;
    }

    public String getTotalWithdrawCommission() {
        return totalWithdrawCommission;
    }

    public void setTotalWithdrawCommission(String totalWithdrawCommission) {
        this.totalWithdrawCommission = totalWithdrawCommission;
    }

    public String getFrozenWithdrawCommission() {
        return frozenWithdrawCommission;
    }

    public void setFrozenWithdrawCommission(String frozenWithdrawCommission) {
        this.frozenWithdrawCommission = frozenWithdrawCommission;
    }

    public String getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(String saleAmount) {
        this.saleAmount = saleAmount;
    }

    public String getInviteRewardAmountTitle() {
        return inviteRewardAmountTitle;
    }

    public void setInviteRewardAmountTitle(String inviteRewardAmountTitle) {
        this.inviteRewardAmountTitle = inviteRewardAmountTitle;
    }

    public String getInviteRewardAmountLabel() {
        return inviteRewardAmountLabel;
    }

    public void setInviteRewardAmountLabel(String inviteRewardAmountLabel) {
        this.inviteRewardAmountLabel = inviteRewardAmountLabel;
    }

    public String getInviteGuiderNum() {
        return inviteGuiderNum;
    }

    public void setInviteGuiderNum(String inviteGuiderNum) {
        this.inviteGuiderNum = inviteGuiderNum;
    }

    public String getInvitGuiderName() {
        return invitGuiderName;
    }

    public void setInvitGuiderName(String invitGuiderName) {
        this.invitGuiderName = invitGuiderName;
    }

    public String getInvitGuiderId() {
        return invitGuiderId;
    }

    public void setInvitGuiderId(String invitGuiderId) {
        this.invitGuiderId = invitGuiderId;
    }

    public String getInvitWechatQrCodeUrl() {
        return invitWechatQrCodeUrl;
    }

    public void setInvitWechatQrCodeUrl(String invitWechatQrCodeUrl) {
        this.invitWechatQrCodeUrl = invitWechatQrCodeUrl;
    }

    public String getNextLevelName() {
        return nextLevelName;
    }

    public void setNextLevelName(String nextLevelName) {
        this.nextLevelName = nextLevelName;
    }

    public String getUpgradeTips() {
        return upgradeTips;
    }

    public void setUpgradeTips(String upgradeTips) {
        this.upgradeTips = upgradeTips;
    }

    public String getCompareTips() {
        return compareTips;
    }

    public void setCompareTips(String compareTips) {
        this.compareTips = compareTips;
    }

    /**
     * Like the other list getters, this returns the stored reference or null. There is no
     * empty-list default.
     */
    public List<UpgradeBean> getUpgradeList() {
        return upgradeList;
    }

    public void setUpgradeList(List<UpgradeBean> upgradeList) {
        this.upgradeList = upgradeList;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list also
     * change this bean.
     */
    public List<PrivilegeBean> getPrivilegeList() {
        return privilegeList;
    }

    public void setPrivilegeList(List<PrivilegeBean> privilegeList) {
        this.privilegeList = privilegeList;
    }

    public List<NextPrivilegeBean> getNextPrivilegeList() {
        return nextPrivilegeList;
    }

    public void setNextPrivilegeList(List<NextPrivilegeBean> nextPrivilegeList) {
        this.nextPrivilegeList = nextPrivilegeList;
    }

    public String getInviteOpenCardRewardAmountTitle() {
        return inviteOpenCardRewardAmountTitle;
    }

    public void setInviteOpenCardRewardAmountTitle(String inviteOpenCardRewardAmountTitle) {
        this.inviteOpenCardRewardAmountTitle = inviteOpenCardRewardAmountTitle;
    }

    public String getInviteOpenCardRewardAmountLabel() {
        return inviteOpenCardRewardAmountLabel;
    }

    public void setInviteOpenCardRewardAmountLabel(String inviteOpenCardRewardAmountLabel) {
        this.inviteOpenCardRewardAmountLabel = inviteOpenCardRewardAmountLabel;
    }

    public String getUpgradePrivSett() {
        return upgradePrivSett;
    }

    public void setUpgradePrivSett(String upgradePrivSett) {
        this.upgradePrivSett = upgradePrivSett;
    }

    public String getUpgradePrivPic() {
        return upgradePrivPic;
    }

    public void setUpgradePrivPic(String upgradePrivPic) {
        this.upgradePrivPic = upgradePrivPic;
    }

    public String getInviteRewardAmount() {
        return inviteRewardAmount;
    }

    public void setInviteRewardAmount(String inviteRewardAmount) {
        this.inviteRewardAmount = inviteRewardAmount;
    }

    public String getInviteOpenCardRewardAmount() {
        return inviteOpenCardRewardAmount;
    }

    public void setInviteOpenCardRewardAmount(String inviteOpenCardRewardAmount) {
        this.inviteOpenCardRewardAmount = inviteOpenCardRewardAmount;
    }

    public String getIsInviteReward() {
        return isInviteReward;
    }

    public void setIsInviteReward(String isInviteReward) {
        this.isInviteReward = isInviteReward;
    }

    public String getIsInviteOpenCard() {
        return isInviteOpenCard;
    }

    public void setIsInviteOpenCard(String isInviteOpenCard) {
        this.isInviteOpenCard = isInviteOpenCard;
    }

    /**
     * One upgrade category and its progress. percent and percentLabel are separate strings, and
     * nothing here keeps them in step.
     */
    public static class UpgradeBean implements Serializable {
        /**
         * picUrl : 图片url
         * upgradeType : 升级类型
         * upgradeTypeLabel : 升级类型标签
         * percent : 百分比数字
         * percentLabel : 百分比单位 如 100%
         * nextUpgradeList : 下一步的升级
         */

        private String picUrl;
        /**
         * upgradeType and upgradeTypeLabel are separate texts; this class does not derive the
         * label from the type.
         */
        private String upgradeType;
        private String upgradeTypeLabel;
        private String percent;
        private String percentLabel;
        /**
         * Nested tips for this category. It is null when not sent, so readers must check before
         * iterating it.
         */
        private List<NextUpgradeTipBean> nextUpgradeList;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getUpgradeType() {
            return upgradeType;
        }

        public void setUpgradeType(String upgradeType) {
            this.upgradeType = upgradeType;
        }

        public String getUpgradeTypeLabel() {
            return upgradeTypeLabel;
        }

        public void setUpgradeTypeLabel(String upgradeTypeLabel) {
            this.upgradeTypeLabel = upgradeTypeLabel;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public String getPercentLabel() {
            return percentLabel;
        }

        public void setPercentLabel(String percentLabel) {
            this.percentLabel = percentLabel;
        }

        public List<NextUpgradeTipBean> getNextUpgradeList() {
            return nextUpgradeList;
        }

        public void setNextUpgradeList(List<NextUpgradeTipBean> nextUpgradeList) {
            this.nextUpgradeList = nextUpgradeList;
        }
    }

    /**
     * One privilege. Its two picture fields serve different screens: picUrl becomes a 38dp
     * circular icon in the intro list, and smallPicUrl a 28dp plain icon on the home list.
     */
    public static class PrivilegeBean implements Serializable {

        private String picUrl;
        private String smallPicUrl;
        private String name;
        /**
         * Only MyPrivilegeAdapter displays this field.
         */
        private String summary;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSmallPicUrl() {
            return smallPicUrl;
        }

        public void setSmallPicUrl(String smallPicUrl) {
            this.smallPicUrl = smallPicUrl;
        }
    }
}
