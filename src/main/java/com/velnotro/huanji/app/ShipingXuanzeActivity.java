/*
 * Video picker: lists the phone's videos from MediaStore with the saved video selection checked.
 * On confirm, it stores the checked videos and the number listed under video_all_count.
 */
package com.velnotro.huanji.app;

import android.Manifest;
import android.provider.MediaStore;

import com.velnotro.huanji.app.base.XuanzeBaseActivity;
import com.velnotro.huanji.model.Video;
import com.velnotro.huanji.utils.CommonDataCacheUtils;

import java.util.List;

/**
 * 视频选择: the phone's videos.
 */
public class ShipingXuanzeActivity extends XuanzeBaseActivity<Video> {

    public ShipingXuanzeActivity() {
        super("video_all_count");
    }

    @Override
    protected String[] permissions() {
        // READ_MEDIA_VIDEO on Android 13 and up, READ_EXTERNAL_STORAGE below.
        return storage(Manifest.permission.READ_MEDIA_VIDEO);
    }

    @Override
    protected List<Video> load() {
        return media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, Video::new);
    }

    @Override
    protected List<Video> selected() {
        return CommonDataCacheUtils.getSelectVideoList();
    }

    @Override
    protected String key(Video item) {
        // The file path identifies a video, so a saved video stays checked as long as its path is
        // unchanged.
        return item.path;
    }

    @Override
    protected String label(Video item) {
        return text(item.name, item.size);
    }

    @Override
    protected void save(List<Video> picked) {
        CommonDataCacheUtils.setSelectVideoList(picked);
    }
}
