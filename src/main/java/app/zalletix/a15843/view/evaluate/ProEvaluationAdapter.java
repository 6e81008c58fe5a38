/*
 * Binds product evaluation rows: the reviewer's avatar, name, membership label or level, text,
 * time and SKU, an optional grid of photos, and the first merchant reply. A row with photos gets
 * its own nested PicAdapter, which sizes four thumbnails per row and opens a picture viewer over
 * the whole photo list at the tapped index. The last row hides its bottom divider.
 */
package app.zalletix.a15843.view.evaluate;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.ReplyBean;
import app.zalletix.a15843.model.javabean.evaluate.ProEvaluationBean;
import app.zalletix.shop.utils.GoodsTagManager;
import app.zalletix.shop.utils.GridSpacingDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.pictureSaver.PictureSaver;
import com.sylarix.androidframe.common.collection.ArrayUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringSpanUtil;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProEvaluationAdapter extends BaseQuickAdapter<ProEvaluationBean, BaseViewHolder> {

    /**
     * Used for layout managers, decoration and resource colors; the nested adapter uses the base
     * class's mContext instead.
     */
    private Context context;
    /**
     * Holds the viewer created on the most recent picture tap; every tap replaces it.
     */
    private PictureSaver picSaver;

    @Override
    protected void convert(BaseViewHolder helper, ProEvaluationBean item) {
        bindItem(helper, item);
    }

    public ProEvaluationAdapter(Context context) {
        // Starts with an empty list; rows arrive through the base adapter's data setters.
        super( R.layout.item_proevalution, new ArrayList<ProEvaluationBean>());
        this.context = context;
    }

    /**
     * A null item leaves the recycled row's views exactly as the previous binding left them.
     */
    protected void bindItem(BaseViewHolder helper, ProEvaluationBean item) {
        if (item != null) {
            LinearLayout llSvipLabel = helper.getView(R.id.ll_svip_label);
            TextView tvSvipLabel = helper.getView(R.id.tv_svip_label);
            ImageView ivSvipLabel = helper.getView(R.id.iv_svip_label);
            ImageView rivAvater = helper.getView(R.id.rivEvaluateCustomer);
            TextView tvCustomerName = helper.getView(R.id.tvEvaluateCustomerName);
            TextView tvCustomerLevel = helper.getView(R.id.tvEvaluateCustomerLevel);
            TextView tvEvaluationContent = helper.getView(R.id.tvEvaluationContent);
            TextView tvEvaluationTime = helper.getView(R.id.tvEvaluationTime);
            TextView tvEvaluationSku = helper.getView(R.id.tvEvaluationSku);
            RecyclerView rcPic = helper.getView(R.id.recycleview_pic);
            final LinearLayout llytMerchantReply = helper.getView(R.id.llytMerchantReply);
            TextView tvMerchantReply = helper.getView(R.id.tvMerchantReply);
            View bottomLine = helper.getView(R.id.viewBoldSolidLine);

            if (!StringUtil.isEmpty(item.getCustomerLogo())) {
                ImageLoader.getInstance().loadBorderRound(item.getCustomerLogo(), R.drawable.img_default_customer, rivAvater);
            } else {
                rivAvater.setImageResource(R.drawable.img_default_customer);
            }

            StringUtil.setText(tvCustomerName, item.getCustomerName());
            // The label container is shown only when the SVIP label text is non-empty, but the
            // icon below is loaded either way.
            llSvipLabel.setVisibility(StringUtil.isEmpty(item.getSvipLabel())?View.GONE:View.VISIBLE);
            StringUtil.setText(tvSvipLabel,item.getSvipLabel());
            ImageLoader.getInstance().loadWithPlaceholder(GoodsTagManager.getInstance().getSvipIcon(),R.drawable.ic_vip,ivSvipLabel);
            // When the vip level is empty, the level view is hidden.
            if (!StringUtil.isEmpty(item.getVipLevel())) {
                // Level and SVIP label exclude each other: with a label present, level "3" still
                // sets the text "Lv.3" but keeps it hidden.
                tvCustomerLevel.setVisibility(StringUtil.isEmpty(item.getSvipLabel())?View.VISIBLE:View.GONE);
                StringUtil.setText(tvCustomerLevel, "Lv." + item.getVipLevel());
            } else {
                tvCustomerLevel.setVisibility(View.GONE);
            }

            StringUtil.setText(tvEvaluationContent, item.getEvaluationContent());
            StringUtil.setText(tvEvaluationTime, item.getEvaluationTime());
            StringUtil.setText(tvEvaluationSku, item.getSku());

            if (!ArrayUtils.isEmpty(item.getPicUrlList())) {
                rcPic.setVisibility(View.VISIBLE);
                // The picture array is wrapped as a list and a fresh PicAdapter is attached on
                // every bind, so thumbnails never carry over from the row's earlier item.
                List<String> picUrls = Arrays.asList(item.getPicUrlList());
                // Four columns, matching the quarter-width thumbnails computed in PicAdapter.
                rcPic.setLayoutManager(new GridLayoutManager(context, 4));
                // Decorations accumulate on a RecyclerView, so the spacing is added only once per
                // picture list view. Adding it on every bind would widen the gaps each time the
                // row is reused.
                if (rcPic.getTag(R.id.recycleview_pic) == null) {
                    rcPic.addItemDecoration(new GridSpacingDecoration(context, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(15.0F), R.color.white));//设置RecyclerView的分割线
                    rcPic.setTag(R.id.recycleview_pic, Boolean.TRUE);
                }
                PicAdapter picAdapter = new PicAdapter();
                picAdapter.setNewData(picUrls);
                rcPic.setAdapter(picAdapter);
                rcPic.setFocusable(false);
            } else {
                rcPic.setVisibility(View.GONE);
            }

            if (!ArrayUtils.isEmpty(item.getReplyList())) {
                // Only the first reply is shown, and only when both its content and sender name
                // are non-empty; otherwise the reply block is hidden.
                ReplyBean replyBean = item.getReplyList()[0];
                if (!StringUtil.isEmpty(replyBean.getReplyContent()) && !StringUtil.isEmpty(replyBean.getFromName())) {
                    String replyContent = String.format("掌柜回复：%s", replyBean.getReplyContent());
                    // The colored span runs from 0 to just past the full-width colon: four
                    // characters precede it, so the colon sits at index 4 and the span is 0 to 5,
                    // covering the prefix and colon.
                    int startIndex = replyContent.indexOf("：");
                    llytMerchantReply.setVisibility(View.VISIBLE);

                    tvMerchantReply.setText(StringSpanUtil.getColoredText(replyContent, context.getResources().getColor(R.color.main_color), 0, startIndex + 1));
                } else {
                    llytMerchantReply.setVisibility(View.GONE);
                }
            } else {
                llytMerchantReply.setVisibility(View.GONE);
            }

            // Converts the holder position to a data-relative index by subtracting header rows,
            // then compares it with getItemCount() - 1 to hide the divider under the last row.
            if (helper.getAdapterPosition() - getHeaderLayoutCount() == (getItemCount() - 1)) {
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Thumbnail adapter for one evaluation's photos; it reads its URLs back from getData() to
     * build the viewer's list.
     */
    private class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindPic(helper, item);
        }

        public PicAdapter() {
            super( R.layout.item_pro_evaluation_pic);
        }

        protected void bindPic(BaseViewHolder helper, final String item) {
            final ImageView ivPic = helper.getView(R.id.ivProEvaluation);
            ViewGroup.LayoutParams layoutParams = ivPic.getLayoutParams();
            // Each side is a quarter of the screen width less 95dp, in integer pixels: a 1080px
            // screen at density 3 gives (1080 - 285) / 4 = 198px.
            layoutParams.width = (DimensionUtil.getScreenWidth(mContext) - DimensionUtil.dp2px(mContext,95.0F)) / 4;
            layoutParams.height = (DimensionUtil.getScreenWidth(mContext) - DimensionUtil.dp2px(mContext,95.0F)) / 4;
            ivPic.setLayoutParams(layoutParams);


            ImageLoader.getInstance().loadWithPlaceholder(item, R.drawable.list_nopic, ivPic);
            if (CollectionUtils.isNotEmpty(getData())) {
                final int position = helper.getAdapterPosition();
                // Every photo URL is wrapped in a BaseModel so the viewer can page through all of
                // them; the position captured at bind time is the starting index.
                final List<BaseModel> models = new ArrayList<>();
                for (int i = 0; i < getData().size(); i++) {
                    BaseModel model = new BaseModel();
                    model.setPicUrl(getData().get(i));
                    models.add(model);
                }
                ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picSaver = new PictureSaver();
                        picSaver.showPictures(mContext, models, position);
                        picSaver.showPicture(ivPic);
                    }
                });
            }
        }
    }
}
