/*
 * Holds the advertising configuration as plain strings. Each getter turns a null field into an
 * empty string, so readers never see null, while setters store whatever they are given, null
 * included.
 */
package com.velnotro.huanji.model;

public class AdConfigInfo {

    private String adId;
    private String adKey;
    //广告单元id
    private String bannerUnit;
    //广告单元id
    private String chapingUnit;
    //广告单元id
    private String jiliUnit;
    //广告单元id
    private String kaipingDDUnit;
    //广告单元id
    private String kaipingUnit;

    /**
     * Returns an empty string when adId was never set or was set to null, so callers should test
     * isEmpty() rather than null.
     */
    public String getAdId() {
        return adId == null ? "" : adId;
    }

    public String getAdKey() {
        return adKey == null ? "" : adKey;
    }

    /**
     * Each unit getter below follows the same rule, so an unset unit and one set to an empty
     * string look the same to callers.
     */
    public String getBannerUnit() {
        return bannerUnit == null ? "" : bannerUnit;
    }

    public String getChapingUnit() {
        return chapingUnit == null ? "" : chapingUnit;
    }

    public String getJiliUnit() {
        return jiliUnit == null ? "" : jiliUnit;
    }

    public String getKaipingDDUnit() {
        return kaipingDDUnit == null ? "" : kaipingDDUnit;
    }

    public String getKaipingUnit() {
        return kaipingUnit == null ? "" : kaipingUnit;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }


    public void setBannerUnit(String bannerUnit) {
        this.bannerUnit = bannerUnit;
    }

    public void setChapingUnit(String chapingUnit) {
        this.chapingUnit = chapingUnit;
    }

    public void setJiliUnit(String jiliUnit) {
        this.jiliUnit = jiliUnit;
    }

    public void setKaipingDDUnit(String kaipingDDUnit) {
        this.kaipingDDUnit = kaipingDDUnit;
    }

    public void setKaipingUnit(String kaipingUnit) {
        this.kaipingUnit = kaipingUnit;
    }
}
