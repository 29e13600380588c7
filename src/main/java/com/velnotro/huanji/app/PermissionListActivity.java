package com.velnotro.huanji.app;

import com.velnotro.huanji.R;
import com.velnotro.huanji.app.base.BaseActivity;

public class PermissionListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void init() {
    }

    public void oppenPermission() {
    }
}
