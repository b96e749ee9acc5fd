/*
 * Bundles a photo ad, a question count and a list of LiveShowDetailsBean questions into one block.
 */
package com.velvaria.entity.home;

import com.velvaria.entity.AdsBean;
import com.velvaria.entity.LiveShowDetailsBean;

import f.g.model.SerialPlaceholder;

import java.util.List;

public class HomeQuestionEntity extends SerialPlaceholder {

	private AdsBean photo;


	/**
	 * Unlike shuo_count in HomeNewPeopleNoteEntity, this count is a string with no default, so it
	 * reads null until set, and it is not derived from questions.size().
	 */
	private String question_count;

	private List<LiveShowDetailsBean> questions;

	public AdsBean getPhoto() {
		return photo;
	}

	public String getQuestion_count() {
		return question_count;
	}

	public List<LiveShowDetailsBean> getQuestions() {
		return questions;
	}

	public void setPhoto(AdsBean photo) {
		this.photo = photo;
	}

	public void setQuestion_count(String question_count) {
		this.question_count = question_count;
	}

	public void setQuestions(List<LiveShowDetailsBean> questions) {
		this.questions = questions;
	}
}
