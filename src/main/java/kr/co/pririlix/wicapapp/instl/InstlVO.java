/*
 * Holds one record as a plain mutable bean with no behaviour of its own. Every field is private
 * and is reached only through a getter that returns it as stored and a setter that assigns the
 * argument as given, with no validation, trimming, conversion or copying. Only the implicit
 * no-argument constructor exists and every field is a reference type, so each value starts as null
 * until its setter runs. Free-text values and codes are kept as strings, the two counts and
 * cntrctNo as boxed numbers, and the photo, id and user collections as lists held by reference.
 */
package kr.co.pririlix.wicapapp.instl;

import java.util.List;

import kr.co.pririlix.wicapapp.member.login.UserVO;

/**
 * Nothing here checks its input, so any rule about which fields must be filled, or in what form,
 * has to be enforced by the code that builds or reads an instance.
 */
public class InstlVO {
    /**
     * Kept as a String like most identifiers here; nothing limits its length or content, so an
     * empty string and null are both accepted and stay distinct.
     */
    private String instlId;
    private String cstmrCntrctNo;
    private String bcncId;
    private String sbcncId;
    /**
     * The only Long field; an unset value stays null rather than 0, so unboxing it into a
     * primitive long throws NullPointerException when it was never set.
     */
    private Long cntrctNo;
    private String cnstrtrId;
    private String areaId;
    private String cnsmrNo;
    private String cnsmrNm;
    private String cnsmrAdres;
    private String mrnrNo;
    private String mrnrCalbr;
    /**
     * Stored as free text, like the other fields ending in De; no format is parsed or enforced
     * here, so any ordering or comparison done on these values is a plain string comparison.
     */
    private String rceptDe;
    private String instlDe;
    private String instlComptDe;
    /**
     * Codes such as this one and the other fields ending in Code are raw strings; no set of
     * allowed values is checked here, so any string is stored exactly as given.
     */
    private String instlSttusCode;
    /**
     * Held as a String, so whatever value the caller passes is kept unchanged, as with the other
     * fields ending in At.
     */
    private String instlImprtyAt;
    private String instlImprtySeCode;
    private String instlImprtyCn;
    private String instlImprtyDe;       //미설치/해지 신청시간 (신청일시)
    /**
     * This and instlLon are stored as text; a caller that needs a number must parse them itself,
     * and Double.parseDouble throws NumberFormatException on non-numeric text.
     */
    private String instlLat;
    private String instlLon;
    private String cnsmrTel;
    private String instlEnvrnCode;
    private String commnSttusCode;

    /**
     * From here through empUserNm every field is a String whose getter and setter appear further
     * down in the same order.
     */
    private String trmnlSn;
    private String trmnlVer;
    private String trmnlLc;
    private String tmnboxSn;
    private String tmnboxLc;
    private String clsfldDe;
    private String beforeCnsmrNo;
    private String commnLt;
    private String extrlIdctSn;
    private String extrlIdctInstlAt;
    private String enclbxInstlAt;
    private String etcCn;
    private String empUserId;
    private String empUserNm;

    /**
     * imageSignPath plus eight fixed slots numbered 01 to 08 rather than a list, so a further
     * image needs a new field with its own getter and setter, and code reading them must address
     * each slot by name.
     */
    private String imageSignPath;
    private String imageInstl01Path;
    private String imageInstl02Path;
    private String imageInstl03Path;
    private String imageInstl04Path;
    private String imageInstl05Path;
    private String imageInstl06Path;
    private String imageInstl07Path;
    private String imageInstl08Path;

	/**
	 * Boxed Integer, so null marks an unset count separately from zero; unboxing a null value, for
	 * example in corecCo + 1, throws NullPointerException, and the same holds for mntnceCo.
	 */
	private Integer corecCo;            // 부품교체 횟수
	private String chckrNm;             // 검침원명
	private String chckrTelno;          // 검침원전화번호
	private Integer mntnceCo;           // 유지보수 횟수
	/**
	 * getPhotoList returns this same list object and setPhotoList stores the caller's list without
	 * copying, so adding or removing elements through either side changes what this instance
	 * holds.
	 */
	private List<OpertPhotoVO> photoList;       // 현장사진_상세조회

	// 검색
    private List<String> delOpertIdList;
    private String searchCondition;
    private String searchKeyword;

    /**
     * Holds UserVO objects by reference under the same sharing rule as photoList: the getter hands
     * back the stored list and the setter keeps the caller's list itself.
     */
    private List<UserVO> empUserList;

    /**
     * One-line accessors such as this pair behave exactly like the multi-line ones below: each
     * returns or assigns its field directly.
     */
    public String getInstlId() { return instlId; }

    public void setInstlId(String instlId) { this.instlId = instlId; }

    public String getCstmrCntrctNo() { return cstmrCntrctNo; }

    public void setCstmrCntrctNo(String cstmrCntrctNo) { this.cstmrCntrctNo = cstmrCntrctNo; }

    public String getBcncId() {
        return bcncId;
    }

