/*
 * Loads every brand of a class for the current customer, gives each brand a section letter from
 * its name, orders the list A to Z with "#" last, and records where each letter's section starts.
 * loadBrands wraps the callback-based API call in an Observable bound to the activity's lifecycle.
 * On success, the list passes through showBrands, which fills in sort letters, sorts and rebuilds
 * letterIndex before the view receives it. getSectionPosition reads letterIndex, so it reflects
 * the latest successful load.
 */
package app.zalletix.a15843.view.product.productArea.allbrands;

import android.content.Context;
import android.text.TextUtils;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.shop.utils.RegexUtils;

import com.sylarix.androidframe.customView.alphabeticalList.PinyinConverter;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 品牌
 */

public class BrandPresenter extends BasePresenter<AllBrandsContract.BrandsView> {

    /**
     * 65 is the character code of 'A', so with 26 letters the loop in initLetters yields A through
     * Z.
     */
    private static final int LETTER_COUNT = 26;
    private static final int LETTER_A_CODE = 65;
    private static final String OTHER_SECTION = "#";
    private static final int NO_POSITION = -1;

    /**
     * letters fixes the section order, with A at index 0, Z at 25 and "#" at 26; letterIndex maps
     * a letter to the first list position that carries it.
     */
    private List<String> letters;
    private HashMap<String, Integer> letterIndex;

    BrandPresenter(Context context) {
        super(context);
        initLetters();
    }

    @Override
    public void releaseModel() {

    }

    // 分组顺序：A-Z，最后是 "#"
    private void initLetters() {
        letterIndex = new HashMap<>();
        letters = new ArrayList<>();
        for (int i = 0; i < LETTER_COUNT; i++) {
            letters.add(String.valueOf((char) (i + LETTER_A_CODE)));
        }
        letters.add(OTHER_SECTION);
    }

    void loadBrands(final String brandClassId) {
        app.zalletix.a15843.api.RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                subscribeToBrands((Subscriber<? super List<GoodsAllBrandBean>>) o);
            }

            private void subscribeToBrands(final Subscriber<? super List<GoodsAllBrandBean>> subscriber) {
                EasySupportApi.getInstance()
                        .getAllBrandList(Integer.toString(SessionManager.getCustomerId()), brandClassId, new NetworkRequest(context) {
                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                // The "brandList" field of the response holds a JSON array, which
                                // JsonHelper parses into beans.
                                String brandListJson = response.getResultString("brandList");
                                List<GoodsAllBrandBean> allBrandBeans = new JsonHelper().build().parseList(brandListJson, GoodsAllBrandBean.class);
                                subscriber.onNext(allBrandBeans);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int answerCode) {
                                subscriber.onError(new Throwable(context.getString(R.string.rx_error_default_tip)));
                            }
                        });
            }
        })
                .compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new BaseLoadingSubscriber<List<GoodsAllBrandBean>>(getView()) {
                    @Override
                    public void onSuccess(List<GoodsAllBrandBean> list) {
                        getView().showBrands(showBrands(list));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showBrandsError();
                    }
                });
    }

    private List<GoodsAllBrandBean> showBrands(List<GoodsAllBrandBean> list) {
        if (list == null) {
            // A null result becomes an empty list, and in that case letterIndex keeps the previous
            // load's entries.
            list = Collections.emptyList();
        } else {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                list.get(i).setSortLetters(getFirstLetter(list.get(i).getBrandName()));
            }
            //比较函数
            Collections.sort(list, new Comparator<GoodsAllBrandBean>() {
                @Override
                public int compare(GoodsAllBrandBean o1, GoodsAllBrandBean o2) {

                    // Brands compare by their letter's index in letters, so "B" at 1 sorts before
                    // "#" at 26. Collections.sort is stable, so brands under the same letter keep
                    // the order the server sent.
                    return letters.indexOf(o1.getSortLetters()) - letters.indexOf(o2.getSortLetters());
                }
            });
            buildLetterIndex(list);
        }
        return list;
    }

    /**
     * For example, a name that converts and upper-cases to "NIKE" yields "N". A conversion
     * starting with "3", a null or empty name, or an empty conversion all yield "#".
     */
    private String getFirstLetter(String letter) {
        String first = OTHER_SECTION;
        if (!TextUtils.isEmpty(letter)) {
            String pinyin = PinyinConverter.getPinyin(letter).toUpperCase();
            first = pinyin.isEmpty() ? OTHER_SECTION : pinyin.substring(0, 1);
            if (!RegexUtils.isUpperCase(first)) {
                first = OTHER_SECTION;
            }
        }

        return first;
    }

    private void buildLetterIndex(List<GoodsAllBrandBean> list) {
        letterIndex.clear();
        final int size = list.size();
        for (int i = 0; i < size; i++) {
            // Only the first index for each letter is kept; because the list is already sorted,
            // that is where the letter's section begins, so A, A, B gives A→0 and B→2.
            if (letterIndex.get(list.get(i).getSortLetters()) == null) {
                letterIndex.put(list.get(i).getSortLetters(), i);
            }
        }
    }

    // 得到当前字母首次出现的位置
    int getSectionPosition(String letters) {
        // Letters with no brands, and any string not in the map, return -1.
        return letterIndex.get(letters) == null ? NO_POSITION : letterIndex.get(letters);
    }
}
