package com.velvaria.chatmgr.d3View.expression;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * The expression panel of the chat: a grid of expressions; a tap puts the expression into the
 * message box at the cursor. Animated expressions would go to the gif listener, which sends them
 * at once; this panel holds none.
 */
public class ExpressionView extends GridLayout {

	private static final String[] EXPRESSIONS = { "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D",
			"\uD83D\uDE18", "\uD83D\uDE0E", "\uD83D\uDE22", "\uD83D\uDE21", "\uD83D\uDC4D", "\uD83D\uDC4F",
			"\uD83D\uDE4F", "\u2764\uFE0F", "\uD83C\uDF39", "\uD83C\uDF89", "\uD83D\uDC8D", "\uD83D\uDC92" };

	private EditText editText;
	private ExpressionListener gifListener;

	public ExpressionView(Context context) {
		super(context);
		init();
	}

	public ExpressionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setColumnCount(8);
		for (final String expression : EXPRESSIONS) {
			TextView item = new TextView(getContext());
			item.setText(expression);
			item.setTextSize(24);
			item.setGravity(Gravity.CENTER);
			item.setPadding(12, 12, 12, 12);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (editText != null) {
						int start = Math.max(editText.getSelectionStart(), 0);
						editText.getText().insert(start, expression);
					}
				}
			});
			addView(item);
		}
	}

	public void setEditText(EditText editText) {
		this.editText = editText;
	}

	public void setGifListener(ExpressionListener gifListener) {
		this.gifListener = gifListener;
	}

	public ExpressionListener getGifListener() {
		return gifListener;
	}
}
