/*
 * Builds QRCodeActivity with and without the camera permission. It reads the viewfinder's private
 * labelText by reflection to see which prompt the "type" extra chose. It then feeds a decoded
 * Result into the scanner's result LiveData to check what the activity hands back.
 */
package com.velnotro.huanji.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.king.zxing.CameraScan;
import com.velnotro.huanji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class QRCodeActivityTest {

    private static String label(QRCodeActivity a) {
        return ReflectionHelpers.getField(a.viewfinderView, "labelText");
    }

    @Test
    public void withoutCameraAsksFirstAndCancelCloses() {
        QRCodeActivity a = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        // With no "type" extra the label takes the default prompt, and without CAMERA the
        // permission dialog comes first.
        assertTrue(label(a).contains("这是旧手机"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void scanResultEndsWithTheText() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent().putExtra("type", "file");
        QRCodeActivity a = Robolectric.buildActivity(QRCodeActivity.class, intent).setup().get();
        assertTrue(label(a).contains("发送文件"));
        assertFalse(a.isFinishing());

        // what ZXingLite's analyzer posts on a decode
        ReflectionHelpers.<MutableLiveData<Result>>getField(a.getCameraScan(), "mResultLiveData").setValue(new Result("10.0.0.23,aa:bb", null, null, BarcodeFormat.QR_CODE));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("10.0.0.23,aa:bb", CameraScan.parseScanResult(shadowOf(a).getResultIntent()));
        assertTrue(a.isFinishing());
    }
}
