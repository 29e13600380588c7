package com.velnotro.huanji.model;

/**
 * A document or an audio file on the phone.
 */
public class DocBean {

    public String name;
    public String path;
    /**
     * The transfer does not use size; it sends the file's current length.
     */
    public long size;

    public DocBean(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }
}
