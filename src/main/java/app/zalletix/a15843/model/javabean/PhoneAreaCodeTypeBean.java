/*
 * Holds one flag, given as a string with 0 or 1, which can be reached through the public field or
 * through its accessors.
 */
package app.zalletix.a15843.model.javabean;

public class PhoneAreaCodeTypeBean {
    /**
     * 是否启用国外区号功能
     * isEnableOverseasSMS : 0 , 1
     */
    public String isEnableOverseasSMS;

    public String getIsEnableOverseasSMS() {
        return isEnableOverseasSMS;
    }

    public void setIsEnableOverseasSMS(String isEnableOverseasSMS) {
        this.isEnableOverseasSMS = isEnableOverseasSMS;
    }
}
