/*
 * Builds a form request to the same upload path as AdReportApi, but without ad type or eCPM
 * fields; callers set only oaid and priorityType.
 */
package com.velnotro.huanji.http.jieko;

import androidx.annotation.NonNull;

import com.velnotro.huanji.MyApp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class EventJieKo implements IRequestApi, IRequestType {

    private String vestId = "YOUR_EVENT_VEST_ID";
    private String version = "2";
    private String channel = "vivo";
    private String osType = "android";
    private String oaid;
    private int priorityType;//优先级类型
    /**
     * Read from the application instance when the object is built, so MyApp.getInstance() must
     * already return a value before any EventJieKo is created.
     */
    private String pkgName = MyApp.getInstance().getPackageName();
    private String eventType = "1";

    @Override
    public @NonNull String getApi() {
        return "event/data/upload.do";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    public EventJieKo() {

    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setPriorityType(int priorityType) {
        this.priorityType = priorityType;
    }
}
