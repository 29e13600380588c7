package com.velnotro.huanji.app;

import android.widget.RadioGroup;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.velnotro.huanji.R;
import com.velnotro.huanji.app.base.BaseActivity;

public class NewMainActivity extends BaseActivity {

    @BindView(R.id.rg_tab)
    RadioGroup rg_tab;

    @BindView(R.id.vp_content)
    ViewPager2 vp_content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void init() {
    }
}
