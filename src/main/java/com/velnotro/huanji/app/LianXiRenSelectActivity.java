/*
 * Lists every phone number in the contacts, one row per number, sorted by display name, for
 * XuanzeBaseActivity to show. On confirm, the checked rows are stored as the contacts to send, and
 * the number of rows listed is stored under mobile_all_count.
 */
package com.velnotro.huanji.app;

import android.Manifest;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.velnotro.huanji.app.base.XuanzeBaseActivity;
import com.velnotro.huanji.model.LxrBean;
import com.velnotro.huanji.utils.CommonDataCacheUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人选择: the phone's contacts, name and number.
 */
public class LianXiRenSelectActivity extends XuanzeBaseActivity<LxrBean> {

    public LianXiRenSelectActivity() {
        super("mobile_all_count");
    }

    @Override
    protected String[] permissions() {
        return new String[]{Manifest.permission.READ_CONTACTS};
    }

    @Override
    protected List<LxrBean> load() {
        List<LxrBean> list = new ArrayList<>();
        String[] projection = {Phone.DISPLAY_NAME, Phone.NUMBER};
        // The Phone table gives one row per number, so a contact with two numbers gives two rows;
        // a null cursor gives an empty list.
        try (Cursor c = getContentResolver().query(Phone.CONTENT_URI, projection, null, null, Phone.DISPLAY_NAME)) {
            while (c != null && c.moveToNext()) {
                list.add(new LxrBean(c.getString(0), c.getString(1)));
            }
        }
        return list;
    }

    @Override
    protected List<LxrBean> selected() {
        return CommonDataCacheUtils.getSelectMobileList();
    }

    @Override
    protected String key(LxrBean item) {
        // Name and number together tell rows apart, so each number of a contact is checked on its
        // own.
        return item.name + "," + item.number;
    }

    @Override
    protected String label(LxrBean item) {
        return item.name + "  " + item.number;
    }

    @Override
    protected void save(List<LxrBean> picked) {
        CommonDataCacheUtils.setSelectMobileList(picked);
    }
}
