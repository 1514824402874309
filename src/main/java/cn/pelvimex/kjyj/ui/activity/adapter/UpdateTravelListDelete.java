/*
 * Carries one index, fixed in the constructor and only readable afterwards.
 */
package cn.pelvimex.kjyj.ui.activity.adapter;

/**
 * Event: the travel post at this adapter position was deleted and its row should be removed.
 */
public class UpdateTravelListDelete {
    private int update;

    public UpdateTravelListDelete(int update) {
        this.update = update;
    }

    public int getUpdate() {
        return update;
    }
}
