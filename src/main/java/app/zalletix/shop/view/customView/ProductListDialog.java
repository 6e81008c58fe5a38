/*
 * Dialog listing goods in one of two modes. The one-argument constructor inflates the layout and
 * sets the window height. The three-argument constructor then stores the list and mode and calls
 * initView, which looks up the views, fills the list adapter and sets the texts for the mode.
 * Click handlers come from outside through the two setters, which use the views found in initView,
 * so they need it to have run first.
 */
package app.zalletix.shop.view.customView;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.AvailableGoodsBean;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.view.ProductListAdapter;

import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.module.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class ProductListDialog extends BaseDialog {
    private View contentView;
    private ListView listView;
    private TextView titleView;
    private TextView tipView;
    private ImageView closeView;
    private Button actionButton;
    private Context context;
    private View.OnClickListener actionListener;
    private View.OnClickListener closeListener;

    public void setActionClickListener(View.OnClickListener actionListener) {
        this.actionListener = actionListener;
        actionButton.setOnClickListener(actionListener);
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        this.closeListener = listener;
        closeView.setOnClickListener(listener);
    }

    /**
     * MODE_PAY_FAILED shows the tip and close icon; any other value, such as MODE_UNBUYABLE, takes
     * the else branch in initView and hides both.
     */
    public static final int MODE_PAY_FAILED = 0;
    public static final int MODE_UNBUYABLE = 1;

    private int mode = MODE_PAY_FAILED;
    /**
     * Starts empty; the three-argument constructor replaces it with the caller's list reference.
     */
    private List<AvailableGoodsBean> goodsList = new ArrayList<>();

    public ProductListDialog(Activity context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_product_list, null);
        setContentView(contentView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Only the height is set here: 430dp converted to pixels for this display.
        params.height = DimensionUtil.dpToPx(context, 430.0F);
        getWindow().setAttributes(params);
    }

    public ProductListDialog(Activity context, List<AvailableGoodsBean> goodsList, int mode) {
        this(context);
        this.goodsList = goodsList;
        this.mode = mode;
        initView();
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void initView() {
        super.initView();
        listView = (ListView) contentView.findViewById(R.id.pull_to_refresh_adapter_view);
        closeView = (ImageView) contentView.findViewById(R.id.dialog_close_iv);
        titleView = (TextView) contentView.findViewById(R.id.dialog_title_tv);
        tipView = (TextView) contentView.findViewById(R.id.dialog_tip_tv);
        actionButton = (Button) contentView.findViewById(R.id.btn_bugnow);

        // The cart name in the tip comes from AppCache for this context.
        tipView.setText("你可以将这些商品重新加入" + AppCache.getCartAlias(context));

        // The adapter gets goodsList both in its constructor and through addItems.
        ProductListAdapter adapter = new ProductListAdapter(activity, goodsList, 0);
        adapter.addItems(goodsList);
        listView.setAdapter(adapter);

        if (mode == MODE_PAY_FAILED) {
            // Pay-failed mode: the button and title texts include the cart alias, and the close
            // icon is visible.
            actionButton.setText("加入" + AppCache.getCartAlias(context) + "下单");
            titleView.setText("支付失败，部分商品活动已结束");
            closeView.setVisibility(View.VISIBLE);
        } else {
            actionButton.setText("确定");
            titleView.setText("以下商品暂不能购买");
            tipView.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
        }

    }

    /**
     * Does nothing; the action and close views get their handlers only from the setters.
     */
    @Override
    public void onClick(View view) {

    }
}
