/*
 * Shows the quick-entry icons as a grid inside one RecyclerView row. The constructor binds the
 * grid, builds one QuickIconAdapter and GridLayoutManager, and installs a click listener. bindData
 * then chooses between the built-in default icon list and the server's icon list and sets the span
 * count to match. Rows read headBean for the sign-in state and the coupon and dynamic counts, so
 * bindData has to run before any row is drawn or clicked. A click on the sign-in entry updates it
 * and rebinds; after that, every click is turned into a BaseModel for IntentNavigator.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.model.javabean.homepage.HomeHeadBean;
import app.zalletix.shop.model.javabean.homepage.QuickIconBean;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtil;

/**
 * 快捷入口
 */
public class QuickItemHolder extends RecyclerView.ViewHolder {
    /**
     * Evaluated once when the class loads, from the size of the default icon list, and used as the
     * grid width for the default style.
     */
    private static final int DEFAULT_ICON_COUNT = QuickIconBean.getDefaultQuickDatas().size();
    private static final String DEFAULT_STYLE = "3";
    private Context context;
    @Bind(R.id.recy)
    RecyclerView recy;
    private QuickIconAdapter adapter;
    private HomeHeadBean headBean;
    private int signPointState;//积分签到的状态
    private GridLayoutManager layoutManager;
    private BaseDataBean<HomeHeadBean> dataBean;

    public QuickItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        recy.setHasFixedSize(true);
        adapter = new QuickIconAdapter(R.layout.item_quick_view);
        // The grid starts as wide as the default list, and bindData resets the span count. For
        // example, a server list with 5 icons per line and 10 icons lays out as two rows of five.
        layoutManager = new GridLayoutManager(context, DEFAULT_ICON_COUNT, LinearLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        recy.setLayoutManager(layoutManager);
        recy.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                QuickIconBean bean = (QuickIconBean) adapter.getData().get(i);
                int advertisementType = bean.getAdvertisementType();
                String linkId = bean.getLinkId();
                String title = bean.getTitle();

                // Type 14, the sign-in entry, sets the sign point number to -1 and rebinds, so
                // convertItem redraws that entry with its sub icon and sub title.
                if (advertisementType == 14) {//签到
                    headBean.setSignPointNum(-1);
                    dataBean.getData().setSignPointNum(-1);
                    signPointState = -1;
                    bindData(dataBean);
                }
                // The model copies the entry's type, title and link value, and puts the link id
                // into both the link id and the url.
                BaseModel model = new BaseModel();
                model.setType(advertisementType);
                model.setLinkId(linkId);
                model.setUrl(linkId);
                model.setTitle(title);
                model.setLinkValue(bean.getLinkValue());
                IntentNavigator.navigateByModel(context, model);
            }
        });
    }

    /**
     * headBean is set here ahead of the new list, and convertItem reads it for the sign-in state
     * and the counts. Style 3 uses the default icons and default width; any other style uses the
     * server's icons and icons per line.
     */
    public void bindData(BaseDataBean<HomeHeadBean> data) {
        headBean = data.getData();
        dataBean = data;
        if (DEFAULT_STYLE.equals(data.getModularStyle())) {
            layoutManager.setSpanCount(DEFAULT_ICON_COUNT);
            adapter.setNewData(QuickIconBean.getDefaultQuickDatas());
        } else {
            layoutManager.setSpanCount(data.getData().getEachLineIcon());
            adapter.setNewData(data.getData().getIconList());
        }
    }


    class QuickIconAdapter extends BaseQuickAdapter<QuickIconBean, BaseViewHolder> {
        public QuickIconAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, QuickIconBean item) {
            convertItem(helper, item);
        }

        protected void convertItem(BaseViewHolder helper, QuickIconBean item) {
            String url = item.getSubUrl();
            ImageView iv = helper.getView(R.id.item_quick_logo_iv);
            // The sign-in entry uses its alternate look only when the sign point number is -1. Its
            // image comes from the sub url, then the url, then the sub default resource, and it
            // shows the sub title when present.
            if (item.getAdvertisementType() == 14 && headBean.getSignPointNum() == -1) {//签到
                if (!StringUtil.isEmpty(item.getSubUrl())) {
                    ImageLoader.getInstance().loadImage(url, iv);
                } else {
                    if (!StringUtil.isEmpty(item.getUrl())) {
                        ImageLoader.getInstance().loadImage(item.getUrl(), iv);
                    } else {
                        helper.setImageResource(R.id.item_quick_logo_iv, item.getSubDefaultResID());
                    }
                }
                if (!StringUtil.isEmpty(item.getSubTitle())) {
                    helper.setText(R.id.item_quick_tv, item.getSubTitle());
                } else {
                    helper.setText(R.id.item_quick_tv, item.getTitle());
                }

            } else {
                if (!StringUtil.isEmpty(item.getUrl())) {
                    ImageLoader.getInstance().loadImage(item.getUrl(), iv);
                } else {
                    helper.setImageResource(R.id.item_quick_logo_iv, item.getDefaultResID());
                }
                helper.setText(R.id.item_quick_tv, item.getTitle());
            }

            // Type 15 shows the coupon count and type 17 the dynamic count; other types leave the
            // message text as the reused row had it.
            if (item.getAdvertisementType() == 15) {//优惠券消息数
                helper.setText(R.id.item_quick_message_tv, String.valueOf(headBean.getCouponNum()));
            } else if (item.getAdvertisementType() == 17) {//动态消息数
                helper.setText(R.id.item_quick_message_tv, String.valueOf(headBean.getDynmaicNum()));
            }
        }
    }
}
