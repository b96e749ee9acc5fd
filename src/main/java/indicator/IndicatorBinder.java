/*
 * Settings are kept in fields. Each build makes a new CommonNavigator whose adapter reads the
 * titles list and those fields, then installs it on the indicator. rebuild runs build only once a
 * navigator exists, and build does nothing without an indicator, so bindIndicator must come before
 * setTitles: titles set first are stored, but no tabs appear until setTitles is called again. The
 * pager may be bound in either order, because tab clicks read the pager field when tapped. Many
 * methods only forward to one setter under another name.
 */
package indicator;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import magicindicator.MagicIndicator;
import magicindicator.ViewPagerHelper;
import magicindicator.buildins.commonnavigator.CommonNavigator;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Sets up the tabs of a page: binds a MagicIndicator to a ViewPager and fills it with the titles
 * (text size and colours, a line under the current tab; a tap on a tab turns the pager to it).
 * The setters return the binder so the calls can be chained; setTitles builds the tabs, and a
 * setter called after that rebuilds them. Colours given as R.color ids are marked "res".
 */
public class IndicatorBinder {

    private final Context context;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private final List<String> titles = new ArrayList<>();
    /**
     * Text size in sp for every tab, and the base that the selected-tab enlargement adds to.
     */
    private int textSizeSp = 15;
    /**
     * Colour resource ids, turned into colour values only when build runs.
     */
    private int normalColorRes = android.R.color.darker_gray;
    private int selectedColorRes = android.R.color.black;
    /**
     * Null: the line takes the selected text colour.
     */
    private Integer lineColor;
    /**
     * Null: build leaves the indicator's background as it is.
     */
    private Integer backgroundColor;
    private boolean adjustMode = false;
    private boolean showLine = true;
    private boolean bold = false;
    private boolean textSizeGradient = false;
    private boolean scaleIndicator = false;
    private boolean smoothScroll = true;
    /**
     * Zero or below: the line is as wide as the tab's text.
     */
    private int indicatorWidthDp = 0;
    private int indicatorHeightDp = 2;
    /**
     * Used only when it lies between MODE_MATCH_EDGE and MODE_EXACTLY; otherwise the width decides
     * the mode.
     */
    private int indicatorMode = -1;
    /**
     * 0 means no selected background, and deselecting a tab then leaves its background alone.
     */
    private int selectedBackgroundRes = 0;
    /**
     * Null until the first build that has an indicator; rebuild uses it to tell whether tabs exist
     * yet.
     */
    private CommonNavigator navigator;

    public IndicatorBinder(Context context) {
        this.context = context;
    }

    private Context context() {
        // The indicator's context once one is bound, otherwise the one given to the constructor;
        // colours and dp sizes resolve against it.
        return magicIndicator != null ? magicIndicator.getContext() : context;
    }

    public IndicatorBinder bindIndicator(MagicIndicator indicator) {
        this.magicIndicator = indicator;
        if (indicator != null && viewPager != null) {
            // Links pager scrolls and page changes to the indicator so the line follows swipes.
            ViewPagerHelper.bind(indicator, viewPager);
        }
        // A new indicator gets tabs only if they were built before; on the first bind navigator is
        // null and nothing is built.
        rebuild();
        return this;
    }

    public IndicatorBinder attachIndicator(MagicIndicator indicator) {
        return bindIndicator(indicator);
    }

    public IndicatorBinder withIndicator(MagicIndicator indicator) {
        return bindIndicator(indicator);
    }

    public IndicatorBinder bind(MagicIndicator indicator) {
        return bindIndicator(indicator);
    }

    public IndicatorBinder setMagicIndicator(MagicIndicator indicator) {
        return bindIndicator(indicator);
    }

    public IndicatorBinder bindViewPager(ViewPager pager) {
        this.viewPager = pager;
        // No rebuild: the built tabs read viewPager when tapped, so they reach a pager bound
        // later.
        if (magicIndicator != null && pager != null) {
            ViewPagerHelper.bind(magicIndicator, pager);
        }
        return this;
    }

    public IndicatorBinder attachViewPager(ViewPager pager) {
        return bindViewPager(pager);
    }

    public IndicatorBinder withViewPager(ViewPager pager) {
        return bindViewPager(pager);
    }

    public IndicatorBinder setViewPager(ViewPager pager) {
        return bindViewPager(pager);
    }

    public IndicatorBinder setTitles(String[] titles) {
        return setTitles(titles == null ? null : Arrays.asList(titles));
    }

    public IndicatorBinder setTitles(List<String> titles) {
        this.titles.clear();
        if (titles != null) {
            // The titles are copied, so later changes to the caller's list don't change the tabs;
            // null leaves them empty.
            this.titles.addAll(titles);
        }
        // build rather than rebuild, so the first setTitles creates the tabs and later calls
        // replace them with a new navigator.
        build();
        return this;
    }

