// Stand-in for MagicIndicator's IPagerTitleView: only what this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title. CommonNavigator tells it when it becomes or stops being the selected page, and,
 * while the pager moves, how far it is leaving or entering (0 = selected, 1 = fully away for
 * onLeave; 0 = away, 1 = selected for onEnter).
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
