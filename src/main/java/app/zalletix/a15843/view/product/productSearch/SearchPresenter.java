/*
 * Presenter for SearchContract.SearchView that fetches hot search words and paged keyword results
 * through EasySupportApi and hands them to the view. Paging state lives in the base presenter:
 * searchGoods resets it for a first search and advances it only after a successful response, so a
 * failed request asks for the same page again.
 */
package app.zalletix.a15843.view.product.productSearch;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchPresenter extends BasePresenter<SearchContract.SearchView> {
    private Context context;

    public SearchPresenter(Context context) {
        super(context);
        this.context = context;
    }

    public void loadHotWords() {
        // A fresh list is built for each call and reaches the view only after every entry has been
        // parsed.
        final List<String> list = new ArrayList<>();
        EasySupportApi.getInstance().getHotSearchWordList(SessionManager.getCustomerId(), new NetworkRequest(context) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // Expects resultJson to hold a hotSearchWordList array of objects, each with a
                // hotSearchWord string; a missing key makes the org.json getters throw, and
                // onSuccess is declared to pass that on.
                JSONArray array = response.getResultJson().getJSONArray("hotSearchWordList");
                for (int i = 0; i < array.length(); i++) {
                    String str = ((JSONObject) array.get(i)).getString("hotSearchWord");
                    list.add(str);
                }
                SearchPresenter.this.getView().showHotWords(list);

            }

            @Override
            public void onFinish(int error) {

            }
        });
    }


    public void searchGoods(final boolean isFirst, String searchText, int firstCatId, int secondCatId) {

        if (isFirst) {
            resetPage();
        }

        // The customer id becomes a string by concatenation, and getPage and getPageSize are read
        // after any reset, so a first search asks for the reset page.
        EasySupportApi.getInstance().searchProductsByKeyword("" + SessionManager.getCustomerId(),
                SessionManager.currentUser.getGuiderId(), searchText, getPage(), getPageSize(), secondCatId, firstCatId,
                "", "", 0, new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        nextPage();
                        SearchPresenter.this.getView().showSearchResult(isFirst, response);
                    }

                    @Override
                    public void onFinish(int error) {
                        SearchPresenter.this.getView().showLoadError();
                    }
                });

    }

    @Override
    public void releaseModel() {

    }
}
