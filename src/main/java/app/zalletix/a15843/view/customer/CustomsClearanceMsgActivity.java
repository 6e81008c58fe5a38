/*
 * Shows the receiver's customs clearance details for an order passed in the launching intent.
 * initData binds the views, sets up the toolbar, and then fills in the name, ID card number, real
 * name, receiver type and the two ID card photos from the OrderBean. The generated view binder
 * fills the bound fields, and onDestroy clears them again. When the order has no ID card number
 * nothing is filled in, so the layout's own defaults remain.
 */
package app.zalletix.a15843.view.customer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.shop.model.javabean.order.OrderBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class CustomsClearanceMsgActivity extends BaseActivity {

    @Bind(R.id.receiver_idcard_notice_tv)
    TextView receiverIdcardNoticeTv;
    @Bind(R.id.receiver_name_tv)//收货人姓名
            TextView receiverNameTv;
    @Bind(R.id.receiver_idcard_name_tv)
    TextView receiverIdcardNameTv;
    @Bind(R.id.receiver_idcard_tv)
    TextView receiverIdcardTv;
    @Bind(R.id.positive_pic_iv)
    ImageView positivePicIv;
    @Bind(R.id.negative_pic_iv)
    ImageView negativePicIv;
    @Bind(R.id.receiver_idcard_rl)
    RelativeLayout receiverIdcardRl;
    @Bind(R.id.receiver_type_tv)//收件人类型
            TextView receiverTypeTv;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private OrderBean order;

    @Override
    protected void initData() {
        // Binding comes first because every later step dereferences the bound toolbar, text and
        // image views.
        ButterKnife.bind(this);
        initToolbar();
        initToolbarTitle();
        showReceiverInfo();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_clearance_msg;
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().fitNavigationBarViewDark(toolbar, true);
    }

    public void initToolbarTitle() {
        toolbarTitle.setText("清关材料");
        // The toolbar's navigation icon behaves like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 收件人&清关信息
     */
    public void showReceiverInfo() {
        // The order is read from the "OrderBean" extra and dereferenced at once, so the launching
        // intent must carry it.
        order = (OrderBean) this.getIntent().getSerializableExtra("OrderBean");
        String IDCardNo = order.getCardNo();
        if (!StringUtil.isEmpty(IDCardNo)) {//身份证号码
            StringUtil.setLabeledText(receiverIdcardTv, IDCardNo, "身份证号：");
            StringUtil.setText(receiverNameTv, order.getReceiverName());
            StringUtil.setLabeledText(receiverIdcardNameTv, order.getRealName(), "真实姓名：");
            // Trade type 2 selects the payer label; every other value, including 0, selects the
            // consignee label.
            if (order.getOrderTradeType() == 2) {
                receiverTypeTv.setText("付款人 ");//（收件人类型）
            } else {
                receiverTypeTv.setText("收货人 ");//（收件人类型）
            }
            boolean isHasPositive = !StringUtil.isEmpty(order.getCardPositivePic());
            boolean isHasNegative = !StringUtil.isEmpty(order.getCardNativePic());
            if (isHasPositive) {//正面图片
                // Each side's picture is requested through a URL that thumbnailUrl builds from the
                // stored path with 400 passed in. The request is made only when that path is
                // non-empty.
                String oriPic = ImageUrl.thumbnailUrl(this, order.getCardPositivePic(), 400);
                ImageLoader.getInstance().loadImage(oriPic, positivePicIv);
            }
            if (isHasNegative) {//反面图片
                String oriPic = ImageUrl.thumbnailUrl(this, order.getCardNativePic(), 400);
                ImageLoader.getInstance().loadImage(oriPic, negativePicIv);
            }
            // Visibility is decided for both views together. With only the front picture present,
            // both views stay visible and the back view gets no loaded image; with neither
            // present, both are removed from the layout.
            if (!isHasNegative && !isHasPositive) {//正反面图片都没有
                positivePicIv.setVisibility(View.GONE);
                negativePicIv.setVisibility(View.GONE);
            } else {
                positivePicIv.setVisibility(View.VISIBLE);
                negativePicIv.setVisibility(View.VISIBLE);
            }
        }
    }


    @OnClick({R.id.positive_pic_iv, R.id.negative_pic_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                this.closePage();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls every field the binder filled, so the activity no
        // longer holds its views.
        ButterKnife.unbind(this);
    }
}
