/*
 * Holds a paged comment response: a message, an integer error code and a data payload with the
 * comment count, page size, page number and the comments. Values arrive only through the setters.
 */
package com.velvaria.entity;

import com.velvaria.base.BaseEntity;

import java.util.List;

public class LiveShowDaQuestionCommentEntity extends BaseEntity {

	private String message;
	/**
	 * Null until setData is called, so callers should check it before reading the payload.
	 */
	private DataBean data;
	private int error;

	public void setMessage(String message) {
		this.message = message;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public void setError(int error) {
		this.error = error;
	}

	public String getMessage() {
		return message;
	}

	public DataBean getData() {
		return data;
	}

	public int getError() {
		return error;
	}

	/**
	 * Unlike the outer class, this payload does not extend BaseEntity.
	 */
	public static class DataBean {

		/**
		 * Count and paging values are kept as strings and never converted to numbers here.
		 */
		private String comment_num;
		private String limit;
		private String page;
		/**
		 * The element type is the comment bean from LiveShowQuestionDetailEntity.
		 */
		private List<LiveShowQuestionDetailEntity.DataBean.CommentsBean> comments;

		public void setComment_num(String comment_num) {
			this.comment_num = comment_num;
		}

		public void setLimit(String limit) {
			this.limit = limit;
		}

		public void setPage(String page) {
			this.page = page;
		}

		public void setComments(
				List<LiveShowQuestionDetailEntity.DataBean.CommentsBean> comments) {
			this.comments = comments;
		}

		public String getComment_num() {
			return comment_num;
		}

		public String getLimit() {
			return limit;
		}

		public String getPage() {
			return page;
		}

		public List<LiveShowQuestionDetailEntity.DataBean.CommentsBean> getComments() {
			return comments;
		}
	}

}
