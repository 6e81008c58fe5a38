/*
 * Shows a two-pane category browser: first-level categories on the left and the selected
 * category's sub-categories on the right. loadData asks the presenter for categories;
 * showClassification stores the first-level list, selects entry 0 and fills both panes, and a tap
 * on the left changes selectedIndex and redraws the right pane. The right pane can carry a banner
 * header built from the selected category and an empty view whose action opens that category's
 * goods. The fragment registers on the EventBus in initFragment and unregisters in onDestroy, and
 * a CategorySelectEvent opens the goods screen for a second- or third-level choice inside the
 * selected category.
 */
package app.zalletix.a15843.view.classification.classificationandbrands;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.model.event.CategorySelectEvent;
import app.zalletix.a15843.model.javabean.productList.ClassificationGoodsCategoryBean;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.EmptyViewHelper;
import app.zalletix.a15843.view.product.productList.goodsCategoryLevel.NewGoodsCategoryLevelActivity;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ClassificationFragment extends BaseMvpFragment implements ActivityDetailPresenter.ClassificationView {
    @LayoutRes
    private static final int FRAGMENT_LAYOUT = R.layout.fragment_classification_clz_and_brand;
    @LayoutRes
    private static final int LEFT_ITEM_LAYOUT = R.layout.item_classification_brand_clz_left_layout;
    @LayoutRes
    private static final int RIGHT_HEAD_LAYOUT = R.layout.head_classificaiton_brand_right;

    private static final int FIRST_INDEX = 0;
    private static final String EMPTY_HINT = "暂无二级分类\n查看当前分类下所有的商品";
    private static final String CLICK_HINT = "点击查看";

    /**
     * Sent as both the second and third level ids when a first-level category is opened as a
     * whole.
     */
    private static final String ZERO_ID = "0";

    @Bind(R.id.classification_brand_left_rv)
    RecyclerView mRvLeft;
    @Bind(R.id.classification_brand_right_rv)
    RecyclerView mRvRight;

    private GoodsCategoryView leftAdapter;//左边adapter
    private ServiceCodeAdapter rightAdapter;//右边adapter
    /**
     * Index into firstLevelList shared by the left list, the right pane, the empty-view action and
     * the event handler; reset to 0 whenever a new list arrives.
     */
    private int selectedIndex;//当前选择index
    private List<ClassificationGoodsCategoryBean.FirstLevelListBean> firstLevelList;//一级列表
    //BannerView广告数据源
    private BaseModel bannerModel;

    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void initFragment() {
        // Registration here pairs with unregister in onDestroy; without it handleClickBiz never
        // receives events.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        initLeftList();

        initRightList();
    }

    private void initLeftList() {
        //初始化左边 list
        mRvLeft.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRvLeft.setHasFixedSize(true);
        leftAdapter = new GoodsCategoryView(LEFT_ITEM_LAYOUT);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter contentAdapter, View view, int i) {

                // Tapping the already selected entry does nothing, so the right pane is not
                // rebuilt.
                if (selectedIndex != i) {
                    //更新索引
                    ClassificationFragment.this.selectedIndex = i;
                    //更新左边 list
                    leftAdapter.setSelectedPosition(i);
                    //更新右边 list
                    showSubCategories(i);
                }
            }
        });
        mRvLeft.setAdapter(leftAdapter);
    }

    private void initRightList() {
        //初始化右边 list
        mRvRight.setLayoutManager(new LinearLayoutManager(activity));
        rightAdapter = new ServiceCodeAdapter<>(new ArrayList<>());
        rightAdapter.setEmptyView(createEmptyView());
        rightAdapter.isUseEmpty(true);
        // Lets the banner header and the empty view show together when a category has no
        // sub-categories.
        rightAdapter.setHeaderAndEmpty(true);
        mRvRight.setAdapter(rightAdapter);
    }

    private View createEmptyView() {
        return new EmptyViewHelper(getContext()).setImage(R.drawable.empty_image_product_list)
                .setTitle(EMPTY_HINT)
                .setActionText(CLICK_HINT)
                .setActionTextColor(Color.WHITE)
                .setActionBackground(R.drawable.shape_rectangle_red_empty)
                .setActionVisible(true)
                .setActionClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openFirstLevelCategory();
                    }
                }).getRootView();
    }

    private void openFirstLevelCategory() {
        // 数据尚未加载时不处理
        if (firstLevelList == null || selectedIndex >= firstLevelList.size()) {
            return;
        }
        // Guarded above, so the index is in range when a null list or a short list would otherwise
        // fail.
        ClassificationGoodsCategoryBean.FirstLevelListBean bean = this.firstLevelList.get(selectedIndex);
        if (bean != null) {
            Intent intent = new Intent(getActivity(), NewGoodsCategoryLevelActivity.class);
            intent.putExtra("firstLevelId", bean.getFirstLevelId());
            intent.putExtra("secondLevelId", ZERO_ID);
            intent.putExtra("threeLevelId", ZERO_ID);
            intent.putExtra("firstLevelName", bean.getFirstLevelName());
            startActivity(intent);
        }
    }


    @Override
    protected int getLayoutId() {
        return FRAGMENT_LAYOUT;
    }

    @Override
    protected void loadData() {
        ((GoodsCategoryPresenter) getPresenter()).loadCategories();

    }

    @Override
    public void showClassification(ClassificationGoodsCategoryBean classificationGoodsCategoryBean) {
        // A null bean, null list or empty list leaves both panes and the current selection
        // unchanged.
        if (classificationGoodsCategoryBean != null && classificationGoodsCategoryBean.getFirstLevelList() != null
                && !classificationGoodsCategoryBean.getFirstLevelList().isEmpty()) {
            //更新左边
            this.firstLevelList = classificationGoodsCategoryBean.getFirstLevelList();
            this.selectedIndex = FIRST_INDEX;
            leftAdapter.setNewData(this.firstLevelList);
            leftAdapter.setSelectedPosition(FIRST_INDEX);

            //更新右边
            this.showSubCategories(FIRST_INDEX);
        }
    }

    private void showSubCategories(int i) {
        // Headers are removed first so a banner from the previously selected category does not
        // stay on top.
        rightAdapter.removeAllHeaderView();
        //设置bannerView的数据
        final String bannerUrl = firstLevelList.get(i).getBannerUrl();
        if (!TextUtils.isEmpty(bannerUrl)) {
            rightAdapter.addHeaderView(createBannerView(bannerUrl));
        }
        // Runs with or without a banner, so a banner click always uses the current category's
        // model.
        updateBannerModel(i);

        // Three cases: no second level gives an empty list and shows the empty view; isThirdLevel
        // parsing to 0 gives a one-item list holding the first-level bean itself; otherwise the
        // second-level list is shown.
        if (CollectionUtils.isEmpty(firstLevelList.get(i).getSecondLevelList())) {//数据为空，二级分类不存在
            rightAdapter.setNewData(Collections.emptyList());
        } else if (IntParser.toInt(this.firstLevelList.get(i).getIsThirdLevel()) == 0) {//判断是否有3级分类
            List<ClassificationGoodsCategoryBean.FirstLevelListBean> list = new ArrayList<>();
            list.add(firstLevelList.get(i));
            rightAdapter.setNewData(list);
        } else {//二级列表数据
            rightAdapter.setNewData(this.firstLevelList.get(i).getSecondLevelList());
        }
    }

    private View createBannerView(@NonNull String bannerUrl) {
        // Inflated without a parent, so layout parameters on the header layout's root are not
        // applied.
        View view = LayoutInflater.from(activity).inflate(RIGHT_HEAD_LAYOUT, null);
        ImageView ivBanner = (ImageView) view.findViewById(R.id.classification_brand_right_header_iv);

        ImageLoader.getInstance().loadWithPlaceholder(bannerUrl, R.drawable.list_loading_banner, ivBanner);
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bannerModel is read at click time, so the click follows whatever
                // updateBannerModel last stored.
                IntentNavigator.navigateByModel(activity, bannerModel);
            }
        });
        return view;
    }

    private void updateBannerModel(int i) {
        // A fresh model each time; when the category has no banner URL its link fields stay unset.
        BaseModel baseModel = new BaseModel();
        ClassificationGoodsCategoryBean.FirstLevelListBean bean = firstLevelList.get(i);
        if (!TextUtils.isEmpty(bean.getBannerUrl())) {
            baseModel.setLinkId(bean.getLinkId());
            baseModel.setPicUrl(bean.getBannerUrl());
            baseModel.setType(IntParser.toInt(bean.getAdvertisementType()));
            baseModel.setLinkValue(bean.getLinkValue());
        }
        bannerModel = baseModel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void handleClickBiz(CategorySelectEvent event) {
        Intent intent = new Intent(getActivity(), NewGoodsCategoryLevelActivity.class);
        // Needs firstLevelList loaded; the event's indexes point into the selected category's
        // second-level list and that entry's third-level list.
        ClassificationGoodsCategoryBean.FirstLevelListBean firstLevelBean = this.firstLevelList.get(this.selectedIndex);
        intent.putExtra("firstLevelId", firstLevelBean.getFirstLevelId());
        intent.putExtra("firstLevelName", firstLevelBean.getFirstLevelName());

        ClassificationGoodsCategoryBean.FirstLevelListBean.SecondLevelListBean secondLevelBean = firstLevelBean.getSecondLevelList().get(event.getSecondLevelIndex());
        intent.putExtra("secondLevelId", secondLevelBean.getSecondLevelId());
        intent.putExtra("secondLevelName", secondLevelBean.getSecondLevelName());
        // A negative third-level index, such as -1, means a second-level choice alone, so no
        // threeLevelId extra is sent.
        if (event.getThirdLevelIndex() >= 0) {
            ClassificationGoodsCategoryBean.FirstLevelListBean.SecondLevelListBean.ThirdLevelListBean thirdLevelListBean = secondLevelBean.getThirdLevelList().get(event.getThirdLevelIndex());
            intent.putExtra("threeLevelId", thirdLevelListBean.getThirdLevelId());
        }
        startActivity(intent);
    }

    @NonNull
    public GoodsCategoryPresenter buildPresenter() {
        // Returns the presenter that loadData later casts getPresenter() back to.
        return new GoodsCategoryPresenter(activity);
    }
}
