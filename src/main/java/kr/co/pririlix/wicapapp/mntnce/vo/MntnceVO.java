/*
 * Holds one maintenance job as a mutable bean: identifiers, customer and worker details, job
 * dates, cause and result codes, meter and terminal values before and after replacement, plus
 * lists for photos, photo IDs to delete and diagnosis result entries. Every field starts null and
 * changes only through its setter. Nothing here validates, converts or cross-checks values. Dates,
 * coordinates and codes are all Strings, so their format is whatever the caller sets. The list
 * getters hand back the stored list itself, so changes made through a caller's reference show up
 * in this object.
 */
package kr.co.pririlix.wicapapp.mntnce.vo;

import java.util.List;

import kr.co.pririlix.wicapapp.instl.OpertPhotoVO;

/**
 * packageName: 	kr.co.pririlix.wicapapp.mntnce.vo
 * fileName:		MntnceVO.java
 * description: 	유지보수 작업 VO
 */

public class MntnceVO {

	/*
	 * [1] 작업 기본 정보
	 */
	private String mntnceId; 			// 작업 ID
	/**
	 * Only a String here; nothing in this class checks that it refers to an existing install
	 * record.
	 */
	private String instlId; 			// 설치 ID (FK)
	/**
	 * ID and name pairs such as bcncId and bcncNm are set separately, so the name can drift from
	 * the ID unless whoever fills the object sets both together.
	 */
	private String bcncId; 				// 기업 ID
	private String bcncNm; 				// 기업명
	private String cnstrtrId; 			// 설치 기사 ID
	private String cnstrtrNm; 			// 설치 기사 명
	private String areaId; 				// 지역사무소 ID (FK)
	private String areaNm; 				// 지역사무소 명
	private String cnsmrNo; 			// 고객 번호
	private String cnsmrNm; 			// 수용가명
	private String cnsmrAdres; 			// 수용가 주소
	/**
	 * Year-month and week are separate fields with no derivation between them; for example,
	 * setting mntnceYm alone leaves mntnceWeek null.
	 */
	private String mntnceYm; 			// 작업 년월
	private Integer mntnceWeek; 		// 작업 주차
	/**
	 * The job dates are plain Strings, so no order between receipt, request, deadline and
	 * completion is enforced. Comparing them as strings orders them correctly only if every value
	 * uses the same fixed-width, year-first format.
	 */
	private String mntnceRceptDe; 		// 작업 접수 일자
	private String mntnceRequstDe; 		// 작업 요청 일자
	private String mntnceTrede; 		// 작업 처리 기한
	private String mntnceComptDe; 		// 작업 완료 일자
	private String mntnceSttusCode; 	// 작업 상태 코드
	/**
	 * The cause code, sub code and their two names are four independent fields; changing
	 * mntnceCauseCode does not clear mntnceSubCode or either name.
	 */
	private String mntnceCauseCode; 	// 작업 원인 코드 (중분류)
	private String mntnceCauseCodeNm; 	// 작업 원인 코드명 (중분류)
	private String mntnceSubCode;  		// 작업 원인 코드 (소분류)
	private String mntnceSubCodeNm;  	// 작업 원인 코드명 (소분류)
	private String empUserId; 			// 담당 근로자 ID
	private String empUserNm; 			// 담당 근로자명
	private String mntnceUserId; 		// 진단 근로자 ID
	private String mntnceUserNm; 		// 진단 근로자명
	/**
	 * Single result code held apart from resultCodeList; nothing keeps the two in step, so code
	 * reading one should not assume the other was filled.
	 */
	private String mntnceResult;  		// 진단 결과 코드
	private String mntnceMemo; 			// 설치 메모
	/**
	 * replcAt does not drive the before* fields below; they stay null unless set, whatever replcAt
	 * holds.
	 */
	private String replcAt; 			// 계량기 교체 여부
	private String mrnrNo; 				// 계량기 번호
	/**
	 * Kept as an opaque String; this class neither parses nor checks it.
	 */
	private String mrnrCalbr;  			// 계량기 통신 설정값
	private String trmnlSn; 			// 정보 단말기 SN
	private String trmnlVer; 			// 정보 단말기 버전 
	private String trmnlLc; 			// 정보 단말기 매설 여부
	private String tmnboxSn; 			// 보호함 SN
	private String tmnboxLc; 			// 보호함 매설 여부
	private String extrlIdctSn; 		// 외부식별장치 SN
	/**
	 * Each before* field mirrors a current field (cnsmrNo, trmnlSn, tmnboxSn, extrlIdctSn); no
	 * method here copies one side to the other, so callers must do it.
	 */
	private String beforeCnsmrNo; 	// 교체 전 고객 번호
	private String beforeTrmnlSn; 	// 교체 전 정보 단말기 SN
	private String beforeTmnboxSn; 	// 교체 전 보호함 SN
	private String beforeExtrlIdctSn;   // 교체 전 외부식별장치 SN
	private String instlEnvrnCode; // 설치 환경 코드
	private String commnSttusCode; // 통신 상태 코드
	/**
	 * Latitude and longitude are Strings, so no numeric range is enforced and they must be parsed
	 * before any distance or map calculation.
	 */
	private String instlLat;
	private String instlLon;
	private String commnLt;
	private String cnsmrTel;
	private String mntnceEtc;
	/**
	 * Nothing ties extrlIdctInstlAt or enclbxInstlAt to extrlIdctSn or tmnboxSn; either side can
	 * be set while the other is null.
	 */
	private String extrlIdctInstlAt; // 외부식별장치 설치 여부
	private String enclbxInstlAt; // 보호함 설치 여부 코드
	private String warning;
	/*
	 * [2] 작업 사진/영상 (OpertPhotoVO)
	 */
	private List<OpertPhotoVO> photoList;
	/**
	 * Held apart from photoList, so an ID can appear here while its photo is still in photoList;
	 * this class does not reconcile the two.
	 */
	private List<String> delOpertIdList; // 삭제할 사진 ID 목록
	
