/*
 * Shows a product's evaluation summary: the total count plus the first evaluation's author, level
 * or svip label, text, time, sku and pictures, or a tip line when there is nothing to show. The
 * constructor inflates the layout, binds the fields and hides the widget. setEvaluateInfo then
 * picks the empty or filled state and fills the views. A tap on the count row uses the product id
 * kept by the last setEvaluateInfo call to open the full list. A tap on a picture opens the one
 * PictureSaver owned by the widget at that picture.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.evaluate.ProEvaluationBean;
import app.zalletix.a15843.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.shop.utils.GoodsTagManager;
import app.zalletix.a15843.util.IntentNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.pictureSaver.PictureSaver;
import com.sylarix.androidframe.common.ViewUtil;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.util.ListUtil;
import com.sylarix.androidframe.common.collection.ArrayUtils;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.module.base.ListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 产品详情评价的默认显示界面
 */

public class ProDetailEvaluateInfoUI extends FrameLayout {

    @Bind(R.id.total_evaluate_num_tv)
    TextView totalEvaluateNumTv;
    @Bind(R.id.total_evaluate_rl)
    RelativeLayout totalEvaluateRl;
    @Bind(R.id.evaluate_customer_iv)
    ImageView evaluateCustomerIv;
    @Bind(R.id.evaluate_customer_name_tv)
    TextView evaluateCustomerNameTv;
    @Bind(R.id.evaluate_customer_level_tv)
    TextView evaluateCustomerLevelTv;
    @Bind(R.id.tv_svip_label)
    TextView tvSvipLabel;
    @Bind(R.id.ll_svip_label)
    LinearLayout llSvipLabel;
    @Bind(R.id.iv_svip_label)
    ImageView ivSvipLabel;
    @Bind(R.id.evaluate_time_tv)
    TextView evaluateTimeTv;
    @Bind(R.id.evaluate_content_tv)
    TextView evaluateContentTv;
    @Bind(R.id.evaluate_pic_grid_view)
    ExactlyGridView evaluatePicGridView;
    @Bind(R.id.evaluate_sku_tv)
    TextView evaluateSkuTv;
    @Bind(R.id.has_evaluate_ll)
    LinearLayout hasEvaluateLl;
    @Bind(R.id.no_evaluate_tips_tv)
    TextView noEvaluateTipsTv;
    @Bind(R.id.no_evaluate_rl)
    RelativeLayout noEvaluateRl;


    /**
     * Kept for inflating grid cells, measuring the screen and navigating, all of which happen
     * after the constructor returns.
     */
    private Context context;

    // 产品id
    private String productId;

    /**图片预览控件*/
    private PictureSaver picturePreviewer;

    public ProDetailEvaluateInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailEvaluateInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come before binding because binding looks up ids among the inflated children.
     * Hiding at the end keeps the widget invisible until non-null data arrives.
     */
    public ProDetailEvaluateInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        inflate(context, R.layout.pro_detail_evaluate_info_view, this);

