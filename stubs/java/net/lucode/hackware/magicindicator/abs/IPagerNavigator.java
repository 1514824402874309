// Stand-in for MagicIndicator's IPagerNavigator: only what this app calls.
package net.lucode.hackware.magicindicator.abs;

/**
 * What MagicIndicator holds: gets the pager's page events.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called once MagicIndicator has added the navigator as its child. */
    void onAttachToMagicIndicator();
}
