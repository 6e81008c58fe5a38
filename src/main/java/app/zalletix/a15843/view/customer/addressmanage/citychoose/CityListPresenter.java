/*
 * Loads the deliverable cities from the server, flattens them out of their provinces into one list
 * sorted by first letter, and records where each letter's group starts. The letters list fixes the
 * sort order, A to Z and then #. letterPositions is filled after sorting, so getPositionForLetter
 * can answer the activity's letter bar. The context must be an RxAppCompatActivity, because
 * loadCities casts it when binding the request to the activity and its loading display.
 */
package app.zalletix.a15843.view.customer.addressmanage.citychoose;

import android.content.Context;
import android.text.TextUtils;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.model.javabean.address.CityListBean;
import app.zalletix.shop.utils.RegexUtils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.builder.JsonBuilder;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class CityListPresenter extends BasePresenter<CityListContract.CityListView> {

    /**
     * Sort order for cities: a sort letter's index in this list is its rank, with A at 0 through Z
     * at 25 and # at 26.
     */
    private List<String> letters;
    private static final int LETTER_COUNT = 26;
    private static final int ASCII_A = 65;
    private static final String OTHER_SYMBOL = "#";
    private static final int INVALID_POSITION = -1;
    /**
     * Maps each sort letter to the index of the first city that has it in the sorted list. Letters
     * with no cities have no entry.
     */
    private HashMap<String, Integer> letterPositions;

    /**
     * 初始化索引字母
     */
    private void initLetters() {
        this.letterPositions = new HashMap<>();
        this.letters = new ArrayList<>();
        //添加A到Z
        for (int i = 0; i < LETTER_COUNT; i++) {
            // Adds ASCII_A plus i as a character, giving A when i is 0 and Z when i is 25.
            this.letters.add(String.valueOf((char) (ASCII_A + i)));
        }
        this.letters.add(OTHER_SYMBOL);
    }

    CityListPresenter(Context context) {
        super(context);
        initLetters();
    }

    /**
     * 加载城市列表
     */
    void loadCities() {
        // Wraps the callback request in an Observable. Success emits the response and completes,
        // onResult turns the server's message into an error, and onFinish does nothing.
        app.zalletix.a15843.api.RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(Subscriber<? super ApiResponse> subscriber) {
                subscribeRequest(subscriber);
            }

            public void subscribeRequest(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.instance().getQuickDeliveryCityList(new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int flag) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        })
                .compose(RxLifecycle.bindActivityWithLoading((RxAppCompatActivity)context, getView(), true))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        // Parses the response's result as a CityListBean; buildCityList handles
                        // the case where the bean is null.
                        CityListBean cityListBean = new JsonBuilder()
                                .build()
                                .fromJson(apiResponse.getResult(), CityListBean.class);

                        CityListPresenter.this.getView().showCities(buildCityList(cityListBean));
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        CityListPresenter.this.getView().showError(throwable.getMessage());
                    }
                });

    }

    /**
     * 对数据源进行排序
     *
     * @param base 所有位置
     */
    private List<CityListBean.ProvinceEntity.CityEntity> buildCityList(CityListBean base) {
        List<CityListBean.ProvinceEntity.CityEntity> results = new ArrayList<>();
        //数据源为空
        if (base == null) {
            results = Collections.emptyList();
        } else {
            int provinceCount = base.getProvinceList().size();
            for (int i = 0; i < provinceCount; i++) {
                CityListBean.ProvinceEntity province = base.getProvinceList().get(i);
                int cityCount = province.getCityList().size();
                for (int j = 0; j < cityCount; j++) {
                    CityListBean.ProvinceEntity.CityEntity city = province.getCityList().get(j);
                    //城市名称无效时改用省份名称
                    if (!isCityNameValid(city.getCityName())) {
                        city.setCityName(province.getProvinceName());
                        city.setCityCode(province.getProvinceCode());
                    }
                    //抽取首字母
                    city.setSortLetters(getSortLetter(city.getCityName()));
                    results.add(city);
                }
            }
            //首字母排序
            Collections.sort(results, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareEntities((CityListBean.ProvinceEntity.CityEntity) o1, (CityListBean.ProvinceEntity.CityEntity) o2);
                }

                public int compareEntities(CityListBean.ProvinceEntity.CityEntity left, CityListBean.ProvinceEntity.CityEntity right) {
                    return letters.indexOf(left.getSortLetters()) - letters.indexOf(right.getSortLetters());
                }
            });
            //构造字母索引位置
            buildLetterIndex(results);
        }
        return results;
    }

    /**
     * 检查城市名称是否有效（非“市辖区”等）
     *
     * @param cityName 城市名称
     * @return 是否有效
     */
    private boolean isCityNameValid(String cityName) {
        // A name counts as invalid when it is empty, contains 市辖区 or 直辖县, or is exactly 县.
        return !(TextUtils.isEmpty(cityName)
                || (cityName.contains("市辖区") || cityName.contains("直辖县") || cityName.equals("县")));
    }

    /**
     * 获取名称首字母
     *
     * @param sourceName 名称
     * @return 首字母
     */
    private String getSortLetter(String sourceName) {
        if (!TextUtils.isEmpty(sourceName)) {
            String pinyin = Pinyin.toPinyin(sourceName, "");
            // Takes the first character of the joined pinyin and upper-cases it. A result that
            // RegexUtils does not accept as upper-case becomes #.
            String letter = String.valueOf(pinyin.toCharArray()[0]).toUpperCase();
            //检查是否有效
            return RegexUtils.isUpperCase(letter) ? letter : OTHER_SYMBOL;
        } else {
            return OTHER_SYMBOL;
        }
    }

    /**
     * 构造字母索引位置
     *
     * @param results 数据
     */
    private void buildLetterIndex(List<CityListBean.ProvinceEntity.CityEntity> results) {
        int provinceCount = results.size();
        for (int i = 0; i < provinceCount; i++) {
            // Runs on the sorted list, so the first index seen for each letter is where its group
            // begins, and later cities with that letter are skipped. For the letters A, A, B, the
            // map gets A at 0 and B at 2.
            if (this.letterPositions.get(results.get(i).getSortLetters()) == null) {
                this.letterPositions.put(results.get(i).getSortLetters(), i);
            }
        }
    }

    int getPositionForLetter(String letter) {
        // Returns -1 when no city has the letter, and the activity then skips scrolling.
        return letterPositions.get(letter) == null ? INVALID_POSITION : letterPositions.get(letter);
    }

    @Override
    public void releaseModel() {

    }


}
