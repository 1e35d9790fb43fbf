/*
 * Puts a download link into the login data's config, opens ShareActivity, and decodes the QR image
 * with ZXing to prove it encodes exactly that link. The image must be 120 dp square. The share
 * button must start a chooser wrapping an ACTION_SEND whose text ends with the same link.
 */
package com.daltevel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.daltevel.R;
import com.daltevel.ui.activity.ShareActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.viewstreetvr.net.net.CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The share page shows a QR code of the download link and shares the link. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The download link placed in the config and expected both in the QR code and in the shared
     * text.
     */
    private static final String URL = "https://download.example/navigation.apk";

    @Test
    public void showsQrCodeOfDownloadLinkAndSharesIt() throws Exception {
        // Set before the activity is built, so its setup reads this link when it draws the code.
        CacheUtils.setLoginData(CacheUtils.getLoginData().putConfigForTest("app_download_url", URL));
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        // dp2px scales by the display density, so the expected pixel size depends on the test
        // device's density.
        assertEquals(SmartUtil.dp2px(120), qr.getWidth());
        assertEquals(SmartUtil.dp2px(120), qr.getHeight());
        // One int per pixel; getPixels below uses the width as stride, so rows are packed one
        // after another as RGBLuminanceSource expects.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // HybridBinarizer turns luminance into black and white before decoding; the decoded text
        // must equal URL exactly.
        assertEquals(URL, new QRCodeReader().decode(image).getText());

        activity.findViewById(R.id.btShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // endsWith allows other words before the link in the shared text.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(URL));
    }
}
