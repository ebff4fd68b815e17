/*
 * Holds the business list results: the rows, a counter string, the favourite flag, a share link,
 * the next-page marker and the first page size. The row list is created on the first addBizRow, so
 * getBizRows returns null until a row has been added.
 */
package easy.co.il.easy3;

import java.util.ArrayList;

public class BizList {
    String shareLink;
    /**
     * The count is kept as a string and reads "0" until setCounter replaces it.
     */
    private String counter = "0";
    private String currentCatid = null;
    private Boolean showSubcategories = true;
    private ArrayList<BizRow> bizRows = null;
    public boolean hasAdv = false;
    private String isFavorite;
    private String hasnextpage = null;
    private int firstPageListSize = 0;

    public ArrayList<BizRow> getBizRows() {
        return bizRows;
    }

    public void setFirstPageListSize(int firstPageListSize)
    {
        this.firstPageListSize = firstPageListSize;
    }

    /**
     * Returns false whatever isFavorite holds; the server's raw value is available through
     * getIsFavorite.
     */
    public boolean isFav() {
        return false;
    }

    public void addBizRow(BizRow bizRow) {
        if(bizRows == null){
            bizRows = new ArrayList<BizRow>();
        }
        bizRows.add(bizRow);
    }


    public Boolean getShowSubcategories() {

        return showSubcategories;
    }

    public void setHasnextpage(String hasnextpage) {
        this.hasnextpage = hasnextpage;
    }

    public void setCounter(String counter) {

        this.counter = counter;
    }

    public String getCounter() {

        return this.counter;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }
}
