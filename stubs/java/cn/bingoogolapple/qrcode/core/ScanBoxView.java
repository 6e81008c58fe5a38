// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), not the library: the scan frame drawn over the
// camera preview, a dimmed surround, corner marks and the tip text under the box.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class ScanBoxView extends View {
    private final Paint maskPaint = new Paint();
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect box = new Rect();
    private String tipText = "";
    private boolean showBox = true;

    public ScanBoxView(Context context) {
        super(context);
        float d = getResources().getDisplayMetrics().density;
        maskPaint.setColor(0x66000000);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(3 * d);
        tipPaint.setColor(Color.WHITE);
        tipPaint.setTextSize(14 * d);
        tipPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTipText(String tipText) {
        this.tipText = tipText == null ? "" : tipText;
        invalidate();
    }

    public String getTipText() {
        return tipText;
    }

    void setShowBox(boolean show) {
        showBox = show;
        invalidate();
    }

    /** The box in view coordinates: a centred square of 65% of the narrower side. */
    public Rect getBoxRect() {
        // The box size and place here depend only on the view size; the library sizes and places
        // its box from its qrcv_ attributes.
        int side = (int) (Math.min(getWidth(), getHeight()) * 0.65f);
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        box.set(left, top, left + side, top + side);
        return box;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the mask, corners and tip are drawn in this stub; the library's default box also
        // animates a scan line.
        if (!showBox) return;
        Rect r = getBoxRect();
        int w = getWidth(), h = getHeight();
        canvas.drawRect(0, 0, w, r.top, maskPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, maskPaint);
        canvas.drawRect(r.right, r.top, w, r.bottom, maskPaint);
        canvas.drawRect(0, r.bottom, w, h, maskPaint);
        float c = r.width() / 10f;
        canvas.drawLine(r.left, r.top, r.left + c, r.top, cornerPaint);
        canvas.drawLine(r.left, r.top, r.left, r.top + c, cornerPaint);
        canvas.drawLine(r.right, r.top, r.right - c, r.top, cornerPaint);
        canvas.drawLine(r.right, r.top, r.right, r.top + c, cornerPaint);
        canvas.drawLine(r.left, r.bottom, r.left + c, r.bottom, cornerPaint);
        canvas.drawLine(r.left, r.bottom, r.left, r.bottom - c, cornerPaint);
        canvas.drawLine(r.right, r.bottom, r.right - c, r.bottom, cornerPaint);
        canvas.drawLine(r.right, r.bottom, r.right, r.bottom - c, cornerPaint);
        if (tipText.length() > 0) {
            canvas.drawText(tipText, w / 2f, r.bottom + tipPaint.getTextSize() * 2, tipPaint);
        }
    }
}
