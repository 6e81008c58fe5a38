/*
 * Holds the data for one fly-to-cart run. ScanAnimator.prepare reads the location, layout params
 * and image URL. The name and price are not read there and reach the caller again through
 * onFlyEnd.
 */
package app.zalletix.shop.view.customer.scanbuy;

import android.widget.LinearLayout;

import java.util.Arrays;

public class ScanAnimBean {
    /**
     * Screen x and y where the fly starts. prepare rejects a null array or one whose length is not
     * 2.
     */
    int[] location = new int[2];
    /**
     * Its width and height become the flying image's start size and the divisor of the scale
     * factor.
     */
    LinearLayout.LayoutParams layoutParams;
    String imageUrl;
    String goodsName;
    String goodsPrice;

    public int[] getLocation() {
        return location;
    }

    public void setLocation(int[] location) {
        this.location = location;
    }

    public LinearLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setLayoutParams(LinearLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    @Override
    public String toString() {
        // Prints the location elements through Arrays.toString rather than the array's identity.
        return "ScanAnimBean{" +
                "location=" + Arrays.toString(location) +
                ", params=" + layoutParams +
                ", imageUrl='" + imageUrl + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsPrice='" + goodsPrice + '\'' +
                '}';
    }
}
