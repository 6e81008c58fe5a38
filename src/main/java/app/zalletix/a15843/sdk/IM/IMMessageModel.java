/*
 * Holds the id, title, price text and picture URL of a goods item sent in chat.
 * ProductMessageFactory fills it and IMVisitedGoodsCache keeps it, and it is Serializable so it
 * can travel in an Intent or Bundle.
 */
package app.zalletix.a15843.sdk.IM;

import java.io.Serializable;

/**
 * 聊天中插入的商品消息内容
 */
public class IMMessageModel implements Serializable {
    private int id;
    private String title;
    private String price;
    private String picUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
