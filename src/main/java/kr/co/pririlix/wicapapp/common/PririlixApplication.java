/*
 * Holds app-wide values: the login identity and token as mutable statics, fixed names and paths as
 * constants, and an action domain plus two area code arrays as instance state behind getters and
 * setters.
 */
package kr.co.pririlix.wicapapp.common;

import android.app.Application;

public class PririlixApplication extends Application {

    /* 로그인 유저 아이디*/
    public static String mUserId = "";
    /**
     * Start as empty strings, not null, until something assigns them.
     */
    public static String mUserNm = "";
    public static String mAuthToken = "";

    public static final String PRIRILIX_PREF = "pririlixPref";

    public static final String PRIRILIX_DOMAIN = "http://portal.example";
    public static final String PRIRILIX_LOGIN = "/api/sign/login.do";


    public static final String EFOS_PKG = "kr.wasap.EFOS.EFOSWIFI";
    public static final String EFOS_ACTIVITY = "kr.wasap.EFOS.EFOSWIFI.MainActivity";

    private String mGlobalActionDomain = "http://192.168.100.38";

    public String[] areaCodeArr;
    public String[] areaCodeValue;


    public String getmGlobalActionDomain() {
        return mGlobalActionDomain;
    }

    public void setmGlobalActionDomain(String mGlobalActionDomain) {
        this.mGlobalActionDomain = mGlobalActionDomain;
    }

    public String[] getAreaCodeArr() {
        // Returns the stored array itself, not a copy, so element changes are seen by every
        // holder.
        return areaCodeArr;
    }

    public void setAreaCodeArr(String[] areaCodeArr) {
        this.areaCodeArr = areaCodeArr;
    }

    public String[] getAreaCodeValue() {
        return areaCodeValue;
    }

    public void setAreaCodeValue(String[] areaCodeValue) {
        this.areaCodeValue = areaCodeValue;
    }

}
