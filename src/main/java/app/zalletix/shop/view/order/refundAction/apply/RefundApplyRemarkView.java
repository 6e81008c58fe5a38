/*
 * Collects the written explanation for a refund or return request and, for return-goods requests,
 * up to three evidence pictures. The constructor inflates the layout and binds the fields.
 * showRemark must be called next: it sets the hint, fills in earlier text, and for return requests
 * builds the picture grid, its adapter and the picture taker. Picture slots live in the adapter's
 * list, where a null entry stands for the upload button. Tapping that slot opens the source
 * dialog, and each result is added through addPic. The host activity must forward results through
 * onActivityResult.
 */
package app.zalletix.shop.view.order.refundAction.apply;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.OrderBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.callback.LoadCallback;
import com.sylarix.androidframe.Component.picture.PictureSourceDialog;
import com.sylarix.androidframe.Component.picture.PictureTaker;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款/退货<b>---申请填写说明</b><br/>
 */
public class RefundApplyRemarkView extends LinearLayout {

    @Bind(R.id.refund_remark_et)
    EditText refundRemarkEt;
    @Bind(R.id.refund_pic_ll)
    LinearLayout refundPicLl;
    @Bind(R.id.pic_border_view)
    View picBorderView;
    @Bind(R.id.refund_pic_rv)
    RecyclerView refundPicRv;

    /**
     * Created only in showRemark for return-goods types; holds the chosen pictures plus the null
     * upload slot.
     */
    private PicAdapter picAdapter;

    private PictureTaker imageChooser;

    /**
     * Created on the first showChooseDialog call and reused for later calls.
     */
    private PictureSourceDialog chooseDialog;

    private Context context;

    public RefundApplyRemarkView(Context context) {

        this(context, null);
    }

    public RefundApplyRemarkView(Context context, @Nullable AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public RefundApplyRemarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        // Kept because initImageChooser and showChooseDialog cast it to Activity, so this view
        // must be created with an Activity context.
        this.context = context;
        // The layout must be inflated into this view before ButterKnife.bind, because binding
        // looks up the ids among the inflated children.
        inflate(context, R.layout.view_refund_apply_remark, this);
        ButterKnife.bind(this);
    }

    public void unbind() {
        ButterKnife.unbind(this);
    }

    /**
     * 获取退款说明
     *
     * @return 说明
     */
    public String getReasonRemark() {

        // The text is trimmed, so input made only of whitespace returns an empty string.
        return refundRemarkEt.getText().toString().trim();
    }

    /**
     * 获取上传图片
     *
     * @return 图片集合
     */
    public ArrayList<Bitmap> getPicList() {

        // Returns a new list holding only the real pictures and leaves out the null upload slot;
        // for example, adapter data [A, B, null] gives [A, B].
        ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
        List<Bitmap> bitmapList = picAdapter.getData();
        if (!CollectionUtils.isEmpty(bitmapList)) {
            for (Bitmap bitmap : bitmapList) {
                if (bitmap != null) {
                    bitmapArrayList.add(bitmap);
                }
            }
        }
        return bitmapArrayList;
    }

