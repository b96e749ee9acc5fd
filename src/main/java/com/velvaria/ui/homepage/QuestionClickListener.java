package com.velvaria.ui.homepage;

import android.view.View;

import com.velvaria.entity.LiveShowDetailsBean;

/**
 * Home tab: a tap on a question in the question pager opens that question.
 */
final class QuestionClickListener implements View.OnClickListener {
    private final HomePageFragment fragment;
    private final LiveShowDetailsBean question;

    QuestionClickListener(HomePageFragment fragment, LiveShowDetailsBean question) {
        this.fragment = fragment;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        fragment.onQuestionClicked(question, v);
    }
}
