// Stand-in for the ad SDK's rewarded video: no ad is shown; the reward and then the close are
// reported at once, so that the flow behind the ad goes on.
package com.velnotro.huanji.utils;

import android.app.Activity;

public class JiliFactory {

    public interface JiLiAdCallBack {
        void onReward();

        void onClose();
    }

    public JiliFactory(Activity activity, int position, JiLiAdCallBack callBack) {
        callBack.onReward();
        callBack.onClose();
    }

    public void destroy() {
    }
}
