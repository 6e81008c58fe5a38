// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), not the library: the back camera previews into
// a SurfaceView (android.hardware.Camera); while spotting, preview frames go one at a time to
// processData on a worker thread, and a decoded text goes to the Delegate on the main thread.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("deprecation")
public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private static final int DARK_LUMA = 60;

    protected Camera mCamera;
    protected SurfaceView mPreview;
    protected ScanBoxView mScanBoxView;
    protected Delegate mDelegate;
    private boolean surfaceReady;
    private boolean previewing;
    private boolean spotting;
    private Boolean lastDark;
    private ExecutorService worker;
    private final Runnable spotTask = new Runnable() {
        @Override
        public void run() {
            spotting = true;
            requestFrame();
        }
    };

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPreview = new SurfaceView(context);
        mPreview.getHolder().addCallback(this);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The scan box is built without the attributes, so qrcv_ layout attributes on this view
        // have no effect in this stub, whereas the library styles its ScanBoxView from them.
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /** Opens the back camera and previews; nothing is recognised until a spot starts. */
    public void startCamera() {
        if (mCamera != null) return;
        try {
            int id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    id = i;
                    break;
                }
            }
            mCamera = Camera.open(id);
            boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            mCamera.setDisplayOrientation(portrait ? 90 : 0);
            Camera.Parameters p = mCamera.getParameters();
            List<String> focus = p.getSupportedFocusModes();
            if (focus != null && focus.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(p);
            }
        } catch (Exception e) {
            if (mCamera != null) mCamera.release();
            mCamera = null;
            if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
            return;
        }
        mScanBoxView.setShowBox(true);
        startPreviewIfReady();
    }

    /** Stops recognition, closes the camera and hides the scan box. */
    public void stopCamera() {
        stopSpot();
        if (mCamera != null) {
            try {
                mCamera.setOneShotPreviewCallback(null);
                mCamera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            mCamera.release();
            mCamera = null;
        }
        previewing = false;
        mScanBoxView.setShowBox(false);
    }

    public void startSpot() {
        startSpotDelay(0);
    }

    public void startSpotDelay(int delayMs) {
        removeCallbacks(spotTask);
        postDelayed(spotTask, Math.max(0, delayMs));
    }

    public void stopSpot() {
        spotting = false;
        removeCallbacks(spotTask);
        if (mCamera != null) {
            try {
                mCamera.setOneShotPreviewCallback(null);
            } catch (RuntimeException ignored) {
            }
        }
    }

    public void openFlashlight() {
        setTorch(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setTorch(Camera.Parameters.FLASH_MODE_OFF);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
        if (worker != null) {
            worker.shutdownNow();
            worker = null;
        }
    }

    private void setTorch(String mode) {
        if (mCamera == null) return;
        try {
            Camera.Parameters p = mCamera.getParameters();
            List<String> modes = p.getSupportedFlashModes();
            if (modes != null && modes.contains(mode)) {
                p.setFlashMode(mode);
                mCamera.setParameters(p);
            }
        } catch (RuntimeException ignored) {
        }
    }

    private void startPreviewIfReady() {
        if (mCamera == null || !surfaceReady || previewing) return;
        try {
            mCamera.setPreviewDisplay(mPreview.getHolder());
            mCamera.startPreview();
            previewing = true;
            requestFrame();
        } catch (Exception e) {
            if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    private void requestFrame() {
        if (mCamera != null && previewing && spotting) {
            try {
                mCamera.setOneShotPreviewCallback(this);
            } catch (RuntimeException ignored) {
            }
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (!spotting || data == null || mCamera == null) return;
        final Camera.Size size;
        try {
            size = camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        reportBrightness(data, size.width, size.height);
        final boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (worker == null) worker = Executors.newSingleThreadExecutor();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                byte[] frame = data;
                int w = size.width, h = size.height;
                if (portrait) {
                    // The sensor frame is landscape: turn its luminance plane upright first.
                    frame = new byte[w * h];
                    for (int y = 0; y < h; y++) {
                        for (int x = 0; x < w; x++) frame[x * h + (h - 1 - y)] = data[y * w + x];
                    }
                    w = size.height;
                    h = size.width;
                }
                final String result = processData(frame, w, h);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!spotting) return;
                        if (result != null && result.length() > 0) {
                            spotting = false;
                            if (mDelegate != null) mDelegate.onScanQRCodeSuccess(result);
                        } else {
                            requestFrame();
                        }
                    }
                });
            }
        });
    }

    /** Mean luminance of a sample of the frame's Y plane; the delegate hears when dark/bright flips. */
    private void reportBrightness(byte[] data, int width, int height) {
        long sum = 0;
        int n = 0;
        int step = Math.max(1, (width * height) / 1000);
        for (int i = 0; i < width * height && i < data.length; i += step, n++) sum += data[i] & 0xff;
        if (n == 0) return;
        boolean dark = sum / n < DARK_LUMA;
        if (lastDark == null || lastDark != dark) {
            lastDark = dark;
            if (mDelegate != null) mDelegate.onCameraAmbientBrightnessChanged(dark);
        }
    }

    /** Decodes one luminance frame (width x height bytes, row-major); null when nothing is found. */
    protected abstract String processData(byte[] luminance, int width, int height);

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreviewIfReady();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (mCamera != null && previewing) {
            try {
                mCamera.stopPreview();
            } catch (RuntimeException ignored) {
            }
        }
        previewing = false;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
