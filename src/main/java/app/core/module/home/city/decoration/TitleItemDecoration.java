/*
 * Draws section titles on the city RecyclerView. getItemOffsets opens a gap of titleHeight above
 * each row whose title differs from the row before, and onDraw paints the title in that gap.
 * onDrawOver paints the first visible row's title at the top, slid up as the next section's first
 * row arrives. All three map adapter positions to data rows through itemAt, so header views and
 * unknown positions get no title.
 */
package app.core.module.home.city.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.core.module.home.city.decoration.model.SectionItem;

/**
 * Draws a section title above the first row of each section of the indexed city list, and keeps
 * the title of the section at the top pinned while the list scrolls. Adapter position p reads
 * datas[p - headerViewCount].
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private List<? extends SectionItem> datas;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private int titleHeight = 60;
    private int headerViewCount = 0;
    private final int paddingLeft;

    public TitleItemDecoration(Context context, List<? extends SectionItem> datas) {
        this.datas = datas;
        // 15dp converted to pixels, e.g. 45 px at density 3; titleHeight and the text size stay
        // raw pixels.
        paddingLeft = (int) (15 * context.getResources().getDisplayMetrics().density);
        bgPaint.setColor(0xfff7f7f7);
        textPaint.setColor(0xff010101);
        textPaint.setTextSize(36);
    }

    public TitleItemDecoration setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
        return this;
    }

    public TitleItemDecoration setTitleBgColor(int color) {
        bgPaint.setColor(color);
        return this;
    }

    public TitleItemDecoration setTitleFontSize(int size) {
        textPaint.setTextSize(size);
        return this;
    }

    public TitleItemDecoration setTitleFontColor(int color) {
        textPaint.setColor(color);
        return this;
    }

    public TitleItemDecoration setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public TitleItemDecoration setDatas(List<? extends SectionItem> datas) {
        this.datas = datas;
        return this;
    }

    private SectionItem itemAt(int adapterPosition) {
        int i = adapterPosition - headerViewCount;
        // Header rows, NO_POSITION (-1) and anything past the list all give null.
        if (datas == null || i < 0 || i >= datas.size()) {
            return null;
        }
        return datas.get(i);
    }

    /** True when the row at this adapter position starts a section that shows a title. */
    private boolean startsSection(int adapterPosition) {
        SectionItem item = itemAt(adapterPosition);
        if (item == null || !item.isShowTitle() || item.getSectionTitle() == null) {
            return false;
        }
        // With datas A, A, B and two header views, positions 2 and 4 start sections and 3 does
        // not; the first data row always starts one because the row above it is a header.
        SectionItem prev = itemAt(adapterPosition - 1);
        return prev == null || !item.getSectionTitle().equals(prev.getSectionTitle());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, startsSection(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsSection(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The title's bottom sits at the child's top minus its margin, filling the gap
                // getItemOffsets left.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - titleHeight, bottom, itemAt(position).getSectionTitle());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition gives -1 on an empty list, and header rows give null, so
        // nothing is pinned while they are at the top.
        SectionItem item = itemAt(first);
        if (item == null || !item.isShowTitle() || item.getSectionTitle() == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // The next section's title pushes the pinned one up as it arrives.
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(first);
        if (holder != null && startsSection(first + 1) && holder.itemView.getBottom() < titleHeight) {
            // E.g. titleHeight 60 and a first row ending at 40 draw the pinned title from -20 to
            // 40, partly scrolled off.
            top = holder.itemView.getBottom() - titleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, top + titleHeight,
                item.getSectionTitle());
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String title) {
        c.drawRect(left, top, right, bottom, bgPaint);
        textPaint.getTextBounds(title, 0, title.length(), bounds);
        // The baseline sits at half of titleHeight plus text height: with 60 and text 26 high, it
        // is 43 below top, centring glyphs that rest on the baseline.
        c.drawText(title, left + paddingLeft, top + (titleHeight + bounds.height()) / 2f, textPaint);
    }
}
