/*
 * Describes a form-encoded upload to the event data path. The request library reads this object's
 * fields as parameters, so callers fill oaid, adType, adEcpm and priorityType through the setters
 * before sending. Every other field keeps its preset value.
 */
package com.velnotro.huanji.http.jieko;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AdReportApi implements IRequestApi, IRequestType {

    private String oaid;
    private String vestId = "YOUR_VEST_ID";
    private String productId = "YOUR_PRODUCT_ID";
    private int adType;  //广告单元类型
    private String adEcpm; //广告eCPM

    /**
     * version, channel, osType, eventType and pkgName are set when the object is built, and no
     * setter changes them.
     */
    private String version = "2";
    private String channel = "vivo";
    private String osType = "android";
    private int priorityType;//优先级类型
    private String eventType = "1";
    private String pkgName = "com.velnotro.sample.vi";

    @Override
    public @NonNull String getApi() {
        return "event/data/upload.do";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    public AdReportApi() {

    }

    public void setAdEcpm(String adEcpm) {
        this.adEcpm = adEcpm;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setPriorityType(int priorityType) {
        this.priorityType = priorityType;
    }
}
