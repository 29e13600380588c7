// Replacement for EasyHttp's body-type description of one request.
package com.hjq.http.config;

import androidx.annotation.NonNull;

import com.hjq.http.model.BodyType;

public interface IRequestType {

    @NonNull
    BodyType getBodyType();
}
