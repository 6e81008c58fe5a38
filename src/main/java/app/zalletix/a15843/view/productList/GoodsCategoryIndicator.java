/*
 * Manages a three-tab selector for type, brand and supplier, where each tab has a text view, a
 * surrounding layout and an indicator line. The constructor measures each tab's text at its
 * natural size and sizes the matching indicator to that width. It then registers itself as click
 * listener on all nine views and paints the starting state through updateIndicators. onClick maps
 * the clicked view's id to one of three handlers, each of which repaints the tabs and then calls
 * mListener without a null check, so setListener has to be called before the first click.
 */
package app.zalletix.a15843.view.productList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.shop.R;

import com.sylarix.module.api.LogUtil;

/**
 * 分类指示线
 */
public class GoodsCategoryIndicator implements View.OnClickListener {
    /**
     * Used only to resolve color resources in getColor.
     */
    private Context mContext;

    /**
     * Set through setListener and null until then.
     */
    private OnCategorySelectListener mListener;
    private TextView mTypeTv; // 类型 文字
    private View mTypeRl; // 类型 布局
    private View mTypeIndicator; // 类型 指示线

    private TextView mBrandTv; // 品牌 文字
    private View mBrandRl; // 品牌 布局
    private View mBrandIndicator; // 品牌 指示线

    private TextView mSupplierTv;// 供货商文字
    private View mSupplierRl;// 供货商布局
    private View mSupplierIndicator;// 供货商指示线


    public GoodsCategoryIndicator(Context context, TextView typeTv, View typeIndicator, TextView brandTv, View brandIndicator, View typeRl, View brandRl, View supplierRl,
                                  TextView supplierTv, View supplierIndicator) {
        mContext = context;

        mTypeTv = typeTv;
        mTypeIndicator = typeIndicator;
        mBrandTv = brandTv;
        mBrandIndicator = brandIndicator;

        mTypeRl = typeRl;
        mBrandRl = brandRl;
        mSupplierRl = supplierRl;
        mSupplierTv = supplierTv;
        mSupplierIndicator = supplierIndicator;


        // An UNSPECIFIED spec with size 0 lets each text view report the width its current text
        // wants, whatever its parent allows. This works before layout has run, when getWidth would
        // still return 0.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        typeTv.measure(w, h);
        int width1 = typeTv.getMeasuredWidth();
        brandTv.measure(w, h);
        int width2 = brandTv.getMeasuredWidth();
        supplierTv.measure(w, h);
        int width3 = supplierTv.getMeasuredWidth();

        LogUtil.debug("GoodsCategoryIndicator", "GoodsCategoryIndicator 2=" + width1 + ";" + width2 + ";" + width3);

        // Each indicator line takes the measured width of its own tab text, e.g. a text measuring
        // 120 px gets a 120 px wide line.
        setIndicatorWidth(typeIndicator, width1);
        setIndicatorWidth(brandIndicator, width2);
        setIndicatorWidth(supplierIndicator, width3);

        // Runs after the indicator sizes are set, so the first repaint already uses them.
        initListeners();
    }

    private void initListeners() {
        mTypeTv.setOnClickListener(this);
        mTypeIndicator.setOnClickListener(this);
        mBrandTv.setOnClickListener(this);
        mBrandIndicator.setOnClickListener(this);

        mTypeRl.setOnClickListener(this);
        mBrandRl.setOnClickListener(this);
        mSupplierRl.setOnClickListener(this);
        mSupplierTv.setOnClickListener(this);
        mSupplierIndicator.setOnClickListener(this);

        updateIndicators("");
    }

    /**
     * Repaints all three tabs: the chosen one gets main_color, the category text and a visible
     * indicator. The other two get dark_text_color, empty text and an INVISIBLE indicator, which
     * keeps its space so the row does not shift.
     */
    private void updateIndicators(String category) {
        LogUtil.debug("GoodsCategoryIndicator", "GoodsCategoryIndicator 1=" + mTypeTv.getWidth() + ";=" + mBrandTv.getWidth() + ";=" + mSupplierTv.getWidth());
        if ("".equals(category)) {
            mTypeTv.setTextColor(getColor(R.color.main_color));
            mTypeTv.setText(category);
            mTypeIndicator.setVisibility(View.VISIBLE);
            mBrandTv.setTextColor(getColor(R.color.dark_text_color));
            mBrandTv.setText("");
            mBrandIndicator.setVisibility(View.INVISIBLE);

            mSupplierTv.setTextColor(getColor(R.color.dark_text_color));
            mSupplierTv.setText("");
            mSupplierIndicator.setVisibility(View.INVISIBLE);
        } else if ("".equals(category)) {
            mBrandTv.setTextColor(getColor(R.color.main_color));
            mBrandTv.setText(category);
            mBrandIndicator.setVisibility(View.VISIBLE);
            mTypeTv.setTextColor(getColor(R.color.dark_text_color));
            mTypeTv.setText("");
            mTypeIndicator.setVisibility(View.INVISIBLE);
            mSupplierTv.setTextColor(getColor(R.color.dark_text_color));
            mSupplierTv.setText("");
            mSupplierIndicator.setVisibility(View.INVISIBLE);
        } else {
            mSupplierTv.setTextColor(getColor(R.color.main_color));
            mSupplierTv.setText(category);
            mSupplierIndicator.setVisibility(View.VISIBLE);

            mTypeTv.setTextColor(getColor(R.color.dark_text_color));
            mTypeTv.setText("");
            mTypeIndicator.setVisibility(View.INVISIBLE);
            mBrandTv.setTextColor(getColor(R.color.dark_text_color));
            mBrandTv.setText("");
            mBrandIndicator.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Fixes the line at 4 pixels high and the given width. getLayoutParams must return non-null
     * params, so the indicator needs to sit in a parent layout, as when inflated inside one,
     * before the constructor runs.
     */
    private void setIndicatorWidth(View indicatorView, int width) {
        ViewGroup.LayoutParams layoutParams = indicatorView.getLayoutParams();
        layoutParams.height = 4;
        layoutParams.width = width;
        indicatorView.setLayoutParams(layoutParams);
    }

    /**
     * Uses the Resources.getColor(int) overload, which takes no theme argument.
     */
    private int getColor(int colorId) {
        return mContext.getResources().getColor(colorId);
    }

    /**
     * Each handler repaints first and notifies second, so the listener sees the tab state already
     * updated.
     */
    private void onTypeClicked() {
        updateIndicators("");
        mListener.onCategorySelected("");
    }

    private void onBrandClicked() {
        updateIndicators("");
        mListener.onCategorySelected("");
    }

    private void onSupplierClicked() {
        updateIndicators("");
        mListener.onCategorySelected("");
    }

    @Override
    public void onClick(View v) {
        // Both the row layout and the text of a tab lead to the same handler. A view whose id
        // matches none of the six cases is ignored.
        switch (v.getId()) {
            case R.id.fragment_goods_new_type_rl:
            case R.id.fragment_goods_new_type_Tv:
                onTypeClicked();
                break;

            case R.id.fragment_goods_new_brand_rl:
            case R.id.fragment_goods_new_brand_Tv:
                onBrandClicked();
                break;

            case R.id.fragment_goods_supplier_rl:
            case R.id.fragment_goods_supplier_Tv:
                onSupplierClicked();
                break;
            default:
                break;
        }
    }

    public void setListener(OnCategorySelectListener listener) {
        mListener = listener;
    }

    /**
     * Receives the category string that the click handler passed to updateIndicators.
     */
    public interface OnCategorySelectListener {
        void onCategorySelected(String categoryName);
    }

}
