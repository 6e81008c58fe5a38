/*
 * Bottom dialog that lists promotion discount names under a settable title and closes from its
 * close icon. The constructor sizes the window and runs init, which finds the list and title
 * views, so showDiscountList and setRegionTitle are usable right after construction.
 */
package app.zalletix.a15843.view.productDetail;

import android.app.Activity;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.productDetail.PromotionTagListBean;
import com.sylarix.module.dialog.BaseDialog;

import java.util.List;

public class FreeShippingDialog extends BaseDialog implements View.OnClickListener {

	private LinearLayout regionListLayout;
	
	private TextView titleTextView;

    public FreeShippingDialog(Activity context) {
        super(context, R.layout.dialog_pro_freeshippingregion, R.style.dialog_bottom);

        getWindow().setGravity(Gravity.BOTTOM);
        this.context = context;

        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Full display width and one third of its height; the multiplication by 1 comes first, so
        // a 1920 px display gives 640 px.
        p.width = d.getWidth();
        p.height = d.getHeight() * 1/3;//这设置弹出层的大小
        getWindow().setAttributes(p);

        init();
    }

    @Override
    public void init() {
        super.init();
    	
    	findViewById(R.id.iv_close).setOnClickListener(this);
    	regionListLayout = ((LinearLayout) findViewById(R.id.llytFreeshippingRegionList));
    	titleTextView = (TextView) findViewById(R.id.tvTitle);
    }

	/**
	 * Clears earlier rows, then adds one 14sp text row per discount name with a 15 px top gap; the
	 * list must not be null, since its size is read directly.
	 */
	public void showDiscountList(List<PromotionTagListBean.PromotionTagInfoBean.PromotionDiscountBean> showDiscountList) {
		regionListLayout.removeAllViews();

		for (int i = 0; i < showDiscountList.size(); i++) {
			TextView textView = new TextView(context);
			textView.setText(showDiscountList.get(i).getDiscountName());
			textView.setTextColor(context.getResources().getColor(R.color.light_text_color));
			textView.setTextSize(14);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 15, 0, 0);
            textView.setLayoutParams(lp);

            regionListLayout.addView(textView);
		}
    }

	/**
	 * 优惠标题
	 * @param title
	 */
	public void setRegionTitle(String title) {
		titleTextView.setText(title);
	}
	
	/**
	 * Only the close icon is handled; other ids are ignored.
	 */
	@Override
	public void onClick(View v){
		switch (v.getId()){
		case R.id.iv_close:
			dismiss();
			break;
		}
	}
	
}
