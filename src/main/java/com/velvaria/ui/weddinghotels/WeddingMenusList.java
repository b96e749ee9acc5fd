/*
 * Shows the wedding menus passed in by the launching intent, one expandable group per menu with
 * its title and price, and that menu's dishes in a grid beneath it. MenuExpandableAdapter reads
 * the shared menus list for both group and child rows, and each child row builds a MenuGridAdapter
 * over that menu's string list. The back button finishes the activity.
 */
package com.velvaria.ui.weddinghotels;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.Menus;
import com.velvaria.ui.BaseActivity;
import com.velvaria.widget.MyGridView;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;

/**
 * 婚宴菜单列表页
 * 
 */
@ContentView(R.layout.wedding_menu_view)
public class WeddingMenusList extends BaseActivity {

	@ViewInject(R.id.main_expandablelistview)
	ExpandableListView menuListView;

	private MenuExpandableAdapter adapter = null;
	private ArrayList<ArrayList<String>> subMenus = null;
	private ArrayList<Menus> menus = new ArrayList<Menus>();

	@Override
	public void onPreOnCreate(Bundle state) {

		// The launching intent must carry a "menusList" extra; this replaces the empty list the
		// field starts with, and getExtras() returns null when the intent has no extras.
		menus = (ArrayList<Menus>) this.getIntent().getExtras()
				.get("menusList");
		adapter = new MenuExpandableAdapter();

		// The default group arrow is removed because getGroupView sets its own expand icon.
		menuListView.setGroupIndicator(null);
		menuListView.setFocusable(true);
		menuListView.setAdapter(adapter);
	}

	class MenuGridAdapter extends BaseAdapter {
		ArrayList<String> items = new ArrayList<String>();

		public MenuGridAdapter(ArrayList<String> menus) {
			this.items = menus;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position, not the dish string.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View view, ViewGroup arg2) {

			String item = items.get(arg0);
			if (view == null) {
				// A recycled view is reused; only a fresh one is inflated.
				view = Utils.LoadXmlView(WeddingMenusList.this,
						R.layout.wedding_hotel_query_type_view_item);
			}

			TextView title = ((TextView) view.findViewById(R.id.hot_city_name));
			title.setText(item + "");

			return view;
		}

	}

	class MenuExpandableAdapter extends BaseExpandableListAdapter {

		@Override
		public Object getChild(int arg0, int arg1) {
			return menus.get(arg0).getMenusList().get(arg1);
		}

		@Override
		public long getChildId(int arg0, int arg1) {
			return arg1;
		}

		@Override
		public View getChildView(int arg0, int arg1, boolean arg2,
				View arg3, ViewGroup arg4) {
			ArrayList<String> menusList = menus.get(arg0).getMenusList();
			if (arg3 == null) {
				arg3 = Utils.LoadXmlView(WeddingMenusList.this,
						R.layout.menus_item_view);
			}

			MyGridView gridView = ((MyGridView) arg3

					.findViewById(R.id.menu_gridview));
			// A new grid adapter is set on every call, so a recycled child row shows the dishes of
			// the group it now belongs to.
			gridView.setAdapter(new MenuGridAdapter(menusList));
			return arg3;
		}

		@Override
		public int getChildrenCount(int arg0) {
			// Each group has exactly one child row, a grid holding all of its dishes: a menu with
			// 8 dishes gives 1 child and a grid of 8 cells.
			Menus group = menus.get(arg0);
			return 1;
		}

		@Override
		public Object getGroup(int arg0) {
			return menus.get(arg0);
		}

		@Override
		public int getGroupCount() {
			return menus.size();
		}

		@Override
		public long getGroupId(int arg0) {
			return arg0;
		}
		
		@Override
		public View getGroupView(int arg0, boolean arg1, View arg2,
				ViewGroup arg3) {
			Menus group = menus.get(arg0);
			if (arg2 == null) {
				arg2 = Utils.LoadXmlView(WeddingMenusList.this, R.layout.menus_view);
			}
			
			TextView title = (TextView) arg2.findViewById(R.id.menus_item_title);
			TextView price = (TextView) arg2.findViewById(R.id.menus_item_price);
			
			price.setText("￥"+group.getPrice());
			title.setText(group.getTitle());
			
			TextView titleText = ((TextView) arg2
					.findViewById(R.id.menus_item_text));
			// Every group shows the same fixed label here, whatever its menu.
			titleText.setText("A套");
			ImageView image = (ImageView) arg2
					.findViewById(R.id.shou_up_icon);

			// arg1 is the expanded flag: an open group gets menu_index, a closed one up1_icon.
			if (arg1) {
				image.setBackgroundResource(R.drawable.menu_index);
			} else {
				image.setBackgroundResource(R.drawable.up1_icon);
			}
			return arg2;
		}

		@Override
		public boolean hasStableIds() {
			// Ids equal positions, which hold as long as menus is not changed while shown.
			return true;
		}

		@Override
		public boolean isChildSelectable(int arg0, int arg1) {
			return true;
		}

	}

	@Override
	public void releaseMemory() {

	}

	/**
	 * Handles the back button registered through the OnClick annotation by finishing the activity.
	 */
	@OnClick({ R.id.my_back })
	public void star(View view) {
		switch (view.getId()) {
		case R.id.my_back:
			finish();
			break;

		default:
			break;
		}
	}

}
