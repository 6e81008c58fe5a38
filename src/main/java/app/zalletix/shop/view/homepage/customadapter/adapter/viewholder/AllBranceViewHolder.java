/*
 * Fills a homepage brand-store module: a header with an icon, a title and an optional arrow, above
 * a horizontal list of stores. bindData takes the module's BrandStoreBean, passes its store list
 * to BranceAdapter and sets up the header. The arrow's visibility and the header's click
 * subscription are switched together. In the list, each item's image keeps its position in a view
 * tag. A tap reads that position back, builds a SubbranchInfoBean from the store at that index and
 * opens NewSubbranchInfoActivity with it.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.customizedView.BrandStoreBean;
import app.zalletix.shop.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15843.view.customizedView.SpaceItemDecoration;
import app.zalletix.shop.view.found.MoreSubbranchActivity;
import app.zalletix.shop.view.found.NewSubbranchInfoActivity;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.TextFormatUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Not a RecyclerView.ViewHolder itself; it wraps a view that its caller has already inflated.
 */
public class AllBranceViewHolder {

    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_head_rl)
    View mModuleHeadRl;
    @Bind(R.id.jiantou)
    ImageView mIvShowMore;
    @Bind(R.id.recy_view)
    RecyclerView recyclerView;
    /**
     * Created once in the constructor and reused by every bindData call, which only swaps its
     * list.
     */
    private BranceAdapter adapter;
    private Context context;
    /**
     * The constant sits on the left of equals, so a null flag simply hides the arrow.
     */
    private static final String SHOW_MORE_FLAG = "1";/*显示更多标识，为1时显示查看更多*/

    private BrandStoreBean brandStore;
    /**
     * Holds the live header-click subscription, or null when the arrow is hidden or nothing has
     * been bound yet.
     */
    private Subscription moreClickSubscription;

    public AllBranceViewHolder(View view) {
        context = view.getContext();
        // Must run before recyclerView is touched, because the field stays null until ButterKnife
        // fills it.
        ButterKnife.bind(this, view);
        adapter = new BranceAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpaceItemDecoration(4));
        // The list scrolls horizontally and reports that it cannot scroll vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setFocusable(false);
    }

    /**
     * bean.getData() must not be null. An empty title leaves whatever text the title view already
     * shows.
     */
    public void bindData(BaseDataBean<BrandStoreBean> bean) {
        brandStore = bean.getData();
        adapter.setModulars(brandStore.getModularDataList());
        if(!StringUtil.isEmpty(brandStore.getModularTitle()))
            mModuleTitleTv.setText(brandStore.getModularTitle());
        ImageLoader.getInstance().loadWithPlaceholder(brandStore.getModularIcon(), R.drawable.ic_news_mian_home, mModuleIconIv);
        // Showing the arrow also subscribes to header clicks, and hiding it releases them, so the
        // header only opens the more-stores screen while the arrow is visible.
        if (SHOW_MORE_FLAG.equals(brandStore.getIsShowMore())) {
            mIvShowMore.setVisibility(View.VISIBLE);
            setupMoreClick();
        } else {
            mIvShowMore.setVisibility(View.GONE);
            releaseMoreClick();
        }

    }

    /**
     * Each call replaces the previous subscription on the header view, so repeated binds with the
     * flag set keep one click handler. throttleFirst drops clicks within one second of the last
     * accepted one, so a fast double tap opens the list once.
     */
    private void setupMoreClick() {
        releaseMoreClick();
        moreClickSubscription = RxView.clicks(mModuleHeadRl).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                context.startActivity(new Intent(context, MoreSubbranchActivity.class));
            }
        });
    }

    /**
     * Does nothing when there is no subscription, so it can be called on every bind.
     */
    private void releaseMoreClick() {
        if (moreClickSubscription != null) {
            moreClickSubscription.unsubscribe();
            moreClickSubscription = null;
        }
    }

    /**
     * A null store list counts as zero items, so the module renders empty until setModulars
     * receives data.
     */
    static class BranceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<BrandStoreBean.BrandStoreModular> modulars;
        private Context context;

        public void setModulars(List<BrandStoreBean.BrandStoreModular> modulars) {
            // Keeps the caller's list reference and redraws every item rather than diffing.
            this.modulars = modulars;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The context is taken from the parent so the click handler and the thumbnail call
            // have one to use.
            context = parent.getContext();
            View view;
            // Only a list of exactly one store gets the single-item layout. A null list, an empty
            // list, or a list of two or more stores all use item_found_all_store.
            if (CollectionUtils.isEmpty(modulars) || modulars.size() != 1) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_found_all_store, parent, false);

            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_found_all_store_for_only_one, parent, false);
            }

            return new BranceAdapter.MViewHolder(view, new OnItemClickListener() {

                @Override
                public void onItemClick(int index) {
                    SubbranchInfoBean tInfoBean = new SubbranchInfoBean();
                    tInfoBean.setStoreId(modulars.get(index).getStoreId());
                    tInfoBean.setCity(modulars.get(index).getCity());
                    tInfoBean.setAddress(modulars.get(index).getAddress());
                    tInfoBean.setTmallShopId(modulars.get(index).getTmallShopId());
                    tInfoBean.setBannerUrl(modulars.get(index).getBannerUrl());
                    tInfoBean.setDistance(modulars.get(index).getDistance());
                    tInfoBean.setMobilePhone(modulars.get(index).getTelephone());
                    // Concatenating with an empty string turns the coordinate into text; for
                    // example, 31.2 becomes "31.2".
                    tInfoBean.setLat(modulars.get(index).getLat() + "");
                    tInfoBean.setLng(modulars.get(index).getLng() + "");
                    tInfoBean.setStoreName(modulars.get(index).getStoreName());
                    Intent intent = new Intent();
                    intent.setClass(context, NewSubbranchInfoActivity.class);
                    // NewSubbranchInfoActivity reads the bean back under the key "subbranchInfo".
                    intent.putExtra("subbranchInfo", tInfoBean);
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder creates only MViewHolder instances.
            BranceAdapter.MViewHolder viewHolder = (BranceAdapter.MViewHolder) holder;
            // An empty name or distance leaves that view's earlier text in place.
            if (!StringUtil.isEmpty(modulars.get(position).getStoreName())) {
                viewHolder.storeNameTv.setText(modulars.get(position).getStoreName());
            }
            if (!StringUtil.isEmpty(modulars.get(position).getDistance())) {
                // The distance string is parsed to an int before it is formatted for display.
                viewHolder.storeDistanceTv.setText(TextFormatUtils.formatDistance(IntParser.parseInt(modulars.get(position).getDistance())));
            }
            // Asks for a 500-wide thumbnail of the banner image and shows a loading drawable until
            // it arrives.
            ImageLoader.getInstance().loadWithPlaceholder(ImageUrl.thumbnailUrl(context, modulars.get(position).getBannerUrl(), 500), R.drawable.list_loading_goods2, viewHolder.storeImageTv);
            // Records the position on the image view so that a later click can report which store
            // was tapped.
            viewHolder.setIndex(position);
        }

        @Override
        public int getItemCount() {
            return modulars == null ? 0 : modulars.size();
        }

        class MViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.store_image_tv)
            ImageView storeImageTv;
            @Bind(R.id.store_name_tv)
            TextView storeNameTv;
            @Bind(R.id.store_distance_tv)
            TextView storeDistanceTv;
            OnItemClickListener listener;

            public MViewHolder(View itemView, BranceAdapter.OnItemClickListener listener) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.listener = listener;
            }

            /**
             * The position is stored boxed under indexTag and is read back by onViewClicked.
             */
            public void setIndex(int position) {
                storeImageTv.setTag(R.id.indexTag, position);
            }

            @OnClick(R.id.store_image_tv)
            public void onViewClicked() {
                if (listener != null) {
                    // Unboxing the tag depends on setIndex having run, which onBindViewHolder does
                    // on every bind.
                    listener.onItemClick((Integer) storeImageTv.getTag(R.id.indexTag));
                }
            }
        }

        interface OnItemClickListener {

            void onItemClick(int index);
        }
    }
}
