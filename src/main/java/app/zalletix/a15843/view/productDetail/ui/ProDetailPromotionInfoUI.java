/*
 * Custom FrameLayout that lists a product's promotion tags on its detail page. bindPromotion
 * decides whether to show anything. filterPromotionTags narrows the tags by the product's bargain
 * type into the shared promotionTagList. showLabels splits that list between a vertical
 * RecyclerView and a FlowLayout of name labels. Tapping the main row shows a
 * ServiceDescriptionDialog filled from the same promotionTagList and the stored free-shipping
 * memo, so the dialog shows the tags as they were last filtered.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15843.model.javabean.productDetail.PromotionTagListBean;
import app.zalletix.a15843.view.productDetail.PromotionLabelTextView;
import app.zalletix.a15843.view.productDetail.ServiceDescriptionDialog;
import app.zalletix.a15843.view.productList.FlowLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ProDetailPromotionInfoUI extends FrameLayout {


    @Bind(R.id.pro_info_tv)
    TextView proInfoTv;
    @Bind(R.id.pro_info_iv)
    ImageView proInfoIv;
    @Bind(R.id.fl_promotion_label)
    FlowLayout flPromotionLabel;
    @Bind(R.id.rcv_promotion)
    RecyclerView rcvPromotion;
    /**
     * Created once and refilled by filterPromotionTags on each bind. showLabels and the dialog
     * both read it.
     */
    private PromotionTagListBean promotionTagList = new PromotionTagListBean();
    private Context context;
    private PromotionLabelAdapter promotionAdapter;
    private ProDetailBean productDetail;
    private ServiceDescriptionDialog serviceDialog;
    private String freeShippingMemo;

    public ProDetailPromotionInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailPromotionInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailPromotionInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.pro_detail_promotion_info_view, this);

        ButterKnife.bind(this, this);

        this.context = context;

        // The dialog is built once per view and needs an Activity: passing a plain Context here
        // throws ClassCastException.
        if (serviceDialog == null) {
            serviceDialog = new ServiceDescriptionDialog((Activity) context);
        }

        setVisibility(View.GONE);
    }

    public void bindPromotion(ProDetailBean productDetail, PromotionTagListBean promotionTagInfo) {
        this.productDetail = productDetail;
        // promotionTagInfo must not be null, because it is read before any check. productDetail
        // may be null, which only hides the view.
        freeShippingMemo = promotionTagInfo.getFreeShippingMemo();
        // The section is hidden when the product carries a member price label or when there are no
        // tags at all.
        if (productDetail == null || !StringUtil.isEmpty(productDetail.getMemberPriceLabel()) || CollectionUtils.isEmpty(promotionTagInfo.getPromotionTagList())) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        filterPromotionTags(promotionTagInfo);

        showLabels();
    }

    /**
     * 筛选促销标签
     */
    private void filterPromotionTags(PromotionTagListBean promotionTagInfo) {
        List<PromotionTagListBean.PromotionTagInfoBean> tempTagList = new ArrayList<>();
        // Bargain type 1 keeps only promotion types 5 and 4, and type 2 keeps 5, 4 and 2. Any
        // other value keeps every tag. For example, tags of types 2, 3 and 5 under bargain type 1
        // leave only the type 5 tag.
        if (IntParser.parseInt(productDetail.getBargainType()) == 1) {
            for (PromotionTagListBean.PromotionTagInfoBean tagInfo : promotionTagInfo.getPromotionTagList()) {
                if (IntParser.parseInt(tagInfo.getPromotionType()) == 5 ||
                        IntParser.parseInt(tagInfo.getPromotionType()) == 4
                ) {
                    tempTagList.add(tagInfo);
                }
            }
            // If the filter keeps nothing, the view is hidden again, but showLabels still runs on
            // the empty list.
            setVisibility(CollectionUtils.isEmpty(tempTagList) ? GONE : VISIBLE);
            promotionTagList.setPromotionTagList(tempTagList);
        } else if (IntParser.parseInt(productDetail.getBargainType()) == 2) {
            for (PromotionTagListBean.PromotionTagInfoBean tagInfo : promotionTagInfo.getPromotionTagList()) {
                if (IntParser.parseInt(tagInfo.getPromotionType()) == 5 ||
                        IntParser.parseInt(tagInfo.getPromotionType()) == 4 ||
                        IntParser.parseInt(tagInfo.getPromotionType()) == 2
                ) {
                    tempTagList.add(tagInfo);
                }
            }
            setVisibility(CollectionUtils.isEmpty(tempTagList) ? GONE : VISIBLE);
            promotionTagList.setPromotionTagList(tempTagList);
        } else {
            promotionTagList.setPromotionTagList(promotionTagInfo.getPromotionTagList());
        }
    }

    private void showLabels() {
        int showCount = 3;
        List<String> labelNames = new ArrayList<>();
        List<PromotionTagListBean.PromotionTagInfoBean> tagInfos = new ArrayList<>();

        tagInfos.clear();

        // A fresh layout manager and adapter are attached on every call, so earlier rows are
        // replaced rather than merged.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rcvPromotion.setLayoutManager(manager);
        promotionAdapter = new PromotionLabelAdapter(context);
        rcvPromotion.setAdapter(promotionAdapter);

        flPromotionLabel.setVisibility(promotionTagList.getPromotionTagList().size() <= 3 ? GONE : VISIBLE);

        // When there are up to three tags, all of them go to the RecyclerView. With more, only the
        // first two do and the rest become name labels. For 5 tags, indexes 0 and 1 become rows,
        // the names of tags 2, 3 and 4 go to the FlowLayout, and the FlowLayout is made visible.
        showCount = promotionTagList.getPromotionTagList().size() <= 3 ? 3 : 2;

        for (int i = 0; i < promotionTagList.getPromotionTagList().size(); i++) {
            if (i < showCount) {
                tagInfos.add(promotionTagList.getPromotionTagList().get(i));
                continue;
            }
            labelNames.add(promotionTagList.getPromotionTagList().get(i).getPromotionTagName());
        }

        promotionAdapter.setNewData(tagInfos);

        // Old labels are removed first, so a second bind does not add to the labels already shown.
        flPromotionLabel.removeAllViews();
        if (CollectionUtils.isEmpty(labelNames)) {
            return;
        } else {
            for (String promotionName : labelNames) {
                // The root of the item_label_name layout must be a PromotionLabelTextView for this
                // cast. Each label shows only its name, with the content text hidden.
                PromotionLabelTextView promotionTextView = (PromotionLabelTextView) LayoutInflater.from(context)
                        .inflate(R.layout.item_label_name, flPromotionLabel, false);
                promotionTextView.setTvContentVisibility(View.GONE);
                promotionTextView.setLabelText(promotionName);
                flPromotionLabel.addView(promotionTextView);
            }
        }
    }

    @OnClick(R.id.promotion_label_main_rl)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.promotion_label_main_rl:
                // The dialog gets the filtered list, not the original tags, together with the memo
                // stored by the last bindPromotion.
                serviceDialog.setPromotionData(promotionTagList,freeShippingMemo);
                serviceDialog.show();
                break;
            default:
                break;
        }
    }
}
