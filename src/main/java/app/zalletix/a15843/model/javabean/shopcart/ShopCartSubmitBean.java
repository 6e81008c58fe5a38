/*
 * A serializable list of cart ids, each wrapped in an ItemCartId object, with toString output at
 * both levels.
 */
package app.zalletix.a15843.model.javabean.shopcart;

import java.io.Serializable;
import java.util.List;

public class ShopCartSubmitBean implements Serializable{

    /**
     * ItemCartId表
     */
    private List<ItemCartId> ItemCartIds;

    public List<ItemCartId> getItemCartIds() {
        return ItemCartIds;
    }

    /**
     * Stores the list reference itself, so later changes to the caller's list show up here.
     */
    public void setItemCartIds(List<ItemCartId> itemCartIds) {
        ItemCartIds = itemCartIds;
    }

    /**
     * Prints each id through ItemCartId.toString, so an ArrayList of two reads like
     * ItemCartIds{ItemCartIds=[ItemCartId{itemCartId='a'}, ItemCartId{itemCartId='b'}]}.
     */
    @Override
    public String toString() {
        return "ItemCartIds{" +
                "ItemCartIds=" + ItemCartIds +
                '}';
    }


    /**
     * ItemCartId 表
     */
    public static class ItemCartId implements Serializable{
        /**
         * 购物车标识
         */
        private String itemCartId;

        public String getItemCartId() {
            return itemCartId;
        }

        public void setItemCartId(String itemCartId) {
            this.itemCartId = itemCartId;
        }

        /**
         * A null id prints as null inside the quotes.
         */
        @Override
        public String toString() {
            return "ItemCartId{" +
                    "itemCartId='" + itemCartId + '\'' +
                    '}';
        }
    }
}
