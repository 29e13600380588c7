// Stand-in for the ad SDK's interstitial: no ad is shown.
package com.velnotro.huanji.utils;

import android.app.Activity;

public class ChaPinFactory {

    public ChaPinFactory(Activity activity, int position) {
    }

    public void destroy() {
    }
}
