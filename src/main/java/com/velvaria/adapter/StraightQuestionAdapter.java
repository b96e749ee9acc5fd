/*
 * Shows SweetNewQuestion.DetailsBean entries in the same straight_question_items rows as
 * QuestionAdapter, with one question's title and content in each row. New rows come from
 * Utils.LoadXmlView, with a MyHolder passed to ViewUtils.inject and stored as the tag, so recycled
 * rows reuse their two TextViews.
 */
package com.velvaria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.SweetNewQuestion;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.List;

/**
 * The shop's common questions, one row each: the question and its text.
 */
public class StraightQuestionAdapter extends BaseAdapter {
	private List<SweetNewQuestion.DetailsBean> details;
	private Context mContext;

	public StraightQuestionAdapter(List<SweetNewQuestion.DetailsBean> details, Context mContext) {
		this.details = details;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return details == null ? 0 : details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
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
			// Injection happens once per new row, before setTag, so the tag holds the injected
			// holder; the @ViewInject ids tie each field to its view.
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (MyHolder) convertView.getTag();
		}
		// Title and content are both reset on every bind, so reusing a row never mixes two
		// questions.
		SweetNewQuestion.DetailsBean item = details.get(position);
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
