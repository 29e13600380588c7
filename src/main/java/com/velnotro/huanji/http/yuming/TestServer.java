package com.velnotro.huanji.http.yuming;

/**
 * Inherits everything from ReleaseServer except the host.
 */
public class TestServer extends ReleaseServer {

    @Override
    public String getHost() {
        String s = "https://backend.example/resource-api/api/";//测试中用的
        return s;
    }
}
