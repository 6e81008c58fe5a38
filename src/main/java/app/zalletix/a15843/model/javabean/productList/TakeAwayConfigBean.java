/*
 * Holds paging, id, sort and category-filter values for a takeaway goods listing, with the
 * category filter kept as a JSON string. Plain setters fill most fields. createJsonItemCategoryId
 * builds the JSON filter from up to three category ids and puts "0" in levels that are missing,
 * while setJsonItemCategoryId can overwrite it with any text.
 */
package app.zalletix.a15843.model.javabean.productList;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.api.LogUtil;

/**
 * 外卖配置
 */

public class TakeAwayConfigBean {

    /**
     * Sort-field codes; nothing in this class checks that orderType holds one of them.
     */
    public static final int ORDER_BY_DEFAULT = 0;
    public static final int ORDER_BY_SALES = 1;
    public static final int ORDER_BY_PRICE = 2;

    /**
     * Sort-direction codes; orderTypeIndex is a free int and is not checked against them.
     */
    public static final int ORDER_INDEX_DESC = 0;
    public static final int ORDER_INDEX_ASC = 1;

    /**
     * Both paging fields are plain ints that stay 0 until set.
     */
    private int pageIndex;// 分页索引
    private int pageSize;// 每页展示数量
    private String customerId;// 用户编号
    private String storeId;// 店铺编号
    private int orderType;
    private int orderTypeIndex;// 排序 某个字段 index
    /**
     * Stays null until createJsonItemCategoryId or the setter runs.
     */
    private String jsonItemCategoryId;// 商品分类  某级 id

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderTypeIndex() {
        return orderTypeIndex;
    }

    public void setOrderTypeIndex(int orderTypeIndex) {
        this.orderTypeIndex = orderTypeIndex;
    }

    public String getJsonItemCategoryId() {
        return jsonItemCategoryId;
    }

    public void setJsonItemCategoryId(String jsonItemCategoryId) {
        this.jsonItemCategoryId = jsonItemCategoryId;
    }

    /**
     * Builds a single-entry CategoryInfo JSON array. Branches run in order: all three ids present;
     * otherwise second present and third empty (first and second are used as given and third becomes "0"); otherwise
     * second empty (second and third become "0"); otherwise all become "0". For example,
     * ("5","7","") gives First "5", Second "7", Third "0". With ("","7","9"), the last branch
     * gives all zeros.
     */
    public void createJsonItemCategoryId(String firstCategoryId, String secondCategoryId, String thirdCategoryId) {
        // Logs the three raw inputs before any branch runs, so the log shows what was passed even
        // when the output becomes all zeros.
        LogUtil.info("CreateJson " + firstCategoryId + " ; " + secondCategoryId + " ; " + thirdCategoryId);
        // The first id is tested only in this branch; the next two branches copy it into the JSON
        // as given, so ("","7","") gives an empty FirstCategoryId with Second "7" and Third "0".
        // The third branch is reached whenever the second id is empty, whatever the third holds,
        // so ("5","","9") drops the 9 and gives Second "0" and Third "0".
        if (!StringUtil.isEmpty(firstCategoryId) && !StringUtil.isEmpty(secondCategoryId) && !StringUtil.isEmpty(thirdCategoryId))
            this.jsonItemCategoryId = "{ \"CategoryInfo\": [{" + "\"FirstCategoryId\":\"" + firstCategoryId +
                    "\",\"SecondCategoryId\":\"" + secondCategoryId +
                    "\",\"ThirdCategoryId\":\"" + thirdCategoryId + "\"}]}";
        else if (!StringUtil.isEmpty(secondCategoryId) && StringUtil.isEmpty(thirdCategoryId))
            this.jsonItemCategoryId = "{ \"CategoryInfo\": [{" + "\"FirstCategoryId\":\"" + firstCategoryId +
                    "\",\"SecondCategoryId\":\"" + secondCategoryId +
                    "\",\"ThirdCategoryId\":\"" + "0" + "\"}]}";
        else if (StringUtil.isEmpty(secondCategoryId))
            this.jsonItemCategoryId = "{ \"CategoryInfo\": [{" + "\"FirstCategoryId\":\"" + firstCategoryId +
                    "\",\"SecondCategoryId\":\"" + "0" +
                    "\",\"ThirdCategoryId\":\"" + "0" + "\"}]}";
        else
            this.jsonItemCategoryId = "{ \"CategoryInfo\": [{" + "\"FirstCategoryId\":\"" + "0" +
                    "\",\"SecondCategoryId\":\"" + "0" +
                    "\",\"ThirdCategoryId\":\"" + "0" + "\"}]}";
    }
}
