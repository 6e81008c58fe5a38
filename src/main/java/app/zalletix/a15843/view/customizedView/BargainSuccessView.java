/*
 * Shows a bargain result as a round head image next to a tip text, inflated from a layout into
 * this LinearLayout. The tip goes to two text views at once, mContentTv and zhezhaoTv, so both
 * always hold the same text and the same ems limit.
 */
package app.zalletix.a15843.view.customizedView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

public class BargainSuccessView extends LinearLayout {
  @Bind(R.id.success_content_tv) TextView mContentTv;
  @Bind(R.id.success_head_iv) ImageView   mHeadIv;
  @Bind(R.id.zhezhao_tv) TextView zhezhaoTv;
  private        Context context;

  public BargainSuccessView(Context context) {
    this(context, null);
  }

  public BargainSuccessView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Every constructor ends here. Inflation must come before ButterKnife.bind, because binding
   * looks up the ids among the children just added.
   */
  public BargainSuccessView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, R.layout.item_bargain_success_info, this);
    ButterKnife.bind(this);
    this.context = context;
  }

  public void setMaxEms (int maxEms){
    mContentTv.setMaxEms(maxEms);
    zhezhaoTv.setMaxEms(maxEms);

  }

  public void setContent (String tip){
    mContentTv.setText(tip);
    zhezhaoTv.setText(tip);

  }

  public void setHead (String headUrl){
    // Loads headUrl into mHeadIv as a circle, with the default customer drawable as the
    // placeholder.
    ImageLoader.getInstance().loadCircleWithPlaceholder(headUrl,R.drawable.img_default_customer,mHeadIv);
  }

}
