/*
 * Runs a QR scan screen that feeds camera preview frames and album pictures through one shared
 * ZXing reader. The camera opens when the preview surface appears and is released when it goes.
 * Each pass asks for a single frame and a miss asks for the next, so frames are decoded one at a
 * time on one worker thread. The first hit beeps or vibrates as configured, returns the text and
 * finishes. A package id above 0 starts a presenter request whose answer fills a banner that stays
 * hidden until then or on failure.
 */
package com.allelio.shareem.customer.vn.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.module.activity.InputDeviceCodeActivity;
import com.allelio.shareem.customer.vn.module.contact.CaptureContract;
import com.allelio.shareem.customer.vn.module.model.bean.PackageDetail;
import com.allelio.shareem.customer.vn.module.presenter.CapturePresenter;
import com.allelio.shareem.customer.vn.utils.BitmapUtils;
import com.allelio.shareem.customer.vn.utils.RxVibrateTool;
import com.allelio.shareem.customer.vn.utils.flashlight.FlashLightManager;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;
import com.allelio.shareem.customer.vn.zxing.bean.ZxingConfig;
import com.allelio.shareem.customer.vn.zxing.decode.DecodeImgCallback;
import com.allelio.shareem.customer.vn.zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Scans a vehicle's QR code, from the camera's preview frames or from a picture picked from the
 * album (title bar right). The decoded text goes back as "codedContent" with RESULT_OK. Extras:
 * "zxingConfig", "from" and "group" (handed on to the typed-number screen) and "packageId" (the
 * ride package whose title and time left are shown; none when 0 or less).
 */
