/*
 * Turns a JSON array of page modules into a list of BaseDataBean wrappers and hands the list to a
 * ModularDataView. Both public entry points run one private parser. It switches on each entry's
 * modularType, reads the entry through JsonFactory into a type-specific bean, copies type and
 * style onto the wrapper as strings and usually stores the bean as the wrapper's data. The parser
 * fills the shared dataList field and returns a fresh copy, so lists already given to the view are
 * not changed by a later parse. Two parses running at once would share that one buffer.
 */
package app.zalletix.a15843.view.homepage.customadapter.presenter;

import android.content.Context;

import app.zalletix.a15843.model.javabean.customizedView.BrandStoreBean;
import app.zalletix.a15843.model.javabean.customizedView.CustomModularBean;
import app.zalletix.a15843.model.javabean.customizedView.InfoBean;
import app.zalletix.a15843.model.javabean.customizedView.OnceCardBean;
import app.zalletix.a15843.model.javabean.customizedView.PromotionpBean;
import app.zalletix.a15843.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.shop.model.javabean.homepage.BannarAd;
import app.zalletix.shop.model.javabean.homepage.BannerAdBean;
import app.zalletix.shop.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.shop.model.javabean.homepage.HomeHeadBean;
import app.zalletix.shop.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.shop.model.javabean.liveShow.LiveShowBean;
import app.zalletix.shop.model.javabean.promotion.BargainModularItemBean;
import app.zalletix.shop.model.javabean.promotion.GroupModularItemBean;
import app.zalletix.a15843.model.javabean.video.VideoModularItemBean;
import app.zalletix.a15843.view.homepage.customadapter.ModularConstants;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.androidframe.utils.json.factory.JsonFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 加载theNewView内容
 */

public class ModularDataPresenter {

    /**
     * Working buffer reused by every parse. It is cleared at the start of each non-empty parse and
     * copied out at the end, so it only ever holds the modules of the most recent input.
     */
    private List<BaseDataBean> dataList;
    /**
     * Receiver of every result and of the empty-input signal. Either constructor sets it, and it
     * is used without a null check, so it must not be null.
     */
    private ModularDataView view;

    public ModularDataPresenter(ModularDataView view) {
        dataList = new ArrayList<>();
        this.view = view;
    }

    public ModularDataPresenter(Context context, ModularDataView view) {
        dataList = new ArrayList<>();
        this.view = view;
    }

    /**
     * @describe 公用获取模块列表
     */
    public void showModularList(String dataJson, String reward) {
        // For empty input the parser has already called onModularDataEmpty and returns null. The
        // view therefore also receives onModularListLoaded(null) right after, and must accept a
        // null list.
        List<BaseDataBean> result = parseModularData(dataJson);
        view.onModularListLoaded(result);
    }

    /**
     * @describe 公用获取模块列表
     */
    public void showModularListFlagged(boolean isRefresh, String result) {
        // Same parse as showModularList. isRefresh is passed through to the view unchanged, and
        // empty input likewise yields onModularDataEmpty followed by a null list.
        List<BaseDataBean> modularList = parseModularData(result);
        view.onModularListLoadedFlagged(isRefresh,modularList);
    }

