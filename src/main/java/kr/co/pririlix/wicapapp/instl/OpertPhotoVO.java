/*
 * Carries the fields of one site photo through getters and setters. opertId and opertSeCode
 * together name the photo, and nothing here validates or defaults any value. Every field stays
 * null until its setter is called.
 */
package kr.co.pririlix.wicapapp.instl;

/**
 * 현장사진
 */
public class OpertPhotoVO {

    private String opertId;
    private String opertSeCode;
    private String corecAt;
    private String corecMemo;
    private String thumbCours;

    public String getOpertId() {
        return opertId;
    }

    public void setOpertId(String opertId) {
        this.opertId = opertId;
    }

    public String getOpertSeCode() {
        return opertSeCode;
    }

    public void setOpertSeCode(String opertSeCode) {
        this.opertSeCode = opertSeCode;
    }

    public void setCorecAt(String corecAt) {
        this.corecAt = corecAt;
    }

    public String getCorecMemo() {
        return corecMemo;
    }

    public void setCorecMemo(String corecMemo) {
        this.corecMemo = corecMemo;
    }

    public void setThumbCours(String thumbCours) {
        this.thumbCours = thumbCours;
    }
}
