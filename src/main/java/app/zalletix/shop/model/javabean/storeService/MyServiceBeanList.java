/*
 * Wraps a list of MyServiceBean entries and a String total. The list getter returns the stored
 * list itself, and the total is not tied to the list size.
 */
package app.zalletix.shop.model.javabean.storeService;

import java.util.List;

public class MyServiceBeanList {

    private List<MyServiceBean> customerServiceList;
    private String total;

    public List getCustomerServiceList() {
        return customerServiceList;
    }

    public void setCustomerServiceList(List<MyServiceBean> customerServiceList) {
        this.customerServiceList = customerServiceList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

}
