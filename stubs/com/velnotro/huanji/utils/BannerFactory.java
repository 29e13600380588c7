// Stand-in for the ad SDK's banner: no ad is shown and the container stays empty.
package com.velnotro.huanji.utils;

import android.app.Activity;
import android.widget.FrameLayout;

public class BannerFactory {

    public BannerFactory(Activity activity, FrameLayout container, int position) {
    }

    public void destroy() {
    }
}
