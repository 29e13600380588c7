// Replacement for EasyHttp's server description: host, body type, cache and OkHttp client.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

import okhttp3.OkHttpClient;

public interface IRequestServer {

    /** The one client that every server shares, as EasyHttp's configuration holds one. */
    OkHttpClient SHARED_CLIENT = new OkHttpClient();

    String getHost();

    CacheMode getCacheMode();

    default BodyType getBodyType() {
        return BodyType.FORM;
    }

    default long getCacheTime() {
        return Long.MAX_VALUE;
    }

    default OkHttpClient getOkHttpClient() {
        return SHARED_CLIENT;
    }
}
