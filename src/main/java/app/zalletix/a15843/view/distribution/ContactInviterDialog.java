/*
 * Shows a centered, fixed-width dialog with a tip that names the inviter and a QR image loaded
 * from the invite code. All views and click handling are set up once in the constructor. The close
 * button dismisses the dialog. Taps on the save text are throttled, and each one that gets through
 * copies the QR view into a bitmap, writes it as a JPEG into the album directory, asks the media
 * scanner to index it and reports the result to the optional listener. The listener is read only
 * at save time, so it may be set any time before the user taps save.
 */
package app.zalletix.a15843.view.distribution;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.file.FileParams;
import com.sylarix.androidframe.common.file.FileUtil;
import com.sylarix.androidframe.common.image.BitmapUtil;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.toast.ToastUtils;

import java.util.concurrent.TimeUnit;

public class ContactInviterDialog extends Dialog {

    // 二维码尺寸
    private static final int QR_SIZE = SizeUtils.dp2px(150);

    // 保存二维码点击的防抖间隔
    private static final long CONTACT_THROTTLE_MS = 500;

    private ImageView closeIv;
    private TextView contactTipsTv;
    private ImageView codeIv;
    private TextView saveCodeTv;

    private Context context;
    private String inviterName;
    private String inviteCode;

    private OnSaveResultListener saveResultListener;

    public ContactInviterDialog(@NonNull Context context, String inviterName, String inviteCode) {
        super(context, R.style.dialog_fullscreen);
        this.context = context;
        this.inviterName = inviterName;
        this.inviteCode = inviteCode;
        // Runs in the constructor, so the views and click subscriptions exist before the dialog is
        // first shown.
        initViews();
    }

    private void initViews() {
        getWindow().setBackgroundDrawableResource(R.color.transparents);

        // 弹框布局
        View layout = LayoutInflater.from(context)
                .inflate(R.layout.dialog_contact_inviter, null);
        setContentView(layout);

        // 弹出框居中
        getWindow().setGravity(Gravity.CENTER);
        // Clears the window's default decor padding, so the 320dp width set below is the width the
        // layout actually gets.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        // 设置布局的宽高
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is fixed at 320dp in pixels and the height wraps the content, so the dialog
        // only grows vertically, for example for a long tip.
        int width = DimensionUtil.dip2px(context, 320);
        lp.width = width;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        closeIv = (ImageView) layout.findViewById(R.id.close_iv);
        contactTipsTv = (TextView) layout.findViewById(R.id.contact_tips);
        codeIv = (ImageView) layout.findViewById(R.id.code_iv);
        saveCodeTv = (TextView) layout.findViewById(R.id.save_code_tv);

        // 拼接tips
        String goodWord = String.format("还不了解如何快速开店吗？添加你的邀请人\"%s\"，获取开店秘籍哦！", inviterName);
        contactTipsTv.setText(goodWord);

        // 设置二维码
        String codeUrl = ImageUrl.thumbnailUrl(this.context, inviteCode, QR_SIZE);
        ImageLoader.getInstance().loadImage(codeUrl, codeIv);

        RxView.clicks(closeIv)
                .subscribe(aVoid -> dismiss());

        // throttleFirst lets only the first tap of each 500 ms window through; taps at 0, 200 and
        // 600 ms save twice, at 0 and 600.
        RxView.clicks(saveCodeTv)
                .throttleFirst(CONTACT_THROTTLE_MS, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> saveQrCode());

    }

    /**
     * 保存二维码到相册
     */
    private void saveQrCode() {
        // The view is captured again on each save, so a tap after the QR image has loaded saves
        // the QR code even when an earlier tap caught the view before it loaded.
        this.qrBitmap = createQrBitmap();
        // The capture can fail, for example while the view has no size yet; nothing is saved then,
        // so the next tap tries again.
        if (this.qrBitmap == null) {
            ToastUtils.showToast(context, "图片生成失败");
            return;
        }
        saveBitmap(this.qrBitmap);
    }

    /**
     * Holds only the most recent capture; each save replaces it.
     */
    private Bitmap qrBitmap;

    /**
     * 生成二维码图片
     */
    private Bitmap createQrBitmap() {
        // Draws the view at its current width and height, so it depends on layout having already
        // given codeIv a size.
        return BitmapUtil.fromView(codeIv, codeIv.getWidth(), codeIv.getHeight());
    }

    /**
     * 将bitmap保存到相册
     */
    private void saveBitmap(Bitmap bitmap) {
        FileParams options = new FileParams();
        options.setType(FileParams.TYPE_ALBUM);
        // The millisecond timestamp in the name keeps repeated saves from overwriting each other,
        // giving files like ldyshare_<millis>.jpg.
        String savePath = FileUtil.getDirectory(context, options)
                .getAbsolutePath() + "/ldyshare_" + System.currentTimeMillis() + ".jpg";
        final boolean isSaveSuccess = ImageUtils.save(bitmap, savePath, Bitmap.CompressFormat.JPEG);

        if (isSaveSuccess) {
            // The scan broadcast makes the new file show up in gallery apps without waiting for a
            // later media scan.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
                    , Uri.fromFile(FileUtils.getFileByPath(savePath))));
            // Without a listener a write failure is silent; only a capture failure shows a toast.
            if (saveResultListener != null) {
                saveResultListener.onSaveSuccess(savePath);
            }
        } else {
            if (saveResultListener != null) {
                saveResultListener.onSaveFailed();
            }
        }
    }

    public void setOnSaveResultListener(OnSaveResultListener listener) {
        saveResultListener = listener;
    }

    public interface OnSaveResultListener {

        /**
         * 成功保存到本地
         *
         * @param path 图片存放路径
         */
        void onSaveSuccess(String path);

        /**
         * 保存失败
         */
        void onSaveFailed();

    }


}
