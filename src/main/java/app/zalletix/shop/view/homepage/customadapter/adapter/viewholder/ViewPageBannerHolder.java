/*
 * Turns a banner module's ad list into BaseModel entries and shows them in a BannerViewPager with
 * a circle indicator. bindBanners converts each ad, then setupPager sizes the root and the pager
 * from the 750 base width and the given height. It then attaches an ImageBannerAdapter and hooks
 * the indicator to the pager. The holder owns a single models list, which each bind clears and
 * refills.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.BannarAd;
import app.zalletix.shop.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.ImageBannerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ViewPageBannerHolder {

    private static final int bannerBaseWidth = 750;

    @Bind(R.id.ad_banner_pager_rl)
    RelativeLayout mRlRoot;
    @Bind(R.id.ad_head_home_banner_bvp)
    BannerViewPager mViewPage;
    @Bind(R.id.ad_head_home_fragment_indicator)
    CirclePageIndicator mIndicator;
    private Context context;
    private List<BaseModel> models;

    /**
     * The context comes from the row view; ButterKnife.bind fills the three view fields that
     * setupPager uses.
     */
    public ViewPageBannerHolder(View itemView) {
        this.context = itemView.getContext();
        models = new ArrayList<>();
        ButterKnife.bind(this, itemView);
    }

    public void bindBanners(BaseDataBean<BannarAd> banners, int height) {
        if (banners != null) {
            if (banners.getData() != null) {
                List<BannerAdBean> list = banners.getData().getModularDateList();
                // A null module or an empty list returns before models is cleared, so the pager
                // keeps whatever it showed last.
                if (CollectionUtils.isEmpty(list)) return;
                models.clear();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    BannerAdBean bean = list.get(i);
                    BaseModel model = new BaseModel();
                    model.setPicUrl(bean.getBannerUrl());
                    model.setType(bean.getAdvertisementType());
                    model.setTitle(bean.getTitle());
                    model.setContent(bean.getContent());
                    model.setLinkValue(bean.getLinkValue());
                    // A link id containing http anywhere becomes the model's url; any other id,
                    // including an empty one, stays a link id. For example, an id of 12 goes to
                    // setLinkId, while an id starting with http goes to setUrl.
                    if (StringUtil.isEmpty(bean.getLinkId()) || !bean.getLinkId().contains("http"))
                        model.setLinkId(bean.getLinkId());
                    else model.setUrl(bean.getLinkId());
                    model.setId(bean.getAdvertisementId());
                    models.add(model);
                }
                setupPager(models, context, bannerBaseWidth, height);
            }
        }
    }

    private void setupPager(List<BaseModel> models, Context context, int width, int height) {
        int h =  app.zalletix.a15843.view.customizedView.BannerViewFactory.calcHeight(width,height);
        // The root's height is changed on its existing params without calling setLayoutParams,
        // whereas the pager's params are set again below.
        mRlRoot.getLayoutParams().height = h;
        ImageBannerAdapter adapter = new ImageBannerAdapter(context, h, mViewPage);
        ViewGroup.LayoutParams params = mViewPage.getLayoutParams();
        params.height = h;
        mViewPage.setLayoutParams(params);

        // The models are set before setAdapter, and setViewPager comes after it, because
        // CirclePageIndicator needs a pager that already has an adapter.
        adapter.setModels(models);
        mViewPage.setAdapter(adapter);
        mIndicator.setViewPager(mViewPage);
        // With a single page the indicator is made INVISIBLE rather than gone, so it keeps its
        // space in the layout.
        if (adapter.getCount() > 1) mIndicator.setVisibility(View.VISIBLE);
        else mIndicator.setVisibility(View.INVISIBLE);
    }

}
