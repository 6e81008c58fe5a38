/*
 * Holds a brand listing: an overall total, a list of brand classes that each hold their own
 * brands, and a show-brand-name flag. Counts arrive as text and are parsed to int when read. The
 * flags stay as strings, so their meaning is left to whoever reads them.
 */
package app.zalletix.a15843.model.javabean.productList;

import com.sylarix.androidframe.common.number.IntParser;

import java.util.List;

public class GoodsBrandResponse {
    private String total;
    private List<GoodsBrandTagBean> brandClassList;

    /**
     * Kept and returned as raw text, unlike total.
     */
    private String isShowBrandName;

    /**
     * Passes an explicit default of 0 to toIntOrDefault, whereas getBrandTotal below uses toInt.
     */
    public int getTotal() {
        return IntParser.toIntOrDefault(0,total);
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<GoodsBrandTagBean> getBrandClassList() {
        return brandClassList;
    }

    public void setBrandClassList(List<GoodsBrandTagBean> brandClassList) {
        this.brandClassList = brandClassList;
    }

    public String getIsShowBrandName() {
        return isShowBrandName;
    }

    public void setIsShowBrandName(String isShowBrandName) {
        this.isShowBrandName = isShowBrandName;
    }

    /**
     * One brand class: its id, its name, its own brand count and the brands listed under it.
     */
    public static class GoodsBrandTagBean {

        private String brandTotal;
        private String brandClassId;
        private String brandClassName;

        /**
         * Returned as raw text; nothing in this class interprets it.
         */
        private String isShowMore;
        private List<GoodsBrandEntity> brandList;

        public List<GoodsBrandEntity> getBrandList() {
            return brandList;
        }

        public void setBrandList(List<GoodsBrandEntity> brandList) {
            this.brandList = brandList;
        }

        /**
         * Parsed from text on every call and not cached.
         */
        public int getBrandTotal() {
            return IntParser.toInt(brandTotal);
        }

        public void setBrandTotal(String brandTotal) {
            this.brandTotal = brandTotal;
        }

        public String getBrandClassId() {
            return brandClassId;
        }

        public void setBrandClassId(String brandClassId) {
            this.brandClassId = brandClassId;
        }

        public String getBrandClassName() {
            return brandClassName;
        }

        public void setBrandClassName(String brandClassName) {
            this.brandClassName = brandClassName;
        }

        public String getIsShowMore() {
            return isShowMore;
        }

        public void setIsShowMore(String isShowMore) {
            this.isShowMore = isShowMore;
        }
    }
}
