/*
 * Serializable holder of one version-update result: whether a newer version exists, whether the
 * update is forced, and whether the old app must be uninstalled for a new package. It also holds
 * the version code, notes, install package address and new package name. It has only getters; no
 * setter or constructor in the class fills the fields.
 */
package com.sylarix.androidframe.Component.download;

import java.io.Serializable;

/**
 * 版本更新信息
 */
public class UpdataInfoModel implements Serializable {

    /**
     * 是否有新版本
     */
    private boolean updateFlag;
    /**
     * 是否强制更新
     */
    private boolean forceUpdate;
    /**
     * 是否需要卸载旧应用后安装新包名的应用
     */
    private boolean unInstall;
    /**
     * 新版本号
     */
    private String versionCode;
    /**
     * 更新说明
     */
    private String description;
    /**
     * 安装包地址
     */
    private String updateUrl;
    /**
     * 新应用的包名
     */
    private String newPackageName;

    public boolean getUpdateFlag() {
        return updateFlag;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isUnInstall() {
        return unInstall;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getDescription() {
        return description;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getNewPackageName() {
        return newPackageName;
    }
}
