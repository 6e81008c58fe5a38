/*
 * Holds the invite-guider data that the presenter parses from the response's JSON result and the
 * activity renders and shares. Every value, including flags, amounts and percent, is a String, and
 * the activity compares them as literal strings. @Keep preserves the class for shrinking tools, so
 * its field names can still match the JSON keys. It is Serializable along with its nested award
 * items.
 */
package app.zalletix.a15843.view.distribution.inviteguider;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class InviteGuiderBean implements Serializable {

    /**
     * Inserted into most of the screen texts, such as the page title and "成为%s".
     */
    private String guiderAlias;
    /**
     * When this is null or empty, shareInvite uses the app logo instead.
     */
    private String businessLogo;
    /**
     * shareTitle and shareSummary become the share content's title and text.
     */
    private String shareTitle;
    private String shareSummary;
    private String title;
    private String subTitle;
    /**
     * The substring of subTitle that is highlighted when isInviteReward is not "0".
     */
    private String rewardAmount;
    private String inviteTitle;
    /**
     * inviteSubTitle controls the profit card: when it is empty, the card is hidden.
     */
    private String inviteSubTitle;
    private String inviteRewardAmount;
    /**
     * Checked literally against "0%" and "%" to hide the card. Otherwise it is the highlighted
     * substring of inviteSubTitle.
     */
    private String percent;
    /**
     * The exact value "0" selects the alias-based texts. Any other value, null included, selects
     * title and subTitle.
     */
    private String isInviteReward;
    /**
     * Read directly by the carousel code, which uses it only when it holds more than three items.
     */
    private List<RewardBean> awardList;

    /**
     * Only "1" and "2" are rendered. Other values are logged.
     */
    private String recruitMethod;

    public String getGuiderAlias() {
        return guiderAlias;
    }

    public void setGuiderAlias(String guiderAlias) {
        this.guiderAlias = guiderAlias;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getInviteTitle() {
        return inviteTitle;
    }

    public void setInviteTitle(String inviteTitle) {
        this.inviteTitle = inviteTitle;
    }

    public String getInviteSubTitle() {
        return inviteSubTitle;
    }

    public void setInviteSubTitle(String inviteSubTitle) {
        this.inviteSubTitle = inviteSubTitle;
    }

    public String getInviteRewardAmount() {
        return inviteRewardAmount;
    }

    public void setInviteRewardAmount(String inviteRewardAmount) {
        this.inviteRewardAmount = inviteRewardAmount;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getIsInviteReward() {
        return isInviteReward;
    }

    public void setIsInviteReward(String isInviteReward) {
        this.isInviteReward = isInviteReward;
    }

    public List<RewardBean> getAwardList() {
        return awardList;
    }

    public void setAwardList(List<RewardBean> awardList) {
        this.awardList = awardList;
    }

    public String getRecruitMethod() {
        return recruitMethod;
    }

    public void setRecruitMethod(String recruitMethod) {
        this.recruitMethod = recruitMethod;
    }

    /**
     * Holds one award entry for the carousel: title becomes the item text, and picUrl becomes its
     * head image.
     */
    public static class RewardBean implements Serializable {

        private String title;
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