	/*
	 * [3] 작업 진단 결과 코드 (MntnceResultVO)
	 */
	private List<MntnceResultVO> resultCodeList;
	
	/*
	 * Getter / Setter
	 */
	public String getMntnceId() {return mntnceId;}
	/**
	 * The MntnceResultVO entries in resultCodeList carry their own mntnceId, which this setter
	 * does not update.
	 */
	public void setMntnceId(String mntnceId) {this.mntnceId = mntnceId;}
	public String getInstlId() {return instlId;}               
	public void setInstlId(String instlId) {this.instlId = instlId;}
	public String getBcncId() {return bcncId;}               
	public void setBcncId(String bcncId) {this.bcncId = bcncId;}
	public String getBcncNm() {return bcncNm;}               
	public void setBcncNm(String bcncNm) {this.bcncNm = bcncNm;}
	public String getCnstrtrId() {return cnstrtrId;}               
	public void setCnstrtrId(String cnstrtrId) {this.cnstrtrId = cnstrtrId;}
	public String getCnstrtrNm() {return cnstrtrNm;}               
	public void setCnstrtrNm(String cnstrtrNm) {this.cnstrtrNm = cnstrtrNm;}
	public String getAreaId() {return areaId;}               
	public void setAreaId(String areaId) {this.areaId = areaId;}
	public String getAreaNm() {return areaNm;}               
	public void setAreaNm(String areaNm) {this.areaNm = areaNm;}
	public String getCnsmrNo() {return cnsmrNo;}               
	public void setCnsmrNo(String cnsmrNo) {this.cnsmrNo = cnsmrNo;}
	public String getCnsmrNm() {return cnsmrNm;}               
	public void setCnsmrNm(String cnsmrNm) {this.cnsmrNm = cnsmrNm;}
	public String getCnsmrAdres() {return cnsmrAdres;}                
	public void setCnsmrAdres(String cnsmrAdres) {this.cnsmrAdres = cnsmrAdres;}
	public String getMntnceYm() {return mntnceYm;}                 
	public void setMntnceYm(String mntnceYm) {this.mntnceYm = mntnceYm;}
	/**
	 * Returns the boxed value as stored; it is null until set, so assigning it to an int throws
	 * NullPointerException.
	 */
	public Integer getMntnceWeek() {return mntnceWeek;}                          
	public void setMntnceWeek(Integer mntnceWeek) {this.mntnceWeek = mntnceWeek;}
	public String getMntnceRceptDe() {return mntnceRceptDe;}                  
	public void setMntnceRceptDe(String mntnceRceptDe) {this.mntnceRceptDe = mntnceRceptDe;}
	public String getMntnceRequstDe() {return mntnceRequstDe;}                  
	public void setMntnceRequstDe(String mntnceRequstDe) {this.mntnceRequstDe = mntnceRequstDe;}
	public String getMntnceTrede() {return mntnceTrede;}               
	public void setMntnceTrede(String mntnceTrede) {this.mntnceTrede = mntnceTrede;}
	public String getMntnceComptDe() {return mntnceComptDe;}                
	public void setMntnceComptDe(String mntnceComptDe) {this.mntnceComptDe = mntnceComptDe;}
	public String getMntnceSttusCode() {return mntnceSttusCode;}                   
	public void setMntnceSttusCode(String mntnceSttusCode) {this.mntnceSttusCode = mntnceSttusCode;}
	public String getMntnceCauseCode() {return mntnceCauseCode;}                    
	public void setMntnceCauseCode(String mntnceCauseCode) {this.mntnceCauseCode = mntnceCauseCode;}
	public String getMntnceCauseCodeNm() { return mntnceCauseCodeNm; }
	public void setMntnceCauseCodeNm(String mntnceCauseCodeNm) { this.mntnceCauseCodeNm = mntnceCauseCodeNm; }
	public String getMntnceSubCode() { return mntnceSubCode;} 
	public void setMntnceSubCode(String mntnceSubCode) { this.mntnceSubCode= mntnceSubCode; }
	public String getMntnceSubCodeNm() {return mntnceSubCodeNm;}  
	public void setMntnceSubCodeNm(String mntnceSubCodeNm) { this.mntnceSubCodeNm = mntnceSubCodeNm; }
	public String getMntnceUserId() { return mntnceUserId; }
	public void setMntnceUserId(String mntnceUserId) { this.mntnceUserId = mntnceUserId; }
	public String getMntnceUserNm() { return mntnceUserNm; }
	public void setMntnceUserNm(String mntnceUserNm) { this.mntnceUserNm = mntnceUserNm; }
	public String getMntnceResult() {return mntnceResult;}  
	public void setMntnceResult(String mntnceResult) {this.mntnceResult = mntnceResult;}
	public String getMntnceMemo() {return mntnceMemo;}               
	public void setMntnceMemo(String mntnceMemo) {this.mntnceMemo = mntnceMemo;}
	public String getReplcAt() {return replcAt;}               
	public void setReplcAt(String replcAt) {this.replcAt = replcAt;}
	public String getMrnrNo() {return mrnrNo;}               
	public void setMrnrNo(String mrnrNo) {this.mrnrNo = mrnrNo;}
	public String getMrnrCalbr() {return mrnrCalbr;}                
	public void setMrnrCalbr(String mrnrCalbr) {this.mrnrCalbr = mrnrCalbr;}
	public String getTrmnlSn() {return trmnlSn;}               
	public void setTrmnlSn(String trmnlSn) {this.trmnlSn = trmnlSn;}
	public String getTrmnlVer() {return trmnlVer;}
	public void setTrmnlVer(String trmnlVer) {this.trmnlVer = trmnlVer;}
	public String getTrmnlLc() {return trmnlLc;}               
	public void setTrmnlLc(String trmnlLc) {this.trmnlLc = trmnlLc;}
	public String getTmnboxSn() {return tmnboxSn;}               
	public void setTmnboxSn(String tmnboxSn) {this.tmnboxSn = tmnboxSn;}
	public String getTmnboxLc() {return tmnboxLc;}               
	public void setTmnboxLc(String tmnboxLc) {this.tmnboxLc = tmnboxLc;}
	public String getExtrlIdctSn() {return extrlIdctSn;}                 
	public void setExtrlIdctSn(String extrlIdctSn) {this.extrlIdctSn = extrlIdctSn;}
	public String getBeforeCnsmrNo() {return beforeCnsmrNo;}                 
	public void setBeforeCnsmrNo(String beforeCnsmrNo) {this.beforeCnsmrNo = beforeCnsmrNo;}
	public String getBeforeTrmnlSn() {return beforeTrmnlSn;}                      
	public void setBeforeTrmnlSn(String beforeTrmnlSn) {this.beforeTrmnlSn = beforeTrmnlSn;}
	public String getBeforeTmnboxSn() {return beforeTmnboxSn;}                      
	public void setBeforeTmnboxSn(String beforeTmnboxSn) {this.beforeTmnboxSn = beforeTmnboxSn;}
	public String getBeforeExtrlIdctSn() {return beforeExtrlIdctSn;}                        
	public void setBeforeExtrlIdctSn(String beforeExtrlIdctSn) {this.beforeExtrlIdctSn = beforeExtrlIdctSn;}
	public String getCommnLt() { return commnLt; }
	public void setCommnLt(String commnLt) { this.commnLt = commnLt; }	
	public String getMntnceEtc() { return mntnceEtc; }
	public void setMntnceEtc(String mntnceEtc) { this.mntnceEtc = mntnceEtc; }	
	public String getExtrlIdctInstlAt() {return extrlIdctInstlAt;}
	public void setExtrlIdctInstlAt(String extrlIdctInstlAt) {this.extrlIdctInstlAt = extrlIdctInstlAt;}	
	public String getEnclbxInstlAt() {return enclbxInstlAt;}
	public void setEnclbxInstlAt(String enclbxInstlAt) {this.enclbxInstlAt = enclbxInstlAt;}	
	public String getEmpUserId() { return empUserId; }
	public void setEmpUserId(String empUserId) { this.empUserId = empUserId; }
	public String getEmpUserNm() { return empUserNm; }
	public void setEmpUserNm(String empUserNm) { this.empUserNm = empUserNm; }
	/**
	 * Returns the stored list itself, not a copy, or null if setPhotoList was never called; adding
	 * to the returned list changes this object.
	 */
	public List<OpertPhotoVO> getPhotoList() { return photoList; }
	public void setPhotoList(List<OpertPhotoVO> photoList) { this.photoList = photoList; }
	/**
	 * Same reference behavior as getPhotoList: null until set, and shared with the caller
	 * afterwards.
	 */
	public List<String> getDelOpertIdList() { return delOpertIdList; }
	public void setDelOpertIdList(List<String> delOpertIdList) { this.delOpertIdList = delOpertIdList; }	
	/**
	 * Entries come back as stored; their order and resultCodeNo values are whatever the caller
	 * set, with no renumbering here.
	 */
	public List<MntnceResultVO> getResultCodeList() { return resultCodeList; }
	public void setResultCodeList(List<MntnceResultVO> resultCodeList) { this.resultCodeList = resultCodeList; }
	public String getWarning() { return warning; }
	public void setWarning(String warning) { this.warning = warning; }
	public String getCnsmrTel() { return cnsmrTel; }
	public void setCnsmrTel(String cnsmrTel) { this.cnsmrTel = cnsmrTel; }	
	/**
	 * These accessors compile even though mntnceRceptCn is declared after them, because a field's
	 * scope in Java is the whole class body.
	 */
	public String getMntnceRceptCn() { return mntnceRceptCn; }
	public void setMntnceRceptCn(String mntnceRceptCn) { this.mntnceRceptCn = mntnceRceptCn; }
	public String getInstlEnvrnCode() { return instlEnvrnCode; }
	public void setInstlEnvrnCode(String instlEnvrnCode) { this.instlEnvrnCode = instlEnvrnCode; }
	public String getCommnSttusCode() { return commnSttusCode; }
	public void setCommnSttusCode(String commnSttusCode) { this.commnSttusCode = commnSttusCode; }
	public String getInstlLat() { return instlLat; }
	public void setInstlLat(String instlLat) { this.instlLat = instlLat; }
	public String getInstlLon() { return instlLon; }
	public void setInstlLon(String instlLon) { this.instlLon = instlLon; }	
	/**
	 * Like the other fields it has no initializer, so it stays null until setMntnceRceptCn is
	 * called; its position after the accessors does not change that.
	 */
	private String mntnceRceptCn; // 접수 내용
}
