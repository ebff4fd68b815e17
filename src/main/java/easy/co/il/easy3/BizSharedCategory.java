/*
 * Plain mutable holder for a category's name, id and search tree id, all strings that stay null
 * until set.
 */
package easy.co.il.easy3;

public class BizSharedCategory {

    private String catName;
    private String Catid;
    private String searchTreeId;

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatid(String catid) {
        Catid = catid;
    }

    public String getCatid() {
        return Catid;
    }

    public void setSearchTreeId(String searchTreeId) {
        this.searchTreeId = searchTreeId;
    }

    public String getSearchTreeId() {
        return searchTreeId;
    }

}
