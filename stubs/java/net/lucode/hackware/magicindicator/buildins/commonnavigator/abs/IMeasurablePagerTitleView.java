// Stand-in for MagicIndicator's IMeasurablePagerTitleView: only what this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title that can tell where its content (e.g. its text) lies, in its parent's coordinates, so
 * indicators can fit the content rather than the whole tab.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