    public void showRemark(OrderBean order, int refundActionFlag) {

        if (RefundApplyUtils.isReturnGoodsType(refundActionFlag)) {
            refundRemarkEt.setHint("\u8bf7\u586b\u5199\u9000\u8d27\u8bf4\u660e");
        } else if (RefundApplyUtils.isRefundMoneyType(refundActionFlag)) {
            refundRemarkEt.setHint("\u8bf7\u586b\u5199\u9000\u6b3e\u8bf4\u660e");
        }
        if (order != null) {
            // Flag 2 fills the text from the back remark and flag 3 from the refund remark; any
            // other flag leaves the text unchanged.
            if (refundActionFlag == 2) {
                StringUtil.setText(refundRemarkEt, order.getBackRemark());
            } else if (refundActionFlag == 3) {
                StringUtil.setText(refundRemarkEt, order.getRefundRemark());
            }
            if (order.isOrderCancleByPayAccountFail()) {
                refundRemarkEt.setHint("\u8bf7\u586b\u5199\u5907\u6ce8\u4fe1\u606f");
            }
        }

        if (RefundApplyUtils.isReturnGoodsType(refundActionFlag)) {
            refundPicLl.setVisibility(VISIBLE);
            picBorderView.setVisibility(VISIBLE);
            refundPicRv.setVisibility(VISIBLE);

            // The grid has three columns, matching the three-item limit that addPic keeps.
            refundPicRv.setLayoutManager(new GridLayoutManager(context, 3));
            List<Bitmap> bitmapList = new ArrayList<>();
            // null 项为上传按钮
            bitmapList.add(null);

            picAdapter = new PicAdapter(bitmapList);
            refundPicRv.setAdapter(picAdapter);
            picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    switch (view.getId()) {
                        case R.id.iv_evidence_pic:
                            // Only the upload slot, the null item, opens the chooser; tapping a
                            // picture that is already shown does nothing.
                            Bitmap currentBitmap = (Bitmap) picAdapter.getItem(position);
                            if (currentBitmap == null) {
                                showChooseDialog();
                            }
                            break;
                        case R.id.iv_del_pic:
                            // Deleting a picture goes through a confirmation dialog first.
                            showRefundSuccessDialog(position);
                            break;
                    }
                }
            });
            // Only flag 2 reloads the order's existing pictures. This runs after picAdapter is
            // assigned, because each loaded bitmap goes through addPic.
            if (refundActionFlag == 2) {
                loadPics(order);
            }
            initImageChooser();
        } else {
            refundPicLl.setVisibility(GONE);
            picBorderView.setVisibility(GONE);
            refundPicRv.setVisibility(GONE);
        }
    }

    private void loadPics(OrderBean order) {

        if (order != null) {
            String[] picInfoArr = order.getPicInfoList();
            if (picInfoArr != null) {
                for (int i = 0; i < picInfoArr.length; i++) {
                    // Each URL is loaded separately, and each bitmap is added when its callback
                    // fires; failed loads are ignored.
                    ImageLoader.getInstance().loadBitmap(context, picInfoArr[i], new LoadCallback() {
                        @Override
                        public void onLoadFailed(String url) {

                        }

                        @Override
                        public void onBitmapLoaded(String url, Bitmap resource) {

                            picAdapter.addPic(resource);
                        }
                    });
                }
            }
        }
    }

    private void initImageChooser() {

        imageChooser = new PictureTaker((Activity) context, "/LDY");
        // Cropping is disabled, so the picked bitmap is passed straight to the result listener.
        imageChooser.setCropEnabled(false);
        imageChooser.setResultListener(new PictureTaker.ResultListener() {
            @Override
            public void onResult(Bitmap bm) {
                // A null result adds nothing, which keeps null reserved for the upload slot.
                if (bm != null) {
                    picAdapter.addPic(bm);
                }
            }
        });
    }

    public void showChooseDialog() {

        if (chooseDialog == null) {
            chooseDialog = new PictureSourceDialog((Activity) context, imageChooser);
        }
        chooseDialog.show();
    }

    /**
     * 图片列表适配器
     */
    private class PicAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {
        public PicAdapter(@Nullable List<Bitmap> data) {
            super(R.layout.item_refund_pic, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Bitmap item) {
            renderPic(helper, item);
        }

        /**
         * 加载图片
         */
        protected void renderPic(BaseViewHolder helper, Bitmap item) {
            // A real picture shows with the delete icon visible; the null slot shows the upload
            // drawable and hides the delete icon. Both child views are registered for clicks,
            // which reach the listener set in showRemark.
            ImageView iv_evidence_pic = helper.getView(R.id.iv_evidence_pic);
            ImageView iv_del_pic = helper.getView(R.id.iv_del_pic);
            if (item != null) {
                iv_evidence_pic.setImageBitmap(item);
                iv_del_pic.setVisibility(VISIBLE);
            } else {
                iv_evidence_pic.setImageResource(R.drawable.img_upload);
                iv_del_pic.setVisibility(GONE);
            }

            helper.addOnClickListener(R.id.iv_evidence_pic);
            helper.addOnClickListener(R.id.iv_del_pic);
        }

        // 最多三项：已满时替换末尾的上传按钮，否则插在上传按钮之前
        private void addPic(Bitmap bitmap) {
            // Example: with [A, null], B is inserted at index 1, giving [A, B, null]; with [A, B,
            // null], index 2 is replaced, so C gives [A, B, C].
            if (mData.size() == 3) {
                mData.remove(2);
                mData.add(bitmap);
            } else {
                mData.add(mData.size() - 1, bitmap);
            }
            notifyDataSetChanged();
        }

        private void removePic(int position) {
            // After the removal, the upload slot is appended only if the last item is a picture.
            // Example: [A, B, C] with position 1 becomes [A, C, null], while [A, B, null] with
            // position 0 becomes [B, null].
            mData.remove(position);
            if (mData.get(mData.size() - 1) != null) {
                mData.add(null);
            }
            notifyDataSetChanged();
        }
    }

    public void showRefundSuccessDialog(final int position) {
        // show() runs before setContentView, so the custom layout replaces the content the dialog
        // installs when it is shown; the view lookups below depend on that layout.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_refund_success);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView tv_ok = (TextView) dialog.getWindow().findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the position captured when the delete icon was tapped.
                picAdapter.removePic(position);
                dialog.dismiss();
            }
        });
        TextView tv_cancel = (TextView) dialog.getWindow().findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void onActivityResult(Intent data, int requestCode) {
        // imageChooser exists only after showRemark has run for a return-goods type, so results
        // must be forwarded only in that state.
        imageChooser.onActivityResult(data, requestCode);
    }

}
