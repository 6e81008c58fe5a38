package app.zalletix.a15843.model.data.product.category.impl;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.remote.productList.category.impl.CategoryModel;

import com.sylarix.module.api.NetworkRequest;

/**
 * Category filter list of the next-day delivery area; the region code comes in as moneyId.
 */
public class NextDayServiceModel implements CategoryModel {

    @Override
    public void getFirstLevel(int pageIndex, int pageSize, String moneyId, NetworkRequest request) {
        // The customer id is sent as text, "0" when no user is logged in. The region code goes
        // last as moneyId.
        EasySupportApi.getInstance().getNextDayServiceCategoryFilterList(String.valueOf(SessionManager.getCustomerId()), request, moneyId);
    }
}
