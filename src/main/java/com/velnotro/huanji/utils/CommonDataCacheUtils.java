/*
 * Static state shared by the screens and the send service. Switches go through one private
 * SharedPreferences file; writes use apply, so later reads see them at once while disk writes
 * happen in the background. The picked lists and transfer counters are volatile statics: the send
 * thread writes them and other threads see the latest value, but they last only as long as the
 * process.
 */
package com.velnotro.huanji.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velnotro.huanji.MyApp;
import com.velnotro.huanji.model.DocBean;
import com.velnotro.huanji.model.LxrBean;
import com.velnotro.huanji.model.Pic;
import com.velnotro.huanji.model.Video;
import com.velnotro.huanji.model.YinYongBean;

import java.util.List;

/**
 * The app's cache: switches and counts in its SharedPreferences; the picked items and the
 * transfer's state in memory for the running process.
 */
public class CommonDataCacheUtils {

    /**
     * Each list is stored as given; FileSendService treats a null list as nothing picked in that
     * category.
     */
    private static volatile List<Pic> selectImageList;
    private static volatile List<Video> selectVideoList;
    private static volatile List<DocBean> selectDocList;
    private static volatile List<YinYongBean> selectAppList;
    private static volatile List<LxrBean> selectMobileList;
    private static volatile List<DocBean> selectMusicList;

    private static volatile long allCount;
    private static volatile long allSize;
    private static volatile long allTime;
    /**
     * totalSize is the sum of the item lengths, sendSize and sendTime grow with every chunk
     * copied, and sendCount counts the items finished. No lock ties these fields together.
     */
    private static volatile long totalSize;
    private static volatile long sendSize;
    private static volatile long sendTime;
    private static volatile int sendCount;
    private static volatile String sendState;

    /**
     * getSharedPreferences returns the same instance for a given name within a process, so calling
     * it each time doesn't reload the file.
     */
    private static SharedPreferences prefs() {
        return MyApp.getInstance().getSharedPreferences("common_data_cache", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static List<Pic> getSelectImageList() {
        return selectImageList;
    }

    public static void setSelectImageList(List<Pic> list) {
        selectImageList = list;
    }

    public static List<Video> getSelectVideoList() {
        return selectVideoList;
    }

    public static void setSelectVideoList(List<Video> list) {
        selectVideoList = list;
    }

    public static List<DocBean> getSelectDocList() {
        return selectDocList;
    }

    public static void setSelectDocList(List<DocBean> list) {
        selectDocList = list;
    }

    public static List<YinYongBean> getSelectAppList() {
        return selectAppList;
    }

    public static void setSelectAppList(List<YinYongBean> list) {
        selectAppList = list;
    }

    public static List<LxrBean> getSelectMobileList() {
        return selectMobileList;
    }

    public static void setSelectMobileList(List<LxrBean> list) {
        selectMobileList = list;
    }

    public static List<DocBean> getSelectMusicList() {
        return selectMusicList;
    }

    public static void setSelectMusicList(List<DocBean> list) {
        selectMusicList = list;
    }

    public static void setAllCount(long count) {
        allCount = count;
    }

    public static void setAllSize(long size) {
        allSize = size;
    }

    public static void setAllTime(long time) {
        allTime = time;
    }

    public static long getTotalSize() {
        return totalSize;
    }

    public static void setTotalSize(long size) {
        totalSize = size;
    }

    public static long getSendSize() {
        return sendSize;
    }

    public static void setSendSize(long size) {
        sendSize = size;
    }

    public static long getSendTime() {
        return sendTime;
    }

    public static void setSendTime(long time) {
        sendTime = time;
    }

    public static int getSendCount() {
        return sendCount;
    }

    public static void setSendCount(int count) {
        sendCount = count;
    }

    /**
     * Null while a transfer runs; then its end as the user reads it (done, or why it stopped).
     */
    public static String getSendState() {
        return sendState;
    }

    public static void setSendState(String state) {
        sendState = state;
    }

    /**
     * These set…List methods write the same fields as the setSelect…List ones, so either name
     * changes what the sender picks up.
     */
    public static void setPhotoList(List<Pic> list) {
        selectImageList = list;
    }

    public static void setVideoList(List<Video> list) {
        selectVideoList = list;
    }

    public static void setMusicList(List<DocBean> list) {
        selectMusicList = list;
    }

    public static void setContactList(List<LxrBean> list) {
        selectMobileList = list;
    }

    public static void setAppList(List<YinYongBean> list) {
        selectAppList = list;
    }

    public static void setDocumentList(List<DocBean> list) {
        selectDocList = list;
    }
}
