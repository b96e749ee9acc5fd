/*
 * Screen that fetches the search conditions for one shop category and lets the user pick one
 * option per condition before returning to the business list. onPreOnCreate reads the category
 * position, shows a loading dialog and calls loadQueryConditions. The main-looper handler then
 * fills four option lists by condition position, skipping any "sortBy" condition, and calls
 * initViews. initViews builds the selection flags and attaches QueryTypeAdapter, whose rows each
 * host a grid backed by one of four option adapters. Tapping an option stores its index in the
 * matching index field, rebuilds that row's flags and redraws the list.
 */
package com.velvaria.ui.findbusinesses;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.AttrValues;
import com.velvaria.entity.QueryHotleType;
import com.velvaria.entity.task.HttpShopQueryTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.activity.BusinessListActivity;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import app.util.UserManager;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.FileNotFoundException;
import java.util.ArrayList;

@ContentView(R.layout.find_businesses_search_view)             //--------移动端搜索条件
public class BusinessesSearch extends BaseActivity {
	@ViewInject(R.id.find_bus_serch_button)
	Button searchButton;                                       //--------搜索按钮

	@ViewInject(R.id.find_bus_sreach_listview)
	ListView listView;                                       //--------显示搜索条件
	/**
	 * The four option adapters stay null until QueryTypeAdapter.getView first shows their row and
	 * creates them. The update methods check for null before notifying, so they can run before any
	 * row is drawn.
	 */
	FirstOptionAdapter firstAdapter;
	SecondOptionAdapter secondAdapter;
	LastOptionAdapter fourthAdapter;
	ThirdOptionAdapter thirdAdapter;

	QueryTypeAdapter queryAdapter = null;
	/**
	 * The handler replaces this field with the response's list. QueryTypeAdapter reads it through
	 * the outer instance on every call, so it sees whichever list the field holds at that moment.
	 */
	private ArrayList<QueryHotleType> queryTypes = new ArrayList<QueryHotleType>();
	/**
	 * After a load, index 0 of each value list holds a fresh AttrValues placed ahead of the
	 * server's options. Any option whose title Utils.isEmpty treats as empty is labeled 不限.
	 */
	private ArrayList<AttrValues> firstValues = new ArrayList<AttrValues>();
	private ArrayList<AttrValues> secondValues = new ArrayList<AttrValues>();
	private ArrayList<AttrValues> thirdValues = new ArrayList<AttrValues>();
	private ArrayList<AttrValues> fourthValues = new ArrayList<AttrValues>();

