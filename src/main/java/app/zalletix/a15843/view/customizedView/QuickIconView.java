/*
 * Shows one home-page shortcut as a logo, a title and a message count, and opens its target when
 * tapped. bind copies the navigation fields from a QuickIconBean into this view and fills the
 * widgets. onClick later rebuilds a BaseModel from those copies and the shown title, so bind must
 * run before the first tap.
 */
package app.zalletix.a15843.view.customizedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.model.javabean.homepage.QuickIconBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.helper.IconHelper;

/**
 * 首页快捷入口布局
 */
public class QuickIconView extends RelativeLayout implements View.OnClickListener {
    private ImageView logoView;
    private TextView messageView;
    /**
     * Construction context, used for navigation on click.
     */
    private Context context;
    private TextView titleView;
    private int adType;
    private String linkId;
    private String subUrl;
    private int position;
    private String linkValue;

    public QuickIconView(Context context) {
        this(context, null);
    }

    public QuickIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_quick_view, this, true);
        logoView = (ImageView) findViewById(R.id.item_quick_logo_iv);
        titleView = (TextView) findViewById(R.id.item_quick_tv);
        messageView = (TextView) findViewById(R.id.item_quick_message_tv);
        // The whole view is the click target, not only the logo.
        this.setOnClickListener(this);
        // A zero width makes this call change nothing, so the logo keeps its XML size.
        setLogoSize(0, 0);
    }

    /**
     * Caps the logo size; a zero width skips both caps, even when a height is given.
     */
    public void setLogoSize(int iconWidth, int iconHeight) {
        if (iconWidth != 0) {
            logoView.setMaxWidth(iconWidth);
            logoView.setMaxHeight(iconHeight);
        }
    }

    public void bind(final QuickIconBean m, int messageCount, int position) {
        adType = m.getAdvertisementType();
        linkId = m.getLinkId();
        subUrl = m.getSubUrl();
        this.position = position;
        linkValue = m.getLinkValue();
        // Type 14 together with position -1 prefers subUrl and subTitle, falling back to url and
        // title when they are empty; every other case uses url and title directly.
        if (m.getAdvertisementType() == 14 && position == -1) {
            if (!StringUtil.isEmpty(subUrl)) {
                ImageLoader.getInstance().loadImage(subUrl, logoView);
            }
            else {
                ImageLoader.getInstance().loadImage(m.getUrl(), logoView);
            }
            if (!StringUtil.isEmpty(m.getSubTitle())) {
                titleView.setText(m.getSubTitle());
            }
            else {
                titleView.setText(m.getTitle());
            }
        }
        else {
            ImageLoader.getInstance().loadImage(m.getUrl(), logoView);
            titleView.setText(m.getTitle());
        }
        // The count is shown as plain text, so 0 displays as 0.
        messageView.setText(messageCount + "");
    }

    @Override
    public void onClick(View v) {
        BaseModel baseModel = new BaseModel();
        baseModel.setType(adType);
        baseModel.setLinkId(linkId);
        // linkId is put into both url and linkId, leaving IntentNavigator to choose by type.
        baseModel.setUrl(linkId);
        // The title comes from the displayed text, so in the type 14 case it may be the subtitle.
        baseModel.setTitle(titleView.getText().toString().trim());
        baseModel.setLinkValue(linkValue);
        IntentNavigator.navigateByModel(context, baseModel);
    }

    public IconHelper iconHelper = new IconHelper();

    public ImageView getQuickLogoView() {
        return logoView;
    }

    /**
     * Replaces only the reference; later bind and setLogoSize calls act on the new view.
     */
    public void setQuickLogoView(ImageView quickLogoView) {
        this.logoView = quickLogoView;
    }
}
