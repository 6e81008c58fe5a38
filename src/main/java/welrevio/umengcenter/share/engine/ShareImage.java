/*
 * Builds a share poster on demand. ShareCenter calls prepare with the content, then
 * onPlatformSelected, which renders on a background thread and hands the saved file path, or null,
 * to the listener on the main thread. The poster stacks the content image at 720px width, the
 * title and the description. Below them it places the target URL's QR code with this object's
 * value beside it. The file is saved as a JPEG in the picture directory. In the content's extras,
 * the same value also serves as the QR dialog title.
 */
package welrevio.umengcenter.share.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.bumptech.glide.Glide;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.file.FileUtil;
import com.sylarix.androidframe.common.image.ImageFileUtil;
import com.sylarix.androidframe.common.text.StringUtil;

import java.io.File;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareTask;

/**
 * 分享附加内容，包装一个字符串值：二维码旁的说明文字。<br></br>
 * 作为分享的目标类型（ShareContent.setTargetType）时，选择平台后生成一张海报图片
 * （分享图、标题、描述、目标链接的二维码和这段文字）代替原内容分享。
 */
public class ShareImage extends ShareTask {
  /**
   * Layout in pixels: a canvas 720 wide, margins and gaps of 40, and a 220 square QR code.
   */
  private static final int POSTER_WIDTH = 720;
  private static final int PADDING = 40;
  private static final int QR_SIZE = 220;

  private String value;
  private Context context;
  private ShareContent content;
  private final Handler handler = new Handler(Looper.getMainLooper());

  /**
   * 获取值
   * @return value
   */
  public String getValue() {
    return value;
  }

  /**
   * 设置值
   */
  public void setValue(String value) {
    this.value = value;
  }

  @Override
  public void prepare(Context context, ShareContent content) {
    // Only the application context is kept, so the background work holds no reference to the
    // Activity.
    this.context = context == null ? null : context.getApplicationContext();
    this.content = content;
  }

  /**
   * The poster is drawn on a worker thread; the result reaches the listener on the main thread,
   * after ShareCenter has set it.
   */
  @Override
  public void onPlatformSelected(Platform platform) {
    // Copied to locals first, so a later prepare call cannot change what this run draws.
    final Context ctx = context;
    final ShareContent data = content;
    new Thread() {
      @Override
      public void run() {
        // A missing context or content skips drawing. The null path then makes onEnd report
        // failure, and ShareCenter shares the original content.
        final String path = ctx == null || data == null ? null : createPoster(ctx, data);
        handler.post(new Runnable() {
          @Override
          public void run() {
            // The listener is read when the posted runnable runs, not when the thread starts.
            if (getListener() != null) {
              getListener().onEnd(path != null, path);
            }
          }
        });
      }
    }.start();
  }

  private String createPoster(Context ctx, ShareContent data) {
    // imageDesc takes priority over imageUrl. After a poster share, ShareCenter stores the poster
    // path in imageDesc, so a later poster for the same content starts from that image.
    String imageUrl = !StringUtil.isEmpty(data.getImageDesc()) ? data.getImageDesc() : data.getImageUrl();
    Bitmap picture = null;
    if (!StringUtil.isEmpty(imageUrl)) {
      try {
        // Glide's get() blocks until loaded, which is why this runs off the main thread; any
        // failure leaves the poster without a picture.
        picture = Glide.with(ctx).load(imageUrl).asBitmap().into(POSTER_WIDTH, POSTER_WIDTH).get();
      } catch (Exception e) {
        picture = null;
      }
    }
    Bitmap qr = StringUtil.isEmpty(data.getTargetUrl()) ? null
        : new QrImageCreator().createQrBitmap(data.getTargetUrl(), QR_SIZE, QR_SIZE);

    // Text width is 720 - 2*40 = 640px; the tip beside the QR code gets 640 - 220 - 40 = 380px.
    int textWidth = POSTER_WIDTH - PADDING * 2;
    TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    titlePaint.setColor(Color.parseColor("#333333"));
    titlePaint.setTextSize(34);
    titlePaint.setFakeBoldText(true);
    TextPaint contentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    contentPaint.setColor(Color.parseColor("#999999"));
    contentPaint.setTextSize(28);
    StaticLayout titleLayout = new StaticLayout(nonNull(data.getTitle()), titlePaint, textWidth,
        Layout.Alignment.ALIGN_NORMAL, 1.1f, 0, false);
    StaticLayout contentLayout = new StaticLayout(nonNull(data.getContent()), contentPaint, textWidth,
        Layout.Alignment.ALIGN_NORMAL, 1.1f, 0, false);
    StaticLayout tipLayout = new StaticLayout(nonNull(value), contentPaint, textWidth - QR_SIZE - PADDING,
        Layout.Alignment.ALIGN_NORMAL, 1.1f, 0, false);

    // Keeps the aspect ratio at 720 width; e.g. a 720x360 bitmap gives 360. max(width, 1) avoids
    // dividing by zero.
    int pictureHeight = picture == null ? 0 : POSTER_WIDTH * picture.getHeight() / Math.max(picture.getWidth(), 1);
    // Sums every section with its gaps. Example: picture 360, title 40, content 35 and a tip
    // shorter than the QR code give 360+40+40+20+35+40+220+40 = 795.
    int height = pictureHeight + PADDING + titleLayout.getHeight() + PADDING / 2 + contentLayout.getHeight()
        + PADDING + Math.max(qr == null ? 0 : QR_SIZE, tipLayout.getHeight()) + PADDING;
    Bitmap poster = Bitmap.createBitmap(POSTER_WIDTH, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(poster);
    canvas.drawColor(Color.WHITE);
    int y = 0;
    if (picture != null) {
      canvas.drawBitmap(picture, null, new Rect(0, 0, POSTER_WIDTH, pictureHeight), null);
      y = pictureHeight;
    }
    y += PADDING;
    canvas.save();
    canvas.translate(PADDING, y);
    titleLayout.draw(canvas);
    canvas.restore();
    y += titleLayout.getHeight() + PADDING / 2;
    canvas.save();
    canvas.translate(PADDING, y);
    contentLayout.draw(canvas);
    canvas.restore();
    y += contentLayout.getHeight() + PADDING;
    // Without a QR bitmap the area stays blank, but the tip is still drawn in the same place.
    if (qr != null) {
      canvas.drawBitmap(qr, null, new Rect(PADDING, y, PADDING + QR_SIZE, y + QR_SIZE), null);
    }
    canvas.save();
    // The tip starts right of the QR code at x = 80 + 220 = 300 and is centered against it. A
    // 100px tip moves down (220-100)/2 = 60; one taller than 220 does not move.
    canvas.translate(PADDING * 2 + QR_SIZE, y + Math.max(0, (QR_SIZE - tipLayout.getHeight()) / 2));
    tipLayout.draw(canvas);
    canvas.restore();

    File dir = FileUtil.getPictureDirectory(ctx);
    // No picture directory or a failed save yields null, which ShareCenter treats as failure.
    if (dir == null) {
      return null;
    }
    // The timestamp gives each poster its own file name.
    File file = new File(dir, "poster_" + System.currentTimeMillis() + ".jpg");
    return ImageFileUtil.saveBitmap(poster, file) ? file.getAbsolutePath() : null;
  }

  private static String nonNull(String text) {
    return text == null ? "" : text;
  }
}
