/*
 * Shows one or more service codes in a centred dialog, one swipeable page per code, each with a QR
 * image, a Code 128 barcode, the date and the code text. The one-argument constructor stores the
 * context and builds the window and the ViewPager. showServiceCodes then loads the codes, selects
 * a page, shows the dialog and raises the window brightness, which a dismiss listener restores.
 * The inner pager adapter builds pages on demand and caches them by position until new data
 * arrives.
 */
package app.zalletix.view.storeService;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.ServiceCodeBean;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.util.BrightnessUtil;

import java.util.ArrayList;

/**
 * 功    能：服务码弹出框
 */

public class ServiceCodeDialog extends Dialog {

    private Context context;

    private ViewPager viewPager;
    private ServiceCodePagerAdapter pagerAdapter;
    private View rootView;

    /**
     * Holds the brightness read just before the dialog raises it; the dismiss listener writes it
     * back.
     */
    private int originalBrightness = 0;

    public ServiceCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ServiceCodeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * context is assigned before initView because initView inflates the layout with it.
     */
    public ServiceCodeDialog(Context context) {
        this(context, android.R.style.Theme_Dialog);
        this.context=context;
        initView();
    }

    /**
     * 初始化view
     */
    private void initView(){
        // Removes the default dialog background and makes the window full width and as tall as its
        // content, centred on screen.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_service_code_scroll, null);
        setContentView(rootView);

        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);

        viewPager=rootView.findViewById(R.id.main_vp);
        viewPager.setPageMargin(DimensionUtil.dp2px(context,15f));
        // Keeps up to two pages on each side of the current one attached, so nearby codes stay
        // built while swiping.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new ServiceCodePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Null or empty input returns without showing anything. setCurrentItem runs after setData, so
     * the pager already knows the new page count.
     */
    public void showServiceCodes(ArrayList<ServiceCodeBean> codes, int currentPosition) {
        if (codes == null || codes.size() == 0) {
            return;
        }
        pagerAdapter.setData(codes);
        viewPager.setCurrentItem(currentPosition);
        show();
        // The current brightness is read only after show(), and then the window brightness is set
        // to 200. The dismiss listener, replaced on each call, restores the saved value when the
        // dialog closes.
        originalBrightness = BrightnessUtil.getCurrentBrightness(context);
        BrightnessUtil.setWindowBrightness(context, 200);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BrightnessUtil.setWindowBrightness(context, originalBrightness);
            }
        });
    }

    /*服务码viewPager*/
    private class ServiceCodePagerAdapter extends PagerAdapter {
        /**
         * Pages are cached by position and reused; setData clears this cache so pages are rebuilt
         * from the new data.
         */
        private SparseArray<View> viewCache = new SparseArray<>();
        private View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        private ArrayList<ServiceCodeBean> codes = new ArrayList<>();
        private QrImageCreator barcodeHelper = new QrImageCreator();

        public ServiceCodePagerAdapter() {
            super();
            // Makes each QR image 130 dp square.
            barcodeHelper.setQrSize(DensityUtil.dp2px(130.0F), DensityUtil.dp2px(130.0F));
        }

        /**
         * Copies the caller's list, so later edits to that list do not change the pages.
         */
        public void setData(ArrayList<ServiceCodeBean> newData) {
            codes.clear();
            codes.addAll(newData);
            viewCache.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and re-create every page. Together
            // with the cache cleared in setData, this rebuilds all pages from the new list.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A cached page that destroyItem removed from the container is added back as it is,
            // not rebuilt.
            View v = viewCache.get(position);
            if (v == null) {
                v = createPage(container, position);
            }
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return codes.size();
        }


        /**
         * Titles are numbered only when there is more than one code, and padded with a zero below
         * ten: position 0 gives 01, position 8 gives 09 and position 9 gives 10. A single code
         * gets the plain title. The same code string feeds the QR image, the barcode and the text
         * view.
         */
        public View createPage(ViewGroup parentView, int position) {
            View view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.view_service_code, parentView,
                    false);
            if (CollectionUtils.isNotEmpty(codes) && codes.size() > 1) {
                if (position < 9) {
                    ((TextView) view.findViewById(R.id.title_tv)).setText("服务码0" + (position + 1));
                } else {
                    ((TextView) view.findViewById(R.id.title_tv)).setText("服务码" + (position + 1));
                }
            } else {
                ((TextView) view.findViewById(R.id.title_tv)).setText("服务码");
            }
            ServiceCodeBean codeBean = codes.get(position);
            ImageView barCodeView = view.findViewById(R.id.bar_code_iv);
            ImageView qrCodeView = view.findViewById(R.id.qr_code_iv);
            barcodeHelper.showQrCodeWithMargin(codeBean.getServiceCode(), qrCodeView);
            barcodeHelper.showCode128(codeBean.getServiceCode(), barCodeView);
            ((TextView) view.findViewById(R.id.date_tv)).setText(codeBean.getDateTips() + "：" + codeBean.getDate());
            ((TextView) view.findViewById(R.id.code_tv)).setText(codeBean.getServiceCode());
            view.findViewById(R.id.close_iv).setOnClickListener(closeListener);
            viewCache.put(position, view);
            return view;
        }
    }

}
