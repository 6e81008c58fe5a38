/*
 * Reads and changes selection state across the cart bean tree, where each cart holds activity
 * groups and each group holds goods rows, by walking that tree to test, set, collect or restore
 * each row's selected flag. The list-level methods only take part for carts whose trade type is 3
 * or less. Selected cart item ids travel either as comma-joined strings or in a SparseArray keyed
 * by the parsed id, so a selection collected before a reload can be written back afterwards with
 * restoreSelection. The same tree also feeds the order-submission JSON and the per-group amount
 * texts.
 */
package app.zalletix.view.shopcart;

import android.util.SparseArray;

import app.zalletix.a15843.model.javabean.shopcart.ShopCartActivityBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartAmountActivityBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartAmountRequestBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartBaseBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartRequestBean;
import app.zalletix.a15843.model.javabean.shopcart.ShopCartSubmitBean;

import com.alibaba.fastjson.JSON;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:购物车数据操作类
 */
public class ShopCartDataModel {
    private static final String TAG = "ShopCartDataModel";

    // 静态内部类的单例
    static class SingletonHolder {
        /**
         * Created once, when getInstance first touches the holder class; JVM class initialization
         * gives lazy one-time creation without explicit locking.
         */
        private static ShopCartDataModel INSTANCE = new ShopCartDataModel();
    }

    /**
     * Private so that getInstance is the only way to reach the shared instance.
     */
    private ShopCartDataModel() {
    }

    public static ShopCartDataModel getInstance() {
        return ShopCartDataModel.SingletonHolder.INSTANCE;
    }

