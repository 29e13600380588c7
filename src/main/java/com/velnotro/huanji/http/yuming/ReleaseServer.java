/*
 * Supplies the host and cache mode for the request library, while body type, cache time and HTTP
 * client come back from the interface defaults.
 */
package com.velnotro.huanji.http.yuming;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

import okhttp3.OkHttpClient;

public class ReleaseServer implements IRequestServer {


    @Override
    public String getHost() {
        return "https://backend.example/resource-api/api/";
    }

    @Override
    public BodyType getBodyType() {
        return IRequestServer.super.getBodyType();
    }

    @Override
    public CacheMode getCacheMode() {
        // USE_CACHE_AFTER_FAILURE lets the library answer from its cache when the network request
        // fails.
        return CacheMode.USE_CACHE_AFTER_FAILURE;
    }

    @Override
    public long getCacheTime() {
        return IRequestServer.super.getCacheTime();
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return IRequestServer.super.getOkHttpClient();
    }
}
