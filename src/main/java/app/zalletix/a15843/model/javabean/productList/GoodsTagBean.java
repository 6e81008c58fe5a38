/*
 * Holds the corner-icon data for one product: show flags, image links and sizes for the
 * direct-mail and bonded icons, plus an svip link, all kept as the strings they were set with. The
 * is... getters turn a flag into a boolean by parsing it and comparing it with 1. The
 * Context-taking size getters parse a size, pass it through DimensionUtil.dpToPx and halve it. The
 * plain get... getters hand back the stored strings untouched.
 */
package app.zalletix.a15843.model.javabean.productList;

import android.content.Context;

import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.display.DimensionUtil;

/**
 * 商品标签信息
 */

public class GoodsTagBean {

    private String isShowDirectMailIcon;// 是否显示直邮角标【1的时候需要显示】
    private String isShowBondedIcon;// 是否显示保税角标【1的时候需要显示】
    private String directMailIconUrl;// 直邮角标链接【根据是否显示直邮角标显示】
    private String bondedIconUrl;// 保税角标链接【根据是否显示保税角标显示】

    private String directMailIconWidth;// 直邮角标宽度 ==> 数值除以2
    private String directMailIconHeight;// 直邮角标高度 ==> 数值除以2
    private String bondedIconWidth;// 保税角标宽度 ==> 数值除以2
    private String bondedIconHeight;// 保税角标高度 ==> 数值除以2
    private String svipUrl;

    /**
     * Never returns null: an unset or null link comes back as an empty string.
     */
    public String getSvipUrl() {
        return svipUrl == null ? "" : svipUrl;
    }

    public void setSvipUrl(String svipUrl) {
        this.svipUrl = svipUrl;
    }

    /**
     * True only when the flag parses to exactly 1, so "1" shows the icon and "0" or "2" do not.
     */
    public boolean isShowDirectMailIcon() {
        return IntParser.parseInt(isShowDirectMailIcon) == 1;
    }

    public void setIsShowDirectMailIcon(String isShowDirectMailIcon) {
        this.isShowDirectMailIcon = isShowDirectMailIcon;
    }

    public boolean isShowBondedIcon() {
        return IntParser.parseInt(isShowBondedIcon) == 1;
    }

    public void setIsShowBondedIcon(String isShowBondedIcon) {
        this.isShowBondedIcon = isShowBondedIcon;
    }

    public String getDirectMailIconUrl() {
        return directMailIconUrl;
    }

    public void setDirectMailIconUrl(String directMailIconUrl) {
        this.directMailIconUrl = directMailIconUrl;
    }

    public String getBondedIconUrl() {
        return bondedIconUrl;
    }

    public void setBondedIconUrl(String bondedIconUrl) {
        this.bondedIconUrl = bondedIconUrl;
    }

    /**
     * 显示的宽度需要 / 2
     */
    public int getDirectMailIconWidth(Context context) {
        // Here the halving comes after the dp-to-px conversion, so the pixel result of dpToPx is
        // integer-divided by 2; an odd result such as 91 becomes 45.
        return DimensionUtil.dpToPx(context, IntParser.parseInt(directMailIconWidth)) / 2;
    }

    public void setDirectMailIconWidth(String directMailIconWidth) {
        this.directMailIconWidth = directMailIconWidth;
    }

    /**
     * 显示的高度需要 / 2
     */
    public int getDirectMailIconHeight(Context context) {
        // Here the halving comes before conversion: the parsed value is integer-divided first, so
        // a raw "45" becomes 22 before dpToPx and the half unit is dropped.
        return DimensionUtil.dpToPx(context, IntParser.parseInt(directMailIconHeight) / 2);
    }

    public void setDirectMailIconHeight(String directMailIconHeight) {
        this.directMailIconHeight = directMailIconHeight;
    }

    /**
     * 显示的宽度需要 / 2
     */
    public int getBondedIconWidth(Context context) {
        // The parsed width is halved with integer division and then converted, so "30" becomes 15
        // before dpToPx.
        return DimensionUtil.dpToPx(context, IntParser.parseInt(bondedIconWidth) / 2);
    }

    public void setBondedIconWidth(String bondedIconWidth) {
        this.bondedIconWidth = bondedIconWidth;
    }

    /**
     * 显示的高度需要 / 2
     */
    public int getBondedIconHeight(Context context) {
        // Halved before conversion, so a raw "1" becomes 0 before it reaches dpToPx.
        return DimensionUtil.dpToPx(context, IntParser.parseInt(bondedIconHeight) / 2);
    }

    public void setBondedIconHeight(String bondedIconHeight) {
        this.bondedIconHeight = bondedIconHeight;
    }

    /**
     * Returns the raw flag string, not the parsed boolean that isShowDirectMailIcon() gives.
     */
    public String getIsShowDirectMailIcon() {
        return isShowDirectMailIcon;
    }

    public String getIsShowBondedIcon() {
        return isShowBondedIcon;
    }

    /**
     * Raw stored width, before any parsing, halving or conversion.
     */
    public String getDirectMailIconWidth() {
        return directMailIconWidth;
    }

    public String getDirectMailIconHeight() {
        return directMailIconHeight;
    }

    public String getBondedIconWidth() {
        return bondedIconWidth;
    }

    public String getBondedIconHeight() {
        return bondedIconHeight;
    }
}
