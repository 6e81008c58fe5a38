/*
 * A LinearLayout that inflates item_groupon_success_customer into itself and shows one customer's
 * picture and text. The two shorter constructors pass on to the three-argument one. That
 * constructor inflates the layout and then binds the views, so headIv and contentTv are set before
 * setData can be called. setData gives the picture URL to ImageLoader for headIv and sets the
 * content text.
 */
package app.zalletix.shop.view.group.deatil;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.group.CustomerModel;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import butterknife.Bind;
import butterknife.ButterKnife;

public class GroupSuccessCustomerView extends LinearLayout {

    @Bind(R.id.head_iv)
    ImageView headIv;
    @Bind(R.id.content_tv)
    TextView contentTv;
    private Context context;

    public GroupSuccessCustomerView(Context context) {
        this(context, null);
    }

    public GroupSuccessCustomerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupSuccessCustomerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating must come before ButterKnife.bind, because bind finds head_iv and content_tv
        // among the children just added.
        inflate(context, R.layout.item_groupon_success_customer, this);
        ButterKnife.bind(this);
    }

    /**
     * customerModel must not be null. Both of its getters are called without a check.
     */
    public void setData(CustomerModel customerModel) {
        ImageLoader.getInstance().loadImage(customerModel.getPicUrl(), headIv);
        contentTv.setText(customerModel.getContent());
    }
}
