/*
 * A plain mutable holder that pairs a view index and a position with a ProSkuPropsBean.Value and
 * the store count for that value. There is no validation and no serialization support, and every
 * field starts at 0 or null until its setter is called.
 */
package app.zalletix.a15843.model.javabean.productDetail;


public class SkuViewStoreCountBean {

    private int viewIndex;

    /**
     * The setter stores the reference it is given, so changes made through that object later are
     * visible here too.
     */
    private ProSkuPropsBean.Value value;

    private int storeCount;

    private int postion;

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public int getViewIndex() {
        return viewIndex;
    }

    public void setViewIndex(int viewIndex) {
        this.viewIndex = viewIndex;
    }

    public ProSkuPropsBean.Value getValue() {
        return value;
    }

    public void setValue(ProSkuPropsBean.Value value) {
        this.value = value;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    /**
     * Prints all four fields; value is printed using its own toString.
     */
    @Override
    public String toString() {
        return "SkuViewStoreCountBean{" +
                "viewIndex=" + viewIndex +
                ", value=" + value +
                ", storeCount=" + storeCount +
                ", postion=" + postion +
                '}';
    }
}
