/*
 * Holds one row for ListViewInstlAdapter: an int shown as the row number and two strings, all set
 * through setters by addItem.
 */
package kr.co.pririlix.wicapapp.instl.ui;

public class ListViewInstlItem {

    /**
     * Defaults to 0 when never set.
     */
    private int indexNo;
    private String instlAt;
    private String cnsmrAdres;

    public int getIndexNo() {
        return indexNo;
    }

    public void setIndexNo(int indexNo) {
        this.indexNo = indexNo;
    }

    public String getInstlAt() {
        return instlAt;
    }

    public void setInstlAt(String instlAt) {
        this.instlAt = instlAt;
    }

    public String getCnsmrAdres() {
        return cnsmrAdres;
    }

    public void setCnsmrAdres(String cnsmrAdres) {
        this.cnsmrAdres = cnsmrAdres;
    }
}
