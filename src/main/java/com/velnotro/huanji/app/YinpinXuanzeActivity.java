/*
 * Music picker: lists audio files from MediaStore as DocBean rows shaped like documents, with the
 * saved music selection checked. On confirm, it stores the checked files and the number listed
 * under music_all_count.
 */
package com.velnotro.huanji.app;

import android.Manifest;
import android.provider.MediaStore;

import com.velnotro.huanji.app.base.XuanzeBaseActivity;
import com.velnotro.huanji.model.DocBean;
import com.velnotro.huanji.utils.CommonDataCacheUtils;

import java.util.List;

/**
 * 音频选择: the phone's music, kept as DocBean.
 */
public class YinpinXuanzeActivity extends XuanzeBaseActivity<DocBean> {

    public YinpinXuanzeActivity() {
        super("music_all_count");
    }

    @Override
    protected String[] permissions() {
        return storage(Manifest.permission.READ_MEDIA_AUDIO);
    }

    @Override
    protected List<DocBean> load() {
        // IS_MUSIC != "0" keeps only rows marked as music, leaving out other audio files.
        return media(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"}, DocBean::new);
    }

    @Override
    protected List<DocBean> selected() {
        return CommonDataCacheUtils.getSelectMusicList();
    }

    @Override
    protected String key(DocBean item) {
        // The file path tells one audio file from another.
        return item.path;
    }

    @Override
    protected String label(DocBean item) {
        return text(item.name, item.size);
    }

    @Override
    protected void save(List<DocBean> picked) {
        CommonDataCacheUtils.setSelectMusicList(picked);
    }
}
