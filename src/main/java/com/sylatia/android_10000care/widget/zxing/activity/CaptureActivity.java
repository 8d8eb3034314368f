/*
 * Lets the user pick an image, reads a QR code from it, and finishes with the code's text.
 * btn_scan starts the picker under REQUEST_PICTURE. onActivityResult then opens the chosen Uri,
 * turns it into a Bitmap and passes it to decode, which runs ZXing over its pixels. On success the
 * activity sets RESULT_OK and finishes; otherwise it shows a toast and stays open for another
 * pick.
 */
package com.sylatia.android_10000care.widget.zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.activity.AppActivity;
import com.sylatia.android_10000care.helper.UIHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫: reads the QR code in a picture and returns its text as the extra "result". There is no
 * camera here: the picture is chosen with the system's image picker (btn_scan).
 */
public class CaptureActivity extends AppActivity {

    private static final int REQUEST_PICTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICTURE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no Uri, returns silently and leaves the screen as
        // it was.
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String text = null;
        // Try-with-resources closes the stream even when decoding fails; openInputStream throws
        // FileNotFoundException, an IOException, for a Uri it cannot open.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // BitmapFactory returns null for data it cannot decode as an image, and that is
            // handled like a picture with no code.
            text = bitmap == null ? null : decode(bitmap);
        } catch (IOException e) {
            // an unreadable picture holds no code
        }
        if (text == null) {
            UIHelper.showShortToast(context, "未识别到二维码");
            return;
        }
        Intent result = new Intent();
        result.putExtra("result", text);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * The text of the QR code in the picture, or null when it holds none.
     */
    static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, e.g. 1080×1920 gives 2,073,600 ints, about 8 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER spends more time searching for the code, and CHARACTER_SET makes byte
        // segments read as UTF-8.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (ReaderException e) {
            // ReaderException covers NotFoundException, ChecksumException and FormatException, so
            // a missing, damaged or malformed code all give null.
            return null;
        }
    }
}
