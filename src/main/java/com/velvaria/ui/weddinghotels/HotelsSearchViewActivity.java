/*
 * Shows a hotel search screen with up to four rows of filter choices, each a grid, and a keyword
 * box. On confirm it hands the chosen ids to the open hotel list screen and closes. Filter
 * definitions come from the query types cached in UserManager, or are fetched from the server for
 * the current city when no cache exists. setupFilters then builds one value list per row, each
 * headed by a default entry. Each row's grid draws from its value list and a matching boolean list
 * that marks the chosen entry. A click stores the index and rebuilds those flags, so the row list
 * adapter must exist before setupFilters runs.
 */
package com.velvaria.ui.weddinghotels;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.AttrValues;
import com.velvaria.entity.QueryHotleType;
import com.velvaria.entity.task.HttpQueryConditionTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.activity.HotelListActivity;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import app.util.UserManager;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * 酒店搜索
 *
 */
@ContentView(R.layout.wedding_hotel_query_view)
public class HotelsSearchViewActivity extends BaseActivity{

	/**
	 * List of filter rows, one per query type; its adapter is attached in onPreOnCreate before any
	 * filter data is built.
	 */
	@ViewInject(R.id.wedding_sreach_listview)
	MyListView searchListView;
	
	/**
	 *滚动控件
	 */
	@ViewInject(R.id.wedding_scroll)
	ScrollView scrollView;
	@ViewInject(R.id.wedding_edittext)
	EditText searchEditText;
	
	/**
	 * One grid adapter per filter row: first to fourth serve queryTypes positions 0 to 3, and
	 * ConditionListAdapter picks them by that position.
	 */
	FirstFilterAdapter firstFilterAdapter;
	SecondFilterAdapter secondFilterAdapter;
	ThirdFilterAdapter thirdFilterAdapter;
	FourthFilterAdapter fourthFilterAdapter;
	
	/**
	 * Filter types shown as rows; setupFilters replaces this list with the one from UserManager
	 * and trims it to at most four entries.
	 */
	private ArrayList<QueryHotleType> queryTypes=new ArrayList<QueryHotleType>();
	/**
	 * Choices per row, filled by setupFilters with a fresh AttrValues at index 0 ahead of the
	 * server values; each grid adapter holds this same list object through setValues.
	 */
	private ArrayList<AttrValues> firstFilterValues=new ArrayList<AttrValues>();
	private ArrayList<AttrValues> fourthFilterValues=new ArrayList<AttrValues>();
	private ArrayList<AttrValues> secondFilterValues=new ArrayList<AttrValues>();
	private ArrayList<AttrValues> thirdFilterValues=new ArrayList<AttrValues>();
	
	/**
	 * Selection flags, one per entry of the matching value list; updateXSelection rebuilds them
	 * with at most one true, and grid getView reads them by position.
	 */
	private ArrayList<Boolean> firstSelected=new ArrayList<Boolean>();
	private ArrayList<Boolean> secondSelected=new ArrayList<Boolean>();
	private ArrayList<Boolean> thirdSelected=new ArrayList<Boolean>();
	private ArrayList<Boolean> fourthSelected=new ArrayList<Boolean>();
	
	
	/**
	 * Chosen index per row, starting at 0 (the leading default entry); written on grid clicks and
	 * read by the query button through selectedValueId.
	 */
	private int firstSelectedIndex=0;
	private int secondSelectedIndex=0;
	private int thirdSelectedIndex=0;
	private int fourthSelectedIndex=0;
	
