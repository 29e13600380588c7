/*
 * Posts a form request to the review record path carrying vestId, version and the oaid given to
 * setOaid; oaid stays null until that setter runs.
 */
package com.velnotro.huanji.http.jieko;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ReviewRecordApi implements IRequestApi, IRequestType {

    private String vestId = "YOUR_VEST_ID";
    private String version = "2";
    private String oaid;

    @Override
    public @NonNull String getApi() {
        return "review/reviewRecord.do";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    public ReviewRecordApi() {

    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

}
