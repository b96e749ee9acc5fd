/*
 * Shows StraightQuestion items in straight_question_items rows, with a title and its content in
 * each row. Each new row is loaded by Utils.LoadXmlView, and its MyHolder goes through
 * ViewUtils.inject and is kept as the row's tag, so recycled rows skip the view lookup.
 */
package com.velvaria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.StraightQuestion;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.List;

/**
 * The shop's questions, one row each: the question and its text.
 */
public class QuestionAdapter extends BaseAdapter {
	private List<StraightQuestion> questions;
	private Context mContext;

	public QuestionAdapter(List<StraightQuestion> questions, Context mContext) {
		this.questions = questions;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return questions == null ? 0 : questions.size();
	}

	@Override
	public Object getItem(int position) {
		return questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyHolder holder;
		if (convertView == null) {
			holder = new MyHolder();
			convertView = Utils.LoadXmlView(mContext, R.layout.straight_question_items);
			// Runs before setTag, so the holder stored with the row is the one already passed to
			// inject; the @ViewInject ids below pair each field with its view.
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (MyHolder) convertView.getTag();
		}
		// Both texts are rewritten on every bind, so a recycled row shows only the current
		// question.
		StraightQuestion item = questions.get(position);
		holder.title.setText(item.getTitle());
		holder.content.setText(item.getContent());
		return convertView;
	}

	class MyHolder {
		@ViewInject(R.id.question_title)
		TextView title;
		@ViewInject(R.id.question_content)
		TextView content;
	}
}
