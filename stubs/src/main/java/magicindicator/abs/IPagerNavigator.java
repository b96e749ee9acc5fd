// Small replacement of MagicIndicator (hackware1993's, here in package magicindicator), written from the app's callers: only the members they use.
package magicindicator.abs;

/**
 * What a MagicIndicator shows: it is told the pager's scroll events.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
