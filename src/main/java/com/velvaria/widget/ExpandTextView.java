/*
 * Folding text block: contentText is capped at MAX_LINES, and a textPlus switch below calls
 * setExpand. The setText overloads assemble a SpannableStringBuilder from an optional prefix or
 * badge gap, clickable coloured topics, the content, and red keyword matches from markMatches.
 * Every overload ends in show, which sets the text and, after layout, shows the switch only when
 * the text overflows the cap. Taps on the text go to the item click listener, and long clicks go
 * to the long-click listener.
 */
package com.velvaria.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.util.JumpRouter;

/**
 * A text folded to a few lines, with a "全文"/"收起" switch under it when it is longer.
 */
public class ExpandTextView extends LinearLayout {

    /**
     * Lines shown while folded; show also uses it as the overflow threshold.
     */
    public static final int MAX_LINES = 6;

    public interface OnItemLongClickListener {
        void onLongClick(View v);
    }

    private TextView contentText;
    private TextView textPlus;
    private boolean isExpand;
    /**
     * Read at click time, so it can be set or replaced at any point after init.
     */
    private OnClickListener mOnItemClickListener;

    public ExpandTextView(Context context) {
        super(context);
        init(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        contentText.setTextColor(Color.parseColor("#333333"));
        contentText.setMaxLines(MAX_LINES);
        addView(contentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textPlus = new TextView(context);
        textPlus.setTextColor(Color.parseColor("#5c7099"));
        textPlus.setText("全文");
        textPlus.setVisibility(GONE);
        addView(textPlus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpand(!isExpand);
            }
        });
        contentText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Plain text with no spans, so it gets no topic links or highlights.
     */
    public void setText(final String content) {
        show(content);
    }

    /** The text after a prefix (e.g. the blank room left for the digest badge). */
    public void setText(String content, String prefix) {
        setText(content, prefix, null);
    }

    /** The text after a prefix, with each occurrence of highlight (a search keyword) in red. */
    public void setText(String content, String prefix, String highlight) {
        // A null prefix or null content counts as empty; content "abc" after a prefix of two
        // spaces yields "  abc".
        SpannableStringBuilder text = new SpannableStringBuilder(prefix == null ? "" : prefix);
        text.append(content == null ? "" : content);
        markMatches(text, highlight);
        show(text);
    }

    /**
     * The post's topics ("#name#") before its text, each opening its topic page when tapped (topic i
     * takes id i; a topic without an id is not a link). isJing "1" leaves room for the digest badge.
     */
    public void setText(String content, List<String> topics, List<String> topicIds, String isJing) {
        setText(content, topics, topicIds, isJing, null);
    }

    public void setText(String content, List<String> topics, List<String> topicIds, String isJing, String highlight) {
        // "1" starts the text with a space and an ideographic space (U+3000), the gap the badge
        // sits over; any other value, null included, starts empty.
        SpannableStringBuilder text = new SpannableStringBuilder("1".equals(isJing) ? " \u3000" : "");
        if (topics != null) {
            for (int i = 0; i < topics.size(); i++) {
                // Each topic's spans run from its own start to the current end. For example, "#a#"
                // and "#bc#" after the 2-character badge gap get ranges 2..5 and 5..9.
                int start = text.length();
                text.append(topics.get(i));
                // Topics beyond the end of topicIds are coloured but not clickable.
                if (topicIds != null && i < topicIds.size()) {
                    final String topicId = topicIds.get(i);
                    text.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            JumpRouter.openLiveShowHotTopic(getContext(), topicId, "");
                        }
                    }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                text.setSpan(new ForegroundColorSpan(Color.parseColor("#5c7099")), start, text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // LinkMovementMethod makes the ClickableSpans respond to taps. It is set whenever
            // topics is non-null, even when empty, and stays set for later texts.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        text.append(content == null ? "" : content);
        // Highlighting runs over the whole built text, so a keyword inside a topic name is
        // coloured too.
        markMatches(text, highlight);
        show(text);
    }

    private static void markMatches(SpannableStringBuilder text, String highlight) {
        if (highlight == null || highlight.length() == 0) {
            return;
        }
        String plain = text.toString();
        // The search resumes after the previous match, so matches never overlap: "aa" in "aaaa"
        // marks 0..2 and 2..4, not 1..3.
        for (int index = plain.indexOf(highlight); index >= 0; index = plain.indexOf(highlight, index + highlight.length())) {
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3344")), index, index + highlight.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void show(CharSequence content) {
        contentText.setText(content);
        // Posting defers the check until contentText has laid out the new text, so the line count
        // and layout reflect it.
        contentText.post(new Runnable() {
            @Override
            public void run() {
                // Overflow means either more lines than MAX_LINES or an ellipsis in the last
                // laid-out line.
                boolean longer = contentText.getLineCount() > MAX_LINES
                        || (contentText.getLayout() != null && contentText.getLayout().getEllipsisCount(contentText.getLineCount() - 1) > 0);
                textPlus.setVisibility(longer ? VISIBLE : GONE);
            }
        });
    }

    public CharSequence getText() {
        return contentText.getText();
    }

    public void setTextSize(int sp) {
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /** colorRes: R.color id of the text. */
    public void setTextColor(int colorRes) {
        contentText.setTextColor(getResources().getColor(colorRes));
    }

    /**
     * Leaves textPlus visibility alone; only show decides it.
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        contentText.setMaxLines(isExpand ? Integer.MAX_VALUE : MAX_LINES);
        textPlus.setText(isExpand ? "收起" : "全文");
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setmOnItemClickListener(OnClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(final OnItemLongClickListener listener) {
        // Returning true consumes the long click, so no click follows it on release; a null
        // listener clears the handler.
        contentText.setOnLongClickListener(listener == null ? null : new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onLongClick(v);
                return true;
            }
        });
    }
}
