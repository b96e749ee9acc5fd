// Small replacement of MagicIndicator (hackware1993's, here in package magicindicator), written from the app's callers: only the members they use.
package magicindicator.buildins.commonnavigator.abs;

import java.util.List;

import magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * The mark under the current tab: it follows the pager's scrolling over the titles' positions.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
