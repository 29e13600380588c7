/*
 * Image picker: lists the phone's images from MediaStore with the saved image selection checked.
 * On confirm, it stores the checked images and the number listed under pic_all_count.
 */
package com.velnotro.huanji.app;

import android.Manifest;
import android.provider.MediaStore;

import com.velnotro.huanji.app.base.XuanzeBaseActivity;
import com.velnotro.huanji.model.Pic;
import com.velnotro.huanji.utils.CommonDataCacheUtils;

import java.util.List;

/**
 * 图片选择: the phone's images.
 */
public class TuPianXuanzeActivity extends XuanzeBaseActivity<Pic> {

    public TuPianXuanzeActivity() {
        super("pic_all_count");
    }

    @Override
    protected String[] permissions() {
        // Asks for READ_MEDIA_IMAGES from Android 13, READ_EXTERNAL_STORAGE before.
        return storage(Manifest.permission.READ_MEDIA_IMAGES);
    }

    @Override
    protected List<Pic> load() {
        return media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, Pic::new);
    }

    @Override
    protected List<Pic> selected() {
        return CommonDataCacheUtils.getSelectImageList();
    }

    @Override
    protected String key(Pic item) {
        // Matching by path means a renamed or moved image is no longer shown as selected.
        return item.path;
    }

    @Override
    protected String label(Pic item) {
        return text(item.name, item.size);
    }

    @Override
    protected void save(List<Pic> picked) {
        CommonDataCacheUtils.setSelectImageList(picked);
    }
}
