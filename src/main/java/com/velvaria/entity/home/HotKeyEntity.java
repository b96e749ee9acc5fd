/*
 * Models search keywords: HotKeyEntity holds one HotKeys object, which holds a list of HotKey
 * items, and IHotKeyType lists int codes for search categories. HotKey and HotKeys are non-static
 * inner classes, so each needs an enclosing HotKeyEntity to be created.
 */
package com.velvaria.entity.home;

import f.g.model.SerialPlaceholder;

import java.util.List;

/**
 * 搜索关键词类
 */

public class HotKeyEntity extends SerialPlaceholder {
	/**
	 * Explicitly null, so getData returns null until setData runs.
	 */
	private HotKeys data = null;

	public HotKeys getData() {
		return data;
	}

	public void setData(HotKeys data) {
		this.data = data;
	}

	public class HotKey extends SerialPlaceholder {

		private String hot_key = "";

		/**
		 * color is an int that starts at 0, and this class does not map it to any display value.
		 */
		private int color = 0;

		private int selectedTab;//当前选中的搜索Fragment

		private String selectedTabName;//当前选中搜索Fragment的名称

		/**
		 * tag has no initializer, so it reads 0 when unset.
		 */
		private int tag;

		public int getColor() {
			return color;
		}

		public String getHot_key() {
			return hot_key;
		}

		public int getSelectedTab() {
			return selectedTab;
		}

		public String getSelectedTabName() {
			return selectedTabName;
		}

		public int getTag() {
			return tag;
		}

		public void setColor(int color) {
			this.color = color;
		}

		public void setHot_key(String hot_key) {
			this.hot_key = hot_key;
		}

		public void setSelectedTab(int selectedTab) {
			this.selectedTab = selectedTab;
		}

		public void setSelectedTabName(String selectedTabName) {
			this.selectedTabName = selectedTabName;
		}

		public void setTag(int tag) {
			this.tag = tag;
		}
	}

	public class HotKeys extends SerialPlaceholder {
		/**
		 * The field is named hotkeys while the accessors use HotKeys, so the field name and the
		 * accessor names differ in case.
		 */
		private List<HotKey> hotkeys;

		public List<HotKey> getHotKeys() {
			return hotkeys;
		}

		public void setHotKeys(List<HotKey> hotKeys) {
			this.hotkeys = hotKeys;
		}
	}

	/**
	 * Interface fields are implicitly public static final, so these are compile-time int
	 * constants. Codes 0 to 4 run in sequence, while question, shuo and article use 122, 123 and
	 * 124.
	 */
	public interface IHotKeyType {
		int all = 0;// 综合
		int hotel = 1;// 酒店
		int shop = 2;// 商家
		int product = 3;// 婚品
		int productCase = 4;// 婚品案例
		int shuo = 123;// 说
		int question = 122;// 提问
		int article = 124;// 文章
	}
}