    /**
     * Parses the module array in order, one BaseDataBean per recognised entry, keyed by
     * "modularType". Empty input calls onModularDataEmpty and returns null; an empty array returns
     * an empty list.
     */
    private List<BaseDataBean> parseModularData(String modularData) {
        // Stays null unless the input text is non-empty; that null is exactly what the public
        // methods forward to the view.
        List<BaseDataBean> result =null;
        if (StringUtil.isEmpty(modularData)) {
            view.onModularDataEmpty();
        } else {
            // Clearing here drops the previous call's modules. Earlier results are unaffected,
            // because each one was copied into its own list before being returned.
            dataList.clear();
            // No try/catch surrounds any parsing in this method. An exception thrown while reading
            // the text or an entry therefore reaches the caller, and no view callback runs.
            JSONArray dataArray = JSON.parseArray(modularData);
            // A parsed empty array skips the loop entirely. The caller then gets an empty list
            // rather than null, and onModularDataEmpty is not called.
            if (dataArray.size() > 0) {
                // Entries are read in array order and each appends at most one wrapper, so output
                // order follows input order. Entries of types 2 and 5 can append nothing.
                for (int i = 0; i < dataArray.size(); i++) {
                    JSONObject jsonObject = dataArray.getJSONObject(i);
                    // fastjson's getIntValue gives 0 when the key is missing or null, so such an
                    // entry takes the type-0 banner branch. MODULAR_TYPE_NONE is also 0 and has no
                    // branch of its own.
                    int type = jsonObject.getIntValue("modularType");
                    switch (type) {
                        // Banner module. Unlike most branches, height and width are copied too,
                        // each converted with String.valueOf. The data is a BannarAd built from
                        // the entry's title, subtitle and space flag.
                        case ModularConstants.MODULAR_TYPE_0:
                            CustomModularBean homeModularBean = new JsonFactory().create().fromJson(jsonObject.toString(), CustomModularBean.class);
                            BaseDataBean<BannarAd> modularBean = new BaseDataBean<>();
                            modularBean.setModularType(String.valueOf(homeModularBean.getModularType()));
                            modularBean.setModularStyle(String.valueOf(homeModularBean.getModularStyle()));
                            modularBean.setModularHeight(String.valueOf(homeModularBean.getModularHeight()));
                            modularBean.setModularWidth(String.valueOf(homeModularBean.getModularWidth()));
                            BannarAd bannarAd = new BannarAd();
                            // modularDataList arrives as JSON text, and JsonHelper turns it into
                            // the BannerAdBean list the banner shows; each array element becomes
                            // one BannerAdBean.
                            bannarAd.setModularDateList(JsonHelper.getInstance().fromJsonList(homeModularBean.getModularDataList(), BannerAdBean.class));
                            bannarAd.setModularSubTitle(homeModularBean.getModularSubTitle());
                            bannarAd.setModularTitle(homeModularBean.getModularTitle());
                            bannarAd.setIsShowSpace(homeModularBean.getIsShowSpace());
                            modularBean.setData(bannarAd);
                            dataList.add(modularBean);
                            break;
                        // Type 1 keeps the whole HomeGoodsModulesBean as data and copies only type
                        // and style. Height and width are left unset, unlike types 0 and 3.
                        case ModularConstants.MODULAR_TYPE_1:
                            HomeGoodsModulesBean goodsModuleBean = new JsonFactory().create().fromJson(jsonObject.toString(), HomeGoodsModulesBean.class);
                            BaseDataBean<HomeGoodsModulesBean> goodsModuleDefaultBean = new BaseDataBean<>();
                            goodsModuleDefaultBean.setModularType(String.valueOf(goodsModuleBean.getModularType()));
                            goodsModuleDefaultBean.setModularStyle(String.valueOf(goodsModuleBean.getModularStyle()));
                            goodsModuleDefaultBean.setData(goodsModuleBean);
                            dataList.add(goodsModuleDefaultBean);
                            break;
                        // Type 2 keeps only the first element of modularDataList. Example: a list
                        // of three header items yields one wrapper built from item 0, and items 1
                        // and 2 are ignored. A null bean, empty text or an empty array adds
                        // nothing, so the module vanishes from the output.
                        case ModularConstants.MODULAR_TYPE_2:
                            CustomModularBean homeHeadModularBean = new JsonFactory().create().fromJson(jsonObject.toString(), CustomModularBean.class);
                            // The null check and the empty-text check both guard the parseArray
                            // call below, so a header entry without list text is skipped rather
                            // than parsed.
                            if(null!=homeHeadModularBean&&!StringUtil.isEmpty(homeHeadModularBean.getModularDataList())){
                                JSONArray jsondataList=JSONArray.parseArray(homeHeadModularBean.getModularDataList());
                                if (jsondataList.size()!=0){
                                    // getString(0) returns the first element as JSON text, ready
                                    // to be read into a HomeHeadBean.
                                    String s=jsondataList.getString(0);
                                    // read with Gson like the other modules: the bean has no setters for fastjson
                                    HomeHeadBean headBean = new JsonFactory().create().fromJson(s, HomeHeadBean.class);
                                    BaseDataBean<HomeHeadBean> headBeanBase = new BaseDataBean<>();
                                    headBeanBase.setData(headBean);
                                    headBeanBase.setModularType(String.valueOf(homeHeadModularBean.getModularType()));
                                    headBeanBase.setModularStyle(String.valueOf(homeHeadModularBean.getModularStyle()));
                                    dataList.add(headBeanBase);
                                }
                            }
                            break;
                        // Type 3 copies type, style, height and width and keeps the whole
                        // PromotionpBean as data. Unlike most branches, it passes the getter
                        // values to the setters directly, without String.valueOf.
                        case ModularConstants.MODULAR_TYPE_3:
                            PromotionpBean promotionpModularBean = new JsonFactory().create().fromJson(jsonObject.toString(),PromotionpBean.class);
                            BaseDataBean<PromotionpBean> recommendBeanBaseDataBean = new BaseDataBean<>();
                            recommendBeanBaseDataBean.setModularType(promotionpModularBean.getModularType());
                            recommendBeanBaseDataBean.setModularStyle(promotionpModularBean.getModularStyle());
                            recommendBeanBaseDataBean.setModularHeight(promotionpModularBean.getModularHeight());
                            recommendBeanBaseDataBean.setModularWidth(promotionpModularBean.getModularWidth());
                            recommendBeanBaseDataBean.setData(promotionpModularBean);
                            dataList.add(recommendBeanBaseDataBean);
                            break;
                        // Type 4 copies style and type directly, without String.valueOf, and keeps
                        // the InfoBean as data. Height and width are not set.
                        case ModularConstants.MODULAR_TYPE_4:
                            InfoBean infoBean = new JsonFactory().create().fromJson(jsonObject.toString(),InfoBean.class);
                            BaseDataBean<InfoBean> infoBeanBaseDataBean = new BaseDataBean<>();
                            infoBeanBaseDataBean.setModularStyle(infoBean.getModularStyle());
                            infoBeanBaseDataBean.setModularType(infoBean.getModularType());
                            infoBeanBaseDataBean.setData(infoBean);
                            dataList.add(infoBeanBaseDataBean);
                            break;
                        // Type 5 builds a spacer from the first element of modularDataList.
                        // Example: a first element with spacingHeight 10 and spacingColor #FFFFFF
                        // gives a SpaceItemBean with height "10" and color "#FFFFFF", both
                        // strings. A missing key leaves that field null. Empty text or an empty
                        // array adds no wrapper.
                        case ModularConstants.MODULAR_TYPE_5:
                            CustomModularBean spacingModularBean = new JsonFactory().create().fromJson(jsonObject.toString(), CustomModularBean.class);
                            if(!StringUtil.isEmpty(spacingModularBean.getModularDataList())){
                                JSONArray nsjSpacingItem= JSON.parseArray(spacingModularBean.getModularDataList());
                                if(nsjSpacingItem.size()!=0){
                                    // The element is re-read from its string form into a
                                    // JSONObject so the two spacer fields can be fetched by name.
                                    JSONObject nsjspacingModular= JSON.parseObject(nsjSpacingItem.getString(0));
                                    String spacingHeight=nsjspacingModular.getString("spacingHeight");
                                    String spacingColor=nsjspacingModular.getString("spacingColor");
                                    SpaceItemBean spaceItemBean=new SpaceItemBean();
                                    spaceItemBean.setSpacingColor(spacingColor);
                                    spaceItemBean.setSpacingHeight(spacingHeight);
                                    BaseDataBean<SpaceItemBean> spaceItemBeanBaseDataBean=new BaseDataBean<>();
                                    spaceItemBeanBaseDataBean.setData(spaceItemBean);
                                    spaceItemBeanBaseDataBean.setModularType(String.valueOf(spacingModularBean.getModularType()));
                                    spaceItemBeanBaseDataBean.setModularStyle(String.valueOf(spacingModularBean.getModularStyle()));
                                    dataList.add(spaceItemBeanBaseDataBean);
                                }
                            }
                            break;
                        // Types 6, 7, 9, 10, 11, 13 and 14 share one pattern: read the whole entry
                        // into its bean, copy type and style as strings, and keep the bean as
                        // data.
                        case ModularConstants.MODULAR_TYPE_6:
                            LiveShowBean liveShowBean=new JsonFactory().create().fromJson(jsonObject.toString(), LiveShowBean.class);
                            BaseDataBean<LiveShowBean> liveShowBeanBaseDataBean=new BaseDataBean<>();
                            liveShowBeanBaseDataBean.setModularType(String.valueOf(liveShowBean.getModularType()));
                            liveShowBeanBaseDataBean.setModularStyle(String.valueOf(liveShowBean.getModularStyle()));
                            liveShowBeanBaseDataBean.setData(liveShowBean);
                            dataList.add(liveShowBeanBaseDataBean);
                            break;
                        //品牌街数据解析
                        case ModularConstants.MODULAR_TYPE_7:
                            // The whole entry, including its nested lists, is read in one step
                            // into BrandStoreBean, so no second parse of modularDataList is needed
                            // here.
                            BrandStoreBean brandStoreModular=new JsonFactory().create().fromJson(jsonObject.toString(), BrandStoreBean.class);
                            BaseDataBean<BrandStoreBean> brandStoreBeanBaseDataBean=new BaseDataBean<>();
                            brandStoreBeanBaseDataBean.setModularType(String.valueOf(brandStoreModular.getModularType()));
                            brandStoreBeanBaseDataBean.setModularStyle(String.valueOf(brandStoreModular.getModularStyle()));
                            brandStoreBeanBaseDataBean.setData(brandStoreModular);
                            dataList.add(brandStoreBeanBaseDataBean);
                            break;
                        // Type 8 wraps the first modularDataList element as a HomeHeadBean, as
                        // type 2 does, but it always adds the wrapper. A missing or empty list
                        // leaves setData uncalled instead of dropping the module.
                        case ModularConstants.MODULAR_TYPE_8:
                            CustomModularBean homeGoodsModuleBeanForJingPin= new JsonFactory().create().fromJson(jsonObject.toString(),CustomModularBean.class);
                            BaseDataBean<HomeHeadBean> goodsModuleDefaultBeanForJingPin = new BaseDataBean<>();
                            goodsModuleDefaultBeanForJingPin.setModularStyle(Integer.toString(homeGoodsModuleBeanForJingPin.getModularStyle()));
                            goodsModuleDefaultBeanForJingPin.setModularType(Integer.toString(homeGoodsModuleBeanForJingPin.getModularType()));
                            JSONArray array = JSON.parseArray(homeGoodsModuleBeanForJingPin.getModularDataList());
                            if(array!=null&&array.size()>0){
                                // The cast requires the first element to be a JSON object; a plain
                                // string or number there would throw ClassCastException out of the
                                // parse.
                                JSONObject firstItem=(JSONObject)array.get(0);
                                HomeHeadBean jingpinBean= new JsonFactory().create().fromJson(firstItem.toString(),HomeHeadBean.class);
                                goodsModuleDefaultBeanForJingPin.setData(jingpinBean);
                            }
                            dataList.add(goodsModuleDefaultBeanForJingPin);
                            break;
                        case ModularConstants.MODULAR_TYPE_9:
                            // Type 9 reads the entry into HomeServiceModulesBean and keeps it
                            // whole as data.
                            HomeServiceModulesBean serviceModulesBean = new JsonFactory().create().fromJson(jsonObject.toString(), HomeServiceModulesBean.class);
                            BaseDataBean<HomeServiceModulesBean> serviceModulesBeanBaseDataBean = new BaseDataBean<>();
                            serviceModulesBeanBaseDataBean.setModularType(String.valueOf(serviceModulesBean.getModularType()));
                            serviceModulesBeanBaseDataBean.setModularStyle(String.valueOf(serviceModulesBean.getModularStyle()));
                            serviceModulesBeanBaseDataBean.setData(serviceModulesBean);
                            dataList.add(serviceModulesBeanBaseDataBean);
                            break;
                        case ModularConstants.MODULAR_TYPE_10:
                            // Type 10 reads the entry into OnceCardBean and keeps it whole as
                            // data.
                            OnceCardBean onceCardBean = new JsonFactory().create().fromJson(jsonObject.toString(), OnceCardBean.class);
                            BaseDataBean<OnceCardBean> onceCardBeanBaseDataBean = new BaseDataBean<>();
                            onceCardBeanBaseDataBean.setModularType(String.valueOf(onceCardBean.getModularType()));
                            onceCardBeanBaseDataBean.setModularStyle(String.valueOf(onceCardBean.getModularStyle()));
                            onceCardBeanBaseDataBean.setData(onceCardBean);
                            dataList.add(onceCardBeanBaseDataBean);
                            break;
                        case ModularConstants.MODULAR_TYPE_11:
                            // Type 11 reads the entry into VideoModularItemBean and keeps it whole
                            // as data.
                            VideoModularItemBean videoModularItemBean = new JsonFactory().create().fromJson(jsonObject.toString(), VideoModularItemBean.class);
                            BaseDataBean<VideoModularItemBean> videoModularItemBeanBaseDataBean = new BaseDataBean<>();
                            videoModularItemBeanBaseDataBean.setModularType(String.valueOf(videoModularItemBean.getModularType()));
                            videoModularItemBeanBaseDataBean.setModularStyle(String.valueOf(videoModularItemBean.getModularStyle()));
                            videoModularItemBeanBaseDataBean.setData(videoModularItemBean);
                            dataList.add(videoModularItemBeanBaseDataBean);
                            break;
                        case ModularConstants.MODULAR_TYPE_13:
                            // Types 13 and 14 read into GroupModularItemBean and
                            // BargainModularItemBean respectively, each kept whole as data.
                            GroupModularItemBean groupModularItemBean = new JsonFactory().create().fromJson(jsonObject.toString(), GroupModularItemBean.class);
                            BaseDataBean<GroupModularItemBean> groupModularItemBeanBaseDataBean = new BaseDataBean<>();
                            groupModularItemBeanBaseDataBean.setModularType(String.valueOf(groupModularItemBean.getModularType()));
                            groupModularItemBeanBaseDataBean.setModularStyle(String.valueOf(groupModularItemBean.getModularStyle()));
                            groupModularItemBeanBaseDataBean.setData(groupModularItemBean);
                            dataList.add(groupModularItemBeanBaseDataBean);
                            break;
                        case ModularConstants.MODULAR_TYPE_14:
                            BargainModularItemBean bargainModularItemBean = new JsonFactory().create().fromJson(jsonObject.toString(), BargainModularItemBean.class);
                            BaseDataBean<BargainModularItemBean> bargainModularItemBeanBaseDataBean = new BaseDataBean<>();
                            bargainModularItemBeanBaseDataBean.setModularType(String.valueOf(bargainModularItemBean.getModularType()));
                            bargainModularItemBeanBaseDataBean.setModularStyle(String.valueOf(bargainModularItemBean.getModularStyle()));
                            bargainModularItemBeanBaseDataBean.setData(bargainModularItemBean);
                            dataList.add(bargainModularItemBeanBaseDataBean);
                            break;
                        // Any value without a case, such as 12, still adds a wrapper with type and
                        // style set, but setData is never called. Views rendering such modules
                        // therefore get no payload.
                        default:
                            CustomModularBean homeModularData = new JsonFactory().create().fromJson(jsonObject.toString(), CustomModularBean.class);
                            BaseDataBean<CustomModularBean> modularDataBean = new BaseDataBean<>();
                            modularDataBean.setModularType(Integer.toString(homeModularData.getModularType()));
                            modularDataBean.setModularStyle(Integer.toString(homeModularData.getModularStyle()));
                            dataList.add(modularDataBean);
                            break;
                    }
                }
            }
            // A new list is returned so the view holds its own copy; the next parse clears
            // dataList without touching lists already handed out.
            result=new ArrayList<>();
            result.addAll(dataList);
        }
        return result;
    }


}
