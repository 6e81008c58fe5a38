/*
 * Carries a product's title, picture URL and member price, plus a shopping-cart count. All of them
 * are held as text, and only the count is turned into an int when read.
 */
package app.zalletix.shop.model.javabean.scan;

import com.sylarix.androidframe.common.number.IntParser;

public class AddShopCartBean {
    private String title;
    private String picUrl;
    private String memberPrice;
    private String shoppingCartNum;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    /**
     * Parsed through IntParser on every call. toString still prints the raw stored text, so logs
     * show exactly what was set.
     */
    public int getShoppingCartNum() {
        return IntParser.parseInt(shoppingCartNum);
    }

    public void setShoppingCartNum(String shoppingCartNum) {
        this.shoppingCartNum = shoppingCartNum;
    }

    /**
     * Wraps each field in single quotes, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "AddShopCartBean{" +
                "title='" + title + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", memberPrice='" + memberPrice + '\'' +
                ", shoppingCartNum='" + shoppingCartNum + '\'' +
                '}';
    }
}