	ConditionListAdapter conditionListAdapter=null;
	/**
	 * Builds the value lists and grid adapters from the cached query types, then reapplies the
	 * stored indices. Callers must have set conditionListAdapter first, because the update calls
	 * notify it.
	 */
	public void setupFilters()
	{
		queryTypes.clear();
		queryTypes=UserManager.getQueryTypes();
		for(int i=0;i<queryTypes.size();i++)
		{
			QueryHotleType type=queryTypes.get(i);
			// Index 0 to 3 each fill their own row's value list and adapter, so the order of the
			// server list decides which row is city, price, star or area at query time.
			if(i==0)
			{
				firstFilterValues.add(new AttrValues());
				firstFilterValues.addAll(type.getList());
				firstFilterAdapter=new FirstFilterAdapter(HotelsSearchViewActivity.this);
				firstFilterAdapter.setValues(firstFilterValues);
			}else if(i==1){
				secondFilterValues.add(new AttrValues());
				secondFilterValues.addAll(type.getList());
				secondFilterAdapter=new SecondFilterAdapter(HotelsSearchViewActivity.this);
				secondFilterAdapter.setValues(secondFilterValues);
			}else if(i==2){
				thirdFilterValues.add(new AttrValues());
				thirdFilterValues.addAll(type.getList());
				thirdFilterAdapter=new ThirdFilterAdapter(HotelsSearchViewActivity.this);
				thirdFilterAdapter.setValues(thirdFilterValues);
			}else if(i==3){
				fourthFilterValues.add(new AttrValues());
				fourthFilterValues.addAll(type.getList());
				fourthFilterAdapter=new FourthFilterAdapter(HotelsSearchViewActivity.this);
				fourthFilterAdapter.setValues(fourthFilterValues);
			}else if(i==4){
				queryTypes.remove(i);
			}
		}
		//只保留前四个筛选条件
		while(queryTypes.size()>4){
			queryTypes.remove(queryTypes.size()-1);
		}
		// Rebuilds every flag list to the new value list lengths; without this a grid's getView
		// would read a flag list shorter than its values and throw.
		updateFirstSelection(firstSelectedIndex);
		updateSecondSelection(secondSelectedIndex);
		updateThirdSelection(thirdSelectedIndex);
		updateFourthSelection(fourthSelectedIndex);
	}
	/**
	 * Marks only the entry equal to selection, e.g. 3 values and selection 1 give [false, true,
	 * false]. A selection outside the list leaves every flag false. It then redraws the grid and
	 * the row list.
	 */
	public void updateFirstSelection(int selection)
	{
		firstSelected.clear();
		for(int i=0;i<firstFilterValues.size();i++)
		{
			if(i==selection)
			{
				firstSelected.add(true);
			}else{
				firstSelected.add(false);
			}
		}
		// The adapter is null until setupFilters or the row list's getView creates it;
		// conditionListAdapter is dereferenced here without a check.
		if(firstFilterAdapter!=null)
		{
			firstFilterAdapter.notifyDataSetChanged();
			conditionListAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Requests the filter definitions for the current city. On a usable reply it caches them in
	 * UserManager and rebuilds the filters, and on every path it ends the loading dialog shown by
	 * onPreOnCreate.
	 */
	public void fetchQueryConditions()
	{
		// With no current city or an empty city id there is nothing to ask for, so the dialog is
		// closed and no request is sent.
		if(UserManager.getCurrentCity()==null || Utils.isEmpty(UserManager.getCurrentCity().getCityid()))
		{
			LoadingDialogManager.getInstance().dismiss();
			return;
		}
		// The handler is bound to the main looper, so the reply code below runs on the UI thread
		// and may touch views.
		HttpQueryConditionTask task=new HttpQueryConditionTask(new Handler(Looper.getMainLooper())
		{

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				LoadingDialogManager.getInstance().dismiss();
				HttpQueryConditionTask task=(HttpQueryConditionTask)msg.obj;
				// -1 shows a "no data" toast, 0 may store the types and rebuild the filters, and
				// any other value shows a network error toast.
				switch(task.isDataExist())
				{
				case -1:
					ToastUtil.show("暂无数据！",1);
					break;
				case 0:
					if(!Utils.isEmpty(task.getError()))
					{
						UserManager.setQueryTypes(task.getqTypeList());
						setupFilters();
					}
					break;
				default:
					ToastUtil.show("网络异常！",1);
					break;
				}
			}}, 1);
		// The city id is sent as the single request parameter named city_id.
		try {
			task.sendRequest("hotel-fetchQueryCondition.html", 1, new String[]{"city_id"}, new Object[]{UserManager.getCurrentCity().getCityid()}, null);
		} catch (HttpException e) {
			e.printStackTrace();
			LoadingDialogManager.getInstance().dismiss();
		}catch (FileNotFoundException e) {
			e.printStackTrace();
			LoadingDialogManager.getInstance().dismiss();
		} catch (BaseException e) {
			e.printStackTrace();
			LoadingDialogManager.getInstance().dismiss();
		}
	}
	/**
	 * Same as updateFirstSelection, applied to the second row's values and flags.
	 */
	public void updateSecondSelection(int selection)
	{
		secondSelected.clear();
		for(int i=0;i<secondFilterValues.size();i++)
		{
			if(i==selection)
			{
				secondSelected.add(true);
			}else{
				secondSelected.add(false);
			}
		}
		if(secondFilterAdapter!=null)
		{ 
			secondFilterAdapter.notifyDataSetChanged();
			conditionListAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Same as updateFirstSelection, applied to the third row's values and flags.
	 */
	public void updateThirdSelection(int selection)
	{
		thirdSelected.clear();
		for(int i=0;i<thirdFilterValues.size();i++)
		{
			if(i==selection)
			{
				thirdSelected.add(true);
			}else{
				thirdSelected.add(false);
			}
		}
		if(thirdFilterAdapter!=null)
		{
			thirdFilterAdapter.notifyDataSetChanged();
			conditionListAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Same as updateFirstSelection, applied to the fourth row's values and flags.
	 */
	public void updateFourthSelection(int selection)
	{
		fourthSelected.clear();
		for(int i=0;i<fourthFilterValues.size();i++)
		{
			if(i==selection)
			{
				fourthSelected.add(true);
			}else{
				fourthSelected.add(false);
			}
		}
		if(fourthFilterAdapter!=null)
		{
			fourthFilterAdapter.notifyDataSetChanged();
			conditionListAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Renders one row per query type: a title and a grid bound to that position's filter adapter.
	 * Its count follows queryTypes, so nothing shows until setupFilters has run.
	 */
	class ConditionListAdapter extends BaseAdapter
	{
		Context context;

		public ConditionListAdapter(Context context)
		{
			this.context=context;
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
		public View getView(final int position, View convertView, ViewGroup arg2) {
			QueryHotleType type=queryTypes.get(position);
			ConditionViewHolder holder=null;
			if(convertView==null)
			{
				holder=new ConditionViewHolder();
				// A new row view is inflated only when none is recycled; its title and grid are
				// injected into a holder kept in the view's tag for reuse.
				convertView=Utils.LoadXmlView(HotelsSearchViewActivity.this, R.layout.find_bus_sreach_view);
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
			}else{
				holder=(ConditionViewHolder)convertView.getTag();
			}
			holder.titleView.setText(type.getTitle()+"：");
			// Positions 0 to 3 each get their own grid adapter. An adapter created here lazily has
			// an empty value list until setupFilters fills one.
			if(position==0)
			{
				if(firstFilterAdapter==null)
					firstFilterAdapter= new FirstFilterAdapter(HotelsSearchViewActivity.this);
				holder.gridView.setAdapter(firstFilterAdapter);
				
			}else if(position==1){
				if(secondFilterAdapter==null)
						secondFilterAdapter=new SecondFilterAdapter(HotelsSearchViewActivity.this);
				holder.gridView.setAdapter(secondFilterAdapter);
				
			}else if(position==2){
				if(thirdFilterAdapter==null)
					thirdFilterAdapter=new ThirdFilterAdapter(HotelsSearchViewActivity.this);
				holder.gridView.setAdapter(thirdFilterAdapter);
			}else if(position==3){
				if(fourthFilterAdapter==null)
						fourthFilterAdapter=new FourthFilterAdapter(HotelsSearchViewActivity.this);
				holder.gridView.setAdapter(fourthFilterAdapter);
			}
			return convertView;
		}
		 
		class ConditionViewHolder {
			@ViewInject(R.id.merchant_area)
			public TextView titleView;
			@ViewInject(R.id.area_gridview2)
			public GridView gridView;
		}
	}

	/**
     * 点击输入框以外区域时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	// Any touch that Utils.isEvenAboveView does not place over the search box hides the
    	// keyboard; the event is still passed on, so normal handling is unchanged.
    	if (!Utils.isEvenAboveView(searchEditText, ev))
        {
    		GaudetenetApplication.hideSoftKeyboard((Context) this);
        }
        return super.dispatchTouchEvent(ev);
    }
	
	/**
	 * Grid adapter for the first row. It draws each value's title and highlights the entry flagged
	 * in firstSelected; a click records the index and refreshes the flags.
	 */
	class FirstFilterAdapter extends BaseAdapter
	{
		ArrayList<AttrValues> values=new ArrayList<AttrValues>();
		Context context;
		public FirstFilterAdapter(Context context)
		{
			this.context=context;
		}
		public void setValues(ArrayList<AttrValues> values)
		{
			this.values=values;
		}
		@Override
		public int getCount() {
			
			return values.size();
		}

		@Override
		public Object getItem(int position) {
			
			// Returns the position itself rather than the value object.
			return position;
		}

		@Override
		public long getItemId(int position) {
		
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) 
		{
			if(convertView==null)
			{
				convertView=Utils.LoadXmlView(HotelsSearchViewActivity.this, R.layout.wedding_hotel_query_type_view_item);
			}
			AttrValues attr=values.get(position);
			TextView textView=(TextView)convertView.findViewById(R.id.hot_city_name);
			// An entry whose title Utils.isEmpty reports empty, such as the leading default entry
			// when it has no title, is shown as "不限".
			if(Utils.isEmpty(attr.getTitle()))
			{
				textView.setText("不限");
			}else{
				textView.setText(attr.getTitle());
			}
			// Assumes firstSelected is at least as long as values; updateFirstSelection keeps the
			// two the same length.
			if(firstSelected.get(position))
			{
				textView.setBackgroundResource(R.drawable.hotel_query_pitch_on);
				textView.setTextColor(getResources().getColor(R.color.white));
			}else{
				textView.setBackgroundResource(R.drawable.hotel_query_pitch_yes);
				textView.setTextColor(getResources().getColor(R.color.graytext));
			}
			// The listener is set again on every call because a recycled view may now stand for a
			// different position.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					firstSelectedIndex=position;
					updateFirstSelection(position);
				}
			});
			return convertView;
		}
	}
	
	/**
	 * Same as FirstFilterAdapter but bound to the second row's selection flags and index.
	 */
	class SecondFilterAdapter extends BaseAdapter
	{
		ArrayList<AttrValues> values=new ArrayList<AttrValues>();
		Context context;
		public SecondFilterAdapter(Context context)
		{
			this.context=context;
		}
		public void setValues(ArrayList<AttrValues> values)
		{
			this.values=values;
		}
		@Override
		public int getCount() {
			
			return values.size();
		}

		@Override
		public Object getItem(int position) {
			
			return position;
		}

		@Override
		public long getItemId(int position) {
		
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			if(convertView==null)
			{
				convertView=Utils.LoadXmlView(HotelsSearchViewActivity.this, R.layout.wedding_hotel_query_type_view_item);
			}
			AttrValues attr=values.get(position);
			TextView textView=(TextView)convertView.findViewById(R.id.hot_city_name);
			if(Utils.isEmpty(attr.getTitle()))
			{
				textView.setText("不限");
			}else{
				textView.setText(attr.getTitle());
			}
			if(secondSelected.get(position))
			{
				textView.setBackgroundResource(R.drawable.hotel_query_pitch_on);
				textView.setTextColor(getResources().getColor(R.color.white));
			}else{
				textView.setBackgroundResource(R.drawable.hotel_query_pitch_yes);
				textView.setTextColor(getResources().getColor(R.color.graytext));
			}
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					secondSelectedIndex=position;
					updateSecondSelection(position);
				}
			});
			return convertView;
		}
	}
	
	/**
	 * Same as FirstFilterAdapter but bound to the third row's selection flags and index.
	 */
	class ThirdFilterAdapter extends BaseAdapter
	{
		ArrayList<AttrValues> values=new ArrayList<AttrValues>();
		Context context;
		public ThirdFilterAdapter(Context context)
		{
			this.context=context;
		}
		public void setValues(ArrayList<AttrValues> values)
		{
			this.values=values;
		}
		@Override
		public int getCount() {
			
			return values.size();
		}

		@Override
		public Object getItem(int position) {
			
			return position;
		}

		@Override
		public long getItemId(int position) {
		
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			if(convertView==null)
			{
				convertView=Utils.LoadXmlView(HotelsSearchViewActivity.this, R.layout.wedding_hotel_query_type_view_item);
			}
			AttrValues attr=values.get(position);
			TextView textView=(TextView)convertView.findViewById(R.id.hot_city_name);
			if(Utils.isEmpty(attr.getTitle()))
			{
				textView.setText("不限");
			}else{
				textView.setText(attr.getTitle());
			}
			if(thirdSelected.get(position))
			{
				textView.setBackgroundResource(R.drawable.hotel_query_pitch_on);
				textView.setTextColor(getResources().getColor(R.color.white));
			}else{
				textView.setBackgroundResource(R.drawable.hotel_query_pitch_yes);
				textView.setTextColor(getResources().getColor(R.color.graytext));
			}
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					thirdSelectedIndex=position;
					updateThirdSelection(position);
				}
			});
			return convertView;
		}
	}
	
	/**
	 * Same as FirstFilterAdapter but bound to the fourth row's selection flags and index.
	 */
	class FourthFilterAdapter extends BaseAdapter
	{
		ArrayList<AttrValues> values=new ArrayList<AttrValues>();
		Context context;
		public FourthFilterAdapter(Context context)
		{
			this.context=context;
		}
		public void setValues(ArrayList<AttrValues> values)
		{
			this.values=values;
		}
		@Override
		public int getCount() {
			
			return values.size();
		}

		@Override
		public Object getItem(int position) {
			
			return position;
		}

		@Override
		public long getItemId(int position) {
		
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			if(convertView==null)
			{
				convertView=Utils.LoadXmlView(HotelsSearchViewActivity.this, R.layout.wedding_hotel_query_type_view_item);
			}
			AttrValues attr=values.get(position);
			TextView textView=(TextView)convertView.findViewById(R.id.hot_city_name);
			if(Utils.isEmpty(attr.getTitle()))
			{
				textView.setText("不限");
			}else{
				textView.setText(attr.getTitle());
			}
			if(fourthSelected.get(position))
			{
				textView.setBackgroundResource(R.drawable.hotel_query_pitch_on);
				textView.setTextColor(getResources().getColor(R.color.white));
			}else{
				textView.setBackgroundResource(R.drawable.hotel_query_pitch_yes);
				textView.setTextColor(getResources().getColor(R.color.graytext));
			}
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					fourthSelectedIndex=position;
					updateFourthSelection(position);
				}
			});
			return convertView;
		}
	}
	
	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		 // The row adapter is created before setupFilters or the fetch reply can run, since the
		 // selection updates call notify on it.
		 conditionListAdapter = new ConditionListAdapter(this);
		searchListView.setAdapter(conditionListAdapter);
		
		// No cached query types means a server fetch behind a loading dialog; otherwise the cache
		// is used at once.
		if(UserManager.getQueryTypes()==null) 
		{
			LoadingDialogManager.getInstance().show(this, "正在加载中...");
			fetchQueryConditions();
		}else{
			setupFilters();
		}
	}

	@OnClick({ R.id.my_back, R.id.wedding_query_button})
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.my_back:
			finish();
			break;
		case R.id.wedding_query_button:
		{
			// Without an open hotel list screen or a loaded city list there is nothing to hand
			// results to, so the click does nothing and the screen stays open.
			if(HotelListActivity.instance==null || UserManager.getCityList()==null)
				return;
			// Rows map to search parameters by position: first is the city id, second the price,
			// third the star id and fourth the area.
			String cityId=selectedValueId(firstFilterValues, firstSelectedIndex);
			String areaId=selectedValueId(fourthFilterValues, fourthSelectedIndex);
			String priceId=selectedValueId(secondFilterValues, secondSelectedIndex);
			String startId=selectedValueId(thirdFilterValues, thirdSelectedIndex);
			
			// The list screen is sent back to page 1 so the new results start from the top.
			HotelListActivity.instance.pageNo=1;	//重置加载页
			HotelListActivity.instance.searchHotels(0, (String) UserManager.getCityList().get(HotelListActivity.instance.cityIndex),
					cityId,areaId,priceId,startId,searchEditText.getText().toString());
			finish();
		}
		default:
			break;
		}
	}
	/**
	 * Returns the attr value id of the chosen entry. An index past the end, e.g. index 0 on an
	 * empty list when the filters never loaded, falls back to the id of a new AttrValues.
	 */
	private String selectedValueId(ArrayList<AttrValues> values, int index)
	{
		return index<values.size() ? values.get(index).getAttr_value_id() : new AttrValues().getAttr_value_id();
	}
	@Override
	public void releaseMemory() {
		
	}

}