    public IndicatorBinder withTitles(List<String> titles) {
        return setTitles(titles);
    }

    public IndicatorBinder withTitles(String[] titles) {
        return setTitles(titles);
    }

    public void updateTitles(String[] titles) {
        setTitles(titles);
    }

    public void updateTitles(List<String> titles) {
        setTitles(titles);
    }

    /** Changes one tab's text in place. */
    public void updateTitle(int index, String title) {
        // An index outside the titles is ignored.
        if (index >= 0 && index < titles.size()) {
            // Stored as well, so a later rebuild keeps the new text.
            titles.set(index, title);
            if (navigator != null) {
                // The view is changed in place, keeping the current selection and scroll without a
                // rebuild.
                IPagerTitleView view = navigator.getPagerTitleView(index);
                if (view instanceof SimplePagerTitleView) {
                    ((SimplePagerTitleView) view).setText(title);
                }
            }
        }
    }

    /** Changes one tab's text and its text size (sp). */
    public void setTabText(int index, String title, int textSizeSp) {
        updateTitle(index, title);
        if (navigator != null) {
            IPagerTitleView view = navigator.getPagerTitleView(index);
            if (view instanceof SimplePagerTitleView) {
                ((SimplePagerTitleView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            }
        }
    }

    public void updateTabTitle(int index, String title) {
        updateTitle(index, title);
    }

    public IndicatorBinder setTextSize(int sp) {
        this.textSizeSp = sp;
        // Setters of this kind rebuild only if tabs already exist; before that the value waits for
        // the first build.
        rebuild();
        return this;
    }

    /** res: colour of the other tabs' text. */
    public IndicatorBinder setNormalColor(int colorRes) {
        this.normalColorRes = colorRes;
        rebuild();
        return this;
    }

    public IndicatorBinder setNormalTextColor(int colorRes) {
        return setNormalColor(colorRes);
    }

    public IndicatorBinder setTitleColor(int colorRes) {
        return setNormalColor(colorRes);
    }

    /** res: the text colour of every tab, selected or not. */
    public IndicatorBinder setTextColor(int colorRes) {
        this.normalColorRes = colorRes;
        // Both colours are the same, so the text doesn't change colour on selection.
        this.selectedColorRes = colorRes;
        rebuild();
        return this;
    }

    /** res: colour of the current tab's text (and of the line unless setLineColor). */
    public IndicatorBinder setSelectedColor(int colorRes) {
        this.selectedColorRes = colorRes;
        rebuild();
        return this;
    }

    public IndicatorBinder setSelectedTextColor(int colorRes) {
        return setSelectedColor(colorRes);
    }

    public IndicatorBinder setSelectedTitleColor(int colorRes) {
        return setSelectedColor(colorRes);
    }

    /** A colour value for the line. */
    public IndicatorBinder setLineColor(int color) {
        this.lineColor = color;
        rebuild();
        return this;
    }

    public IndicatorBinder setIndicatorColor(int color) {
        return setLineColor(color);
    }

    /** A colour value behind the tabs. */
    public IndicatorBinder setBackgroundColor(int color) {
        this.backgroundColor = color;
        rebuild();
        return this;
    }

    /** True: the tabs share the width equally; false: they scroll sideways. */
    public IndicatorBinder setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        rebuild();
        return this;
    }

    public IndicatorBinder setShowLine(boolean showLine) {
        this.showLine = showLine;
        rebuild();
        return this;
    }

    public IndicatorBinder setShowIndicator(boolean show) {
        return setShowLine(show);
    }

    public IndicatorBinder setBold(boolean bold) {
        this.bold = bold;
        rebuild();
        return this;
    }

    /** The current tab's text is drawn one size larger. */
    public IndicatorBinder setTextSizeGradient(boolean gradient) {
        this.textSizeGradient = gradient;
        rebuild();
        return this;
    }

    /** The line grows from the middle as its tab comes in. */
    public IndicatorBinder setScaleIndicator(boolean scale) {
        this.scaleIndicator = scale;
        rebuild();
        return this;
    }

    /** dp; -1 or 0: as wide as the tab's text. */
    public IndicatorBinder setIndicatorWidth(int widthDp) {
        this.indicatorWidthDp = widthDp;
        rebuild();
        return this;
    }

    public IndicatorBinder setIndicatorHeight(int heightDp) {
        this.indicatorHeightDp = heightDp;
        rebuild();
        return this;
    }

    public IndicatorBinder setLineHeight(int heightDp) {
        return setIndicatorHeight(heightDp);
    }

    /**
     * Mode of the line under the selected title (LinePagerIndicator.MODE_MATCH_EDGE, MODE_WRAP_CONTENT,
     * MODE_EXACTLY); any other value keeps the mode that the indicator width gives.
     */
    public IndicatorBinder setIndicatorMode(int mode) {
        this.indicatorMode = mode;
        rebuild();
        return this;
    }

    /** A drawable behind the selected title (a pill, say); the other titles have none. */
    public IndicatorBinder setSelectedBackground(int drawableRes) {
        this.selectedBackgroundRes = drawableRes;
        rebuild();
        return this;
    }

    public IndicatorBinder setSmoothScroll(boolean smoothScroll) {
        // No rebuild needed: tab clicks and setCurrentItem read this field when they run.
        this.smoothScroll = smoothScroll;
        return this;
    }

    public void setCurrentItem(int index) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index, smoothScroll);
        }
        if (magicIndicator != null) {
            // Tells the indicator directly, so its tabs change even when no pager is bound.
            magicIndicator.onPageSelected(index);
        }
    }

    private float dp(float dp) {
        // Example: 2 dp on a screen of density 3 gives 6 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context().getResources().getDisplayMetrics());
    }

    private void rebuild() {
        if (navigator != null) {
            build();
        }
    }

    private void build() {
        if (magicIndicator == null) {
            return;
        }
        final Context ctx = context();
        if (backgroundColor != null) {
            // Only a set colour is applied; otherwise the indicator keeps its own background.
            magicIndicator.setBackgroundColor(backgroundColor);
        }
        // Each build makes a fresh navigator, so nothing carries over from the previous one except
        // what the fields hold.
        navigator = new CommonNavigator(ctx);
        navigator.setAdjustMode(adjustMode);
        // Resolved once per build and shared by every title view and by the line.
        final int normalColor = ContextCompat.getColor(ctx, normalColorRes);
        final int selectedColor = ContextCompat.getColor(ctx, selectedColorRes);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One tab per title; an empty list gives no tabs.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context) {
                    @Override
                    public void onSelected(int i, int totalCount) {
                        super.onSelected(i, totalCount);
                        if (textSizeGradient) {
                            // Example: with the default 15 sp the selected tab is drawn at 17 sp
                            // and goes back to 15 when deselected.
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp + 2);
                        }
                        if (selectedBackgroundRes != 0) {
                            setBackgroundResource(selectedBackgroundRes);
                        }
                    }

                    @Override
                    public void onDeselected(int i, int totalCount) {
                        super.onDeselected(i, totalCount);
                        if (textSizeGradient) {
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
                        }
                        if (selectedBackgroundRes != 0) {
                            // Clears the title's whole background, which is why it runs only when
                            // a selected background is in use.
                            setBackground(null);
                        }
                    }
                };
                titleView.setText(titles.get(index));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
                titleView.setNormalColor(normalColor);
                titleView.setSelectedColor(selectedColor);
                // Starts in the normal colour until the view's selected state sets the selected
                // colour.
                titleView.setTextColor(normalColor);
                if (bold) {
                    titleView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewPager != null) {
                            // index is captured per title, while viewPager and smoothScroll are
                            // read at tap time.
                            viewPager.setCurrentItem(index, smoothScroll);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                if (!showLine) {
                    // Returning null gives the navigator no line at all.
                    return null;
                }
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Any width of zero or below falls through to wrap content.
                if (indicatorWidthDp > 0) {
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineWidth(dp(indicatorWidthDp));
                } else {
                    indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                }
                // Checked after the width, so an accepted mode overrides what the width chose,
                // while a line width set above still applies.
                if (indicatorMode >= LinePagerIndicator.MODE_MATCH_EDGE && indicatorMode <= LinePagerIndicator.MODE_EXACTLY) {
                    indicator.setMode(indicatorMode);
                }
                if (scaleIndicator) {
                    // Different curves for the line's two ends make it stretch and shrink as it
                    // moves between tabs.
                    indicator.setStartInterpolator(new android.view.animation.AccelerateInterpolator());
                    indicator.setEndInterpolator(new android.view.animation.DecelerateInterpolator());
                }
                indicator.setLineHeight(dp(indicatorHeightDp));
                // Half the height rounds the ends fully: 2 dp at density 3 gives a 6 px line with
                // a 3 px radius.
                indicator.setRoundRadius(dp(indicatorHeightDp) / 2);
                // Example: with lineColor unset and the default selected colour, the line is
                // black.
                indicator.setColors(lineColor != null ? lineColor : selectedColor);
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);
        if (viewPager != null) {
            // The new tabs start on the pager's current page, for example page 2 after a rebuild
            // made while on page 2.
            magicIndicator.onPageSelected(viewPager.getCurrentItem());
        }
    }
}
