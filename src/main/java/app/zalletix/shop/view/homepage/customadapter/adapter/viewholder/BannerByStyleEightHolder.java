/*
 * Shows a banner module as one large image on the left and two small ones on the right. bindData
 * reads the module's banner list, sets a click listener on each view and loads the images. A click
 * passes the matching banner to openBanner, which copies its fields into a BaseModel and hands
 * that to IntentNavigator to choose the destination.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.model.javabean.homepage.BannarAd;
import app.zalletix.shop.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

/**
 * Banner module with one large image on the left and two small images on the right.
 */
public class BannerByStyleEightHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.banner_left_big_iv)
    ImageView leftBannerView;
    @Bind(R.id.banner_right_small_one_iv)
    ImageView rightTopBannerView;
    @Bind(R.id.banner_right_small_two_iv)
    ImageView rightBottomBannerView;

    private Context context;

    public BannerByStyleEightHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }

    /**
     * Needs at least three banners: index 0 fills the left view, 1 the right top and 2 the right
     * bottom. With fewer, the image loads below throw an IndexOutOfBoundsException at once, not
     * just on click.
     */
    public void bindData(BaseDataBean<BannarAd> data) {
        List<BannerAdBean> banners = data.getData().getModularDateList();
        leftBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBanner(context, banners.get(0));
            }
        });
        rightTopBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBanner(context, banners.get(1));
            }
        });
        rightBottomBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBanner(context, banners.get(2));
            }
        });

        ImageLoader.getInstance().loadWithPlaceholder(banners.get(0).getBannerUrl(), R.drawable.list_loading_goods2, leftBannerView);
        ImageLoader.getInstance().loadWithPlaceholder(banners.get(1).getBannerUrl(), R.drawable.list_loading_goods2, rightTopBannerView);
        ImageLoader.getInstance().loadWithPlaceholder(banners.get(2).getBannerUrl(), R.drawable.list_loading_goods2, rightBottomBannerView);

    }
    /**
     * Public and static, so it can be called without a holder instance.
     */
    public static void openBanner(Context context, BannerAdBean model) {
        BaseModel baseModel = new BaseModel();
        baseModel.setContent(model.getContent());
        // A link id that contains "http" anywhere is sent as a URL. For example, "123" goes to
        // setLinkId instead, and so does an empty link id.
        if (!StringUtil.isEmpty(model.getLinkId()) && model.getLinkId().contains("http")) {
            baseModel.setUrl(model.getLinkId());
        } else {
            baseModel.setLinkId(model.getLinkId());
        }
        baseModel.setId(model.getAdvertisementId());
        baseModel.setPrice(model.getPrice());
        baseModel.setTitle(model.getTitle());
        baseModel.setType(model.getAdvertisementType());
        baseModel.setPicUrl(model.getBannerUrl());
        baseModel.setLinkValue(model.getLinkValue());
        IntentNavigator.navigateByModel(context, baseModel);

    }
}
