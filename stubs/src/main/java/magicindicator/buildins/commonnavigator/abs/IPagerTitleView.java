// Small replacement of MagicIndicator (hackware1993's, here in package magicindicator), written from the app's callers: only the members they use.
package magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title: told when it becomes (or stops being) the current tab and how far the pager has
 * moved towards or away from it.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
