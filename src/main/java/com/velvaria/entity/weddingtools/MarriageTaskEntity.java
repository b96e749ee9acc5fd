package com.velvaria.entity.weddingtools;

import androidx.annotation.NonNull;

import com.velvaria.entity.JumpBean;
import com.velvaria.entity.UserBaseBean;

import f.g.model.SerialPlaceholder;
import app.core.util.StringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MarriageTaskEntity extends SerialPlaceholder {

	/**
	 * Null until setCatalog_list is called; no default list is created.
	 */
	private List<CatalogList> catalog_list;//任务列表

	/**
	 * Both counts are strings, so a caller must parse them before doing any arithmetic or numeric
	 * comparison.
	 */
	private String completed_count;//已完成数量

	private String total_count;//总数量

	private UserBaseBean user;//用户信息


	public List<CatalogList> getCatalog_list() {
		return catalog_list;
	}

	public String getCompleted_count() {
		return completed_count;
	}

	public String getTotal_count() {
		return total_count;
	}

	public UserBaseBean getUser() {
		return user;
	}

	public void setCatalog_list(List<CatalogList> catalog_list) {
		this.catalog_list = catalog_list;
	}

	public void setCompleted_count(String completed_count) {
		this.completed_count = completed_count;
	}

	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}

	public void setUser(UserBaseBean user) {
		this.user = user;
	}

	public static class CatalogList extends SerialPlaceholder {

		private String catalog_id;//大分类id

		private String color;

		private String title;

		private List<TodoList> todo_list;

		public String getCatalog_id() {
			return catalog_id;
		}

		public String getColor() {
			return color;
		}

		public String getTitle() {
			return title;
		}

		public List<TodoList> getTodo_list() {
			return todo_list;
		}

		public void setCatalog_id(String catalog_id) {
			this.catalog_id = catalog_id;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTodo_list(List<TodoList> todo_list) {
			this.todo_list = todo_list;
		}


	}

	/**
	 * Natural order is by orderby, then by due_date. Items that tie on orderby and lack a date on
	 * either side compare as equal.
	 */
	public static class TodoList extends SerialPlaceholder implements Comparable<TodoList>{

		private String catalog_id;//上面的对应id

		/**
		 * compareTo parses this with exactly this pattern, so a value in any other format makes
		 * the date step leave the result at 0.
		 */
		private String due_date;//yyyy-MM-dd HH:mm

		private String id;

		private String is_completed;//是否完成

		private String is_custom;//是否自定义

		private JumpBean jump;

		/**
		 * Read as a number in compareTo; the smaller value sorts first.
		 */
		private String orderby;//排序

		private String title;

		public String getCatalog_id() {
			return catalog_id;
		}

		public String getDue_date() {
			return due_date;
		}

		public String getId() {
			return id;
		}

		public String getIs_completed() {
			return is_completed;
		}

		public String getIs_custom() {
			return is_custom;
		}

		public JumpBean getJump() {
			return jump;
		}

		public String getOrderby() {
			return orderby;
		}

		public String getTitle() {
			return title;
		}

		public void setCatalog_id(String catalog_id) {
			this.catalog_id = catalog_id;
		}

		public void setDue_date(String due_date) {
			this.due_date = due_date;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setIs_completed(String is_completed) {
			this.is_completed = is_completed;
		}

		public void setIs_custom(String is_custom) {
			this.is_custom = is_custom;
		}

		public void setJump(JumpBean jump) {
			this.jump = jump;
		}

		public void setOrderby(String orderby) {
			this.orderby = orderby;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		/**
		 * Returns a negative, zero or positive int. For example, if parseNumber yields 3 for this
		 * orderby and 5 for t's, temp is 3 - 5 = -2, and this item sorts first. Both values are
		 * cast to int before subtracting.
		 */
		@Override
		public int compareTo(@NonNull TodoList t) {
			// 首先比较orderby，然后比较due_date
			int temp = (int) StringUtils.parseNumber(orderby) - (int) StringUtils.parseNumber(t.getOrderby());
			// The date step runs only on a tie in orderby; otherwise the difference above is
			// returned unchanged.
			if(temp == 0){//orderby相等
				// If either item has an empty due_date, temp stays 0 and the two compare as equal.
				if(StringUtils.isNotEmpty(due_date) && StringUtils.isNotEmpty(t.getDue_date())){//都有日期
					// A new SimpleDateFormat is built on each call; it uses the default locale and
					// time zone.
					DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm" );

					try {
						Date d1 = df.parse(due_date);
						Date d2 = df.parse(t.getDue_date());

						//两个日期进行比较
						if(d1.getTime() > d2.getTime()){
							// Only the sign is set here. For example, 18:00 against 09:00 on the
							// same day gives 1, and equal times leave temp at 0.
							temp = 1;
						}else if(d1.getTime() < d2.getTime()){
							temp = -1;
						}

					} catch (ParseException e) {
						// On a parse failure the stack trace is printed and temp keeps 0, so the
						// pair is treated as tied.
						e.printStackTrace();

					}
				}
			}
			return temp;
		}
	}

}
