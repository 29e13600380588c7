/*
 * Document picker: finds files in the external MediaStore files table whose MIME type is one of
 * eight, and lists them with the saved document selection checked. On confirm, it stores the
 * checked files and the number listed under doc_all_count.
 */
package com.velnotro.huanji.app;

import android.Manifest;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.velnotro.huanji.app.base.XuanzeBaseActivity;
import com.velnotro.huanji.model.DocBean;
import com.velnotro.huanji.utils.CommonDataCacheUtils;

import java.util.Collections;
import java.util.List;

/**
 * 文档选择: the phone's documents (PDF, Word, Excel, PowerPoint, text) by MIME type.
 */
public class WenJianSelectActivity extends XuanzeBaseActivity<DocBean> {

    public WenJianSelectActivity() {
        super("doc_all_count");
    }

    @Override
    protected String[] permissions() {
        // No media permission is passed, so from Android 13 the array is empty and nothing is
        // asked for; below that, READ_EXTERNAL_STORAGE is asked for.
        return storage();
    }

    @Override
    protected List<DocBean> load() {
        String[] types = {"application/pdf", "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation", "text/plain"};
        // One placeholder per type: eight types give "?,?,?,?,?,?,?,?". The selection becomes
        // mime_type IN (...), with the types bound as arguments in the same order.
        String marks = TextUtils.join(",", Collections.nCopies(types.length, "?"));
        return media(MediaStore.Files.getContentUri("external"), MediaStore.Files.FileColumns.MIME_TYPE + " IN (" + marks + ")", types, DocBean::new);
    }

    @Override
    protected List<DocBean> selected() {
        return CommonDataCacheUtils.getSelectDocList();
    }

    @Override
    protected String key(DocBean item) {
        return item.path;
    }

    @Override
    protected String label(DocBean item) {
        return text(item.name, item.size);
    }

    @Override
    protected void save(List<DocBean> picked) {
        CommonDataCacheUtils.setSelectDocList(picked);
    }
}
