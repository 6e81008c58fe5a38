/*
 * Drives the card detail screen. It fetches the card detail and paged content through
 * CardRemoteDataSource and passes results or error messages to the view. It also submits a
 * purchase through EasySupportApi. Content paging uses the base presenter's page counter: a
 * refresh resets it, the current page goes out with the request, and nextPage runs only after a
 * response arrives. After a purchase submission succeeds, the cart H5 page opens with a query
 * built from the same parameter map that was submitted.
 */
package app.zalletix.shop.view.storeService.cardarea;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.model.javabean.storeService.CardContentListBean;
import app.zalletix.shop.model.javabean.storeService.CardDetailBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CardPresenter extends BasePresenter<CardContract.CardView2> {

    private CardRemoteDataSource dataSource;

    public CardPresenter(Context context) {
        super(context);
        dataSource = new CardRemoteDataSource(context);
    }

    /**
     * 获取卡详情
     *
     * @param categoryId
     * @param cardId
     * @param storeId
     */
    public void fetchCardDetail(String categoryId, String cardId, String storeId) {
        // The three arguments are forwarded in the same order, and CardRemoteDataSource passes
        // them on to getCardDetail.
        dataSource.fetchCardDetail(categoryId, cardId, storeId)
                .compose(RxLifecycle.ioMain())
                .subscribe(new Action1<CardDetailBean>() {
                    @Override
                    public void call(CardDetailBean cardDetailBean) {
                        getView().showCardDetail(cardDetailBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only the throwable's message text reaches the view.
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    /**
     * Builds a fixed detail bean with sample text, three copies of one picture URL and five
     * services whose times run 0, 5, 10, 15 and 20.
     */
    private CardDetailBean createSampleDetail() {
        CardDetailBean bean = new CardDetailBean();
        bean.setPrice("20.00");
        bean.setStatus("1");
        bean.setBriefDesc("我是简要说明");
        bean.setDetailDesc("我是次卡说明");
        bean.setMemberPrice("10.00");
        bean.setPicUrlList(new String[]{"http://media.example/images/sample.jpg", "http://media.example/images/sample.jpg", "http://media.example/images/sample.jpg"});
        List<CardDetailBean.CardService> cardCanUseServiceList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            CardDetailBean.CardService item = new CardDetailBean.CardService();
            item.setServiceName("金融钱包送加息券");
            item.setTimes("" + 5 * i);
            cardCanUseServiceList.add(item);
        }
        bean.setCardCanUseServiceList(cardCanUseServiceList);
        bean.setSaleNum("20");
        bean.setTitle("我是次卡");
        bean.setValidDate("有效期 2018.05.25");
        return bean;
    }

    /**
     * 卡加入购物车
     *
     * @param activity
     * @param mEntityButton
     * @param params
     */
    public void addCardToCart(final Activity activity, View mEntityButton, final Map<String, String> params) {
        // The params are submitted as given, and buildCartParams later reads CardId and ItemCount
        // from the same map, so it must carry those keys.
        EasySupportApi.getInstance().submitBuyCard(params, new NetworkRequest(context, true, true) {

            @Override
            public void onSuccess(ApiResponse apiResponse) throws Exception {
                // Navigation happens only in onSuccess; onFinish does nothing, and onResult defers
                // to the base behaviour.
                IntentNavigator.openH5PageF(activity, buildCartParams(params));
            }

            @Override
            public void onFinish(int code) {

            }

            @Override
            public void onResult(ApiResponse apiResponse) {
                super.onResult(apiResponse);
            }
        }.attachView(mEntityButton));
    }

    private String buildCartParams(Map<String, String> params) {
        StringBuffer sb = new StringBuffer();
        // For example, CardId "42" and ItemCount "2" give
        // cartInfoDtos[0].cardId=42&cartInfoDtos[0].addQuantity=2. A missing key is formatted as
        // the text null.
        sb.append(String.format("cartInfoDtos[0].cardId=%s", params.get("CardId")))
        .append(String.format("&cartInfoDtos[0].addQuantity=%s", params.get("ItemCount")));
        return sb.toString();
    }

    /**
     * 获取次卡内容
     *
     * @param refresh
     * @param categoryId
     */
    public void loadCardContent(final boolean refresh, String categoryId) {
        if (refresh) {
            // The reset comes before getPage() is read, so a refresh always requests the reset
            // page.
            resetPage();
        }
        dataSource.fetchCardContent(context, categoryId, String.valueOf(getPage()), String.valueOf(getPageSize()))
                .compose(RxLifecycle.ioMain())
                .subscribe(new Action1<CardContentListBean>() {
                    @Override
                    public void call(CardContentListBean data) {
                        // The page moves forward only here, so after an error the next call
                        // requests the same page again.
                        nextPage();
                        getView().showCardContent(refresh, data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    /**
     * Builds ten sample entries whose times run 0次, 2次 and so on up to 18次, with a total of "20".
     */
    private CardContentListBean createSampleContentList() {
        CardContentListBean bean = new CardContentListBean();
        List<CardContentListBean.CardContentBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            CardContentListBean.CardContentBean cbean = new CardContentListBean.CardContentBean();
            cbean.setPicUrl("http://media.example/images/sample.jpg");
            cbean.setServiceValue("100");
            cbean.setServiceId("" + i);
            cbean.setServiceName("次卡内容" + i);
            cbean.setTimes(i * 2 + "次");
            list.add(cbean);
        }
        bean.setTotal("20");
        bean.setCardCanUseServiceList(list);
        return bean;
    }

    @Override
    public void releaseModel() {
    }
}
