/*
 * A video's name, path and size; FileSendService reads only its path.
 */
package com.velnotro.huanji.model;

/**
 * A video on the phone.
 */
public class Video {

    public String name;
    public String path;
    public long size;

    public Video(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }
}
