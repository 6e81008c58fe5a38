/*
 * Wraps one module of a custom page and maps its module type and style to a list item type in
 * getItemType. Numeric fields arrive as strings and go through toInt, so a missing or malformed
 * value becomes 0 and is never an exception. A value set through setItemType overrides the
 * computed type.
 */
package app.zalletix.a15843.view.homepage.customadapter.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 自定义页面的一个模块：模块类型、样式、设计尺寸和模块数据；
 * 列表的条目类型由模块类型和样式算出（见 getItemType），与各 ItemProvider / HomeModularAdapter 的类型一一对应
 */
public class BaseDataBean<T> implements MultiItemEntity, Serializable {
    private T data;
    private String modularType;
    private String modularStyle;
    private String modularHeight;
    private String modularWidth;
    /**
     * 大于 0 时直接作为条目类型
     */
    private int itemType = -1;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public void setModularType(int modularType) {
        this.modularType = String.valueOf(modularType);
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public void setModularStyle(int modularStyle) {
        this.modularStyle = String.valueOf(modularStyle);
    }

    /**
     * Returns 0 when the height is null or not a whole number.
     */
    public int getModularHeight() {
        return toInt(modularHeight);
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    public void setModularHeight(int modularHeight) {
        this.modularHeight = String.valueOf(modularHeight);
    }

    public int getModularWidth() {
        return toInt(modularWidth);
    }

    public void setModularWidth(String modularWidth) {
        this.modularWidth = modularWidth;
    }

    public void setModularWidth(int modularWidth) {
        this.modularWidth = String.valueOf(modularWidth);
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * 条目类型：广告 100+样式，活动 300+样式，资讯 40+样式，服务 900+样式，次卡/视频/拼团/砍价 类型*1000+样式，
     * 商品模块 样式（滑动样式 113），头部 202 / 动态 12，精品推荐(导购) 15，间隔 10，直播 7，品牌街 70，其余 0（未知模块）
     */
    @Override
    public int getItemType() {
        // Any value of 0 or more set through setItemType wins; the default of -1 falls through to
        // the computed type.
        if (itemType >= 0) {
            return itemType;
        }
        // A missing or unparseable module type becomes 0 and is treated as an ad, so style 2 with
        // no type gives 102.
        int type = toInt(modularType);
        int style = toInt(modularStyle);
        switch (type) {
            case 0:
                return 100 + style;
            case 1:
                // Style 3 gives 3 and style 13 gives 113.
                return style < 10 ? style : 100 + style;
            case 2:
                return style == 2 ? 202 : 12;
            case 3:
                return 300 + style;
            case 4:
                return 40 + style;
            case 5:
                return 10;
            case 6:
                return 7;
            case 7:
                return 70;
            case 8:
                return 15;
            case 9:
                return 900 + style;
            case 10:
            case 11:
            case 13:
            case 14:
                // Type 11 with style 2 gives 11002.
                return type * 1000 + style;
            default:
                return 0;
        }
    }

    /**
     * Trims spaces, so " 12 " parses as 12; null, text or a value outside int range all give 0.
     */
    private static int toInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
