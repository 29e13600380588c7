package com.velnotro.huanji.model;

/**
 * A contact: its name and number.
 */
public class LxrBean {

    public String name;
    /**
     * Either field may be null; the sender then sends the text "null".
     */
    public String number;

    public LxrBean(String name, String number) {
        this.name = name;
        this.number = number;
    }
}
