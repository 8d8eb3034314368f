/*
 * Checks that CaptureActivity decodes a QR code from a picked picture. scan() taps btn_scan,
 * expects an ACTION_GET_CONTENT picker and answers it with a file Uri. picture() paints a ZXing
 * BitMatrix into a PNG. GraphicsMode NATIVE makes setPixel and compress produce a real image.
 */
package com.sylatia.android_10000care.widget.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.widget.zxing.activity.CaptureActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The scanner returns the text of the QR code in the picture it is handed, and nothing for a picture without one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void decodesTheQrCodeOfAPictureAndRefusesAPictureWithout() throws Exception {
        String token = "http://127.0.0.1/scan_login/8f3a2c";
        CaptureActivity capture = Robolectric.setupActivity(CaptureActivity.class);

        // BitMatrix(240) is 240 by 240 with no bit set, which gives an all-white picture with no
        // code; this scan runs first because a successful scan finishes the activity.
        scan(capture, picture("blank.png", new BitMatrix(240)));
        assertFalse(capture.isFinishing());

        scan(capture, picture("qr.png", new QRCodeWriter().encode(token, BarcodeFormat.QR_CODE, 240, 240)));
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals(token, shadowOf(capture).getResultIntent().getStringExtra("result"));
    }

    private static void scan(CaptureActivity capture, File picture) {
        capture.findViewById(R.id.btn_scan).performClick();
        Intent picker = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(capture).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private File picture(String name, BitMatrix matrix) throws Exception {
        // Set bits become black and clear bits white, one pixel per matrix cell, so the PNG shows
        // exactly the matrix QRCodeWriter built.
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is ignored for lossless PNG; the stream is closed before the file's Uri
            // is handed to the activity.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
