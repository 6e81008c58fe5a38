/*
 * Shows a bottom sheet with a two-column grid of goods for a barcode that matched several items.
 * The constructor sets the layout before building the list, so the views exist when they are
 * looked up. Tapping a registered child view of an item hands that item to the listener and then
 * closes the sheet, while the close icon only dismisses it. The listener is optional and is set
 * after construction through a chaining setter.
 */
package app.zalletix.shop.view.customer.scanbuy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.scan.GoodsItem;
import app.zalletix.shop.utils.GridSpacingDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * describe:条形码扫出多个商品时的对话框
 */

public class GoodsListDialog extends BottomSheetDialog {
    /**
     * May stay null; item clicks then only dismiss the dialog.
     */
    OnGoodsItemClickListener listener;
    GoodsAdapter adapter;
    RecyclerView recyclerView;
    ImageView closeButton;
    /**
     * Stored before initViews runs, because initViews needs it for the grid layout manager and the
     * divider decoration.
     */
    Context context;

    public GoodsListDialog(@NonNull Context context, List<GoodsItem> goodsItems) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_goods_list_by_barcode);
        initViews(goodsItems);
    }

    /**
     * Returns this, so it can be chained straight after the constructor.
     */
    public GoodsListDialog setListener(OnGoodsItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Replaces the adapter's rows. This works at any time after construction, because the
     * constructor always builds the adapter.
     */
    public void setGoodsList(@Nullable List<GoodsItem> data) {
        adapter.setNewData(data);
    }


    private void initViews(List<GoodsItem> goodsItems) {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new GridSpacingDecoration(context, 1, R.color.line_DDDDDD));
        adapter = new GoodsAdapter(R.layout.item_goods_list, goodsItems);
        recyclerView.setAdapter(adapter);

        closeButton = (ImageView) findViewById(R.id.close_iv);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // BaseQuickAdapter fires this only for child views the adapter registers for clicks, not
        // for taps on the whole row. The dialog closes after every such click, whether or not a
        // listener is set.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (GoodsListDialog.this.listener != null) {
                    GoodsItem item = (GoodsItem) adapter.getData().get(position);
                    listener.onGoodsItemClick(view, item);
                }
                GoodsListDialog.this.dismiss();
            }
        });
    }

    public interface OnGoodsItemClickListener {
        void onGoodsItemClick(View view, GoodsItem item);
    }
}