    public void setBcncId(String bcncId) {
        this.bcncId = bcncId;
    }

    public String getSbcncId() {
        return sbcncId;
    }

    public void setSbcncId(String sbcncId) {
        this.sbcncId = sbcncId;
    }

    /**
     * Returns the Long as stored, which may be null.
     */
    public Long getCntrctNo() {
        return cntrctNo;
    }

    public void setCntrctNo(Long cntrctNo) {
        this.cntrctNo = cntrctNo;
    }

    public String getCnstrtrId() {
        return cnstrtrId;
    }

    public void setCnstrtrId(String cnstrtrId) {
        this.cnstrtrId = cnstrtrId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getCnsmrNo() {
        return cnsmrNo;
    }

    public void setCnsmrNo(String cnsmrNo) {
        this.cnsmrNo = cnsmrNo;
    }

    public String getCnsmrNm() {
        return cnsmrNm;
    }

    public void setCnsmrNm(String cnsmrNm) {
        this.cnsmrNm = cnsmrNm;
    }

    public String getCnsmrAdres() {
        return cnsmrAdres;
    }

    public void setCnsmrAdres(String cnsmrAdres) {
        this.cnsmrAdres = cnsmrAdres;
    }

    public String getMrnrNo() {
        return mrnrNo;
    }

    public void setMrnrNo(String mrnrNo) {
        this.mrnrNo = mrnrNo;
    }

    public String getMrnrCalbr() {
        return mrnrCalbr;
    }

    public void setMrnrCalbr(String mrnrCalbr) {
        this.mrnrCalbr = mrnrCalbr;
    }

    public String getRceptDe() {
        return rceptDe;
    }

    public void setRceptDe(String rceptDe) {
        this.rceptDe = rceptDe;
    }

    public String getInstlDe() {
        return instlDe;
    }

    public void setInstlDe(String instlDe) {
        this.instlDe = instlDe;
    }

    public String getInstlComptDe() {
        return instlComptDe;
    }

    public void setInstlComptDe(String instlComptDe) {
        this.instlComptDe = instlComptDe;
    }

    public String getInstlSttusCode() {
        return instlSttusCode;
    }

    public void setInstlSttusCode(String instlSttusCode) {
        this.instlSttusCode = instlSttusCode;
    }

    public String getInstlImprtyAt() {
        return instlImprtyAt;
    }

    public void setInstlImprtyAt(String instlImprtyAt) {
        this.instlImprtyAt = instlImprtyAt;
    }

    public String getInstlImprtyDe() {
        return instlImprtyDe;
    }

    public void setInstlImprtyDe(String instlImprtyDe) {
        this.instlImprtyDe = instlImprtyDe;
    }

    public String getTrmnlSn() {
        return trmnlSn;
    }

    public void setTrmnlSn(String trmnlSn) {
        this.trmnlSn = trmnlSn;
    }

    public String getTrmnlVer() {
        return trmnlVer;
    }

    public void setTrmnlVer(String trmnlVer) {
        this.trmnlVer = trmnlVer;
    }

    public String getTrmnlLc() {
        return trmnlLc;
    }

    public void setTrmnlLc(String trmnlLc) {
        this.trmnlLc = trmnlLc;
    }

    public String getTmnboxSn() {
        return tmnboxSn;
    }

    public void setTmnboxSn(String tmnboxSn) {
        this.tmnboxSn = tmnboxSn;
    }

    public String getTmnboxLc() {
        return tmnboxLc;
    }

    public void setTmnboxLc(String tmnboxLc) {
        this.tmnboxLc = tmnboxLc;
    }

    public String getClsfldDe() {
        return clsfldDe;
    }

    public void setClsfldDe(String clsfldDe) {
        this.clsfldDe = clsfldDe;
    }

    public String getBeforeCnsmrNo() {
        return beforeCnsmrNo;
    }

    public void setBeforeCnsmrNo(String beforeCnsmrNo) {
        this.beforeCnsmrNo = beforeCnsmrNo;
    }

    public String getCommnLt() {
        return commnLt;
    }

    public void setCommnLt(String commnLt) {
        this.commnLt = commnLt;
    }

    public String getExtrlIdctSn() {
        return extrlIdctSn;
    }

    public void setExtrlIdctSn(String extrlIdctSn) {
        this.extrlIdctSn = extrlIdctSn;
    }

    public String getExtrlIdctInstlAt() {
        return extrlIdctInstlAt;
    }

    public void setExtrlIdctInstlAt(String extrlIdctInstlAt) {
        this.extrlIdctInstlAt = extrlIdctInstlAt;
    }

    public String getEnclbxInstlAt() {
        return enclbxInstlAt;
    }

    public void setEnclbxInstlAt(String enclbxInstlAt) {
        this.enclbxInstlAt = enclbxInstlAt;
    }

    public String getEtcCn() {
        return etcCn;
    }

    public void setEtcCn(String etcCn) {
        this.etcCn = etcCn;
    }

    public String getEmpUserId() {
        return empUserId;
    }

    public void setEmpUserId(String empUserId) {
        this.empUserId = empUserId;
    }

    public String getEmpUserNm() {
        return empUserNm;
    }

    public void setEmpUserNm(String empUserNm) {
        this.empUserNm = empUserNm;
    }

    public String getImageSignPath() {
        return imageSignPath;
    }

    public void setImageSignPath(String imageSignPath) {
        this.imageSignPath = imageSignPath;
    }

    public String getImageInstl01Path() {
        return imageInstl01Path;
    }

    public void setImageInstl01Path(String imageInstl01Path) {
        this.imageInstl01Path = imageInstl01Path;
    }

    public String getImageInstl02Path() {
        return imageInstl02Path;
    }

    public void setImageInstl02Path(String imageInstl02Path) {
        this.imageInstl02Path = imageInstl02Path;
    }

    public String getImageInstl03Path() {
        return imageInstl03Path;
    }

    public void setImageInstl03Path(String imageInstl03Path) {
        this.imageInstl03Path = imageInstl03Path;
    }

    public String getImageInstl04Path() {
        return imageInstl04Path;
    }

    public void setImageInstl04Path(String imageInstl04Path) {
        this.imageInstl04Path = imageInstl04Path;
    }

    public String getImageInstl05Path() {
        return imageInstl05Path;
    }

    public void setImageInstl05Path(String imageInstl05Path) {
        this.imageInstl05Path = imageInstl05Path;
    }

    public String getImageInstl06Path() {
        return imageInstl06Path;
    }

    public void setImageInstl06Path(String imageInstl06Path) {
        this.imageInstl06Path = imageInstl06Path;
    }

    public String getImageInstl07Path() {
        return imageInstl07Path;
    }

    public void setImageInstl07Path(String imageInstl07Path) {
        this.imageInstl07Path = imageInstl07Path;
    }

    public String getImageInstl08Path() {
        return imageInstl08Path;
    }

    public void setImageInstl08Path(String imageInstl08Path) {
        this.imageInstl08Path = imageInstl08Path;
    }

    /**
     * May return null; callers doing arithmetic on the count should check first.
     */
    public Integer getCorecCo() {
        return corecCo;
    }

    public void setCorecCo(Integer corecCo) {
        this.corecCo = corecCo;
    }

    public String getChckrNm() {
        return chckrNm;
    }

    public void setChckrNm(String chckrNm) {
        this.chckrNm = chckrNm;
    }

    public String getChckrTelno() {
        return chckrTelno;
    }

    public void setChckrTelno(String chckrTelno) {
        this.chckrTelno = chckrTelno;
    }

    public Integer getMntnceCo() {
        return mntnceCo;
    }

    public void setMntnceCo(Integer mntnceCo) {
        this.mntnceCo = mntnceCo;
    }

    /**
     * Returns the stored reference itself, not a copy or an unmodifiable view.
     */
    public List<OpertPhotoVO> getPhotoList() { return photoList; }

    public void setPhotoList(List<OpertPhotoVO> photoList) { this.photoList = photoList; }

    public List<String> getDelOpertIdList() {
        return delOpertIdList;
    }

    public void setDelOpertIdList(List<String> delOpertIdList) {
        this.delOpertIdList = delOpertIdList;
    }

    public String getSearchCondition() {
        return searchCondition;
    }

    public void setSearchCondition(String searchCondition) {
        this.searchCondition = searchCondition;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public List<UserVO> getEmpUserList() {
        return empUserList;
    }

    public void setEmpUserList(List<UserVO> empUserList) {
        this.empUserList = empUserList;
    }

    /**
     * Accessors for instlImprtySeCode, instlImprtyCn, instlLat, instlLon, cnsmrTel, instlEnvrnCode
     * and commnSttusCode sit here at the end, after the list accessors, although their fields are
     * declared near the top.
     */
    public String getInstlImprtySeCode() { return instlImprtySeCode; }

    public void setInstlImprtySeCode(String instlImprtySeCode) { this.instlImprtySeCode = instlImprtySeCode; }

    public String getInstlImprtyCn() { return instlImprtyCn; }

    public void setInstlImprtyCn(String instlImprtyCn) { this.instlImprtyCn = instlImprtyCn; }

    public String getInstlLat() { return instlLat; }

    public void setInstlLat(String instlLat) { this.instlLat = instlLat; }

    public String getInstlLon() { return instlLon; }

    public void setInstlLon(String instlLon) { this.instlLon = instlLon; }

    public String getCnsmrTel() { return cnsmrTel; }

    public void setCnsmrTel(String cnsmrTel) { this.cnsmrTel = cnsmrTel; }

    public String getInstlEnvrnCode() {
        return instlEnvrnCode;
    }

    public void setInstlEnvrnCode(String instlEnvrnCode) {
        this.instlEnvrnCode = instlEnvrnCode;
    }

    public String getCommnSttusCode() {
        return commnSttusCode;
    }

    public void setCommnSttusCode(String commnSttusCode) {
        this.commnSttusCode = commnSttusCode;
    }



}
