// Replacement for EasyHttp's cache modes.
package com.hjq.http.model;

public enum CacheMode {
    /**
     * Only this mode here; EasyHttp also has DEFAULT, USE_CACHE_ONLY and USE_CACHE_FIRST.
     */
    USE_CACHE_AFTER_FAILURE
}
