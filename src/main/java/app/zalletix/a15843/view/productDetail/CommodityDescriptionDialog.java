/*
 * A full-width dialog anchored at the bottom of the screen that lists item service tips as
 * title/subtitle rows. The constructor sets up the window and then calls init(). initView binds
 * the views and configures the list, and initData attaches the adapter. setServiceTips swaps the
 * list the adapter reads and refreshes it, so it needs the adapter to exist. The inner adapter
 * reads the dialog's items field directly, so replacing that field is all it takes to change the
 * rows.
 */
package app.zalletix.a15843.view.productDetail;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.productDetail.ItemServiceTipsBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.module.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class CommodityDescriptionDialog extends BaseDialog {
    @Bind(R.id.dialog_content_desc_rv)
    RecyclerView dialogContentDescRv;

    private Context context;
    /**
     * Starts as an empty list, so the list shows no rows until setServiceTips is called.
     */
    private List<ItemServiceTipsBean> items = new ArrayList<>();
    private DescriptionAdapter adapter;

    public CommodityDescriptionDialog(Activity context) {
        super(context, R.layout.dialog_commodity_desc);
        this.context = context;
        // The window gravity and size are set before init(), so the dialog opens at the bottom at
        // full width.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);// 此处可以设置dialog显示的位置
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        init();
    }

    @Override
    public void initView() {
        super.initView();
        // Binding has to come first, because the lines below use dialogContentDescRv.
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dialogContentDescRv.setLayoutManager(layoutManager);

        // Draws the base_divider drawable between the vertical rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(context.getResources()
                .getDrawable(R.drawable.base_divider));
        dialogContentDescRv.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new DescriptionAdapter();
        dialogContentDescRv.setAdapter(adapter);
    }

    /**
     * The close image dismisses the dialog. The generated binder calls this method through its
     * debouncing listener.
     */
    @OnClick(R.id.dialog_close_iv)
    public void onClick() {
        dismiss();
    }

    /**
     * This View-listener overload does nothing; closing is handled by the no-argument onClick.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * The list reference is kept, not copied, and it must not be null because size() is called on
     * it.
     */
    public void setServiceTips(List<ItemServiceTipsBean> items) {
        this.items = items;
        // With three or more tips, the list is fixed to screen width and 225dp high so it scrolls.
        // With fewer tips it keeps its layout size. The fixed size is never reset for later,
        // shorter lists.
        if (items.size() >= 3) {
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = DimensionUtil.dpToPx(context, 225);

            ViewGroup.LayoutParams layoutParams = dialogContentDescRv.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = screenHeight;
            dialogContentDescRv.setLayoutParams(layoutParams);
        }
        // Requires initData to have run already, or the adapter is still null.
        adapter.notifyDataSetChanged();
    }

    class DescriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with no parent, so the row's root layout parameters from the XML are not
            // applied.
            View view = LayoutInflater.from(context).inflate(R.layout.item_commodity_desc, null);
            return new DescriptionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DescriptionViewHolder viewHolder = (DescriptionViewHolder) holder;
            // Each position indexes straight into the dialog's current items list.
            ItemServiceTipsBean bean = items.get(position);
            viewHolder.subTitleView.setText(bean.getItemServiceSubTtile());
            viewHolder.titleView.setText(bean.getItemServiceTtile());
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
        }

        class DescriptionViewHolder extends RecyclerView.ViewHolder {
            private ImageView icon;
            private TextView titleView;
            private TextView subTitleView;

            public DescriptionViewHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.desc_icon_iv);
                titleView = (TextView) itemView.findViewById(R.id.desc_item_title_tv);
                subTitleView = (TextView) itemView.findViewById(R.id.desc_item_sub_title_tv);
            }
        }
    }
}
