/*
 * Full-screen popup listing stores to switch to, with a header for the serving store and a tips
 * line. showStores fills the header from the first serving store and sorts the store list so
 * stores whose city delivery area holds the given location come first. It then loads the list into
 * StoreAdapter and drops the popup below an anchor. Tapping a row passes its store to the
 * OnStoreSelectedListener and closes the popup; a tap on the root view also closes it. fillLabels
 * and formatDistance serve both the header and the rows.
 */
package app.zalletix.a15843.view.homepage.custompage;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.SwitchStoreBean;
import app.zalletix.shop.model.javabean.homepage.SwitchStoreListBean;
import app.zalletix.a15843.util.BorderStyler;
import app.zalletix.shop.utils.DeliveryAreaUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps2d.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.number.IntParser;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The type Store select pop.
 */
public class SwitchStorePop extends PopupWindow {

    @Bind(R.id.store_rv)
    RecyclerView storeRv;

    /**
     * Two decimal places; for example, 1234.5 m comes out as 1.23 km through formatDistance.
     */
    private DecimalFormat distanceFormat = new DecimalFormat("0.00");

    private Context context;
    private OnStoreSelectedListener storeSelectListener;
    private StoreAdapter storeAdapter;
    /**
     * Header row above the list. Each showStores call shows or hides it and rewrites its views.
     */
    private View headerView;


