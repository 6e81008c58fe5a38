/*
 * Shows a bottom dialog, as wide as the screen and two thirds of the display's height, that lists
 * a product's promotion tags in a RecyclerView. The constructor sizes the window, binds the views
 * and builds the list; setPromotionData then fills the adapter with the freeFreightInfo text and
 * the tag list. Tapping a row branches on the tag's promotion type, parsed as an int. Types 1, 3,
 * 6 and 7 open another screen through IntentNavigator, while type 2 shows a FreeShippingDialog
 * with that tag's discount list. The done view dismisses the dialog.
 */
package app.zalletix.a15843.view.productDetail;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.productDetail.PromotionTagListBean;
import app.zalletix.a15843.view.productDetail.ui.PromotionDialogAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.module.dialog.BaseDialog;

/**
 * 服务说明弹出框
 */
public class ServiceDescriptionDialog extends BaseDialog {

    @Bind(R.id.rcv_dialog_promotion)
    RecyclerView rcvDialogPromotion;

    private PromotionDialogAdapter adapter;
    /**
     * Created on the first type-2 tap that has a discount list, then kept for later taps, so its
     * region title is set only once.
     */
    private FreeShippingDialog discountDialog;

    public ServiceDescriptionDialog(Activity activity) {
        super(activity, R.layout.dialog_product_service_desc, R.style.dialog_full_bottom);

        // ButterKnife.bind must run before initRecyclerView, which calls methods on
        // rcvDialogPromotion.
        initWindow();
        ButterKnife.bind(this);
        this.context = activity;
        initDialog();
        initRecyclerView();

    }

    private void initWindow() {

        Window window = getWindow();
        Display d = window.getWindowManager().getDefaultDisplay();

        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width matches the full screen width, so the bottom sheet spans edge to edge.
            lp.width = DimensionUtil.getScreenWidth(context);
            // Integer arithmetic rounds down: a display 1000 pixels tall gives 1000 * 2 / 3 = 666.
            lp.height = d.getHeight() * 2 / 3; //原生d.getHeight()方法过期

            window.setAttributes(lp);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rcvDialogPromotion.setLayoutManager(layoutManager);

        adapter = new PromotionDialogAdapter(context);
        rcvDialogPromotion.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position indexes the adapter's current data, so this is the bean of the tapped
                // row.
                PromotionTagListBean.PromotionTagInfoBean itemBean = ServiceDescriptionDialog.this.adapter.getData().get(position);
                // Types other than 1, 2, 3, 6 and 7 match no case, and the tap does nothing.
                switch (IntParser.parseInt(ServiceDescriptionDialog.this.adapter.getData().get(position).getPromotionType())) {
                    case 1:
                        // The id is passed as a string here, made by concatenating with an empty
                        // string, while cases 3, 6 and 7 pass getPromotionId() as it is. The store
                        // id comes from SessionManager.currentUser, which must be non-null at tap
                        // time.
                        IntentNavigator.openDiscountPromotion(context,""+itemBean.getPromotionId(), SessionManager.currentUser.getStoreId());
                        break;
                    case 2:
                        showDiscountDialog(itemBean);
                        break;
                    case 3:
                        IntentNavigator.openFullCutProduct(context,itemBean.getPromotionId());
                        break;
                    // Types 6 and 7 lead to the same destination.
                    case 6:
                    case 7:
                        IntentNavigator.openNYuanOptional(context,itemBean.getPromotionId());
                        break;

                }
            }
        });
    }

    /**
     * tagListBean must be non-null because its list is read directly; setNewData replaces any rows
     * the adapter showed before.
     */
    public void setPromotionData(PromotionTagListBean tagListBean, String freeFreightInfo) {
        adapter.setText(freeFreightInfo);
        adapter.setNewData(tagListBean.getPromotionTagList());
    }

    /**
     * Left empty; the done view is handled by onViewClick instead.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * The listener that calls this method is attached in ServiceDescriptionDialog$$ViewBinder,
     * which passes the dialog_done_tv view.
     */
    @OnClick({R.id.dialog_done_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_done_tv:
                dismiss();
                break;
        }
    }

    /**
     * 填充包邮列表UI
     */
    private void showDiscountDialog(PromotionTagListBean.PromotionTagInfoBean itemBean) {
        // When the tag has no discount list, nothing is shown, so tapping such a type-2 row has no
        // visible effect.
        if (!CollectionUtils.isEmpty(itemBean.getPromotionDiscountList())) {
            if (discountDialog == null) {
                discountDialog = new FreeShippingDialog((Activity) context);
                // This method is reached only from case 2, so this check holds there; the title is
                // the type name followed by a fixed region caption.
                if(IntParser.parseInt(itemBean.getPromotionType()) == 2){
                    discountDialog.setRegionTitle(itemBean.getPromotionTypeName()+"指定区域：");
                }
            }
            // The list is pushed on every call, so a reused dialog shows the latest tag's
            // discounts while keeping the title from its first creation.
            discountDialog.showDiscountList(itemBean.getPromotionDiscountList());
            discountDialog.show();
        }
    }
}
