/*
 * Checks NewMainActivity's navigation. Tabs, page entries and menu rows are found by their visible
 * text, and the test reads which activity each click asked to start. Robolectric only records
 * starts, so the help and permission screens are built from the recorded intents to test one step
 * further. Scan results are fed back through receiveResult to check how the scanned text is split
 * into LianJie's extras.
 */
package com.velnotro.huanji.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.king.zxing.CameraScan;
import com.velnotro.huanji.R;
import com.velnotro.huanji.utils.LiveDataBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a freshly created and resumed
     * activity.
     */
    private final ActivityController<NewMainActivity> controller = Robolectric.buildActivity(NewMainActivity.class).setup();
    private final NewMainActivity main = controller.get();
    private final ShadowActivity shadow = shadowOf(main);

    @Test
    public void tabsAndPageEntriesStartTheirScreens() {
        click(main, "这是旧手机");
        assertEquals(QuanbuWenjianActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(main, "这是新手机");
        // The first tab's entries start the picker directly, but start the scanner for a result
        // with type "phone".
        assertScan("phone");

        main.findViewById(R.id.rb_file).performClick();
        // One second of looper time lets the pager change page before its index is read. The wait
        // after setCurrentItem(0) shows that the tab also follows the pager.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, main.vp_content.getCurrentItem());
        click(main, "发送文件");
        assertEquals(QuanbuWenjianActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(main, "接收文件");
        assertScan("file");

        main.vp_content.setCurrentItem(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_phone)).isChecked());
    }

    @Test
    public void helpOpensAndAPermissionRowOpensThisAppsSettings() {
        click(main, "使用帮助");
        Activity help = Robolectric.buildActivity(HelpActivity.class, shadow.getNextStartedActivity()).setup().get();
        assertTrue(find(help.getWindow().getDecorView(), "我要传文件") != null);
        click(main, "权限说明");
        Activity list = Robolectric.buildActivity(PermissionListActivity.class, shadow.getNextStartedActivity()).setup().get();
        list.findViewById(R.id.fl_xiangji).performClick();
        Intent settings = shadowOf(list).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.velnotro.huanji", settings.getDataString());
    }

    @Test
    public void scanResultGoesToLianJie() {
        click(main, "这是新手机");
        Intent scan = shadow.getNextStartedActivity();
        shadow.receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, "192.168.1.8,aa:bb"));
        Intent lianJie = shadow.getNextStartedActivity();
        assertEquals(LianJieActivity.class.getName(), lianJie.getComponent().getClassName());
        assertEquals("192.168.1.8", lianJie.getStringExtra("ip_address"));
        assertEquals("aa:bb", lianJie.getStringExtra("bssid"));

        // Text without a comma still opens LianJie, but with no IP.
        shadow.receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, "hello"));
        lianJie = shadow.getNextStartedActivity();
        assertEquals(LianJieActivity.class.getName(), lianJie.getComponent().getClassName());
        assertNull(lianJie.getStringExtra("ip_address"));

        shadow.receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void qrcodeValueSentWhileAwayOpensTheScannerOnReturn() {
        // While the activity is stopped, a post to "qrcode" starts nothing. The test shows the
        // value is kept and acted on once the activity is started and resumed again.
        controller.pause().stop();
        LiveDataBus.get().with("qrcode").setValue("");
        assertNull(shadow.getNextStartedActivityForResult());
        controller.start().resume();
        assertScan("phone");
    }

    private void assertScan(String type) {
        // Consumes the next start-for-result, so consecutive calls check consecutive launches.
        Intent scan = shadow.getNextStartedActivityForResult().intent;
        assertEquals(QRCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(type, scan.getStringExtra("type"));
    }

    private static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // performClick returns false when the view has no click listener, so this also proves the
        // text is wired. The text doubles as the failure message.
        assertTrue(text, view != null && view.performClick());
    }

    private static View find(View view, String text) {
        // Depth-first search that returns the first shown TextView whose text equals the given
        // string. contentEquals compares the CharSequence itself, so styled text still matches.
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
