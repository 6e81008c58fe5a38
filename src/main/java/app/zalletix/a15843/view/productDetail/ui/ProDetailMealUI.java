/*
 * Custom FrameLayout that shows a product's discount package: it inflates its layout, binds the
 * child views, starts hidden, and makes the whole card and the top row open the package page.
 * Callers pass the package count to setTotalPackNum first and then call bindPackage. bindPackage
 * decides visibility from that count and fills in the images, counts and saving text. itemId,
 * stored by bindPackage, is what every click handler sends to IntentNavigator.openDiscountPackage.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailPackageInfoBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.TextSpanUtil;

import java.util.List;

public class ProDetailMealUI extends FrameLayout {

    @Bind(R.id.total_meals_tv)
    TextView totalMealsTv;
    @Bind(R.id.meal_pro_one_iv)
    ImageView mealProOneIv;
    @Bind(R.id.meal_pro_two_iv)
    ImageView mealProTwoIv;
    @Bind(R.id.meal_pro_three_iv)
    ImageView mealProThreeIv;
    @Bind(R.id.total_meal_pro_tv)
    TextView totalMealProTv;
    @Bind(R.id.meal_pro_rl)
    RelativeLayout mealProRl;
    @Bind(R.id.meal_save_money_tv)
    TextView mealSaveMoneyTv;
    @Bind(R.id.meal_name_tv)
    TextView mealNameTv;
    @Bind(R.id.pro_meal_top_rl)
    RelativeLayout proMealTopRl;
    @Bind(R.id.meal_more_ll)
    LinearLayout mealMoreLl;
    @Bind(R.id.meal_addicon_one_iv)
    ImageView mealAddiconOneIv;
    /**
     * context is kept for the click handlers. itemId stays 0 until bindPackage passes its checks.
     * totalPackNum stays 0 until setTotalPackNum is called, and while it is 0 bindPackage keeps
     * the card hidden.
     */
    private Context context;
    private int itemId;
    private int totalPackNum;

    public ProDetailMealUI(Context context,
                           AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        inflate(context, R.layout.pro_detail_meal_layout, this);

        // Binding runs after inflate so that the required ids already exist among this view's
        // children.
        ButterKnife.bind(this, this);

        // The card stays hidden until bindPackage finds data, so an unbound card takes no space.
        setVisibility(View.GONE);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemId is read when the click happens, so the click uses the value from the most
                // recent bindPackage call.
                IntentNavigator.openDiscountPackage(context, itemId);
            }
        });
    }

    public ProDetailMealUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailMealUI(Context context) {
        this(context, null);
    }

    public void setTotalPackNum(int num) {
        totalPackNum = num;
    }

    /**
     * Lays out the images by item count: more than 3 shows two images plus a "共N件" total, 3 shows
     * three images, 1 shows one, and 2 loads items 0 and 1. An empty package item list loads no
     * images.
     */
    public void bindPackage(ProDetailPackageInfoBean packageInfoBean, int itemId) {
        // totalPackNum must be set beforehand: with a count of 0 the card is hidden even when
        // package data exists.
        if (packageInfoBean == null || totalPackNum == 0) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        this.itemId = itemId;

        // packageItemList must be non-null for the size checks below. A list of size 0 matches
        // none of the branches, so the image views keep the visibility an earlier bind gave them.
        List<GoodsBean> packageItemList = packageInfoBean.getPackageItemList();
        if(totalPackNum> 1){
            totalMealsTv.setVisibility(View.VISIBLE);
            String text = String.format("共%s款", totalPackNum + "");
            // The range runs from index 1 to text.length() - 1. For a count of 12 the text is four
            // characters long, so the bounds are 1 and 3, around the two digits between the first
            // and last characters.
            SpannableStringBuilder numColor = TextSpanUtil.colorRange(text, "#FF5252", 1, text.length() - 1);
            totalMealsTv.setText(numColor);
        }
        if (packageItemList.size() > 3) {
            mealMoreLl.setVisibility(View.VISIBLE);
            mealProThreeIv.setVisibility(View.GONE);
            totalMealProTv.setVisibility(View.VISIBLE);
            mealProTwoIv.setVisibility(View.VISIBLE);
            mealAddiconOneIv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(packageItemList.get(0).getPicUrl(), mealProOneIv);
            ImageLoader.getInstance().loadImage(packageItemList.get(1).getPicUrl(), mealProTwoIv);
            // This total uses the list size, not totalPackNum: a list of 5 items gives "共5件"
            // beside the first two images.
            totalMealProTv.setText(String.format("共%s件", packageItemList.size() + ""));
        } else if (packageItemList.size() == 3) {
            mealMoreLl.setVisibility(View.VISIBLE);
            mealProThreeIv.setVisibility(View.VISIBLE);
            totalMealProTv.setVisibility(View.GONE);
            mealAddiconOneIv.setVisibility(View.VISIBLE);
            mealProTwoIv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(packageItemList.get(0).getPicUrl(), mealProOneIv);
            ImageLoader.getInstance().loadImage(packageItemList.get(1).getPicUrl(), mealProTwoIv);
            ImageLoader.getInstance().loadImage(packageItemList.get(2).getPicUrl(), mealProThreeIv);
        } else if (packageItemList.size() == 1) {
            mealProTwoIv.setVisibility(View.GONE);
            mealMoreLl.setVisibility(View.GONE);
            mealAddiconOneIv.setVisibility(View.GONE);
            ImageLoader.getInstance().loadImage(packageItemList.get(0).getPicUrl(), mealProOneIv);
        } else if (packageItemList.size() == 2) {
            mealMoreLl.setVisibility(View.GONE);
            mealAddiconOneIv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(packageItemList.get(0).getPicUrl(), mealProOneIv);
            ImageLoader.getInstance().loadImage(packageItemList.get(1).getPicUrl(), mealProTwoIv);
        }
        mealNameTv.setText("优惠套餐");
        // A saving that parses to zero hides the text. Otherwise the raw saveAmount string follows
        // the currency sign, so "12.5" gives "省¥12.5".
        if (IntParser.parseDouble(packageInfoBean.getSaveAmount()) == 0) {
            mealSaveMoneyTv.setVisibility(View.GONE);
        } else {
            mealSaveMoneyTv.setText(String.format("省¥%s", packageInfoBean.getSaveAmount() + ""));
        }
    }

    @OnClick({R.id.meal_pro_one_iv, R.id.meal_pro_two_iv, R.id.meal_pro_rl})
    public void onClick(View view) {
        // Only meal_pro_rl opens the package page. The two image ids fall to the default branch,
        // and because those views have their own listeners, their taps do not reach the card-wide
        // listener.
        switch (view.getId()) {
            case R.id.meal_pro_rl:
                IntentNavigator.openDiscountPackage(context, itemId);
                break;
            default:
                break;
        }
    }

    /**
     * The top row is bound to this overload and opens the same page as a tap on the card.
     */
    @OnClick(R.id.pro_meal_top_rl)
    public void onClick() {
        IntentNavigator.openDiscountPackage(context, itemId);
    }
}
