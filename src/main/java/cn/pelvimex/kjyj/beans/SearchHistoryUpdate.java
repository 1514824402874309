/*
 * Carries one string set at construction; it exposes only a getter, so the value stays fixed.
 */
package cn.pelvimex.kjyj.beans;

public class SearchHistoryUpdate {
    public SearchHistoryUpdate(String upDate){
        this.upDate=upDate;
    }
    private String upDate;

    public String getUpDate() {
        return upDate;
    }
}
