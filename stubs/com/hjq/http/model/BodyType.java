// Replacement for EasyHttp's body types.
package com.hjq.http.model;

public enum BodyType {
    FORM,
    JSON
}
