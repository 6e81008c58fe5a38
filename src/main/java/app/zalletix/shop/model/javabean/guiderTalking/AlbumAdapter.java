/*
 * List adapter for the guide's album. It starts with an empty list of image URLs and fills each
 * row from item_guider_album. Each row loads its URL into one ImageView, with a placeholder until
 * the image arrives.
 */
package app.zalletix.shop.model.javabean.guiderTalking;

import android.content.Context;
import android.widget.ImageView;

import app.zalletix.shop.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.ArrayList;

/**
 * 导购相册列表：每行一张图片（guiderAlbumList 里的图片地址）
 */
public class AlbumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AlbumAdapter(Context context) {
        super(R.layout.item_guider_album, new ArrayList<String>());
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item is the image URL itself; list_loading_goods2 shows until loading completes.
        ImageLoader.getInstance().loadWithPlaceholder(item, R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.iv_guider_album));
    }
}
