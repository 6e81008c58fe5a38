package app.zalletix.a15843.model.remote.productList.category.impl;

import com.sylarix.module.api.NetworkRequest;

/**
 * Source of the first-level category filter list read by CategoryPresenter (result key firstLevelList).
 * pageIndex and moneyId carry what each area filters by (brand id, region code ...).
 */
public interface CategoryModel {
    /**
     * Asynchronous: results are delivered through request, not returned, so the caller must handle
     * them there.
     */
    void getFirstLevel(int pageIndex, int pageSize, String moneyId, NetworkRequest request);
}
