/*
 * Shows one SKU image with its group name, both read from the launching intent's "imageUrl" and
 * "skuGroup" extras. onInit runs setupActivity and then initView. initView computes a pixel size,
 * loads the thumbnail URL built with size 600 into bigImageView, installs a touch handler on the
 * root layout and fixes which texts are visible. A touch on that layout closes the screen once
 * proSkuImageLl has been laid out.
 */
package app.zalletix.a15843.view.productDetail;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.image.ImageUrl;

import butterknife.Bind;

public class ProSkuImagePreviewActivity extends BaseActivity{
    @Bind(R.id.pro_sku_name_tv)
    TextView skuNameView;// 名称
    @Bind(R.id.pro_sku_pager_tv)
    TextView pagerView;// 页数
    @Bind(R.id.pro_big_image_iv)
    ImageView bigImageView;// 图片
    @Bind(R.id.pro_sku_image_select_ll)
    LinearLayout proSkuImageLl;

    private String skuGroup;// sku名字
    private String imageUrl;// 图片Url
    /**
     * Pixel value set in initView from 350dp; loadImage compares it with the pixel value of 150dp.
     */
    private int imageSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pro_sku_image_preview;
    }

    @Override
    protected void onInit() {
        setupActivity();
        initView();
    }

    @Override
    public void setupActivity() {
        // The activity helper (swipe back) is off for this screen; the base activity has none to
        // switch off.
    }

    public void initView() {
        // dip2px converts dp to pixels for this screen; for example, 350dp at density 3.0 gives
        // 1050 pixels.
        imageSize = DimensionUtil.dip2px(this, 350.0F);
        loadImage();
        initTouchListener();
         // Visibility is fixed here regardless of the extras: the name is shown and the page
         // counter is hidden.
         skuNameView.setVisibility(View.VISIBLE);
        pagerView.setVisibility(View.GONE);
    }

    /**
     * 加载图片
     */
    private void loadImage(){
        // getStringExtra returns null for a missing extra; setText(null) then shows empty text,
        // and the null URL is passed on to thumbnailUrl.
        imageUrl = getIntent().getStringExtra("imageUrl");
        skuGroup = getIntent().getStringExtra("skuGroup");
        skuNameView.setText(skuGroup);
        String thumbnailUrl = ImageUrl.thumbnailUrl(this, imageUrl, 600);
        if(imageSize == DimensionUtil.dip2px(this, 150.0F)){
            ImageLoader.getInstance().loadWithPlaceholder(thumbnailUrl, R.drawable.list_loading_banner, bigImageView);
        }else{
            ImageLoader.getInstance().loadWithPlaceholder(thumbnailUrl, R.drawable.list_loading_banner, bigImageView);
        }
    }

    /**
     * 触摸事件
     */
    private void initTouchListener(){
        // The handler returns false, so the touch is not consumed. finish runs on the first touch
        // after proSkuImageLl has a positive top or bottom; before layout both are 0 and touches
        // are ignored.
        findViewById(R.id.pro_sku_select_main_rl).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (proSkuImageLl.getTop() > 0 || proSkuImageLl.getBottom() > 0) {
                    finish();
                }
                return false;
            }
        });
    }


}
