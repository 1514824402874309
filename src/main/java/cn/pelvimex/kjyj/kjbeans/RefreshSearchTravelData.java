/*
 * Pairs a search key with a search type id, both passed to the constructor. Setters can replace
 * either later, and null or empty values are stored without any check.
 */
package cn.pelvimex.kjyj.kjbeans;

public class RefreshSearchTravelData {
    private String searchKey;
    private String searchTypeId;

    public RefreshSearchTravelData(String searchKey, String searchTypeId) {
        this.searchKey = searchKey;
        this.searchTypeId = searchTypeId;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getSearchTypeId() {
        return searchTypeId;
    }

    public void setSearchTypeId(String searchTypeId) {
        this.searchTypeId = searchTypeId;
    }
}