	/**
	 * Each flag list runs parallel to its value list: an update call gives it the same size, with
	 * true only at the chosen index. The index fields start at 0, so the inserted first entry
	 * starts selected. For example, 3 values with index 1 give [false, true, false].
	 */
	private ArrayList<Boolean> firstSelected = new ArrayList<Boolean>();
	private int firstIndex = 0;
	private ArrayList<Boolean> secondSelected = new ArrayList<Boolean>();
	private int secondIndex = 0;
	private ArrayList<Boolean> fourthSelected = new ArrayList<Boolean>();
	private int fourthIndex = 0;
	private ArrayList<Boolean> thirdSelected = new ArrayList<Boolean>();
	private int thirdIndex = 0;

	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		// Bundle.getInt returns 0 when the key is absent, but getExtras() must be non-null. The
		// position indexes UserManager.getShopTypes(). If the shop types are null, no request is
		// sent, initViews never runs and the list gets no adapter.
		int position = getIntent().getExtras().getInt("position");
		if (UserManager.getShopTypes() != null) {
			LoadingDialogManager.getInstance().show(this, "正在加载中...");
			loadQueryConditions(UserManager.getShopTypes().get(position).getCat_id());
		}
	}

	@Override
	public void releaseMemory() {

	}

	/**
	 * Runs from the handler once the value lists are filled. The flags are rebuilt before the
	 * adapter is attached, so the option adapters' lookups by position find a flag for every
	 * value. A new QueryTypeAdapter is created on each call.
	 */
	public void initViews() {
		updateFirstSelection(firstIndex);
		updateSecondSelection(secondIndex);
		updateFourthSelection(fourthIndex);
		updateThirdSelection(thirdIndex);
		// Made visible here, only on the path where conditions have loaded.
		searchButton.setVisibility(View.VISIBLE);
		queryAdapter = new QueryTypeAdapter(BusinessesSearch.this);
		listView.setAdapter(queryAdapter);

	}

	/**
	 * Both the back control and the search button are routed here through the OnClick annotation
	 * and told apart by view id.
	 */
	@OnClick({ R.id.my_back, R.id.find_bus_serch_button })
	public void star(View v) {
		switch (v.getId()) {
		case R.id.my_back:
			this.finish();
			break;
		case R.id.find_bus_serch_button:
			AttrValues firstAv = new AttrValues();
			AttrValues forthAv = new AttrValues();
			AttrValues thirdAv = new AttrValues();
			AttrValues secondAv = new AttrValues();
			// Each size check keeps get(index) from failing on a category that returned no options
			// for that position.
			if (firstValues.size() > 0) {
				firstAv = firstValues.get(firstIndex);
			}
			if (fourthValues.size() > 0) {
				forthAv = fourthValues.get(fourthIndex);
			}
			if (thirdValues.size() > 0) {
				thirdAv = thirdValues.get(thirdIndex);
			}
			if (secondValues.size() > 0) {
				secondAv = secondValues.get(secondIndex);
			}
			
			// This resets the list screen's page to 1 and closes this one. If
			// there is no list screen instance, the button leaves this screen open.
			if (BusinessListActivity.instance != null) {
				BusinessListActivity.instance.pageNumber=1;
				this.finish();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Shared by all four option adapters. Its one field is injected from the
	 * wedding_hotel_query_type_view_item layout.
	 */
	class OptionViewHolder {
		@ViewInject(R.id.hot_city_name)
		public TextView labelView;
	}

	/**
	 * One row per remaining condition type. The row position decides which option adapter its grid
	 * receives. This method sets no adapter for positions 4 and above.
	 */
	class QueryTypeAdapter extends BaseAdapter {
		Context context;

		public QueryTypeAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return queryTypes.size();
		}

		@Override
		public Object getItem(int position) {
			return queryTypes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			// Each row is labeled with the type's title followed by a full-width colon.
			QueryHotleType queryType = queryTypes.get(position);
			TypeViewHolder holder = null;
			// A new row is inflated and injected only when no recycled view is passed in.
			// Otherwise the holder stored in the tag is reused.
			if (view == null) {
				holder = new TypeViewHolder();
				view = Utils.LoadXmlView(BusinessesSearch.this,
						R.layout.find_bus_sreach_view);
				ViewUtils.inject(holder, view);
				view.setTag(holder);
			} else {
				holder = (TypeViewHolder) view.getTag();
			}
			holder.areaLabel.setText(queryType.getTitle() + "：");
			// This mapping matches how the handler fills the lists: 0 to first, 1 to second, 2 to
			// third and 3 to fourth (LastOptionAdapter). The branches are exclusive, so their
			// order does not matter.
			if (position == 0) {
				if (firstAdapter == null) {
					firstAdapter = new FirstOptionAdapter(BusinessesSearch.this);
				}
				holder.areaGrid.setAdapter(firstAdapter);
			} else if (position == 1) {
				if (secondAdapter == null) {
					secondAdapter = new SecondOptionAdapter(BusinessesSearch.this);
				}
				holder.areaGrid.setAdapter(secondAdapter);
			} else if (position == 3) {
				if (fourthAdapter == null) {
					fourthAdapter = new LastOptionAdapter(BusinessesSearch.this);
				}
				holder.areaGrid.setAdapter(fourthAdapter);
			} else if (position == 2) {
				if (thirdAdapter == null) {
					thirdAdapter = new ThirdOptionAdapter(BusinessesSearch.this);
				}
				holder.areaGrid.setAdapter(thirdAdapter);
			}
			return view;
		}

		class TypeViewHolder {
			@ViewInject(R.id.merchant_area)
			public TextView areaLabel;
			@ViewInject(R.id.area_gridview2)
			public GridView areaGrid;
		}
	}

	/**
	 * Options for condition row 0. The other three adapters repeat this logic, each with its own
	 * value list, flag list and index field.
	 */
	class FirstOptionAdapter extends BaseAdapter
	{
		Context context;

		public FirstOptionAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return firstValues.size();
		}

		@Override
		public Object getItem(int position) {
			return firstValues.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			// getView reads firstSelected at the same position, so the flag list needs at least as
			// many entries as firstValues. updateFirstSelection keeps the two the same size.
			AttrValues value = firstValues.get(position);
			OptionViewHolder holder = null;
			if (view == null) {
				holder = new OptionViewHolder();
				view = Utils.LoadXmlView(BusinessesSearch.this, R.layout.wedding_hotel_query_type_view_item);
				ViewUtils.inject(holder, view);
				view.setTag(holder);
			} else {
				holder = (OptionViewHolder) view.getTag();
			}
			// An entry with an empty title, such as the inserted first entry, is shown with the
			// fixed 不限 label.
			if (Utils.isEmpty(value.getTitle())) {
				holder.labelView.setText("不限");
			} else {
				holder.labelView.setText(value.getTitle());
			}
			Boolean selected = firstSelected.get(position);
			if (selected) {
				holder.labelView.setBackgroundResource(R.drawable.hotel_query_pitch_on);
				holder.labelView.setTextColor(getResources().getColor(R.color.white));
			} else {
				holder.labelView.setBackgroundResource(R.drawable.hotel_query_pitch_yes);
				holder.labelView.setTextColor(getResources().getColor(R.color.graytext));
			}
			// The listener is set again on each getView, replacing any listener left on a recycled
			// view, and captures this call's final position. A tap stores the index, rebuilds the
			// flags and redraws the outer list so the grid shows the new highlight.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					firstIndex = position;
					updateFirstSelection(firstIndex);
					queryAdapter.notifyDataSetChanged();
				}
			});
			return view;
		}
	}

	/**
	 * Options for condition row 1, backed by secondValues and secondSelected.
	 */
	class SecondOptionAdapter extends BaseAdapter
	{
		Context context;

		public SecondOptionAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return secondValues.size();
		}

		@Override
		public Object getItem(int position) {
			return secondValues.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			AttrValues value = secondValues.get(position);
			OptionViewHolder holder = null;
			if (view == null) {
				holder = new OptionViewHolder();
				view = Utils.LoadXmlView(BusinessesSearch.this,
						R.layout.wedding_hotel_query_type_view_item);
				ViewUtils.inject(holder, view);
				view.setTag(holder);
			} else {
				holder = (OptionViewHolder) view.getTag();
			}
			if (Utils.isEmpty(value.getTitle())) {
				holder.labelView.setText("不限");
			} else {
				holder.labelView.setText(value.getTitle());
			}
			Boolean selected = secondSelected.get(position);
			if (selected) {
				holder.labelView.setBackgroundResource(R.drawable.hotel_query_pitch_on);
				holder.labelView.setTextColor(getResources().getColor(R.color.white));
			} else {
				holder.labelView.setBackgroundResource(R.drawable.hotel_query_pitch_yes);
				holder.labelView.setTextColor(getResources().getColor(R.color.graytext));
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					secondIndex = position;
					updateSecondSelection(secondIndex);
					queryAdapter.notifyDataSetChanged();
				}
			});
			return view;
		}
	}

	/**
	 * Options for condition row 3, backed by the fourth value and flag lists.
	 */
	class LastOptionAdapter extends BaseAdapter
	{
		Context context;

		public LastOptionAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return fourthValues.size();
		}

		@Override
		public Object getItem(int position) {
			return fourthValues.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			AttrValues value = fourthValues.get(position);
			OptionViewHolder holder = null;
			if (view == null) {
				holder = new OptionViewHolder();
				view = Utils.LoadXmlView(BusinessesSearch.this, R.layout.wedding_hotel_query_type_view_item);
				ViewUtils.inject(holder, view);
				view.setTag(holder);
			} else {
				holder = (OptionViewHolder) view.getTag();
			}
			if (Utils.isEmpty(value.getTitle())) {
				holder.labelView.setText("不限");
			} else {
				holder.labelView.setText(value.getTitle());
			}
			Boolean selected = fourthSelected.get(position);
			if (selected) {
				holder.labelView.setBackgroundResource(R.drawable.hotel_query_pitch_on);
				holder.labelView.setTextColor(getResources().getColor(R.color.white));
			} else {
				holder.labelView.setBackgroundResource(R.drawable.hotel_query_pitch_yes);
				holder.labelView.setTextColor(getResources().getColor(R.color.graytext));
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fourthIndex = position;
					updateFourthSelection(fourthIndex);
					queryAdapter.notifyDataSetChanged();
				}
			});
			return view;
		}
	}

	/**
	 * Options for condition row 2, backed by thirdValues and thirdSelected.
	 */
	class ThirdOptionAdapter extends BaseAdapter
	{
		Context context;

		public ThirdOptionAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return thirdValues.size();
		}

		@Override
		public Object getItem(int position) {
			return thirdValues.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			AttrValues value = thirdValues.get(position);
			OptionViewHolder holder = null;
			if (view == null) {
				holder = new OptionViewHolder();
				view = Utils.LoadXmlView(BusinessesSearch.this, R.layout.wedding_hotel_query_type_view_item);
				ViewUtils.inject(holder, view);
				view.setTag(holder);
			} else {
				holder = (OptionViewHolder) view.getTag();
			}
			if (Utils.isEmpty(value.getTitle())) {
				holder.labelView.setText("不限");
			} else {
				holder.labelView.setText(value.getTitle());
			}
			Boolean selected = thirdSelected.get(position);
			if (selected) {
				holder.labelView.setBackgroundResource(R.drawable.hotel_query_pitch_on);
				holder.labelView.setTextColor(getResources().getColor(R.color.white));
			} else {
				holder.labelView.setBackgroundResource(R.drawable.hotel_query_pitch_yes);
				holder.labelView.setTextColor(getResources().getColor(R.color.graytext));
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					thirdIndex = position;
					updateThirdSelection(thirdIndex);
					queryAdapter.notifyDataSetChanged();
				}
			});
			return view;
		}
	}

	/**
	 * The flags are rebuilt from scratch on each call. An index outside the list leaves every flag
	 * false; for example, index 5 with 3 values gives three false entries.
	 */
	public void updateFirstSelection(int index)    //更新该分类选项的选中状态
	{
		firstSelected.clear();
		for (int i = 0; i < firstValues.size(); i++) {
			if (i == index) {
				firstSelected.add(true);
			} else {
				firstSelected.add(false);
			}
		}
		// firstAdapter is only created inside QueryTypeAdapter.getView, so queryAdapter is already
		// set whenever this branch runs.
		if (firstAdapter != null) {
			firstAdapter.notifyDataSetChanged();
			queryAdapter.notifyDataSetChanged();
		}
	}

	//更新该分类选项的选中状态
	public void updateSecondSelection(int index) {
		secondSelected.clear();
		for (int i = 0; i < secondValues.size(); i++) {
			if (i == index) {
				secondSelected.add(true);
			} else {
				secondSelected.add(false);
			}
		}
		if (secondAdapter != null) {
			secondAdapter.notifyDataSetChanged();
			queryAdapter.notifyDataSetChanged();
		}
	}

	//更新该分类选项的选中状态
	public void updateFourthSelection(int index) {
		// This is the same rebuild as updateFirstSelection, applied to the row-3 lists.
		fourthSelected.clear();
		for (int i = 0; i < fourthValues.size(); i++) {
			if (i == index) {
				fourthSelected.add(true);
			} else {
				fourthSelected.add(false);
			}
		}
		if (fourthAdapter != null) {
			fourthAdapter.notifyDataSetChanged();
			queryAdapter.notifyDataSetChanged();
		}
	}

	//更新该分类选项的选中状态
	public void updateThirdSelection(int index) {
		thirdSelected.clear();
		for (int i = 0; i < thirdValues.size(); i++) {
			if (i == index) {
				thirdSelected.add(true);
			} else {
				thirdSelected.add(false);
			}
		}
		if (thirdAdapter != null) {
			thirdAdapter.notifyDataSetChanged();
			queryAdapter.notifyDataSetChanged();
		}
	}
	//获取查询条件：1、数据解析封装。  2、各个小分类的初始化，设置总adapter。
	public void loadQueryConditions(String cat_id) {                    //Shop-Fetchquerycondition
		// The handler is bound to the main looper, so the view updates in handleMessage run on the
		// UI thread. msg.obj is cast to the task itself, which carries the parsed results.
		// isDataExist returns -1 for no data and 0 for success; any other value shows a network
		// error. The loading dialog is dismissed first in each case.
		HttpShopQueryTask shopHotelQueryTask = new HttpShopQueryTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						LoadingDialogManager.getInstance().dismiss();
						HttpShopQueryTask response = (HttpShopQueryTask) msg.obj;
						switch (response.isDataExist()) {
						case -1:
							ToastUtil.show("暂无数据！", 1);
							break;
						case 0:
							// All lists are emptied before refilling, so a repeated response
							// replaces the options instead of appending to them.
							firstValues.clear();
							fourthValues.clear();
							secondValues.clear();
							thirdValues.clear();
							queryTypes.clear();
							
							//缓存存一下请求回来的数据
							UserManager.saveQueryTypes(response.getqTypeList());
							
							// From here queryTypes refers to the response's own list, so the
							// sortBy removals below change that list.
							queryTypes = response.getqTypeList();
							//按位置分配各分类的选项，去掉sortBy
							for (int i = 0; i < queryTypes.size(); i++)  //请求数据条件
							{
								QueryHotleType queryType = queryTypes.get(i);      //遍历
								// Removing the element shifts later ones down, and i-- makes the
								// loop examine the same index again. For example, [area, sortBy,
								// price, star] becomes [area, price, star], and price fills the
								// second list.
								if (queryType.getId().equals("sortBy"))
								{
									queryTypes.remove(i);
									i--;
									continue;
								}
								// Only the first four remaining types fill a value list. Each list
								// gets the blank entry first, then the server options, so a type
								// with 3 options yields 4 entries.
								if (i == 0) {
									firstValues.add(new AttrValues());
									firstValues.addAll(queryType.getList());
								}
								else if (i == 1) {
									secondValues.add(new AttrValues());
									secondValues.addAll(queryType.getList());
								}
								else if (i == 3) {
									fourthValues.add(new AttrValues());
									fourthValues.addAll(queryType.getList());
								}

								else if (i == 2) {
									thirdValues.add(new AttrValues());
									thirdValues.addAll(queryType.getList());
								}
							}
							// Called only after all lists are complete, so initViews builds flags
							// that match their final sizes.
							initViews();                 //把分类  和情况【类】一块显示，并传值
							break;
						default:
							ToastUtil.show("网络异常！", 1);
							break;
						}
					}
				}, 1);
		// The key and value arrays pair by index. UserManager.getCity() must return a city for the
		// request to be built.
		try {
			// city_id comes from the user's current city and cat_id from the selected shop type.
			// Exceptions from sending close the loading dialog and show a network error.
			shopHotelQueryTask.sendRequest("shop-fetchQueryCondition.html",                     //获取参数设置
					1,
					new String[] {"city_id", "cat_id" },
					new Object[] { UserManager.getCity().getCityid(), cat_id }, null);
		} catch (HttpException e) {
			e.printStackTrace();
			LoadingDialogManager.getInstance().dismiss();
			ToastUtil.show("网络异常！", 1);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			LoadingDialogManager.getInstance().dismiss();
			ToastUtil.show("网络异常！", 1);

		} catch (BaseException e) {
			e.printStackTrace();
			LoadingDialogManager.getInstance().dismiss();
			ToastUtil.show("网络异常！", 1);
		}
	}                                   
   
}
