/*
 * Holds an installed app's label, package name, APK path and size, all final and set once in the
 * constructor. FileSendService sends the file at getApkPath under getName with .apk added.
 */
package com.velnotro.huanji.model;

/**
 * An installed app: its label, package and APK file.
 */
public class YinYongBean {

    private final String name;
    private final String packageName;
    private final String apkPath;
    private final long size;

    public YinYongBean(String name, String packageName, String apkPath, long size) {
        this.name = name;
        this.packageName = packageName;
        this.apkPath = apkPath;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getApkPath() {
        return apkPath;
    }

    public long getSize() {
        return size;
    }
}
