/*
 * Holds four cart figures as raw strings: item count, total amount, processing amount and original
 * total. No getter parses them. toString quotes each value.
 */
package app.zalletix.shop.model.javabean.scan;

public class StatisticsBean {
    /**
     * Kept as a String here, whereas AddShopCartBean parses its cart count to int. Sums or
     * comparisons on any of these fields need parsing by the caller.
     */
    private String shopCartNum;
    private String totalAmount;
    private String processingAmount;
    private String totalOriginalAmount;

    public String getShopCartNum() {
        return shopCartNum;
    }

    public void setShopCartNum(String shopCartNum) {
        this.shopCartNum = shopCartNum;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getProcessingAmount() {
        return processingAmount;
    }

    public void setProcessingAmount(String processingAmount) {
        this.processingAmount = processingAmount;
    }

    public String getTotalOriginalAmount() {
        return totalOriginalAmount;
    }

    public void setTotalOriginalAmount(String totalOriginalAmount) {
        this.totalOriginalAmount = totalOriginalAmount;
    }

    @Override
    public String toString() {
        return "StatisticsBean{" +
                "shopCartNum='" + shopCartNum + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", processingAmount='" + processingAmount + '\'' +
                ", totalOriginalAmount='" + totalOriginalAmount + '\'' +
                '}';
    }
}
