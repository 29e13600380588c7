package com.velnotro.huanji;

import android.app.Application;
import android.util.Log;

import com.hjq.http.EasyHttp;
import com.velnotro.huanji.http.jieko.SwitchJieKo;
import com.velnotro.huanji.http.yuming.ReleaseServer;
import com.velnotro.huanji.http.yuming.TestServer;
import com.velnotro.huanji.utils.CommonDataCacheUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The application; the utilities take their Context from getInstance(). At start it registers the
 * backend and fetches the ad switches.
 */
public class MyApp extends Application {

    private static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Debug builds talk to TestServer and release builds to ReleaseServer; the choice is made
        // once, before the first request.
        EasyHttp.setServer(BuildConfig.DEBUG ? new TestServer() : new ReleaseServer());
        fetchSwitches();
    }

    /**
     * 开关配置: the answer is one JSON object; each boolean in it is cached under its name + "_bool".
     * A failed request (or an answer that isn't JSON) leaves the cached switches as they were.
     */
    private void fetchSwitches() {
        EasyHttp.send(new SwitchJieKo(), new EasyHttp.OnHttpListener() {
            @Override
            public void onSucceed(String result) {
                try {
                    JSONObject switches = new JSONObject(result);
                    // Only boolean values are cached; numbers, strings and nested objects in the
                    // answer are skipped.
                    for (Iterator<String> names = switches.keys(); names.hasNext(); ) {
                        String name = names.next();
                        Object value = switches.get(name);
                        if (value instanceof Boolean) {
                            CommonDataCacheUtils.putBoolean(name + "_bool", (Boolean) value);
                        }
                    }
                } catch (JSONException e) {
                    // A body that isn't a JSON object is logged the same way as a network failure.
                    onFail(e);
                }
            }

            @Override
            public void onFail(Exception e) {
                Log.w("MyApp", "开关配置未更新: " + e);
            }
        });
    }
}
