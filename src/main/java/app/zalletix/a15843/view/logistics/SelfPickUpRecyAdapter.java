/*
 * Shows self-pickup stores as rows of a RecyclerView and turns taps on a row, its phone number or
 * its distance into callbacks that carry the row's position. The hosting screen fills the list
 * through setData or addData, and both redraw the whole list. It later reads entries back through
 * getItems, using the positions the callbacks deliver. onBindViewHolder styles row 0 as the
 * highlighted selection and later rows as plain entries, and formats each distance.
 */
package app.zalletix.a15843.view.logistics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.logstics.StoreSelfPickUpBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sylarix.androidframe.common.number.IntParser;

import java.util.ArrayList;
import java.util.List;

public class SelfPickUpRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the live backing list, and getItems hands out this same object. Positions reported
     * to the listener therefore index straight into it.
     */
    private List<StoreSelfPickUpBean> items = new ArrayList<>();

    public void setData(List<StoreSelfPickUpBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<StoreSelfPickUpBean> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    public List<StoreSelfPickUpBean> getItems() {
        return items;
    }

    /**
     * The listener is handed to each ViewHolder when the holder is created. setListener has to be
     * called before any holder exists, or existing holders keep whatever listener they were given.
     */
    private ItemActionListener listener;

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is kept for onBindViewHolder and bindDefaultStyle, which load
        // drawables and colors from it. A holder is always created before it is bound, so the
        // context is set by the time it is used.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selfpickup, parent, false);
        return new ViewHolder(view, listener);
    }

    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bindPosition(position);
        // Each branch below resets title visibility, icons, line colors and the top margin. A
        // recycled holder still carries the styling of the last row it showed, and a branch that
        // skipped one of these would leak that styling.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((ViewHolder) holder).mainRlyt.getLayoutParams();

        // setCompoundDrawables draws a drawable only within its bounds, so each icon is first
        // given its own minimum size. The phone icon goes left of its text and the distance icon
        // above.
        Drawable drawableTel = context.getResources().getDrawable(R.drawable.ic_dianhua1);
        drawableTel.setBounds(0, 0, drawableTel.getMinimumWidth(), drawableTel.getMinimumHeight());

        Drawable drawableDis = context.getResources().getDrawable(R.drawable.img_positioning2);
        drawableDis.setBounds(0, 0, drawableDis.getMinimumWidth(), drawableDis.getMinimumHeight());
        // first row is the selected address, second row opens the list of all stores
        switch (position) {
            case 0:
                ((ViewHolder) holder).tvSelfTitle.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).tvSelfTitle.setText("您当前选中的自提地址");

                ((ViewHolder) holder).tvShopTel.setCompoundDrawables(drawableTel, null, null, null);
                ((ViewHolder) holder).tvShopDistance.setCompoundDrawables(null, drawableDis, null, null);
                ((ViewHolder) holder).vLineBottom.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                ((ViewHolder) holder).vLineTop.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                // Row 0 sits flush at the top; every later row gets a top margin from DensityUtil.dp2px, with
                // row 1 passing 0 and the rest 12.
                params.setMargins(0, 0, 0, 0);
                ((ViewHolder) holder).mainRlyt.setLayoutParams(params);
                break;
            case 1:
                ((ViewHolder) holder).tvSelfTitle.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).tvSelfTitle.setText("全部自提门店地址");
                bindDefaultStyle(holder);
                params.setMargins(0, DensityUtil.dp2px(0.0F), 0, 0);
                ((ViewHolder) holder).mainRlyt.setLayoutParams(params);
                break;
            default:
                ((ViewHolder) holder).tvSelfTitle.setVisibility(View.GONE);
                bindDefaultStyle(holder);
                params.setMargins(0, DensityUtil.dp2px(12.0F), 0, 0);
                ((ViewHolder) holder).mainRlyt.setLayoutParams(params);
                break;
        }

        // The tvJian marker shows only when getIsRecomm is exactly "1". Any other value hides it,
        // which also clears it on recycled rows.
        if (items.get(position).getIsRecomm().equals("1")) {
            ((ViewHolder) holder).tvJian.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolder) holder).tvJian.setVisibility(View.GONE);
        }
        // Distance is in meters, and the kilometer value is truncated. 850 shows as 850 meters,
        // and 1500 becomes 1.5 and shows as 1 kilometer. Exactly 1000 also reads as 1 kilometer
        // and 20000 as 20 kilometers. Anything above 20000 shows the over-20-kilometer label.
        Double distance = IntParser.parseDouble(items.get(position).getDistance());
        if (distance < 1000) {
            ((ViewHolder) holder).tvShopDistance.setText("" + distance.intValue() + "米");
        } else if (distance > 20000) {
            ((ViewHolder) holder).tvShopDistance.setText("超过20公里");
        } else {
            Double streetMiles = distance / 1000;
            ((ViewHolder) holder).tvShopDistance.setText("" + streetMiles.intValue() + "公里");
        }
        ((ViewHolder) holder).tvShopAddress.setText(items.get(position).getAddress());
        ((ViewHolder) holder).tvShopName.setText(items.get(position).getStoreName());
        ((ViewHolder) holder).tvShopTel.setText(items.get(position).getTelephone());
    }

    /**
     * Holds the plain-row styling used by every row except row 0. It uses the second pair of icons
     * and inner_border_color lines instead of main_color.
     */
    private void bindDefaultStyle(RecyclerView.ViewHolder holder) {
        Drawable drawableTel = context.getResources().getDrawable(R.drawable.ic_dianhua2);
        drawableTel.setBounds(0, 0, drawableTel.getMinimumWidth(), drawableTel.getMinimumHeight());

        Drawable drawableDis = context.getResources().getDrawable(R.drawable.img_positioning1);
        drawableDis.setBounds(0, 0, drawableDis.getMinimumWidth(), drawableDis.getMinimumHeight());
        ((ViewHolder) holder).vLineBottom.setBackgroundColor(context.getResources().getColor(R.color.inner_border_color));
        ((ViewHolder) holder).vLineTop.setBackgroundColor(context.getResources().getColor(R.color.inner_border_color));
        ((ViewHolder) holder).tvShopTel.setCompoundDrawables(drawableTel, null, null, null);
        ((ViewHolder) holder).tvShopDistance.setCompoundDrawables(null, drawableDis, null, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_jian)
        TextView tvJian;
        @Bind(R.id.self_title)
        TextView tvSelfTitle;//标题
        @Bind(R.id.tv_shop_name)
        TextView tvShopName;
        @Bind(R.id.tv_shop_address)
        TextView tvShopAddress;
        @Bind(R.id.tv_shop_tel)
        TextView tvShopTel;
        @Bind(R.id.tv_shop_distance)
        TextView tvShopDistance;
        @Bind(R.id.layout_main)
        RelativeLayout layout;
        @Bind(R.id.line_top)
        View vLineTop;
        @Bind(R.id.line_bottom)
        View vLineBottom;
        @Bind(R.id.rlyt_main)
        RelativeLayout mainRlyt;

        ItemActionListener listener;

        ViewHolder(View itemView, ItemActionListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        /**
         * bindPosition is called on every bind, so the tags follow the row's current position.
         * onViewClicked reads them back as Integer.
         */
        public void bindPosition(int position) {
            tvShopTel.setTag(position);
            tvShopDistance.setTag(position);
            layout.setTag(position);
        }

        /**
         * Routes a tap by view id to the matching listener method, with the row position taken
         * from the tag. An id outside the three cases does nothing.
         */
        @OnClick({R.id.tv_shop_tel, R.id.tv_shop_distance, R.id.layout_main})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.layout_main:
                    listener.onItemClick((Integer) view.getTag());
                    break;
                case R.id.tv_shop_tel:
                    listener.onTelClick((Integer) view.getTag());
                    break;
                case R.id.tv_shop_distance:
                    listener.onDistanceClick((Integer) view.getTag());
                    break;
            }
        }
    }

    /**
     * The hosting screen implements this interface. Each method receives an adapter position that
     * indexes getItems().
     */
    public interface ItemActionListener {
        void onDistanceClick(int position);

        void onTelClick(int position);

        void onItemClick(int position);
    }
}
