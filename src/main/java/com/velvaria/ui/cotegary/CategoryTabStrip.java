/*
 * Builds a horizontally scrolling row of text tabs, one per page of a ViewPager's adapter, and
 * keeps it in step with the pager. setViewPager must come after the adapter is set: it registers
 * an internal page listener and then builds the tabs through notifyDataSetChanged. When a page is
 * selected, that listener records currentPosition, recolours every tab, scrolls the chosen tab
 * towards the centre, and passes the event on to the optional delegate. onDraw paints an underline
 * in the chosen colour under the tab at currentPosition.
 */
package com.velvaria.ui.cotegary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling strip of category tabs above a ViewPager: one text tab a page, titled from the
 * adapter's page titles. A tap on a tab shows its page; the tab of the page on screen is coloured
 * as chosen, underlined, and scrolled into view.
 */
public class CategoryTabStrip extends HorizontalScrollView {

    /**
     * The scroll view's only child; tabs are added in page order, so a child's index equals its
     * page index.
     */
    private final LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * Optional second listener that gets every pager event after the strip's own handling; may be
     * null.
     */
    private ViewPager.OnPageChangeListener delegateListener;
    /**
     * One object shared by every tab; the setters replace it and updateTabStyles applies it to
     * each child again.
     */
    private LinearLayout.LayoutParams tabLayoutParams;
    /**
     * Index of the chosen tab; it picks the text colour in updateTabStyles and the underlined tab
     * in onDraw.
     */
    private int currentPosition;
    private int textSize = 15;
    private int chooseColor = Color.parseColor("#dc0000");
    private int unchooseColor = Color.parseColor("#333333");
    private final Paint indicatorPaint = new Paint();
    /**
     * Underline thickness in pixels, 2dp, so 6 px at density 3.0.
     */
    private final int indicatorHeight;

    public CategoryTabStrip(Context context) {
        this(context, null);
    }

    public CategoryTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the tab container to at least the strip's width when the tabs together are
        // narrower.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A HorizontalScrollView skips its own onDraw by default; without this the underline would
        // not be painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        // Each tab gets half of 12dp on each side, e.g. 18 px a side at density 3.0, so 36 px
        // between neighbouring tabs.
        int padding = (int) (12 * density);
        tabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        tabLayoutParams.leftMargin = padding / 2;
        tabLayoutParams.rightMargin = padding / 2;
    }

    public void setViewPager(ViewPager pager) {
        setViewPager(pager, null);
    }

    /**
     * Builds one tab a page of the pager's adapter, which must be set already. listener, if not
     * null, hears the pager's page changes too.
     */
    public void setViewPager(ViewPager pager, ViewPager.OnPageChangeListener listener) {
        this.pager = pager;
        this.delegateListener = listener;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Removing first keeps a second call on the same pager from registering the listener
        // twice, which would run every selection twice.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Rebuilds all tabs from scratch, so call it again after the adapter's count or titles
        // change; a null title gives a tab with empty text.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        // Taken from the pager so the right tab is chosen even before any page change arrives.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        // The position is fixed when the tab is built; setCurrentItem then leads to
        // onPageSelected, which restyles and scrolls.
        tab.setOnClickListener(v -> pager.setCurrentItem(position));
        tabsContainer.addView(tab, position, tabLayoutParams);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View v = tabsContainer.getChildAt(i);
            v.setLayoutParams(tabLayoutParams);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                tab.setTextColor(i == currentPosition ? chooseColor : unchooseColor);
            }
        }
        invalidate();
    }

    private void scrollToChild(int position) {
        View child = tabsContainer.getChildAt(position);
        if (child != null) {
            // Centres the tab: a tab at left 500 with width 100 in a 400-wide strip scrolls to 500
            // - 150 = 350, showing it at 150 to 250; smoothScrollTo clamps to the scroll range, so
            // tabs near either end stop at the edge.
            smoothScrollTo(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null for an index out of range, for instance with an empty adapter,
        // and then no underline is drawn.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        indicatorPaint.setColor(chooseColor);
        int height = getHeight();
        // The underline spans the tab's left to right edge and the bottom indicatorHeight pixels
        // of the strip.
        canvas.drawRect(tab.getLeft(), height - indicatorHeight, tab.getRight(), height, indicatorPaint);
    }

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (delegateListener != null) {
                delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // onPageScrolled only forwards events, so the underline moves in one jump when the
            // selection changes rather than following the swipe.
            currentPosition = position;
            updateTabStyles();
            scrollToChild(position);
            if (delegateListener != null) {
                delegateListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegateListener != null) {
                delegateListener.onPageScrollStateChanged(state);
            }
        }
    };

    /** Fixed width and height for every tab, in pixels. */
    public void setTabSize(int width, int height) {
        // The new params have no side margins, so after this the tabs sit edge to edge.
        tabLayoutParams = new LinearLayout.LayoutParams(width, height);
        updateTabStyles();
    }

    /** Same as setTabSize: the tabs' width and height, in pixels. */
    public void setLayoutParamsWRAP_CONTENT(int width, int height) {
        setTabSize(width, height);
    }

    public void setDefaultTabLayoutParams(LinearLayout.LayoutParams layoutParams) {
        // The given object is stored and set on every tab, so later changes the caller makes to it
        // reach all tabs.
        tabLayoutParams = layoutParams;
        updateTabStyles();
    }

    /** Colour of the chosen tab and its underline, as a colour resource. */
    public void setTextChooseColor(int colorRes) {
        // Takes a colour resource id, not a colour value; this colour is also used for the
        // underline.
        chooseColor = ContextCompat.getColor(getContext(), colorRes);
        updateTabStyles();
    }

    /** Colour of the other tabs, as a colour resource. */
    public void setTextunChoosedColor(int colorRes) {
        unchooseColor = ContextCompat.getColor(getContext(), colorRes);
        updateTabStyles();
    }

    /** Tab text size in sp. */
    public void setTextSize(int sp) {
        // Applied in sp, so the tab text follows the user's font scale.
        textSize = sp;
        updateTabStyles();
    }
}
