package app.zalletix.a15843.view.distribution.shopkeeperhome;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * Privilege of the next level, filled from the response JSON (nextPrivilegeList). It travels
 * with the Serializable home bean.
 */
@Keep
public class NextPrivilegeBean implements Serializable {

    /**
     * No serialVersionUID is declared, so adding or changing a field changes the default one, and
     * old serialized copies then fail to read.
     */
    private String picUrl;
    private String name;
    //提升值
    private String improveValue;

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

    public String getImproveValue() {
        return improveValue;
    }

    public void setImproveValue(String improveValue) {
        this.improveValue = improveValue;
    }
}
