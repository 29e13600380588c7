// Replacement for EasyHttp's request description: the path of one request.
package com.hjq.http.config;

import androidx.annotation.NonNull;

public interface IRequestApi {

    @NonNull
    String getApi();
}
