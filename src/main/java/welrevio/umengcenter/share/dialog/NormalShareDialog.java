/*
 * Presents share platforms as a grid inside a bottom-anchored, full-width dialog. setup builds the
 * window and wires the grid's click handler once; populate later hands the item list to the inner
 * adapter, whose notifyDataSetChanged makes the grid rebind. A grid click reads the ShareItem back
 * from the adapter by position, dismisses the dialog and reports the platform through
 * ShareDialogBase.
 */
package welrevio.umengcenter.share.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.R;

public class NormalShareDialog extends ShareDialogBase {

    private Dialog dialog;

    private ShareItemAdapter adapter;

    private Context context;

    public NormalShareDialog(Context context, ShareItemFactory shareItemFactory) {
        super(shareItemFactory);
        this.context = context;
        setup();
    }

    /**
     * The implicit super() call gives this constructor the DefaultShareItemFactory, so both
     * constructors have a factory before setup runs.
     */
    public NormalShareDialog(Context context) {
        this.context = context;
        setup();
    }

    private void setup() {
        dialog = new Dialog(context, R.style.dialog_bottom);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_normal_share);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setAttributes(lp);

        GridView gvContent = (GridView) dialog.findViewById(R.id.gv_content);
        // Starting with an empty list rather than null lets the grid query getCount before any
        // items have been supplied.
        adapter = new ShareItemAdapter(null);
        gvContent.setAdapter(adapter);

        gvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's getItem returns the ShareItem at that position, so the cast
                // matches what populate supplied.
                ShareItem model = (ShareItem) parent.getAdapter().getItem(position);
                dialog.dismiss();
                notifyPlatformClicked(model.platform);
            }
        });

        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void show() {
        dialog.show();
    }

    @Override
    protected void populate(List<ShareItem> items) {
        adapter.setItems(items);
    }

    private class ShareItemAdapter extends BaseAdapter {
        private List<ShareItem> items;

        ShareItemAdapter(List<ShareItem> items) {
            this.items = items;

            if (this.items == null) {
                this.items = new ArrayList<>();
            }
        }

        /**
         * The given list is stored by reference, and the grid is told to rebind so the new entries
         * appear.
         */
        public void setItems(List<ShareItem> items) {
            this.items = items;

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the id, so ids follow list order rather than identifying a
            // platform.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled convertView already carries its ViewHolder in its tag, so only a fresh
            // view pays for inflation and findViewById.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.layout_base_share_item, null);
                holder = new ViewHolder();

                holder.icon = (ImageView) convertView.findViewById(R.id.iv_item_icon);
                holder.title = (TextView) convertView.findViewById(R.id.tv_item_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ShareItem item = items.get(position);
            holder.title.setText(item.title);

            // Same icon rule as the row dialogs: a positive resource id wins, otherwise the
            // Drawable in icon is used.
            if (item.iconRes > 0) {
                holder.icon.setImageResource(item.iconRes);
            } else {
                holder.icon.setImageDrawable(item.icon);
            }

            return convertView;
        }

        /**
         * Caches the two child views of one grid cell so rebinding skips lookups.
         */
        private class ViewHolder {
            ImageView icon;
            TextView title;
        }
    }
}
