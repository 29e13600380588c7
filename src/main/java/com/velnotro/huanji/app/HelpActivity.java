/*
 * Help screen that can show a feed-style banner ad: init creates a BannerFactory in the bound
 * express_container only when the cached ConnectPageBannerB_bool flag is true, and onDestroy
 * releases it if it exists.
 */
package com.velnotro.huanji.app;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.velnotro.huanji.R;
import com.velnotro.huanji.app.base.BaseActivity;
import com.velnotro.huanji.utils.BannerFactory;
import com.velnotro.huanji.utils.CommonDataCacheUtils;

/**
 * 帮助页面
 */
public class HelpActivity extends BaseActivity {

    //信息流广告
    private BannerFactory mCreateAdBannerFactory;

    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void init() {
        // The flag defaults to false, so with nothing cached no ad is created.
        if (CommonDataCacheUtils.getBoolean("ConnectPageBannerB_bool", false))
            mCreateAdBannerFactory = new BannerFactory(this, mExpressContainer, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCreateAdBannerFactory != null)
            mCreateAdBannerFactory.destroy();
    }
}
