/*
 * Fetches the switch configuration as JSON, building the path anew on each getApi() call.
 */
package com.velnotro.huanji.http.jieko;

import androidx.annotation.NonNull;

import com.velnotro.huanji.utils.CommonDataCacheUtils;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 开关配置
 */
public final class SwitchJieKo implements IRequestApi, IRequestType {
    @Override
    public @NonNull
    String getApi() {
        // The oaid is read from the cache on each call, is an empty string when no local_oaid
        // entry exists, and is appended as it stands.
        return "config/getCommonConfig.do?vestId=YOUR_VEST_ID&version=2&oaid="+CommonDataCacheUtils.getString("local_oaid","");
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
