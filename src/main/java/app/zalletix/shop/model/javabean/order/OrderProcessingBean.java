/*
 * Carries one processing line of an order as three strings: the item's name, its value and its
 * fee. Nothing is parsed, so the fee stays text and callers convert it; Serializable lets the
 * String fields use default serialization.
 */
package app.zalletix.shop.model.javabean.order;

import java.io.Serializable;

/**
 * 加工实体类
 */

public class OrderProcessingBean implements Serializable {

    /****加工项名称***/
    private String processingItemName;
    /****值**/
    private String unitValue;
    /*****加工费******/
    private String itemProcessingFee;

    public String getProcessingItemName() {
        return processingItemName;
    }

    public void setProcessingItemName(String processingItemName) {
        this.processingItemName = processingItemName;
    }

    public String getUnitValue() {
        return unitValue;
    }

    public void setUnitValue(String unitValue) {
        this.unitValue = unitValue;
    }

    public String getItemProcessingFee() {
        return itemProcessingFee;
    }

    public void setItemProcessingFee(String itemProcessingFee) {
        this.itemProcessingFee = itemProcessingFee;
    }
}
