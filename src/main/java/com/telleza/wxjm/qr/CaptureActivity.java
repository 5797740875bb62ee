package com.telleza.wxjm.qr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.ui.CusWebViewActivity;

import qrcamera.CameraFrames;

/**
 * 扫一扫: decodes a QR code from a camera frame. A web address opens in CusWebViewActivity,
 * any other text is shown on the screen.
 */
public class CaptureActivity extends BaseActivity {
    TextView resultText;

    /**
     * Callers pass an adapter's context, which need not be an activity, hence the new-task flag.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected boolean hasLoadingView() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        resultText = (TextView) findViewById(R.id.capture_result);
        setTitleMiddleText("扫一扫");
        setTitleLeftIcon(R.drawable.ic_back_arrow);

        String text = decode(CameraFrames.nextFrame());
        if (text == null) {
            resultText.setText("未识别到二维码");
        } else if (text.startsWith("http://") || text.startsWith("https://")) {
            CusWebViewActivity.launch(this, text, "扫一扫");
            finish();
        } else {
            resultText.setText(text);
        }
    }

    /**
     * The frame's text, or null when it holds no code.
     */
    static String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
