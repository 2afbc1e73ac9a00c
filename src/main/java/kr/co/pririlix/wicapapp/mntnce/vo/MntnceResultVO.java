package kr.co.pririlix.wicapapp.mntnce.vo;

/**
 * packageName: 	kr.co.pririlix.wicapapp.mntnce.vo
 * fileName:		MntnceResultVO.java
 * description: 	진단 결과 코드를 관리하는 VO
 */

public class MntnceResultVO {
	private String mntnceId; 			// 작업 ID
	/**
	 * A boxed Integer, so an unset sequence stays null rather than defaulting to 0.
	 */
	private Integer resultCodeNo;  		// 결과 순번
	private String resultCode;  		// 진단 결과 코드
	/**
	 * Kept apart from mntnceId so that a lookup by parent task leaves this row's own task ID
	 * untouched.
	 */
	private String searchMntnceId; 		// 부모 작업 검색용
	
	/*
	 * Getter / Setter
	 */
	public String getMntnceId() { return mntnceId; }
	public void setMntnceId(String mntnceId) { this.mntnceId = mntnceId; }

	public Integer getResultCodeNo() { return resultCodeNo; }
	public void setResultCodeNo(Integer resultCodeNo) { this.resultCodeNo = resultCodeNo; }

	public String getResultCode() { return resultCode; }
	public void setResultCode(String resultCode) { this.resultCode = resultCode; }

	public String getSearchMntnceId() { return searchMntnceId; }
	public void setSearchMntnceId(String searchMntnceId) { this.searchMntnceId = searchMntnceId; }
}
