// Stand-in for MagicIndicator (not served): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** One tab title; the navigator tells it when it is selected or left. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** Being left: leavePercent goes 0..1 (1 = fully left). */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** Being entered: enterPercent goes 0..1 (1 = fully selected). */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
