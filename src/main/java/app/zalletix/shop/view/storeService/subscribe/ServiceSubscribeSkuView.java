/*
 * Builds one SkuPropertyView row for each SKU property of a service and turns the rows' current
 * picks into a SKU id. setData pairs path-map entries with item infos by SKU id into skuIdInfos
 * and rebuilds the rows. Each pick comes back through onSkuSelected, which reports the new id to
 * the callback and recounts stock for the other rows. A SKU is found by joining each row's
 * selected group with ';' and matching the result against each entry's props group. When
 * allClickable is set, rows ignore stock counts and no recount runs.
 */
package app.zalletix.shop.view.storeService.subscribe;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.a15843.model.javabean.productDetail.ProPpathIdMapBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuIdInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuPropsBean;
import app.zalletix.a15843.model.javabean.productDetail.SkuViewStoreCountBean;
import app.zalletix.shop.model.javabean.storeService.ServiceSkuInfoBean;
import app.zalletix.a15843.view.productDetail.SkuPropertyView;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.api.LogUtil;

import java.util.ArrayList;

public class ServiceSubscribeSkuView extends LinearLayout implements SkuPropertyView.SkuSelectListener {

    private Context context;
    /**
     * One entry per row, in the same order as skuViews, which is how a row index maps back to its
     * property model.
     */
    private ProSkuPropsBean[] skuProps;
    /**
     * Only SKUs that appear in both the path map and the item infos; every lookup and stock sum
     * reads this list.
     */
    private ArrayList<ProSkuIdInfoBean> skuIdInfos;
    private ArrayList<SkuPropertyView> skuViews = new ArrayList<>();
    private OnSkuIdCallback skuCallback;
    /**
     * Must be set before setData, because it is read while the rows are built.
     */
    private boolean allClickable;

    public ServiceSubscribeSkuView(Context context) {
        this(context, null);
    }

