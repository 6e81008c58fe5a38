/*
 * Serializable record for ads, banners and image previews that carries a jump type and target
 * alongside display fields such as title, picture URL and price. The target id is stored as text
 * and can be read raw or as a number through IntParser.
 */
package com.sylarix.androidframe.common.javabean;

import com.sylarix.androidframe.common.number.IntParser;

import java.io.Serializable;

/**
 * 通用数据模型：广告、轮播图、图片预览等的统一跳转/展示数据
 */
public class BaseModel implements Serializable {

    private String id;
    /** 跳转类型 */
    private int type;
    /** 跳转目标 id */
    private String linkId;
    private String linkValue;
    private String url;
    private String picUrl;
    private String title;
    private String content;
    private String keyWords;
    private String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 跳转目标 id 的数值，非数字时为 0
     */
    public int getLinkId() {
        // Parsed with IntParser.parseInt, so "12" gives 12 and "2.5" gives 2, while null, "" and
        // "abc" give 0; use getLinkIdString when the raw text matters.
        return IntParser.parseInt(linkId);
    }

    /**
     * Returns the id exactly as set, including null.
     */
    public String getLinkIdString() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