        ButterKnife.bind(this, this);
        picturePreviewer = new PictureSaver();
        setVisibility(View.GONE);
    }

    /**
     *  设置评价信息
     */
    public void setEvaluateInfo(ProEvaluationInfoBean data, String productId) {
        // Stored before the null check, so onClick always uses the id from the latest call even
        // when data was null.
        this.productId = productId;
        if (data != null) {
            setVisibility(View.VISIBLE);
            // Any one condition picks the empty state; a list of three items with a total of 0
            // still counts as no evaluations.
            if(data.getEvaluationList() == null || data.getEvaluationList().size() == 0 || data.getEvaluationTotal() == 0) {
                if(!StringUtil.isEmpty(data.getEvaluationTips())) { //返回了提示语
                    hasEvaluateLl.setVisibility(View.GONE);
                    noEvaluateRl.setVisibility(View.VISIBLE);
                    noEvaluateTipsTv.setText(data.getEvaluationTips());
                } else {
                    // Without a tip only the content block is hidden; noEvaluateRl keeps whatever
                    // visibility it already had.
                    hasEvaluateLl.setVisibility(View.GONE);
                }
                return;
            } else {
                hasEvaluateLl.setVisibility(View.VISIBLE);
                noEvaluateRl.setVisibility(View.GONE);
            }

            // Only the first evaluation is rendered. Its time is later cut to its first 16
            // characters, so a time string shorter than that throws
            // StringIndexOutOfBoundsException.
            ProEvaluationBean evaluationBean = data.getEvaluationList().get(0);
            llSvipLabel.setVisibility(StringUtil.isEmpty(evaluationBean.getSvipLabel()) ? GONE : VISIBLE);
            StringUtil.setText(tvSvipLabel, evaluationBean.getSvipLabel());
            // The svip icon is loaded even when the label is empty, since only the container's
            // visibility depends on the label.
            ImageLoader.getInstance().loadWithPlaceholder(GoodsTagManager.getInstance().getSvipIcon(), R.drawable.ic_vip, ivSvipLabel);
            //评价数：
            String evaulateNumStrPlaceholder = String.format("已有%s人评价", data.getEvaluationTotal());
            // The text starts with two fixed characters and ends with three, so the range from 2
            // to length minus 3 covers just the number; for a total of 25 the text has length 7
            // and the range 2 to 4 colours "25".
            SpannableStringBuilder builder = SpanUtil.applyColor(evaulateNumStrPlaceholder,
                    getResources().getColor(R.color.main_color), 2, evaulateNumStrPlaceholder.length()-3);

            // The style is applied to the same range as the colour, so both effects cover the
            // number alone.
            totalEvaluateNumTv.setText(SpanUtil.applyStyle(builder, 2, evaulateNumStrPlaceholder.length() - 3));
            //用户
            ImageLoader.getInstance().loadCircleWithPlaceholder(evaluationBean.getCustomerLogo(), R.drawable.img_default_customer, evaluateCustomerIv);
            StringUtil.setText(evaluateCustomerNameTv, evaluationBean.getCustomerName());

            // The level text shows only when there is a level and no svip label. With an empty
            // level its visibility is left as it was.
            if (!StringUtil.isEmpty(evaluationBean.getVipLevel())) {
                evaluateCustomerLevelTv.setVisibility(View.VISIBLE);
                StringUtil.setText(evaluateCustomerLevelTv, "Lv." + evaluationBean.getVipLevel());
                evaluateCustomerLevelTv.setVisibility(StringUtil.isEmpty(evaluationBean.getSvipLabel()) ? View.VISIBLE : View.GONE);
            }
            //评论的文字
            StringUtil.setText(evaluateContentTv, evaluationBean.getEvaluationContent());
            //评论时间
            StringUtil.setText(evaluateTimeTv, evaluationBean.getEvaluationTime().substring(0, 16));
            // When the sku is empty the view keeps its previous text.
            if (!StringUtil.isEmpty(evaluationBean.getSku())) { //根据sku显示 规格
                StringUtil.setText(evaluateSkuTv, evaluationBean.getSku());
            }

            // With no pictures the grid's visibility is left as it was.
            if (!ArrayUtils.isEmpty(evaluationBean.getPicUrlList())) { //有图片的时候，就显示图片
                evaluatePicGridView.setVisibility(View.VISIBLE);
                // The previewer takes BaseModel items, so each URL is wrapped. The list is final
                // because the click listeners capture it.
                final List<BaseModel> picUrlModels = new ArrayList<>();
                List<String> imgs = Arrays.asList(evaluationBean.getPicUrlList());
                for(int i = 0; i < imgs.size(); i++) {
                    BaseModel model = new BaseModel();
                    model.setPicUrl(imgs.get(i));
                    picUrlModels.add(model);
                }
                // The adapter holds the raw URL strings in the same order as picUrlModels, so a
                // cell's position indexes both lists.
                final ListAdapter<String> adapter = new ListAdapter<String>();
                adapter.addItems(Arrays.asList(evaluationBean.getPicUrlList()));
                evaluatePicGridView.setAdapter(adapter);
                adapter.setItemViewFactory(new ListAdapter.ItemViewFactory() {
                    @Override
                    public View createView(final int position, View contentView, ViewGroup parent) {
                        // A recycled cell is reused as it is, and only its image size, content and
                        // listener are reset below.
                        if(contentView == null) {
                            contentView = LayoutInflater.from(context).inflate(R.layout.item_pro_evaluation_pic, null);
                        }
                        final ImageView ivProImg = (ImageView) ViewUtil.findView(contentView, R.id.ivProEvaluation);
                        ViewGroup.LayoutParams params = ivProImg.getLayoutParams();
                        // Each side is the screen width minus 95dp, divided by 4 with integer
                        // division; on a 1080px screen at density 3, 95dp is 285px, and 795
                        // divided by 4 gives 198px.
                        params.height = (DimensionUtil.getScreenWidth(context) - DimensionUtil.dpToPx(context, 95.0F)) / 4;
                        params.width = (DimensionUtil.getScreenWidth(context) - DimensionUtil.dpToPx(context, 95.0F)) / 4;
                        ivProImg.setLayoutParams(params);
                        // getItem returns Object, so the URL is cast back from what addItems
                        // stored.
                        String item = (String) adapter.getItem(position);
                        ImageLoader.getInstance().loadWithPlaceholder(item, R.drawable.ic_img_default, ivProImg);
                        /*点击图片的时候*/
                        ivProImg.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The full list and the tapped index go to the previewer first,
                                // and then the tapped view is passed so the preview starts from
                                // that picture.
                                picturePreviewer.showPictures(context,
                                            picUrlModels, position);
                                picturePreviewer.showPicture(ivProImg);
                            }
                        });

                        return contentView;
                    }
                });
            }
        } else {
            // With null data only the content block is hidden; the widget's own visibility stays
            // as before, which is GONE if it has never been set.
            hasEvaluateLl.setVisibility(View.GONE);
        }
    }

    /**
     * The id stored by setEvaluateInfo is parsed to an int before navigation.
     */
    @OnClick(R.id.total_evaluate_rl)
    public void onClick() {
          /*查看全部评价*/
        IntentNavigator.openProEvaluationList(context, IntParser.parse(productId));
    }
}
