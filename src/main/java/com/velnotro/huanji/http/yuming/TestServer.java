/*
 * Reuses ReleaseServer's settings and overrides only getHost, with an identical host string.
 */
package com.velnotro.huanji.http.yuming;

public class TestServer extends ReleaseServer {

    @Override
    public String getHost() {
        return "https://backend.example/resource-api/api/";//测试中用的
    }
}
