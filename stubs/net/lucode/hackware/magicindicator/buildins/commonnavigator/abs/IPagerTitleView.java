// Replacement of MagicIndicator (net.lucode.hackware.magicindicator), not served: a title in a
// CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    /** 1 for the selected title, 0 for the others, in between while the pager scrolls. */
    void setSelectedFraction(float fraction);
}
