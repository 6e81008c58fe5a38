/*
 * Loads service categories and the paged service list for a chosen category, passing the parsed
 * results to the StoreServiceListView. Both requests send the signed-in customer id from
 * SessionManager. The two loads need no set order. Paging state comes from BasePresenter, and a
 * refresh resets it before the parameters are built.
 */
package app.zalletix.view.storeService;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.productList.GoodsClassBean;
import app.zalletix.shop.model.javabean.storeService.StoreServiceListBean;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.HashMap;
import java.util.Map;

public class StoreServiceListPresenter extends BasePresenter<StoreServiceListContract.StoreServiceListView> {
	/**
	 * Kept as a field because the NetworkRequest callbacks are created with it.
	 */
	private Context context;

	public StoreServiceListPresenter(Context context) {
		super(context);
    this.context = context;
	}

    public void loadCategories() {
        Map<String,String> param=new HashMap<>();
        // The id becomes a string by concatenation, and it is the only parameter of this request.
        param.put("CustomerId", SessionManager.getCustomerId()+"");

        EasySupportApi.getInstance().getServiceCategoryList(param, new NetworkRequest(context) {
            // Only success is handled here, so a failed request makes no categories call on the
            // view.
            @Override
            public void onSuccess(ApiResponse response) {

              GoodsClassBean categories = JsonUtils.getInstance().fromJson(response.getResult(), GoodsClassBean.class);
                StoreServiceListPresenter.this.getView().showCategories(categories);
            }

            @Override
            public void onFinish(int i) {

            }
        });
    }

    /**
     * A refresh resets the page before the page parameters are read, so it asks for the first page.
     */
    public void loadStoreServiceList(final boolean refresh, String categoryId) {
        if (refresh) {
           resetPage();
        }
        Map<String,String> param=new HashMap<>();
        param.put("CustomerId", String.valueOf(SessionManager.getCustomerId()));
        param.put("CategoryId",categoryId);
        param.put("PageIndex",getPage()+"");
        param.put("PageSize", getPageSize()+"");

        EasySupportApi.getInstance().getServiceZoneList(param, new NetworkRequest(context) {
            @Override
            public void onSuccess(ApiResponse response) {
             StoreServiceListBean result = JsonUtils.getInstance().fromJson(response.getResult(), StoreServiceListBean.class);
                StoreServiceListPresenter.this.getView().showStoreServiceList(refresh, result);
            }

            @Override
            public void onFinish(int i) {

            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                // showEmpty runs only for a response flagged as an error; other responses get no
                // view call from this method beyond what super.onResult does.
                if (response.isError()) {
                    StoreServiceListPresenter.this.getView().showEmpty();
                }
            }
        });

    }

    @Override
    public void releaseModel() {

    }
}
