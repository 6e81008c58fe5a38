/*
 * Holds the strings for the download page of the guide app, filled from the server's JSON, with no
 * logic of its own beyond getters and setters. @Keep keeps the class and its members from being
 * removed or renamed when the build shrinks code, so the field names still match the JSON keys.
 */
package app.zalletix.a15843.view.distribution.downloaddgapp;

import android.support.annotation.Keep;

/**
 * Description:下载导购APP信息 (GetCustomerDownloadGuiderApp)
 */
@Keep
public class DownloadDgBean {

    //页面标题
    private String title;
    //1:显示APP信息
    private String type;
    private String backgroundPicUrl;
    private String appLogo;
    private String appName;
    /**
     * Both button colours are kept as raw strings; turning them into colour values is left to
     * whatever code reads them.
     */
    private String buttonTextColor;
    private String buttonBackgroundColor;
    private String downloadUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBackgroundPicUrl() {
        return backgroundPicUrl;
    }

    public void setBackgroundPicUrl(String backgroundPicUrl) {
        this.backgroundPicUrl = backgroundPicUrl;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public void setButtonTextColor(String buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public String getButtonBackgroundColor() {
        return buttonBackgroundColor;
    }

    public void setButtonBackgroundColor(String buttonBackgroundColor) {
        this.buttonBackgroundColor = buttonBackgroundColor;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
