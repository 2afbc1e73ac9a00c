/*
 * Carries one cause-code row as plain fields with getters and setters and no logic: its
 * causeClCode and subClCode pair, display name, sort number, useAt and a separate search filter.
 */
package kr.co.pririlix.wicapapp.mntnce.vo;

/**
 * packageName : 	kr.co.pririlix.wicapapp.mntnce.vo
 * fileName : 		CauseCodeVO.java
 * description : 	원인 코드 (중분류 / 소분류) VO
 */
public class CauseCodeVO {
	private String causeClCode;
	private String subClCode;
	private String codeNm;
	/**
	 * Boxed Integer, so an unset sort number stays null rather than 0, and unboxing it into an int
	 * without a check throws NullPointerException.
	 */
	private Integer sortNo;
	private String useAt;
	/**
	 * Kept apart from subClCode so a lookup can carry a filter value without changing the row's
	 * own codes.
	 */
	private String searchSubCode; // 부모 중분류 검색용

	/*
	 * Getter / Setter
	 */
	public String getCauseClCode() { return causeClCode; }
	public void setCauseClCode(String causeClCode) { this.causeClCode = causeClCode; }

	public String getSubClCode() { return subClCode; }
	public void setSubClCode(String subClCode) { this.subClCode = subClCode; }

	public String getCodeNm() { return codeNm; }
	public void setCodeNm(String codeNm) { this.codeNm = codeNm; }

	public Integer getSortNo() { return sortNo; }
	public void setSortNo(Integer sortNo) { this.sortNo = sortNo; }

	public String getUseAt() { return useAt; }
	public void setUseAt(String useAt) { this.useAt = useAt; }

	public String getSearchSubCode() { return searchSubCode; }
	public void setSearchSubCode(String searchSubCode) { this.searchSubCode = searchSubCode; }
}
