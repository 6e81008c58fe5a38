/*
 * Holds one upgrade-progress tip as plain strings. Instances sit in UpgradeBean.nextUpgradeList
 * inside ShopkeeperHomeBean.
 */
package app.zalletix.a15843.view.distribution.shopkeeperhome;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class NextUpgradeTipBean implements Serializable {

    //升级进度标题
    private String title;
    //需要完成的数量
    private String completionValue;
    //目标值
    private String targetValue;
    /**
     * Stored separately from targetValue. No method here derives one from the other, so whoever
     * fills the bean must set both.
     */
    private String targetValueLabel;
    //完成度百分比
    private String percent;
    //升级说明
    private String summary;
    /**
     * The accessors for this field and for nTargetValueLabel are named getn.../setn..., keeping
     * the lowercase n from the field name.
     */
    private String nCompletionValue;
    private String nTargetValueLabel;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompletionValue() {
        return completionValue;
    }

    public void setCompletionValue(String completionValue) {
        this.completionValue = completionValue;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    public String getTargetValueLabel() {
        return targetValueLabel;
    }

    public void setTargetValueLabel(String targetValueLabel) {
        this.targetValueLabel = targetValueLabel;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getnCompletionValue() {
        return nCompletionValue;
    }

    public void setnCompletionValue(String nCompletionValue) {
        this.nCompletionValue = nCompletionValue;
    }

    public String getnTargetValueLabel() {
        return nTargetValueLabel;
    }

    public void setnTargetValueLabel(String nTargetValueLabel) {
        this.nTargetValueLabel = nTargetValueLabel;
    }
}
