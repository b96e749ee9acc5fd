/*
 * Side letter bar for a RecyclerView of SectionItem rows. It lists index tags in equal slots, and
 * a touch or drag picks a tag, shows it in the hint view and scrolls the LinearLayoutManager to
 * the first row with that tag, shifted by the header count. The tags are either the fixed A-Z and
 * # list or, when real index is on, the distinct tags of the data passed to setSourceData.
 * DataHelper prepares that data beforehand by giving each row a pinyin and a tag, and sorting rows
 * so that those with the same tag sit together.
 */
package com.velvaria.ui.homepage.city.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.core.module.home.city.decoration.model.SectionItem;

/**
 * The letter bar at the side of the indexed city list. Touching a letter shows it in the hint
 * view and scrolls the list to the first row filed under it. With real index on, only the tags
 * present in the data are listed; otherwise the fixed A-Z and # list.
 */
public class IndexBar extends View {

    private static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Starts as the fixed list and is replaced by setSourceData only when realIndex is already
     * true, so setRealIndex must be called first.
     */
    private final List<String> indexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
    private List<? extends SectionItem> sourceDatas;
    private boolean realIndex;
    private TextView hintTextView;
    private LinearLayoutManager layoutManager;
    /**
     * Rows the adapter shows before the source data; added to every scroll position.
     */
    private int headerViewCount = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DataHelper dataHelper = new DataHelper();

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public DataHelper getDataHelper() {
        return dataHelper;
    }

    public IndexBar setHintTextView(TextView hintTextView) {
        this.hintTextView = hintTextView;
        return this;
    }

    public IndexBar setRealIndex(boolean realIndex) {
        this.realIndex = realIndex;
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public IndexBar setSourceData(List<? extends SectionItem> sourceDatas) {
        this.sourceDatas = sourceDatas;
        // Tags are kept once each, in the order they first occur, so after sortData the bar
        // follows the list's order. A null list keeps the previous tags, and a list without tags
        // empties the bar.
        if (realIndex && sourceDatas != null) {
            indexDatas.clear();
            for (SectionItem item : sourceDatas) {
                String tag = item.getIndexTag();
                if (tag != null && !indexDatas.contains(tag)) {
                    indexDatas.add(tag);
                }
            }
        }
        return this;
    }

    public List<String> getIndexDatas() {
        return indexDatas;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexDatas.isEmpty()) {
            return;
        }
        // Splits the padded height evenly: a height of 300 with 15 padding at top and bottom and
        // 27 tags gives 270 / 27 = 10 per slot, and slot 0 is centred at y = 20.
        float gap = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexDatas.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexDatas.size(); i++) {
            float centerY = getPaddingTop() + gap * i + gap / 2;
            // Ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down and centres the glyphs on centerY.
            canvas.drawText(indexDatas.get(i), getWidth() / 2f, centerY - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int height = getHeight() - getPaddingTop() - getPaddingBottom();
                if (height <= 0 || indexDatas.isEmpty()) {
                    return true;
                }
                // Uses the same slots as onDraw: at y = 150 with those numbers, (150 - 15) / 270 *
                // 27 = 13.5, truncated to 13, which is "N" in the fixed list. The clamp maps
                // touches in the padding or beyond to the first or last tag.
                int index = (int) ((event.getY() - getPaddingTop()) / height * indexDatas.size());
                index = Math.max(0, Math.min(indexDatas.size() - 1, index));
                onIndexPressed(indexDatas.get(index));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // Any action other than down or move hides the hint.
            default:
                if (hintTextView != null) {
                    hintTextView.setVisibility(View.GONE);
                }
                return true;
        }
    }

    private void onIndexPressed(String text) {
        if (hintTextView != null) {
            hintTextView.setVisibility(View.VISIBLE);
            hintTextView.setText(text);
        }
        int position = getPositionByTag(text);
        // A tag with no rows, such as a fixed-list letter that no row has, changes only the hint.
        if (position >= 0 && layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position + headerViewCount, 0);
        }
    }

    /** The index in the source data of the first row filed under tag, or -1. */
    public int getPositionByTag(String tag) {
        if (sourceDatas == null || tag == null) {
            return -1;
        }
        // A linear scan that returns the first match, which is the start of the tag's group when
        // the rows are sorted.
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (tag.equals(sourceDatas.get(i).getIndexTag())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Turns each row's text into pinyin, files it under its first letter (# for anything that is
     * not A-Z), and sorts rows by letter, # last, then by pinyin. Pinyin.init must have been called
     * with the dictionary to use.
     */
    public static class DataHelper {

        public void convert(List<? extends SectionItem> datas) {
            if (datas == null) {
                return;
            }
            for (SectionItem item : datas) {
                // Rows that need no pinyin keep whatever tag and pinyin they already have.
                if (!item.isNeedToPinyin()) {
                    continue;
                }
                String target = item.getTarget();
                String pinyin = target == null ? "" : Pinyin.toPinyin(target, "");
                item.setPinyin(pinyin);
                // An empty pinyin, including the one from a null target, files the row under #.
                // Upper-casing lets a lowercase first letter pass the A-Z test.
                String first = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
                item.setIndexTag(first.matches("[A-Z]") ? first : "#");
            }
        }

        public void sortData(List<? extends SectionItem> datas) {
            if (datas == null || datas.isEmpty()) {
                return;
            }
            convert(datas);
            Collections.sort(datas, (a, b) -> {
                // Rows that need no pinyin sort before those that do, and keep their order among
                // themselves because Collections.sort is stable.
                if (!a.isNeedToPinyin() || !b.isNeedToPinyin()) {
                    return Boolean.compare(a.isNeedToPinyin(), b.isNeedToPinyin());
                }
                String ta = a.getIndexTag();
                String tb = b.getIndexTag();
                // Relies on convert having set a tag and a pinyin on every row that needs pinyin.
                if (!ta.equals(tb)) {
                    if ("#".equals(ta)) {
                        return 1;
                    }
                    if ("#".equals(tb)) {
                        return -1;
                    }
                    return ta.compareTo(tb);
                }
                return a.getPinyin().compareTo(b.getPinyin());
            });
        }
    }
}
