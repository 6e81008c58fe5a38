/*
 * Shows the refund total and a collapsible list of service codes, each with its expected refund
 * amount. The owner calls bindViews once the child views exist, then setData with each
 * ServiceRefundInfoBean. setData builds the RecyclerView adapter the first time it gets a code
 * list and swaps in new lists after that. Taps on the title row reach onViewClicked, which shows
 * or hides the list and flips the arrow icon. setData and onViewClicked read the bound fields, so
 * they must not run after unbindViews.
 */
package app.zalletix.shop.view.storeService.refund;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.ServiceRefundInfoBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 退款码视图
 */

public class RefundCodeView extends LinearLayout {

    /**
     * These fields are filled by bindViews and set back to null by unbindViews, so they are null
     * outside that window.
     */
    @Bind(R.id.refund_total_amount_tv)
    TextView refundTotalAmountTv;
    @Bind(R.id.arrow_iv)
    ImageView arrowIv;
    @Bind(R.id.code_rv)
    RecyclerView codeRv;

    /**
     * Kept for the LinearLayoutManager that setData creates when it first builds the list.
     */
    private Context context;
    /**
     * Null until setData first sees a non-null code list; it is created once and reused after
     * that.
     */
    private CodeAdapter adapter;

    public RefundCodeView(Context context) {
        this(context, null);
    }

    public RefundCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Resolves the annotated child views inside this layout, so it must run after they are
     * inflated and before setData.
     */
    public void bindViews(){
        ButterKnife.bind(this);
    }

    public void unbindViews(){
        ButterKnife.unbind(this);
    }


    public void setData(ServiceRefundInfoBean data){
        // The amount is joined to the currency sign by string concatenation with no formatting, so
        // a value of 12.5 shows as ¥12.5.
        refundTotalAmountTv.setText("¥" + data.getTotalRefundAmount());
        // A null list leaves the adapter, and any codes shown by an earlier call, untouched.
        if (data.getServiceCodeList()!=null){
            if (adapter==null){
                adapter=new CodeAdapter(R.layout.item_service_refund_apply_code);
                // Tells RecyclerView that changes to its items do not change its own size, so item
                // updates do not force it to lay itself out again.
                codeRv.setHasFixedSize(true);
                codeRv.setLayoutManager(new LinearLayoutManager(context));
                codeRv.setAdapter(adapter);
            }
            // setNewData replaces the adapter's whole list rather than adding to it, so repeated
            // calls show only the latest codes.
            adapter.setNewData(data.getServiceCodeList());
        }
    }

    /**
     * Fills one code row with the code text, the expected refund amount and a divider under the
     * row.
     */
    private class CodeAdapter extends BaseQuickAdapter<ServiceRefundInfoBean.ServiceRefundCodeBean,BaseViewHolder>{

        public CodeAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceRefundInfoBean.ServiceRefundCodeBean item) {
            helper.setText(R.id.code_num_tv,item.getServiceCode());
            helper.setText(R.id.amount_tv,"预计退款 ¥" + item.getRefundAmount());
            // setGone with false hides the divider on the last row only. With three codes,
            // getItemCount() - 1 is 2, so rows 0 and 1 keep their divider and row 2 loses it.
            if (helper.getAdapterPosition()==getItemCount()-1){
                helper.setGone(R.id.divide_v,false);
            }else {
                helper.setGone(R.id.divide_v,true);
            }
        }
    }

    /**
     * Collapses the list to GONE with a down arrow when it is on screen, and expands it with an up
     * arrow otherwise. isShown is false whenever the list is GONE, so each tap switches between
     * the two states.
     */
    @OnClick(R.id.code_title_llyt)
    public void onViewClicked() {
        if (codeRv.isShown()){
            arrowIv.setImageResource(R.drawable.ic_arrow_down);
            codeRv.setVisibility(View.GONE);
        }else {
            arrowIv.setImageResource(R.drawable.ic_arrow_up);
            codeRv.setVisibility(View.VISIBLE);
        }
    }

}
