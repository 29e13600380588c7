/*
 * Permission explanation screen whose six rows all open this app's page in the system settings,
 * where permissions are granted or revoked. init has nothing to set up, because ButterKnife binds
 * the clicks.
 */
package com.velnotro.huanji.app;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import butterknife.OnClick;

import com.velnotro.huanji.R;
import com.velnotro.huanji.app.base.BaseActivity;

/**
 * 权限说明：每一项都打开本应用的系统设置页
 */
public class PermissionListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_list;
    }

    @Override
    public void init() {
    }

    @OnClick({R.id.fl_duxie, R.id.fl_yingyong, R.id.fl_weizhi, R.id.fl_tongxunlu, R.id.fl_xiangji, R.id.fl_shebei})
    public void oppenPermission() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }
}
