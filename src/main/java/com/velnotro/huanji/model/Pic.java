/*
 * An image's name, path and size; FileSendService reads only its path.
 */
package com.velnotro.huanji.model;

/**
 * An image on the phone.
 */
public class Pic {

    public String name;
    public String path;
    public long size;

    public Pic(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }
}
