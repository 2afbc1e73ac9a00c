package kr.co.pririlix.wicapapp.instl;

public class InstlImprtyCodeVO {
    /**
     * All four fields start as null and are only changed through their setters.
     */
    private String textNo;
    private String textSe;
    private String textNm;
    private String textCn;

    public String getTextNo() {
        return textNo;
    }

    public void setTextNo(String textNo) {
        this.textNo = textNo;
    }

    public String getTextSe() {
        return textSe;
    }

    public void setTextSe(String textSe) {
        this.textSe = textSe;
    }

    public String getTextNm() {
        return textNm;
    }

    public void setTextNm(String textNm) {
        this.textNm = textNm;
    }

    public String getTextCn() {
        return textCn;
    }

    public void setTextCn(String textCn) {
        this.textCn = textCn;
    }
}
