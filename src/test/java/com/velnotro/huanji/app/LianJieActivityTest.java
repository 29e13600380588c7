package com.velnotro.huanji.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.velnotro.huanji.R;
import com.velnotro.huanji.TestWifi;
import com.velnotro.huanji.utils.LiveDataBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LianJieActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private LianJieActivity scanned(String ip, String bssid) throws Exception {
        TestWifi.connect("10.0.0.30", "aa:aa");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Intent intent = new Intent().putExtra("ip_address", ip).putExtra("bssid", bssid);
        LianJieActivity a = Robolectric.buildActivity(LianJieActivity.class, intent).setup().get();
        // 1.5 s of looper time lets the delayed end of the loading phase run, after which the
        // loading panel must be gone.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.GONE, a.fl_loadding.getVisibility());
        return a;
    }

    // idle so that ButterKnife re-enables clicks
    private static void click(LianJieActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void invalidCodeErrorThenReplayAsksForScan() throws Exception {
        LianJieActivity a = scanned(null, null);
        assertEquals(View.VISIBLE, a.fl_error.getVisibility());
        // A one-element array lets the observer lambda count posts.
        int[] posted = {0};
        LiveDataBus.get().with("qrcode").observe(a, v -> posted[0]++);
        // Replay posts once to "qrcode", which NewMainActivity turns into a new scan, and closes
        // this screen.
        click(a, R.id.tv_replay);
        assertEquals(1, posted[0]);
        assertTrue(a.isFinishing());
    }

    @Test
    public void deniedLocationShowsTheError() {
        Intent intent = new Intent().putExtra("ip_address", "10.0.0.23").putExtra("bssid", "aa:aa");
        LianJieActivity a = Robolectric.buildActivity(LianJieActivity.class, intent).setup().get();
        // No permission is granted and no Wi-Fi is faked here. Passing a denial with request code
        // 111 straight to the callback is enough to show the error panel.
        a.onRequestPermissionsResult(111, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, a.fl_error.getVisibility());
    }

    @Test
    public void otherWifiShowsBothBssids() throws Exception {
        LianJieActivity a = scanned("10.0.0.23", "bb:bb");
        assertEquals(View.VISIBLE, a.fl_error.getVisibility());
        // (?s) lets the dot match line breaks. The hint must name the phone's BSSID aa:aa before
        // the scanned bb:bb.
        assertTrue(a.tv_error_hint.getText().toString().matches("(?s).*aa:aa.*bb:bb.*"));
    }

    @Test
    public void sameWifiReceivesWithStorageAccess() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard"); // Robolectric's app ops allow all-files access
        LianJieActivity a = scanned("10.0.0.23", "aa:aa");
        assertEquals(View.VISIBLE, a.fl_success.getVisibility());
        // A matching BSSID shows the success panel, and its send button opens SendingActivity with
        // the scanned IP.
        click(a, R.id.tv_send);
        Intent sending = shadowOf(a).getNextStartedActivity();
        assertEquals(SendingActivity.class.getName(), sending.getComponent().getClassName());
        assertEquals("10.0.0.23", sending.getStringExtra("ip_address"));
    }
}