    public SwitchStorePop(Context context, OnStoreSelectedListener storeSelectedListener) {
        this.context = context;
        storeSelectListener = storeSelectedListener;
        View rootView = LayoutInflater.from(context).inflate(R.layout.popwin_switch_store, null);
        ButterKnife.bind(this, rootView);
        this.setContentView(rootView);
        // 设置宽度
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置高度
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // Before Android 6, a PopupWindow needs a background drawable to close on the back key;
        // this empty one provides it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(false);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        storeAdapter = new StoreAdapter(R.layout.item_switch_store);
        // Inflated against the RecyclerView's parent for layout params but not attached, because
        // the adapter adds it as a header.
        headerView = LayoutInflater.from(context).inflate(R.layout.head_switch_store_currentstore, (ViewGroup) storeRv.getParent(), false);
        storeAdapter.addHeaderView(headerView);
        storeRv.setAdapter(storeAdapter);
        storeRv.setLayoutManager(new LinearLayoutManager(this.context));
        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SwitchStoreBean item = (SwitchStoreBean) adapter.getItem(position);
                // A null item skips the callback but still closes the popup.
                if (storeSelectListener != null && item != null) {
                    storeSelectListener.onStoreSelected(item);
                }
                dismiss();
            }
        });
    }

    public void release() {
        ButterKnife.unbind(this);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From Android 7 on, the height becomes the screen height below the anchor's bottom edge.
        // For example, a 1920 px screen with the anchor ending at 300 px gives 1620 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);

    }

    public void showStores(View anchor, SwitchStoreListBean data, String lng, String lat) {
        // A missing or empty store list returns without showing the popup or touching the header.
        if (data == null || data.getStoreList() == null || data.getStoreList().size() == 0) {
            return;
        } else if (data.getServiceStoreList() == null || data.getServiceStoreList().size() == 0) {
            // Without a serving store the header is hidden. With several, only the first is shown.
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);
            SwitchStoreBean headStore = data.getServiceStoreList().get(0);
            ImageView headStorePicIv = (ImageView) headerView.findViewById(R.id.pic_iv);
            ImageLoader.getInstance().loadWithPlaceholder(headStore.getPicUrl(), R.drawable.ic_img_default, headStorePicIv);
            ((TextView) headerView.findViewById(R.id.name_tv)).setText(headStore.getStoreName());
            TextView distanceTv = (TextView) headerView.findViewById(R.id.distance_tv);
            if (StringUtil.isEmpty(headStore.getDistance())) {
                // INVISIBLE keeps the header's layout space when there is no distance, unlike the
                // rows, which drop it.
                distanceTv.setVisibility(View.INVISIBLE);
            } else {
                distanceTv.setVisibility(View.VISIBLE);
                distanceTv.setText("距您" + formatDistance(headStore.getDistance()));
            }
            LinearLayout labelLayout = (LinearLayout) headerView.findViewById(R.id.label_llyt);
            fillLabels(labelLayout, headStore.getStoreLabelList());
        }
        // Tips一直显示
        ((TextView) headerView.findViewById(R.id.tips_tv)).setText(data.getEnableSwitchStoreTips());

        if (storeAdapter != null) {
            ArrayList<SwitchStoreBean> storeList = data.getStoreList();
            // 根据配送范围对门店进行排序
            if (!StringUtil.isEmpty(lat) && !StringUtil.isEmpty(lng)) {
                // Sorting and flagging work in place on the list inside data, so the caller's
                // beans are reordered and flagged too.
                sortByDeliveryArea(storeList, lng, lat);
            }
            storeAdapter.setNewData(storeList);
        }

        // Goes through the override above, so the Android 7 height rule applies here too.
        showAsDropDown(anchor);
    }


    private void fillLabels(LinearLayout labelLayout, ArrayList<SwitchStoreBean.LabelBean> labelList) {
        // Cleared first because the header and recycled rows reuse the same layout. Each label
        // becomes white 12 sp text with a 5 dp left margin and 2 dp side padding.
        labelLayout.removeAllViews();
        if (labelList == null || labelList.size() == 0) {
            return;
        }
        // One dp in pixels, scaled by 5 and 2 below so the spacing follows screen density.
        int interval = DimensionUtil.dp2px(context, 1.0F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(5 * interval, 0, 0, 0);
        for (SwitchStoreBean.LabelBean item : labelList) {
            TextView tv = new TextView(context);
            BorderStyler.getInstance().applyPrimaryBorderCorner(tv, 2);
            tv.setText(item.getLabelName());
            tv.setTextColor(0xFFFFFFFF);
            tv.setTextSize(12);
            tv.setPadding(2 * interval, 0, 2 * interval, 0);
            tv.setLayoutParams(params);
            labelLayout.addView(tv);
        }
    }

    private void sortByDeliveryArea(ArrayList<SwitchStoreBean> storeList, String lng, String lat) {
        // Fewer than two stores need no ordering, and then no delivery flag is set either.
        if (storeList == null || storeList.size() < 2) {
            return;
        }
        // LatLng takes latitude first, so lat and lng are passed in the opposite order to this
        // method's parameters.
        LatLng ll = new LatLng(IntParser.parseDouble(lat), IntParser.parseDouble(lng));
        // Every store is reset to 0 before the area check, so a flag from an earlier call never
        // lingers.
        for (SwitchStoreBean storeInfo : storeList) {
            // 设置配送范围字段
            storeInfo.setIsInDeliveryArea(0);
            if (DeliveryAreaUtils.isInCityDeliveryArea(ll, storeInfo.getCityDeliveryList())) {
                storeInfo.setIsInDeliveryArea(1);
            }
        }
        // Collections.sort is stable, so in-area stores (flag 1) move ahead while each group keeps
        // the server order. For example, flags 0,1,0,1 become 1,1,0,0.
        Collections.sort(storeList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareStores((SwitchStoreBean) o1, (SwitchStoreBean) o2);
            }

            public int compareStores(SwitchStoreBean s1, SwitchStoreBean s2) {
                // Descending by flag: if s1 is 0 and s2 is 1, the result is 1, so s2 sorts first.
                return s2.getIsInDeliveryArea() - s1.getIsInDeliveryArea();
            }
        });
    }

    private String formatDistance(String meter) {
        double meters = IntParser.parseDouble(meter);
        // Above 1000 m it switches to kilometres: "1500" gives "1.50千米", while exactly 1000 gives
        // "1000.00米".
        return meters > 1000 ? distanceFormat.format(meters / 1000) + "千米" : distanceFormat.format(meters) + "米";
    }

    /**
     * Binds each store row with the same picture, name, distance and label logic as the header.
     */
    private class StoreAdapter extends BaseQuickAdapter<SwitchStoreBean, BaseViewHolder> {

        public StoreAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, SwitchStoreBean item) {
            bindItem(holder, item);
        }

        protected void bindItem(BaseViewHolder holder, SwitchStoreBean item) {
            ImageView picIv = holder.getView(R.id.pic_iv);
            ImageLoader.getInstance().loadWithPlaceholder(item.getPicUrl(), R.drawable.ic_img_default, picIv);
            holder.setText(R.id.name_tv, item.getStoreName());
            if (StringUtil.isEmpty(item.getDistance())) {
                // In this adapter's helper the boolean means visible, so rows with no distance
                // drop the field entirely.
                holder.setGone(R.id.distance_tv, false);
            } else {
                holder.setGone(R.id.distance_tv, true);
                holder.setText(R.id.distance_tv, "距您" + formatDistance(item.getDistance()));
            }
            LinearLayout labelLayout = holder.getView(R.id.label_llyt);
            fillLabels(labelLayout, item.getStoreLabelList());
            // Both the holder position and getItemCount count the header row, so they line up and
            // only the last store row hides its divider.
            if (holder.getAdapterPosition() == getItemCount() - 1) {
                holder.setGone(R.id.divide_v, false);
            } else {
                holder.setGone(R.id.divide_v, true);
            }
        }
    }

    /**
     * 选择门店后的回调
     */
    public interface OnStoreSelectedListener {
        /**
         * 门店被选中
         */
        void onStoreSelected(SwitchStoreBean storeListBean);
    }
}
