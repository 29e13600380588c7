/*
 * Tests QuanbuWenjianActivity, the summary of picks per category, with fake media and contacts
 * providers, fake installed packages and faked Wi-Fi. Picks travel through CommonDataCacheUtils'
 * static lists: a picker activity writes them on confirm, and the summary reads them when it
 * resumes. The picker is built separately because Robolectric only records the start. Because the
 * summary fills its totals asynchronously, settle waits for tv_all_time before assertions, and
 * clear empties the lists before each test.
 */
package com.velnotro.huanji.app;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.os.Looper.getMainLooper;
import static com.velnotro.huanji.utils.CommonDataCacheUtils.getInt;
import static com.velnotro.huanji.utils.CommonDataCacheUtils.getSelectAppList;
import static com.velnotro.huanji.utils.CommonDataCacheUtils.getSelectImageList;
import static com.velnotro.huanji.utils.CommonDataCacheUtils.putBoolean;
import static com.velnotro.huanji.utils.CommonDataCacheUtils.setSelectAppList;
import static com.velnotro.huanji.utils.CommonDataCacheUtils.setSelectImageList;
import static com.velnotro.huanji.utils.CommonDataCacheUtils.setSelectMobileList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.velnotro.huanji.R;
import com.velnotro.huanji.TestWifi;
import com.velnotro.huanji.model.Pic;
import com.velnotro.huanji.model.YinYongBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuanbuWenjianActivityTest {

    /**
     * Rows follow the media query's column order. The 75,000,000 bytes of a.jpg show in the
     * summary as 71.53MB, since 75,000,000 / 1,048,576 ≈ 71.53.
     */
    static final Object[][] PICS = {{"a.jpg", "/a.jpg", 75_000_000L}, {"b.jpg", "/b.jpg", 1000L}};
    /**
     * Same name, path and size as the first row of PICS, so a picker can match it to a listed
     * image.
     */
    static final List<Pic> PICKED = List.of(new Pic("a.jpg", "/a.jpg", 75_000_000L));

    /** The phone's MediaStore or contacts: these rows for any query. */
    void device(String authority, Object[]... rows) {
        ShadowContentResolver.registerProviderInternal(authority, new ContentProvider() {
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                // MatrixCursor takes the caller's projection as its columns, and addRow rejects a
                // row of another length. Each row must therefore give one value per projected
                // column.
                MatrixCursor c = new MatrixCursor(p);
                for (Object[] r : rows) {
                    c.addRow(r);
                }
                return c;
            }
            public boolean onCreate() { return true; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
    }

    /** Waits for loadSelectedFiles' post (it always sets tv_all_time). */
    QuanbuWenjianActivity settle(ActivityController<QuanbuWenjianActivity> c) throws Exception {
        // At most 500 polls of 10 ms, about 5 s, idling the looper after each sleep.
        for (int i = 0; i < 500 && c.get().tv_all_time.length() == 0; i++) {
            Thread.sleep(10);
            idle();
        }
        return c.get();
    }

    void resume(ActivityController<QuanbuWenjianActivity> c) throws Exception {
        // Blanking tv_all_time first makes settle wait for the reload that resume triggers,
        // instead of returning on the old text.
        c.get().tv_all_time.setText("");
        settle(c.pause().resume());
    }

    QuanbuWenjianActivity open() throws Exception {
        return settle(Robolectric.buildActivity(QuanbuWenjianActivity.class).setup());
    }

    <T extends Activity> T start(Class<T> picker) {
        return Robolectric.buildActivity(picker).setup().get();
    }

    /** Row, then in its picker an item, then confirm. */
    void pick(Activity summary, int row, Class<? extends Activity> picker, int item) {
        summary.findViewById(row).performClick();
        assertEquals(picker.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
        Activity p = start(picker);
        ((ViewGroup) p.findViewById(R.id.rv_list)).getChildAt(item).performClick();
        p.findViewById(R.id.tv_confirm).performClick();
        assertTrue(p.isFinishing());
    }

    /** Runs ButterKnife's re-enable of clicks, else the next test loses a click. */
    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    @Before
    public void clear() {
        // The lists are static, so picks from an earlier test would otherwise show up here.
        setSelectImageList(null);
        setSelectAppList(null);
        setSelectMobileList(null);
    }

    @Test
    public void picksInTwoCategoriesShowInTheSummary() throws Exception {
        device("media", PICS);
        device("com.android.contacts", new Object[]{"张三", "10086"}, new Object[]{"李四", "10010"});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_MEDIA_IMAGES, READ_CONTACTS);
        ActivityController<QuanbuWenjianActivity> c = Robolectric.buildActivity(QuanbuWenjianActivity.class).setup();
        QuanbuWenjianActivity a = settle(c);
        // With nothing picked, the send button starts disabled.
        assertFalse(a.tv_sub.isEnabled());

        pick(a, R.id.ll_mobile, LianXiRenSelectActivity.class, 1);
        resume(c);
        // Picking one of the two contacts gives "1/2".
        assertEquals("1/2", a.tv_mobile.getText().toString());
        assertTrue(a.tv_sub.isEnabled());

        pick(a, R.id.ll_pic, TuPianXuanzeActivity.class, 0);
        resume(c);
        assertEquals("1/2 71.53MB 00:00:02", a.tv_pic.getText() + " " + a.tv_all_size.getText() + " " + a.tv_all_time.getText());
    }

    @Test
    public void sendNeedsWifiThenOpensCode() throws Exception {
        setSelectImageList(PICKED);
        QuanbuWenjianActivity a = open();
        a.tv_sub.performClick();
        assertEquals("您没有连接WIFI网络", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        TestWifi.connect("192.168.1.5", "aa:bb:cc:dd:ee:ff");
        // Idling runs ButterKnife's re-enable after the first click, otherwise the second click is
        // ignored.
        idle();
        a.tv_sub.performClick();
        assertEquals(CodeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backClearsPicksButFirstShowsRewardWhenSwitchedOn() throws Exception {
        setSelectImageList(PICKED);
        QuanbuWenjianActivity a = open();
        a.onBackPressed();
        assertNull(getSelectImageList());
        assertTrue(a.isFinishing());

        // With this flag set, the first back press runs startCodeActivity instead of leaving.
        // Without Wi-Fi that only shows a toast, so the picks stay the same list instance.
        putBoolean("FilePageRewardA_bool", true);
        setSelectImageList(PICKED);
        a = open();
        a.onBackPressed();
        // The reward ran startCodeActivity: no Wi-Fi.
        assertEquals("您没有连接WIFI网络", ShadowToast.getTextOfLatestToast());
        assertSame(PICKED, getSelectImageList());
        a.onBackPressed();
        assertNull(getSelectImageList());
        assertTrue(a.isFinishing());
    }

    @Test
    public void appsPickerListsUserAppsWithApkSize() throws Exception {
        File apk = File.createTempFile("app", ".apk");
        // 2048 zero bytes, so each package's size is the length of its sourceDir file. Both
        // packages share the file.
        Files.write(apk.toPath(), new byte[2048]);
        for (String name : new String[]{"com.user.app", "com.system.app"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = name;
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.sourceDir = apk.getPath();
            // FLAG_SYSTEM marks the package the picker leaves out.
            p.applicationInfo.flags = name.contains("sys") ? ApplicationInfo.FLAG_SYSTEM : 0;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
        }
        // Listed: this app and the user's, not the system app.
        pick(open(), R.id.ll_app, YingYongXuanzeActivity.class, 1);
        List<YinYongBean> picked = getSelectAppList();
        // app_all_count is 2: this app and com.user.app. The pick is com.user.app with the apk's
        // 2048 bytes.
        assertEquals("2 1 com.user.app 2048", getInt("app_all_count", 0) + " " + picked.size() + " " + picked.get(0).getPackageName() + " " + picked.get(0).getSize());
    }

    @Test
    public void pickerAsksPermissionChecksAndKeepsEarlierPicks() {
        device("media", PICS);
        setSelectImageList(PICKED);
        TuPianXuanzeActivity a = start(TuPianXuanzeActivity.class);
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{READ_MEDIA_IMAGES}, asked);
        a.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        ViewGroup list = a.findViewById(R.id.rv_list);
        // The earlier pick a.jpg comes back checked and b.jpg does not.
        assertTrue(((CheckBox) list.getChildAt(0)).isChecked());
        assertFalse(((CheckBox) list.getChildAt(1)).isChecked());
        list.getChildAt(1).performClick();
        // Back without confirm leaves the earlier list untouched, so the click on b.jpg is
        // dropped.
        a.onBackPressed();
        assertSame(PICKED, getSelectImageList());

        a = start(TuPianXuanzeActivity.class);
        // A denial shows a toast and closes the picker.
        a.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请同意相关权限，否则功能无法使用", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