    public ServiceSubscribeSkuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceSubscribeSkuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        setOrientation(LinearLayout.VERTICAL);
    }

    public void setAllClickAble(boolean allClickable){
        this.allClickable = allClickable;
    }

    public void setSkuidCallback(OnSkuIdCallback skuCallback){
        this.skuCallback = skuCallback;
    }

    /**
     * Replaces all rows each time it is called; with no props, the view is simply left empty.
     */
    public void setData(ServiceSkuInfoBean skuInfoBean) {
        skuProps = skuInfoBean.getSkuProps();
        skuIdInfos = buildSkuIdInfos(skuInfoBean.getPpathIdMap(), skuInfoBean.getItemInfoList());

        skuViews.clear();
        removeAllViews();
        if(skuProps!=null&&skuProps.length>0) {
            // Passes the row count so the listener waits for that many layout passes before its
            // first recount.
            addOnLayoutChangeListener(new SkuLayoutChangeListener(skuProps.length));
            for (int i = 0; i < skuProps.length; i++) {
                ProSkuPropsBean skuPropsBean = skuProps[i];

                SkuPropertyView skuView = new SkuPropertyView(context);
                skuView.setSkuSelectListener(this);
                skuView.setOperatottpeType(1);
                skuView.setData(skuPropsBean);
                // In this mode every option gets the same fixed state value instead of one
                // computed by buildStoreCounts, and updateStoreCounts returns early, so these
                // states are not overwritten.
                if(allClickable){
                    skuView.setIgnoreStoreCount(true);
                }
                skuViews.add(skuView);
                addView(skuView);
            }

            if(allClickable){
                for(SkuPropertyView skuPropertyView : skuViews){
                    for(int i=0; i<skuPropertyView.getValueSize(); i++){
                        skuPropertyView.setCheckBoxState(i, 1000);
                    }
                }
            }

        }
    }

    /**
     * Returns an empty list when there is no path map, so lookups then fall back to "0" or "".
     */
    private ArrayList<ProSkuIdInfoBean> buildSkuIdInfos(ProPpathIdMapBean[] proPpathIdMapBeans, ProSkuItemInfoBean[] skuItemInfoBeans){
        ArrayList<ProSkuIdInfoBean> list = new ArrayList<>();
        if(proPpathIdMapBeans==null||proPpathIdMapBeans.length<=0){
            return list;
        }

        for(int i = 0; i< proPpathIdMapBeans.length; i++){
            // Pairs the path entry with the first item info that has an equal skuId; a path entry
            // without a match is dropped.
            for(int j = 0; j< skuItemInfoBeans.length; j++){
                if(StringUtil.isEqual(proPpathIdMapBeans[i].getSkuId(), skuItemInfoBeans[j].getSkuId())){
                    ProSkuIdInfoBean skuIdInfoBean = new ProSkuIdInfoBean();
                    skuIdInfoBean.setSkuId(proPpathIdMapBeans[i].getSkuId());
                    skuIdInfoBean.setProSkuItemInfo(skuItemInfoBeans[j]);
                    skuIdInfoBean.setProPpathIdMap(proPpathIdMapBeans[i]);
                    list.add(skuIdInfoBean);
                    break;
                }
            }
        }

        return list;
    }


    @Override
    public void onSelectionChanged(int position) {

    }

    /**
     * Reports the id first and then recounts the other rows, which are the ones whose category id
     * differs from the given id.
     */
    @Override
    public void onSkuSelected(int position, String skuId, int storeCount) {
        notifySkuChanged();
        updateStoreCounts(skuId);

    }

    private void notifySkuChanged(){
        if(skuCallback == null){
            return;
        }

        // Sends "" first so the listener is cleared even when a row is now unselected; a full id
        // follows only when every row has a pick.
        skuCallback.onSkuIdSelected("");

        boolean noSelected = false;
        for(int i=0; i<skuViews.size(); i++){
            if(StringUtil.isEmpty(skuViews.get(i).getSelectSkuIdGroup())){
                noSelected = true;
                break;
            }
        }

        if(!noSelected){
            skuCallback.onSkuIdSelected(getSkuId());
        }

    }

    /**
     * Example: rows picking "1:10" and "2:20" join to "1:10;2:20", which is compared with each
     * entry's props group. The result is "0" if any row has no pick or no entry matches, and if
     * several entries match, the last one wins.
     */
    public String getSkuId(){
        boolean skuSelectFull = true;
        String skuId = "0";
        StringBuffer sbSkuGroup = new StringBuffer();
        for(int i=0; i<skuViews.size(); i++){
            if(StringUtil.isEmpty(skuViews.get(i).getSelectSkuIdGroup())){
                skuSelectFull = false;
                break;
            } else {
                sbSkuGroup.append(skuViews.get(i).getSelectSkuIdGroup() + ";");
            }
        }

        if(skuSelectFull && sbSkuGroup.length() > 0){
            // Removes the trailing ';' added after the last group.
            sbSkuGroup.deleteCharAt(sbSkuGroup.length()-1);
            String skuGroup = sbSkuGroup.toString();
            for ( ProSkuIdInfoBean skuIdInfoBean : skuIdInfos){
                if(skuIdInfoBean.getProPpathIdMap().getSkuPropsGroup().equals(skuGroup)){
                    skuId = skuIdInfoBean.getSkuId();
                }
            }
        }

        return skuId;
    }

    /**
     * Resolves the current SKU through getSkuId and returns that entry's member price, or "0" when
     * nothing matches.
     */
    public String getMemberPrice(){
        String skuId = getSkuId();
        if(StringUtil.isEmpty(skuId)){
            return "0";
        }
        if(skuIdInfos == null || skuIdInfos.size() <= 0){
            return "0";
        }
        for(ProSkuIdInfoBean proSkuIdInfoBean : skuIdInfos){
            if(proSkuIdInfoBean.getSkuId().equals(skuId)){
                return proSkuIdInfoBean.getProSkuItemInfo().getMemberPrice();
            }
        }

        return "0";
    }

    /**
     * Plain lookup by SKU id; returns "" for an empty id, an empty list or no match. The two
     * lookups below work the same way.
     */
    public String getRemarkBySkuId(String skuId){
        if(StringUtil.isEmpty(skuId)){
            return "";
        }
        if(skuIdInfos == null || skuIdInfos.size() <= 0){
            return "";
        }
        for(ProSkuIdInfoBean proSkuIdInfoBean : skuIdInfos){
            if(proSkuIdInfoBean.getSkuId().equals(skuId)){
                return proSkuIdInfoBean.getProSkuItemInfo().getRemark();
            }
        }

        return "";
    }


    public String getValueNameBySkuId(String skuId){
        if(StringUtil.isEmpty(skuId)){
            return "";
        }
        if(skuIdInfos == null || skuIdInfos.size() <= 0){
            return "";
        }
        for(ProSkuIdInfoBean proSkuIdInfoBean : skuIdInfos){
            if(proSkuIdInfoBean.getSkuId().equals(skuId)){
                return proSkuIdInfoBean.getProSkuItemInfo().getValueName();
            }
        }

        return "";
    }

    public String getPicUrlBySkuId(String skuId){
        if(StringUtil.isEmpty(skuId)){
            return "";
        }
        if(skuIdInfos == null || skuIdInfos.size() <= 0){
            return "";
        }
        for(ProSkuIdInfoBean proSkuIdInfoBean : skuIdInfos){
            if(proSkuIdInfoBean.getSkuId().equals(skuId)){
                return proSkuIdInfoBean.getProSkuItemInfo().getPicUrl();
            }
        }

        return "";
    }


    /**
     * Skipped entirely when allClickable is set, so the fixed states from setData stay in place.
     */
    private void updateStoreCounts(String skuId){
        if(allClickable){
            return;
        }

        // Row indexes are kept as keys so each computed count can be written back to the right
        // row.
        SparseArray<ProSkuPropsBean> notMatchedSkuProps = new SparseArray<>();
        for(int i=0; i<skuViews.size(); i++){
            SkuPropertyView skuView = skuViews.get(i);
            if(!skuId.equals(skuView.getSkuCategoryId())){
                notMatchedSkuProps.put(i, skuView.getModel());
            }
        }
        ArrayList<SkuViewStoreCountBean> skuStoreCounts = buildStoreCounts(notMatchedSkuProps);
        if(skuStoreCounts.size() > 0){
            for(SkuViewStoreCountBean skuStoreCount : skuStoreCounts){
                SkuPropertyView skuView = skuViews.get(skuStoreCount.getViewIndex());
                skuView.setCheckBoxState(skuStoreCount.getPostion(), skuStoreCount.getStoreCount());
            }
        }
    }

    /**
     * For each value j of each listed row, builds the group that would result from picking that
     * value while the other rows keep their current picks. It then sums the quantity of every SKU
     * whose group contains all of those parts.
     */
    private ArrayList<SkuViewStoreCountBean> buildStoreCounts(SparseArray<ProSkuPropsBean> notMatchedSkuProps){
        ArrayList<SkuViewStoreCountBean> skuStockList = new ArrayList<>();
        for(int i=0; i<notMatchedSkuProps.size(); i++){
            int viewIndex  =  notMatchedSkuProps.keyAt(i);
            ProSkuPropsBean skuModel = notMatchedSkuProps.valueAt(i);
            String propId = skuModel.getPropId()+"";
            ProSkuPropsBean.Value[] values = skuModel.getValues();
            for(int j=0; j<values.length; j++){
                ProSkuPropsBean.Value value = values[j];
                // Example: propId 1 and valueId 11 give "1:11". If row 1 holds "2:20", the
                // candidate becomes "1:11;2:20".
                String propValue = propId +":"+value.getValueId();
                String currentGroup = "";
                for(int k=0; k<skuViews.size(); k++){
                    if(k == viewIndex){
                        currentGroup = currentGroup + propValue + ";";
                    } else {
                        // Rows with no pick add nothing, so the candidate only constrains the
                        // properties that have been chosen.
                        String skuGroup = skuViews.get(k).getSelectSkuIdGroup();
                        if(!StringUtil.isEmpty(skuGroup)){
                            currentGroup = currentGroup + skuGroup + ";";
                        }
                    }
                }
                // Drops the trailing ';' before the candidate is split into parts.
                currentGroup = currentGroup.substring(0, currentGroup.length() -1);

                int storeCount = 0;
                for(ProSkuIdInfoBean skuIdInfoBean : skuIdInfos){
                    if(containsAllGroups(skuIdInfoBean.getProPpathIdMap().getSkuPropsGroup(), currentGroup)){
                        storeCount = storeCount + skuIdInfoBean.getProSkuItemInfo().getQuantity();
                    }
                }

                // Records the row index, the value position and the sum, which updateStoreCounts
                // turns into a setCheckBoxState call.
                SkuViewStoreCountBean skuStoreCountBean = new SkuViewStoreCountBean();
                skuStoreCountBean.setPostion(j);
                skuStoreCountBean.setStoreCount(storeCount);
                skuStoreCountBean.setViewIndex(viewIndex);
                skuStoreCountBean.setValue(values[j]);
                skuStockList.add(skuStoreCountBean);
            }
        }

        return skuStockList;
    }


    /**
     * Each part must equal a whole ';'-separated part of the group, so "1:2" does not match inside "11:22".
     */
    private boolean containsAllGroups(String skuPropsGroup, String currentGroup){
        boolean containsAll  = true;
        // Example: current "1:10;2:20" splits into two parts, each wrapped as ";1:10;" and found
        // in ";1:10;2:20;", so the result is true. An empty current string splits into one empty
        // part, which is tested the same way.
        String[] selectedIds = currentGroup.split(";");
        for(int i=0; i<selectedIds.length; i++){
            if(!(";" + skuPropsGroup + ";").contains(";" + selectedIds[i] + ";")){
                containsAll = false;
                break;
            } else {
                containsAll = true;
            }
        }

        return containsAll;
    }


    /**
     * Delays the first stock recount until the rows have been laid out, then recounts on every
     * later layout change.
     */
    private class SkuLayoutChangeListener implements OnLayoutChangeListener{

        private int maxCount;
        /**
         * Counts layout passes starting at 1. Example: with 3 rows, the first two passes only
         * raise it to 3, and the third pass and every pass after it recount.
         */
        private int callCount = 1;

        public SkuLayoutChangeListener(int maxCount){
            this.maxCount = maxCount;
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                int oldBottom) {

            LogUtil.error("SkuStateOnLayoutChangeListener", callCount + "");

            if(callCount >= maxCount){
                // Passes an empty id, so every row whose category id differs from "" gets its
                // counts recomputed.
                updateStoreCounts("");
            } else {
                callCount++;
            }

        }
    }

    /**
     * Receives "" when the selection changes and then the resolved id once every row has a pick.
     */
    public interface OnSkuIdCallback{
        void onSkuIdSelected(String skuId);
    }

}
