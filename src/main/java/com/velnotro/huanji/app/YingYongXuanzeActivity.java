/*
 * App picker: lists installed apps from the package manager, skipping those flagged as system
 * apps. Each row carries the app's label, package, APK path and APK file size. On confirm, it
 * stores the checked apps and the number listed under app_all_count.
 */
package com.velnotro.huanji.app;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.velnotro.huanji.app.base.XuanzeBaseActivity;
import com.velnotro.huanji.model.YinYongBean;
import com.velnotro.huanji.utils.CommonDataCacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用选择: the apps the user installed (no system apps), with their APK size.
 */
public class YingYongXuanzeActivity extends XuanzeBaseActivity<YinYongBean> {

    public YingYongXuanzeActivity() {
        super("app_all_count");
    }

    @Override
    protected String[] permissions() {
        // Listing installed packages asks for no runtime permission, so the empty array lets init
        // show the list at once.
        return new String[0];
    }

    @Override
    protected List<YinYongBean> load() {
        List<YinYongBean> list = new ArrayList<>();
        PackageManager pm = getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // An updated system app still carries FLAG_SYSTEM, so it is skipped too.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                list.add(new YinYongBean(info.loadLabel(pm).toString(), info.packageName, info.sourceDir, new File(info.sourceDir).length()));
            }
        }
        return list;
    }

    @Override
    protected List<YinYongBean> selected() {
        return CommonDataCacheUtils.getSelectAppList();
    }

    @Override
    protected String key(YinYongBean item) {
        // The package name identifies an app, so a saved app stays checked after it is updated.
        return item.getPackageName();
    }

    @Override
    protected String label(YinYongBean item) {
        return text(item.getName(), item.getSize());
    }

    @Override
    protected void save(List<YinYongBean> picked) {
        CommonDataCacheUtils.setSelectAppList(picked);
    }
}
