package com.velnotro.huanji.backservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FileSendService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
