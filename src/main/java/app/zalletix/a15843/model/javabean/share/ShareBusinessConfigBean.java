/*
 * Holds the share-reward settings as raw strings and exposes them both unparsed and, through
 * IntParser, as flags and counts. There are two switches, one for sharing an item and one for
 * sharing an article, and each has a per-share count and a daily cap. Parsing runs on every getter
 * call, not once in the setters, so a newly set string takes effect on the next read.
 */
package app.zalletix.a15843.model.javabean.share;

import com.sylarix.androidframe.common.number.IntParser;

public class ShareBusinessConfigBean {
    /**
     * 是否开启分享品送积分
     */
    private String isOpenShareItemSendIntegral;
    /**
     * 是否开启分享文章送积分
     */
    private String isOpenShareArticleSendIntegral;
    /**
     * 分享每件品获取积分个数
     */
    private String shareItemIntegralNum;
    /**
     * 分享每天可获取最大积分数
     */
    private String maxItemIntegralNum;
    /**
     * 分享每篇文章获取积分个数
     */
    private String shareArticleIntegralNum;
    /**
     * 分享每天可获取最大积分数量
     */
    private String maxArticleIntegralNum;

    /**
     * Returns the stored string unchanged; isOpenShareItemSendIntegral below gives the parsed flag
     * for the same field.
     */
    public String getIsOpenShareItemSendIntegral() {
        return isOpenShareItemSendIntegral;
    }

    public String getIsOpenShareArticleSendIntegral() {
        return isOpenShareArticleSendIntegral;
    }

    /**
     * True only when the parsed value equals 1, so "1" turns the reward on and "0" or "2" leave it
     * off.
     */
    public boolean isOpenShareItemSendIntegral() {
        return  IntParser.parseInt(isOpenShareItemSendIntegral)==1;
    }

    public void setIsOpenShareItemSendIntegral(String isOpenShareItemSendIntegral) {
        this.isOpenShareItemSendIntegral = isOpenShareItemSendIntegral;
    }

    /**
     * Same rule as the item flag: on only when the parsed value is exactly 1.
     */
    public boolean isOpenShareArticleSendIntegral() {
        return IntParser.parseInt(isOpenShareArticleSendIntegral) == 1;
    }

    public void setIsOpenShareArticleSendIntegral(String isOpenShareArticleSendIntegral) {
        this.isOpenShareArticleSendIntegral = isOpenShareArticleSendIntegral;
    }

    /**
     * Returns the parsed count while the field itself stays a string.
     */
    public int getShareItemIntegralNum() {
        return IntParser.parseInt(shareItemIntegralNum);
    }

    public void setShareItemIntegralNum(String shareItemIntegralNum) {
        this.shareItemIntegralNum = shareItemIntegralNum;
    }

    /**
     * Daily cap for item shares, parsed on each call like the per-share count.
     */
    public int getMaxItemIntegralNum() {
        return IntParser.parseInt(maxItemIntegralNum);
    }

    public void setMaxItemIntegralNum(String maxItemIntegralNum) {
        this.maxItemIntegralNum = maxItemIntegralNum;
    }

    public int getShareArticleIntegralNum() {
        return IntParser.parseInt(shareArticleIntegralNum);
    }

    public void setShareArticleIntegralNum(String shareArticleIntegralNum) {
        this.shareArticleIntegralNum = shareArticleIntegralNum;
    }

    public int getMaxArticleIntegralNum() {
        return IntParser.parseInt(maxArticleIntegralNum);
    }

    public void setMaxArticleIntegralNum(String maxArticleIntegralNum) {
        this.maxArticleIntegralNum = maxArticleIntegralNum;
    }
}
