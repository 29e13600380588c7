/*
 * Drives CodeActivity under Robolectric. Wi-Fi and location permission are faked before each
 * build, and the QR bitmap the activity shows is decoded back to text. The tests then check which
 * service or screen it starts and what it clears on back. Started services come from the
 * application's shadow queue, which getNextStartedService drains one at a time.
 */
package com.velnotro.huanji.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.king.zxing.util.CodeUtils;
import com.velnotro.huanji.R;
import com.velnotro.huanji.TestWifi;
import com.velnotro.huanji.backservice.FileSendService;
import com.velnotro.huanji.utils.CommonDataCacheUtils;
import com.velnotro.huanji.utils.LiveDataBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CodeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private CodeActivity start(boolean located) {
        if (located) {
            // Permissions must be granted before setup, because the activity checks them while it
            // is created. With located false it shows the request dialog instead.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return Robolectric.buildActivity(CodeActivity.class).setup().get();
    }

    private static String qr(CodeActivity a) throws Exception {
        // Polls at most 200 times at 20 ms each, about 4 s, idling the main looper so that a
        // bitmap posted to it reaches iv_code.
        for (int i = 0; i < 200 && a.iv_code.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return CodeUtils.parseCode(((BitmapDrawable) a.iv_code.getDrawable()).getBitmap());
    }

    @Test
    public void wifiQrServesAndOpensSendingOnLink() throws Exception {
        TestWifi.connect("10.0.0.2", "aa:bb");
        CodeActivity a = start(true);
        // The QR text is the IP and the BSSID given to TestWifi, joined by a comma.
        assertEquals("10.0.0.2,aa:bb", qr(a));
        assertEquals(FileSendService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // A post on "linksucc" stands for the new phone linking. The activity opens
        // SendingActivity as sender and finishes.
        LiveDataBus.get().withType("linksucc", String.class).setValue("");
        Intent sending = shadowOf(a).getNextStartedActivity();
        assertEquals(SendingActivity.class.getName(), sending.getComponent().getClassName());
        assertTrue(sending.getBooleanExtra("is_send", false));
        assertTrue(a.isFinishing());
    }

    @Test
    public void noNetworkOrNoBssidStartsNothing() throws Exception {
        TestWifi.disconnect();
        // With no active network, a fixed text is still encoded and a toast is shown. With an
        // empty BSSID, no code is drawn at all.
        assertEquals("噗哈哈,123", qr(start(true)));
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
        TestWifi.connect("10.0.0.2", "");
        assertNull(start(true).iv_code.getDrawable());
        assertEquals("获取wifi信息失败，请检查您的网络", ShadowToast.getTextOfLatestToast());
        // Null here means neither of the two activities started the send service.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void noLocationAsksAndCancelCloses() throws Exception {
        TestWifi.connect("10.0.0.2", "aa:bb");
        CodeActivity a = start(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(a.isFinishing());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void backStopsServiceAndResetsTotalsAndPicks() throws Exception {
        TestWifi.connect("10.0.0.2", "aa:bb");
        CommonDataCacheUtils.setSendSize(50);
        CommonDataCacheUtils.setSelectImageList(QuanbuWenjianActivityTest.PICKED);
        // These values are static in CommonDataCacheUtils, so back must reset the size of 50 and
        // the picks set above.
        start(true).onBackPressed();
        assertEquals(FileSendService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(0, CommonDataCacheUtils.getSendSize());
        assertNull(CommonDataCacheUtils.getSelectImageList());
    }
}
