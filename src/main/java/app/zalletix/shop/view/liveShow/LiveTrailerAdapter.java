/*
 * Renders a single flat list of live-show trailers grouped under date headers and time rows,
 * picking one of three layouts by each entry's item type. bindItem casts the entry to the bean for
 * that type, so each bean's item type has to match its class. For time and trailer rows it finds
 * the parent entry with getParentPosition, so each child must sit below its parent in getData().
 * Trailer rows load a cover and anchor logo, show title and nickname, set the notify icon to on or
 * off, and register that icon for child clicks.
 */
package app.zalletix.shop.view.liveShow;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.liveShow.LiveShowDateBean;
import app.zalletix.shop.model.javabean.liveShow.LiveShowTimeBean;
import app.zalletix.shop.model.javabean.liveShow.LiveTrailerBean;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Raw-typed, so convert receives Object and casts it to MultiItemEntity before binding.
 */
public class LiveTrailerAdapter extends BaseMultiItemQuickAdapter {


    //定义三种ItemType
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_TIME = 1;
    public static final int TYPE_BEAN = 2;
    /**
     * Pixel sizes worked out once in the constructor from 58dp and 16dp and passed to thumbnailUrl
     * for the cover and logo.
     */
    private int picSize;
    private int logoSize;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MultiItemEntity) item);
    }

    public LiveTrailerAdapter() {
        // Starts from an empty mutable list; entries arrive through setNewData.
        super(new ArrayList<>());

        addItemType(TYPE_HEAD, R.layout.item_live_tralier_head);
        addItemType(TYPE_TIME, R.layout.item_live_tralier_time);
        addItemType(TYPE_BEAN, R.layout.item_live_tralier_bean);
        picSize=SizeUtils.dp2px(58);
        logoSize=SizeUtils.dp2px(16);
    }

    @Override
    public void setNewData(@Nullable List data) {
        super.setNewData(data);
    }

    protected void bindItem(BaseViewHolder helper, MultiItemEntity item) {
        // The view type chosen from the item type decides which bean each entry is cast to.
        switch (helper.getItemViewType()) {
            case TYPE_HEAD: {//父节点
                LiveShowDateBean dateBean = (LiveShowDateBean) item;
                setFormattedDate(dateBean.getLiveDate(), ((TextView) helper.getView(R.id.tv_date)));
                break;
            }
            case TYPE_TIME: {//父节点
                LiveShowTimeBean timeBean = (LiveShowTimeBean) item;
                int position = getParentPosition(timeBean);//获取主列表对应item位置
                LiveShowDateBean date = (LiveShowDateBean) getData().get(position);
                StringUtil.setText((TextView) helper.getView(R.id.tv_live_trailer_time), timeBean.getLiveTime());
                break;
            }

            case TYPE_BEAN: {//子节点，父节点为两个级别：日期、时间
                LiveTrailerBean trailerBean = (LiveTrailerBean) item;
                int position = getParentPosition(trailerBean);//获取主列表对应item位置，此处为TYPE_TIME
                LiveShowTimeBean parent = (LiveShowTimeBean) getData().get(position);//从主列表中获取对应的parent对象
                // Index of this trailer among its time row's sub-items, used for the border below.
                int subItemPosition = parent.getSubItemPosition(trailerBean);
                String picUrl = ImageUrl.thumbnailUrl(mContext,trailerBean.getLivePicUrl(),picSize);
                String logoUrl = ImageUrl.thumbnailUrl(mContext,trailerBean.getAnchorLogoUrl(),logoSize);
                // The cover has no placeholder, unlike the logo on the next line.
                ImageLoader.getInstance().loadImage(picUrl, (ImageView) helper.getView(R.id.iv_live_trailer_pic));
                ImageLoader.getInstance().loadRoundedAllWithPlaceholder(logoUrl, R.drawable.img_default_customer, (ImageView) helper.getView(R.id.iv_live_trailer_logo),9);
                StringUtil.setText((TextView) helper.getView(R.id.tv_live_trailer_title), trailerBean.getLiveTitle());
                StringUtil.setText((TextView) helper.getView(R.id.tv_live_trailer_anchor_nick), trailerBean.getAnchorNick());
                ((ImageView) helper.getView(R.id.iv_live_trailer_is_notify)).setBackgroundResource(trailerBean.getIsOpenTips() == 1 ? R.drawable.ic_notify_open : R.drawable.ic_notify_close);
                // Taps on the notify icon go to the adapter's child-click listener, not to the row
                // click.
                helper.addOnClickListener(R.id.iv_live_trailer_is_notify);
                // With 3 trailers under one time, only subItemPosition 2 shows the border view;
                // setGone hides it for the others.
                helper.setGone(R.id.item_live_tralier_border_iv,subItemPosition == parent.getLiveList().size() - 1);//该时间段的最后一项才显示边线
                break;
            }
            default:
                break;
        }
    }


    /**
     * Rewrites a yyyy-MM-dd date as yyyy.MM.dd; if parsing fails the text becomes empty, and an
     * empty input leaves the text view unchanged.
     */
    private void setFormattedDate(String dateStr,TextView dateTextView) {
        if (!StringUtil.isEmpty(dateStr)) {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy.MM.dd");
            String formattedDate = "";
            try {
                formattedDate =outputFormat.format(inputFormat.parse(dateStr));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dateTextView.setText(formattedDate);
        }
    }


}
