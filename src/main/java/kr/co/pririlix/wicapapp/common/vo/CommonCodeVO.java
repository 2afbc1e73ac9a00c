/*
 * Carries one common code pair, a code and its display name, through plain getters and setters
 * with no checks.
 */
package kr.co.pririlix.wicapapp.common.vo;

/**
 * 공통코드 (코드, 코드명)
 */
public class CommonCodeVO {

    private String code;
    private String codeNm;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodeNm() {
        return codeNm;
    }

    public void setCodeNm(String codeNm) {
        this.codeNm = codeNm;
    }
}
