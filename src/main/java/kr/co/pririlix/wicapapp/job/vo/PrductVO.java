/*
 * Plain holder for one product: prductNm and prductSn carry what PrductListViewAdapter displays,
 * and the four search-prefixed fields carry separate criteria values, each with a plain getter and
 * setter and no checks.
 */
package kr.co.pririlix.wicapapp.job.vo;

public class PrductVO {

    private String prductNm;
    private String prductSn;

    /**
     * The search fields are independent of the display pair; setting one never changes another,
     * and all start as null until set.
     */
    private String searchAssetsClCode;
    private String searchPrdlstClCode;
    private String searchCnstrtrId;
    private String searchPrductSn;

    public String getPrductSn() {
        return prductSn;
    }

    public void setPrductSn(String prductSn) {
        this.prductSn = prductSn;
    }

    public String getPrductNm() {
        return prductNm;
    }

    public void setPrductNm(String prductNm) {
        this.prductNm = prductNm;
    }

    public String getSearchAssetsClCode() {
        return searchAssetsClCode;
    }

    public void setSearchAssetsClCode(String searchAssetsClCode) {
        this.searchAssetsClCode = searchAssetsClCode;
    }

    public String getSearchPrdlstClCode() {
        return searchPrdlstClCode;
    }

    public void setSearchPrdlstClCode(String searchPrdlstClCode) {
        this.searchPrdlstClCode = searchPrdlstClCode;
    }

    public String getSearchCnstrtrId() {
        return searchCnstrtrId;
    }

    public void setSearchCnstrtrId(String searchCnstrtrId) {
        this.searchCnstrtrId = searchCnstrtrId;
    }

    public String getSearchPrductSn() {
        return searchPrductSn;
    }

    public void setSearchPrductSn(String searchPrductSn) {
        this.searchPrductSn = searchPrductSn;
    }
}
