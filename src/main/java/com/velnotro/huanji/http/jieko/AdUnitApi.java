/*
 * Requests the common configuration with a JSON body type; every parameter, configType=1 included,
 * is fixed in the path's query string, so the object carries no fields.
 */
package com.velnotro.huanji.http.jieko;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class AdUnitApi implements IRequestApi, IRequestType {
    @Override
    public @NonNull String getApi() {
        return "config/getCommonConfig.do?vestId=YOUR_VEST_ID&version=2&configType=1";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
