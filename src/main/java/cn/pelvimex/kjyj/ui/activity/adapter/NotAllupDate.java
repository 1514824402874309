/*
 * Plain carrier for two indexes, with no setters, so both values stay exactly as they were posted.
 */
package cn.pelvimex.kjyj.ui.activity.adapter;

/**
 * Event: one travel post changed (liked, commented, shared) and its row should be reloaded. page
 * is the list page the post is on (from 1) and update its index inside that page.
 */
public class NotAllupDate {
    private int page;
    private int update;

    public NotAllupDate(int page, int update) {
        this.page = page;
        this.update = update;
    }

    public int getPage() {
        return page;
    }

    public int getUpdate() {
        return update;
    }
}
