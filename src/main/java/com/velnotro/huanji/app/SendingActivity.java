package com.velnotro.huanji.app;

import android.app.Activity;

public class SendingActivity extends Activity {
}