    /**
     * 购物车中是否存在选中的商品
     *
     * @param data 待遍历的数据
     * @return true存在
     */
    public boolean hasSelectedGoods(List<ShopCartBean> data) {
        // Returns on the first selected row in any cart of trade type 3 or less; carts of a higher
        // trade type are never inspected, so their selections do not count.
        for (ShopCartBaseBean baseBean : data) {
            if (baseBean instanceof ShopCartBean && ((ShopCartBean) baseBean).getCartItemTradeType() <= 3) {
                List<ShopCartActivityBean> activityBeanList = ((ShopCartBean) baseBean).getCartActivityItemList();
                for (ShopCartActivityBean activityBean : activityBeanList) {
                    List<ShopCartGoodsBean> goodsBeanList = activityBean.getCartItemList();
                    for (ShopCartGoodsBean goodsBean : goodsBeanList) {
                        if (goodsBean.getIsSelected()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 购物车中是否存在选中的商品
     *
     * @return true存在
     */
    public boolean hasSelectedGoodsIn(ShopCartBean mData) {
        // Unlike hasSelectedGoods, this cart's trade type is not checked; any selected row in any
        // activity group gives true.
        List<ShopCartActivityBean> activityBeanList = mData.getCartActivityItemList();
        for (ShopCartActivityBean activityBean : activityBeanList) {
            List<ShopCartGoodsBean> goodsBeanList = activityBean.getCartItemList();
            for (ShopCartGoodsBean goodsBean : goodsBeanList) {
                if (goodsBean.getIsSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否有可用商品
     *
     * @param bean 待遍历的数据
     * @return true有可用商品
     */
    public boolean hasValidCart(ShopCartRequestBean bean) {
        // A null bean or an empty cart list gives false; otherwise the first cart with trade type
        // 3 or less is enough for true, whatever its rows or their selection.
        if (bean == null)
            return false;
        List<ShopCartBean> baseBeanList = bean.getShoppingCartList();
        if (CollectionUtils.isEmpty(baseBeanList))
            return false;
        for (ShopCartBaseBean beanChild : baseBeanList) {
            if (beanChild instanceof ShopCartBean && ((ShopCartBean) beanChild).getCartItemTradeType() <= 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * 处理全部选中的操作
     *
     * @param isAllSelected 全部选中勾的状态
     * @param bean          操作的千人千面的购物车数据
     */
    public void selectAllInCart(boolean isAllSelected, ShopCartBean bean) {
        List<ShopCartActivityBean> activityBeanList = bean.getCartActivityItemList();
        for (ShopCartActivityBean activityBean : activityBeanList) {
            List<ShopCartGoodsBean> goodsBeanList = activityBean.getCartItemList();
            for (ShopCartGoodsBean goodsBean : goodsBeanList) {
                // The flag is stored as the string "1" or "0", the same form restoreSelection and
                // buildSubmitJsonFull write.
                goodsBean.setIsSelected(isAllSelected ? "1" : "0");
            }
            // The cart-level flag is written once per activity group, so a cart with no groups
            // keeps whatever flag it had.
            bean.setAllSelected(isAllSelected);
        }
    }

    /**
     * 处理全选功能
     *
     * @param isAllSelected 是否全部选中
     * @param data          数据
     */
    public void selectAllCarts(boolean isAllSelected, List<ShopCartBean> data) {
        // An empty list returns at once, and carts of trade type above 3 are left untouched.
        if (CollectionUtils.isEmpty(data))
            return;
        for (ShopCartBaseBean baseBean : data) {
            if (baseBean instanceof ShopCartBean && ((ShopCartBean) baseBean).getCartItemTradeType() <= 3) {
                selectAllInCart(isAllSelected, (ShopCartBean) baseBean);
            }
        }
    }

    /**
     * 保存购物车选中的id
     */
    public void collectSelectedIds(List<ShopCartBean> data, SparseArray<String> selectedIds) {
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        // Adds to the given array without clearing it: each selected row goes under the integer
        // parse of its cart item id, with the id string as value, so an id already present is
        // overwritten rather than repeated. Example: selected ids "12" and "30" give entries
        // 12→"12" and 30→"30".
        for (ShopCartBaseBean baseBean : data) {
            ShopCartBaseBean shopCartData = baseBean;
            if (shopCartData instanceof ShopCartBean && ((ShopCartBean) shopCartData).getCartItemTradeType() <= 3) {
                List<ShopCartActivityBean> activityBeanList = ((ShopCartBean) shopCartData).getCartActivityItemList();
                for (ShopCartActivityBean activityBean : activityBeanList) {
                    List<ShopCartGoodsBean> goodsBeanList = activityBean.getCartItemList();
                    for (ShopCartGoodsBean goodsBean : goodsBeanList) {
                        if (goodsBean.getIsSelected()) {
                            selectedIds.put(IntParser.parseInt(goodsBean.getItemCartId()), goodsBean.getItemCartId());
                        }
                    }
                }
            }
        }
    }

    /**
     * 还原选中状态
     */
    public void restoreSelection(List<ShopCartBean> data, SparseArray<String> selectedIds) {
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        for (ShopCartBaseBean baseBean : data) {
            if (baseBean instanceof ShopCartBean && ((ShopCartBean) baseBean).getCartItemTradeType() <= 3) {
                List<ShopCartActivityBean> activityBeanList = ((ShopCartBean) baseBean).getCartActivityItemList();
                for (ShopCartActivityBean activityBean : activityBeanList) {
                    List<ShopCartGoodsBean> goodsBeanList = activityBean.getCartItemList();
                    for (ShopCartGoodsBean goodsBean : goodsBeanList) {
                        // A row ends up selected exactly when the array holds a non-empty string
                        // for its parsed id; the lookup defaults to "", so ids absent from the
                        // array turn the row off rather than keeping its old state.
                        if (!StringUtil.isEmpty(selectedIds.get(IntParser.parseInt(goodsBean.getItemCartId()), ""))) {
                            goodsBean.setIsSelected("1");
                            continue;
                        }
                        goodsBean.setIsSelected("0");
                    }
                }
                // The cart-level flag is recomputed after its rows change so it agrees with them.
                boolean isAllSelected = isCartAllSelected(((ShopCartBean) baseBean));
                ((ShopCartBean) baseBean).setAllSelected(isAllSelected);
            }
        }
    }

    /**
     * 保存单个购物车内选中的id
     */
    public void collectCartSelectedIds(ShopCartBean shopCartData, SparseArray<String> selectedIds) {
        // Same collection rule as collectSelectedIds for a single cart; a cart of trade type above
        // 3 adds nothing, and the array is not cleared here.
        if (shopCartData.getCartItemTradeType() <= 3) {
            List<ShopCartActivityBean> activityBeanList = shopCartData.getCartActivityItemList();
            for (ShopCartActivityBean activityBean : activityBeanList) {
                List<ShopCartGoodsBean> goodsBeanList = activityBean.getCartItemList();
                for (ShopCartGoodsBean goodsBean : goodsBeanList) {
                    if (goodsBean.getIsSelected()) {
                        selectedIds.put(IntParser.parseInt(goodsBean.getItemCartId()), goodsBean.getItemCartId());
                    }
                }
            }
        }
    }

    /**
     * 拼接选中id
     *
     * @return 拼接后的id
     */
    public String joinSelectedIds(ShopCartRequestBean bean) {
        StringBuilder builder = new StringBuilder();
        List<ShopCartBean> baseBeanList = bean.getShoppingCartList();
        for (ShopCartBaseBean baseBean : baseBeanList) {
            if (baseBean instanceof ShopCartBean && ((ShopCartBean) baseBean).getCartItemTradeType() <= 3) {
                List<ShopCartActivityBean> activityBeanList = ((ShopCartBean) baseBean).getCartActivityItemList();
                for (ShopCartActivityBean activityBean : activityBeanList) {
                    List<ShopCartGoodsBean> goodsBeanList = activityBean.getCartItemList();
                    for (ShopCartGoodsBean goodsBean : goodsBeanList) {
                        if (goodsBean.getIsSelected()) {
                            builder.append(goodsBean.getItemCartId() + ",");
                        }
                    }
                }
            }
        }
        // Each selected id is appended with a trailing comma and the last comma is then cut off:
        // selected ids "5" and "9" build "5,9," and return "5,9"; with nothing selected the
        // builder stays empty and "" is returned.
        return StringUtil.isEmpty(builder.toString()) ? "" :
                builder.toString().substring(0, builder.toString().length() - 1);
    }

    /**
     * 拼接单个千人千面的选中商品id
     *
     * @param mData 购物车数据
     * @return 拼接好的选中商品id
     */
    public String joinCartSelectedIds(ShopCartBean mData) {
        StringBuilder builder = new StringBuilder();
        // An empty activity group list returns "" before any joining; this cart's trade type is
        // not checked.
        if (CollectionUtils.isEmpty(mData.getCartActivityItemList()))
            return "";
        List<ShopCartActivityBean> activityBeanList = mData.getCartActivityItemList();
        for (ShopCartActivityBean activityBean : activityBeanList) {
            List<ShopCartGoodsBean> goodsBeanList = activityBean.getCartItemList();
            for (ShopCartGoodsBean goodsBean : goodsBeanList) {
                if (goodsBean.getIsSelected()) {
                    builder.append(goodsBean.getItemCartId() + ",");
                }
            }
        }
        return StringUtil.isEmpty(builder.toString()) ? "" :
                builder.toString().substring(0, builder.toString().length() - 1);
    }

    /**
     * 拼接全部的id
     *
     * @param mData 购物车数据
     * @return id拼接
     */
    public String joinAllIds(ShopCartBean mData) {
        StringBuilder builder = new StringBuilder();
        List<ShopCartActivityBean> activityBeanList = mData.getCartActivityItemList();
        for (ShopCartActivityBean activityBean : activityBeanList) {
            List<ShopCartGoodsBean> goodsBeanList = activityBean.getCartItemList();
            for (ShopCartGoodsBean goodsBean : goodsBeanList) {
                builder.append(goodsBean.getItemCartId() + ",");
            }
        }
        // Joins every row's id regardless of selection, trimming the trailing comma as
        // joinSelectedIds does; a cart with no rows gives "".
        return StringUtil.isEmpty(builder.toString()) ? "" :
                builder.toString().substring(0, builder.toString().length() - 1);
    }

    /**
     * 是否全部选中
     *
     * @return true为全部选中
     */
    public boolean isAllSelected(List<ShopCartBean> data) {
        // An empty list counts as not all selected.
        if (CollectionUtils.isEmpty(data)) {
            return false;
        }
        boolean isAllSelected = true;
        // Every cart of trade type 3 or less must be fully selected, and the loop stops at the
        // first that is not; higher trade types are skipped, so a non-empty list holding only such
        // carts keeps the initial true.
        for (ShopCartBaseBean baseBean : data) {
            if (baseBean instanceof ShopCartBean && ((ShopCartBean) baseBean).getCartItemTradeType() <= 3) {
                isAllSelected = isCartAllSelected(((ShopCartBean) baseBean));
                if (!isAllSelected)
                    break;
            }
        }
        return isAllSelected;
    }

    /**
     * 判断是否全部选中
     *
     * @param shopCartData data
     * @return true为全选
     */
    public boolean isCartAllSelected(ShopCartBean shopCartData) {
        // Carts of trade type above 3 report false. For the rest, the labelled break leaves both
        // loops at the first unselected row, and a cart whose groups hold no rows stays true.
        if (shopCartData.getCartItemTradeType() <= 3) {
            boolean isAllSelected = true;
            List<ShopCartActivityBean> activityBeanList = shopCartData.getCartActivityItemList();
            outLoop:
            for (ShopCartActivityBean activityBean : activityBeanList) {
                List<ShopCartGoodsBean> goodsBeanList = activityBean.getCartItemList();
                for (ShopCartGoodsBean goodsBean : goodsBeanList) {
                    if (!goodsBean.getIsSelected()) {
                        isAllSelected = false;
                        break outLoop;
                    }
                }
            }
            return isAllSelected;
        }
        return false;
    }

    /**
     * 补充合计需要显示的内容
     *
     * @param cartBean data数据
     */
    public ShopCartBean fillAmountInfo(ShopCartBean cartBean) {
        // Does nothing unless the cart carries an amount bean; the same cart object is returned
        // either way.
        if (cartBean.getAmountBean() != null) {
            ShopCartAmountRequestBean requestBean = cartBean.getAmountBean();
            SparseArray<ShopCartAmountActivityBean> array = new SparseArray<>();
            List<ShopCartAmountActivityBean> activityBeanList = requestBean.getCartActivityItemList();
            for (ShopCartAmountActivityBean activityBean : activityBeanList) {
                // Indexes the amount entries by parsed type id so each cart group finds its texts
                // in one lookup; a later entry with the same type id replaces an earlier one.
                array.put(IntParser.parseInt(activityBean.getCartActivityItemTypeId()), activityBean);
            }
            // After indexing, the amount bean's own activity list is set to null, leaving the
            // texts only on the cart's groups.
            requestBean.setCartActivityItemList(null);
            List<ShopCartActivityBean> list = cartBean.getCartActivityItemList();
            for (ShopCartActivityBean activityBean : list) {
                // Groups match by parsed type id: a group of type "2" takes the title, subtitle
                // and tips of the amount entry of type "2", while a group without a match gets
                // empty strings, clearing texts from an earlier fill.
                ShopCartAmountActivityBean amountActivityBean = array.get(IntParser.parseInt(activityBean.getCartActivityItemTypeId()));
                if (amountActivityBean != null) {
                    activityBean.setAmountActivityItemTitle(amountActivityBean.getCartActivityItemTitle());
                    activityBean.setAmountActivityItemSubTitle(amountActivityBean.getCartActivityItemSubTitle());
                    activityBean.setAmountActivityItemTips(amountActivityBean.getCartActivityItemTips());
                } else {
                    activityBean.setAmountActivityItemTitle("");
                    activityBean.setAmountActivityItemSubTitle("");
                    activityBean.setAmountActivityItemTips("");
                }
            }
        }
        return cartBean;
    }

    /**
     * 清除合计需要显示的内容
     *
     * @param cartBean data
     */
    public void clearAmountInfo(ShopCartBean cartBean) {
        // Drops the amount bean and blanks the three amount texts on every group, undoing
        // fillAmountInfo.
        cartBean.setAmountBean(null);
        List<ShopCartActivityBean> list = cartBean.getCartActivityItemList();
        for (ShopCartActivityBean activityBean : list) {
            activityBean.setAmountActivityItemTitle("");
            activityBean.setAmountActivityItemSubTitle("");
            activityBean.setAmountActivityItemTips("");
        }
    }

    /**
     * 获取选中的商品
     *
     * @return 选中的商品
     */
    public List<ShopCartGoodsBean> getSelectedGoods(ShopCartBean mData) {
        // Returns a new list of the selected rows in group order, then row order; the rows are the
        // cart's own objects, so changing them changes the cart.
        List<ShopCartGoodsBean> selectedItems = new ArrayList<>();
        List<ShopCartActivityBean> activityBeanList = mData.getCartActivityItemList();
        for (ShopCartActivityBean activityBean : activityBeanList) {
            List<ShopCartGoodsBean> goodsBeanList = activityBean.getCartItemList();
            for (ShopCartGoodsBean goodsBean : goodsBeanList) {
                if (goodsBean.getIsSelected()) {
                    selectedItems.add(goodsBean);
                }
            }
        }
        return selectedItems;
    }

    /**
     * 构建创建订单的json
     */
    public String buildSubmitJson(ShopCartBean mData) {
        // With no id array, each row's current selected flag decides what is submitted.
        return buildSubmitJsonFull(mData, null, true);
    }

    /**
     * 构建创建订单的json
     */
    public String buildSubmitJsonWithIds(ShopCartBean mData, SparseArray<String> selectedIds) {
        // With an id array, the rows listed in it are submitted and also marked selected, whatever
        // their current flag.
        return buildSubmitJsonFull(mData, selectedIds, true);
    }

    /**
     * 构建创建订单的json
     */
    public String buildSubmitJsonFull(ShopCartBean mData, SparseArray<String> selectedIds, boolean isOverrideSelected) {
        // A null cart, or a cart whose submission has no ids, gives an empty string rather than
        // JSON.
        String submitJson = "";
        if (mData != null) {
            ShopCartSubmitBean submitItems = new ShopCartSubmitBean();
            List<ShopCartSubmitBean.ItemCartId> itemCartIdList = new ArrayList<>();
            List<ShopCartActivityBean> activityBeanList = mData.getCartActivityItemList();
            for (ShopCartActivityBean activityBean : activityBeanList) {
                List<ShopCartGoodsBean> goodsBeanList = activityBean.getCartItemList();
                for (ShopCartGoodsBean goodsBean : goodsBeanList) {
                    if (selectedIds == null) {
                        if (goodsBean.getIsSelected()) {
                            ShopCartSubmitBean.ItemCartId itemCartId = new ShopCartSubmitBean.ItemCartId();
                            itemCartId.setItemCartId(goodsBean.getItemCartId());
                            itemCartIdList.add(itemCartId);
                        }
                        continue;
                    }
                    // A row is included when the array holds a non-empty string for its parsed id;
                    // with isOverrideSelected true it is also marked selected, while rows outside
                    // the array keep their flag.
                    if (!StringUtil.isEmpty(selectedIds.get(IntParser.parseInt(goodsBean.getItemCartId()), ""))) {
                        ShopCartSubmitBean.ItemCartId itemCartId = new ShopCartSubmitBean.ItemCartId();
                        itemCartId.setItemCartId(goodsBean.getItemCartId());
                        if (isOverrideSelected) {
                            goodsBean.setIsSelected("1");
                        }
                        itemCartIdList.add(itemCartId);
                    }
                }
                // The same list object is set on every pass, so after the loop it holds the ids
                // from all groups.
                submitItems.setItemCartIds(itemCartIdList);
            }
            submitJson = JSON.toJSONString(submitItems);
            if (CollectionUtils.isEmpty(submitItems.getItemCartIds())) {
                submitJson = "";
            } else {
                if (submitJson.contains("itemCartIds")) {
                    // Every occurrence of itemCartIds in the serialized text becomes ItemCartIds,
                    // so the list key goes out with a capital first letter.
                    submitJson = submitJson.replace("itemCartIds", "ItemCartIds");
                }
            }
        }
        return submitJson;
    }
}
