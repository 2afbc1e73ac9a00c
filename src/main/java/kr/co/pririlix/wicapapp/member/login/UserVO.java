/*
 * Holds one member's id and name, each written through its own setter with no checks.
 */
package kr.co.pririlix.wicapapp.member.login;

/**
 * 사용자 (아이디, 이름)
 */
public class UserVO {

    private String mberId;
    private String mberNm;

    public void setMberId(String mberId) {
        this.mberId = mberId;
    }

    public void setMberNm(String mberNm) {
        this.mberNm = mberNm;
    }
}
