/*
 * Builds the home page view for one custom module. It parses the module's data list into
 * BannerAdBean entries and chooses a builder by modularStyle, from 0 to 8. Styles 1 to 3 and the
 * unknown-style fallback cast the context to Activity, so the context must be one. The module
 * height is passed to every builder except the fallback.
 */
package app.zalletix.a15843.presenter.modular;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.customizedView.CustomModularBean;
import app.zalletix.shop.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15843.view.customizedView.BannerHomeView;
import app.zalletix.a15843.view.customizedView.BannerViewFactory;
import app.zalletix.shop.view.homepage.customadapter.adapter.viewholder.UnknowTypeHolder;

import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.utils.json.JsonAnalysis;

import java.util.List;

public class ModularViewFactory {

    /**
     * 创建自定义模板的view
     */
    public static View createModularView(Context context, CustomModularBean bean){

        View bannerView ;

        // The list is parsed once and shared by all branches. Only style 0 guards against a null
        // or empty list; every other style receives the list exactly as parsed.
        List<BannerAdBean> bannerAdList = JsonAnalysis.getInstance().parseList(bean.getModularDataList(),BannerAdBean.class);
        int styleType = bean.getModularStyle();
        switch (styleType){
            case 0://单个图片展示
                // Style 0 shows only the first banner; with no entries an empty view is used instead.
                if (bannerAdList == null || bannerAdList.isEmpty()) {
                    bannerView = new View(context);
                    break;
                }
                bannerView = BannerViewFactory.of(context).createSingleBanner(context,
                        bean.getModularHeight(),
                        bannerAdList.get(0));
                break;
            // Styles 1, 2 and 3 all use BannerHomeView, which receives the style number itself, so
            // a single class renders all three.
            case 1:
            case 2:
            case 3:
                BannerHomeView bannerHomeView = new BannerHomeView(context);
                bannerView = bannerHomeView;
                bannerHomeView.setBanner((Activity) context,
                        bean.getModularStyle(),
                        bannerAdList,
                        bean.getModularHeight());
                break;
            case 4://横向列表
                // The module width arrives as a value that IntParser converts to an int; styles 4,
                // 6 and 7 are the only ones that use a width.
                bannerView = BannerViewFactory.of(context).createHorizontalList(context,
                        bean.getModularHeight(),
                        IntParser.parse(bean.getModularWidth()),
                        bannerAdList);
                break;
            case 5://grid banner
                // The grid banner receives the style number as well, which in this branch is
                // always 5.
                bannerView = BannerViewFactory.of(context).createGridBanner(context,
                        bean.getModularHeight(),
                        bannerAdList,
                        bean.getModularStyle());
                break;
            case 6:
                // createCommonBanner and createLeftRightBanner are called statically, while the
                // other builders go through an instance from BannerViewFactory.of(context).
                bannerView = BannerViewFactory.createCommonBanner(context,
                        IntParser.parse(bean.getModularWidth()),
                        bean.getModularHeight(),
                        bannerAdList,
                        bean.getModularStyle());
                break;
            case 7://上下组装类型的banner
                bannerView = BannerViewFactory.of(context).createTopBottomBanner(context,
                        IntParser.parse(bean.getModularWidth()),
                        bean.getModularHeight(),
                        bannerAdList);
                break;
            case 8://左右组装类型的banner
                bannerView = BannerViewFactory.createLeftRightBanner(context,
                        bean.getModularHeight(),
                        bannerAdList);
                break;
            // Any style outside 0 to 8 gets a placeholder view instead of failing, so the page can
            // still render an unrecognised module.
            default://未知类型
                bannerView = createUnknownView(context);
                break;
        }
        return bannerView;
    }


    /**
     * Inflates item_modular_unknow with no parent, wraps it in UnknowTypeHolder, which needs the
     * context as an Activity, and returns the holder's view. Because the method has package
     * access, other classes in this package can also create the placeholder.
     */
    static View createUnknownView(Context context){
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_modular_unknow,null);
        UnknowTypeHolder holder = new UnknowTypeHolder(convertView,(Activity)context);
        return holder.getView();
    }
}