public class CaptureActivity extends BaseActivity<CapturePresenter> implements CaptureContract.View,
        DecodeImgCallback, SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Request code for the album pick; onActivityResult handles only this code.
     */
    private static final int REQUEST_CODE_ALBUM = 1;

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.preview_view)
    SurfaceView previewView;
    @BindView(R.id.viewfinder_view)
    ViewfinderView viewfinderView;
    @BindView(R.id.flashLightTv)
    TextView flashLightTv;
    @BindView(R.id.inputLayout)
    LinearLayout inputLayout;
    @BindView(R.id.flashLightIv)
    LinearLayout flashLightIv;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.iv_open_flashlight)
    ImageView ivOpenFlashlight;
    @BindView(R.id.tv_package_title)
    TextView tvPackageTitle;
    @BindView(R.id.tv_time_left)
    TextView tvTimeLeft;
    @BindView(R.id.ll_package_title)
    LinearLayout llPackageTitle;
    @BindView(R.id.ll_time_left)
    LinearLayout llTimeLeft;

    private ZxingConfig config;
    /**
     * Shared by every decode; only the decoder thread uses it, and it is reset after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Decodes off the main thread, one frame or picture at a time.
     */
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    /**
     * Non-null only between a successful open in surfaceCreated and surfaceDestroyed; decode
     * checks it before asking for another frame.
     */
    private Camera camera;
    private FlashLightManager mManager;
    /**
     * Set by the first result, so a second one is not sent back.
     */
    private boolean done;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected CapturePresenter initPresenter() {
        return new CapturePresenter();
    }

    @Override
    protected void initData() {
        // A missing config falls back to ZxingConfig's defaults, so later config calls never see
        // null.
        config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        if (config == null) {
            config = new ZxingConfig();
        }
        viewfinderView.setZxingConfig(config);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // With bar codes off the reader is limited to QR codes; with them on, no format hint is
        // set and the reader tries its default formats.
        if (!config.isDecodeBarCode()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        }
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // Hints are set before any decode because decodeWithState reuses the readers that setHints
        // configures.
        reader.setHints(hints);

        mManager = FlashLightManager.getInstance();
        mManager.init(this);

        int packageId = getIntent().getIntExtra("packageId", 0);
        // The banner starts hidden and is shown only by getPackageDetailSuc.
        showPackage(false);
        if (packageId > 0) {
            mPresenter.getPackageDetail(packageId);
        }
        // Camera work waits for surfaceCreated, since the preview needs a ready surface.
        previewView.getHolder().addCallback(this);
    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(v -> finish());
        // The picked image comes back through onActivityResult with REQUEST_CODE_ALBUM.
        titleBar.setRightTextOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_ALBUM));
    }

    @OnClick({R.id.inputLayout, R.id.flashLightIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.inputLayout:
                // The typed number replaces the scan, so this screen steps aside.
                startActivity(new Intent(this, InputDeviceCodeActivity.class)
                        .putExtra("from", getIntent().getIntExtra("from", 0))
                        .putExtra("group", getIntent().getBooleanExtra("group", false)));
                finish();
                break;
            case R.id.flashLightIv:
                // The button shows the torch as it is after the switch, which a device may refuse.
                mManager.startFlashLight(!mManager.getFlashLightState());
                boolean on = mManager.getFlashLightState();
                ivOpenFlashlight.setImageResource(on ? R.mipmap.light02 : R.mipmap.light01);
                flashLightTv.setText(on ? R.string.close_flight : R.string.open_flight);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a URI, is ignored without a message.
        if (requestCode == REQUEST_CODE_ALBUM && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Bitmap bitmap = BitmapUtils.decodeUri(this, data.getData(), 800, 800);
            if (bitmap == null) {
                onImageDecodeFailed();
                return;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // RGBLuminanceSource reads ARGB ints: a 600 x 400 bitmap needs 240000 of them.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // picture is true, so a miss shows a toast instead of re-arming the camera.
            decode(new RGBLuminanceSource(width, height, pixels), true);
        }
    }

    /**
     * Decodes on the decoder thread and answers on the main thread: a hit ends the scan; a miss
     * re-arms the camera, or, for a picture, says nothing was found.
     */
    private void decode(LuminanceSource source, boolean picture) {
        decoder.execute(() -> {
            Result result;
            try {
                // ReaderException covers not-found, checksum and format failures, and all of them
                // count as a miss.
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                result = null;
            } finally {
                // The reset runs in finally, so the next frame starts fresh even after a failure.
                reader.reset();
            }
            // Copied into a final local so the UI-thread lambda can read it.
            final Result found = result;
            runOnUiThread(() -> {
                if (found != null) {
                    onImageDecodeSuccess(found);
                } else if (picture) {
                    onImageDecodeFailed();
                } else if (camera != null) {
                    // Asks for one more frame only while the camera is open; once surfaceDestroyed
                    // has nulled it, the loop stops.
                    camera.setOneShotPreviewCallback(this);
                }
            });
        });
    }

    @Override
    public void onImageDecodeSuccess(Result result) {
        // Both frames and a picture can hit. done lets only the first set the result, and
        // isFinishing covers an answer that arrives after finish.
        if (done || isFinishing()) {
            return;
        }
        done = true;
        if (config.isPlayBeep()) {
            // Volume 80 on ToneGenerator's 0 to 100 scale; the 150 ms tone is released after 300
            // ms, once it has played.
            ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            new Handler().postDelayed(tone::release, 300);
        }
        if (config.isShake()) {
            RxVibrateTool.vibrateOnce(this, 200);
        }
        setResult(RESULT_OK, new Intent().putExtra("codedContent", result.getText()));
        finish();
    }

    @Override
    public void onImageDecodeFailed() {
        // Shown only for an album picture that has no code or cannot be read; camera misses retry
        // without a message.
        toast(getString(R.string.no_qr_code_found));
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames come in the preview format, NV21 by default, whose first width x height bytes are
        // the luminance plane. The source reads the whole frame from 0,0 and false means no
        // mirroring.
        Camera.Size size = camera.getParameters().getPreviewSize();
        decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
                size.width, size.height, false), false);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() opens the first back-facing camera and returns null if there is none;
            // the screen then has no preview.
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(0, info);
            // getRotation gives 0 to 3 quarter turns; a sensor at 90 with the display at rotation
            // 0 turns the preview (90 - 0 + 360) % 360 = 90 degrees.
            int degrees = getWindowManager().getDefaultDisplay().getRotation() * 90;
            camera.setDisplayOrientation((info.orientation - degrees + 360) % 360);
            Camera.Parameters parameters = camera.getParameters();
            // Continuous focus is set only when listed, since setParameters throws on unsupported
            // values.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Starts the frame loop: one frame goes to onPreviewFrame, and decode re-arms after
            // each miss.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // No camera, or no permission for it: the album and the typed number still work.
            surfaceDestroyed(holder);
            toast(getString(R.string.please_open_camera_permissions));
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The callback is cleared before release so no frame arrives for a released camera,
            // and camera is nulled so decode stops re-arming.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Shows or hides the title and time rows together.
     */
    private void showPackage(boolean show) {
        llPackageTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        llTimeLeft.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getPackageDetailSuc(PackageDetail packageDetail) {
        // A null detail leaves the banner as it was.
        if (packageDetail == null) {
            return;
        }
        // A day value of 1 counts the time left in minutes, any other in days, as on the
        // package's own page.
        String unit = getString(packageDetail.getDay() == 1 ? R.string.minutes : R.string.days);
        tvPackageTitle.setText(packageDetail.getTitle());
        // With a time left of 30 and a day value other than 1, remain_time is filled with "30 "
        // followed by the days string.
        tvTimeLeft.setText(getString(R.string.remain_time, packageDetail.getRemaind_time() + " " + unit));
        showPackage(true);
    }

    @Override
    public void getPackageCardFail(String msg) {
        // A failed lookup keeps the banner hidden.
        showPackage(false);
    }

    @Override
    public void showDialog() {
        displayDialog();
    }

    @Override
    public void hideDialog() {
        dissmissDialog();
    }

    @Override
    protected void onDestroy() {
        // Turns the torch off and stops the decoder. shutdownNow drops queued frames and pictures,
        // but a decode already running still finishes and posts its answer.
        mManager.killFlashLight();
        decoder.shutdownNow();
        super.onDestroy();
    }
}
