package app.zalletix.a15843.model.impl.product.brand.filter;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.remote.productList.category.impl.CategoryModel;

import com.sylarix.module.api.NetworkRequest;

/**
 * Category filter list of a brand area; the brand id comes in as pageIndex (BrandPrefectureRcyActivity).
 */
public class BrandProductModel implements CategoryModel {

    @Override
    public void getFirstLevel(int pageIndex, int pageSize, String moneyId, NetworkRequest request) {
        // pageSize and moneyId are ignored; only the customer id and pageIndex are sent, both as
        // strings.
        EasySupportApi.getInstance().getBrandCategoryFilterList(String.valueOf(SessionManager.getCustomerId()), String.valueOf(pageIndex), request);
    }
}
