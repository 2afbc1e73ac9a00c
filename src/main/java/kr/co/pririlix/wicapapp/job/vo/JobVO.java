/*
 * Serves two roles. It is one row of the job list, filled by setters from a server reply. It is
 * also a search request, whose search* fields carry the filters. Both sets of fields live in one
 * object, and every field is null, or 0 for no, until set. Nothing here checks that jobType,
 * warning or sttusCode hold the values named in the field comments.
 */
package kr.co.pririlix.wicapapp.job.vo;

/**
 * 작업목록 VO
 */
public class JobVO {

    private int no; // 목록 순번
    private String jobId; // 작업 ID (설치 ID 또는 유지보수 ID)
    private String jobType; // 작업구분 INSTL, MNTNCE
    private String warning; // 경과 여부 Y/N
    private String sttusCode; // 상태코드
    private String cnsmrNo; // 수용가번호
    private String cnsmrNm; // 성명
    private String areaId; // 지역
    private String adres; // 주소
    // 검색
    private String searchUserId;
    /**
     * Filter fields: each is kept exactly as the caller sets it, with no trimming, defaulting or
     * validation, so null means the filter was never given.
     */
    private String searchSttusCode;
    private String searchType;
    private String searchCondition;
    private String searchKeyword;
    private String searchOrder;
    private String searchAreaId;

    public void setNo(int no) {
        this.no = no;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    /**
     * Returned as set: any string other than INSTL or MNTNCE, or null, passes through unchanged.
     */
    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    /**
     * The raw flag string, which is null until setWarning is called. No check limits it to Y or N.
     */
    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    /**
     * A status code, not its display name. Mapping it to text is left to whoever shows it.
     */
    public String getSttusCode() {
        return sttusCode;
    }

    public void setSttusCode(String sttusCode) {
        this.sttusCode = sttusCode;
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

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAdres() {
        return adres;
    }

    public void setAdres(String adres) {
        this.adres = adres;
    }

    public String getSearchUserId() {
        return searchUserId;
    }

    public void setSearchUserId(String searchUserId) {
        this.searchUserId = searchUserId;
    }

    public String getSearchSttusCode() {
        return searchSttusCode;
    }

    public void setSearchSttusCode(String searchSttusCode) {
        this.searchSttusCode = searchSttusCode;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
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

    public String getSearchOrder() {
        return searchOrder;
    }

    public void setSearchOrder(String searchOrder) {
        this.searchOrder = searchOrder;
    }

    public String getSearchAreaId() {
        return searchAreaId;
    }

    public void setSearchAreaId(String searchAreaId) {
        this.searchAreaId = searchAreaId;
    }
}
