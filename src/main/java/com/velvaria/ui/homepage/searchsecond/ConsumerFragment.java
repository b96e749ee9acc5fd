/*
 * Runs one search and shows the results as a paged list of either hotels or shops, fetched with
 * the search keyword, the current city and a page number. setParam must run before onCreateView,
 * which builds three layouts and returns one of them based on space and total. eventDispose
 * attaches the adapter and requests data only when no rows are held yet. Each response arrives on
 * a main-thread Handler, is appended to the shared hotelDatas or shopsData lists, and sets tyPe,
 * which picks the detail screen a row click opens. When hotelDatas has any rows, the adapter,
 * count and click handling all use hotels and ignore shops.
 */
package com.velvaria.ui.homepage.searchsecond;
import com.velvaria.utils.Tools;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.BussinessListDetail;
import com.velvaria.entity.Hotel;
import com.velvaria.entity.Weddinghotelyouhui;
import com.velvaria.task.HttpHotThreadsTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.findbusinesses.BusinessesDetailActivity;
import com.velvaria.ui.weddinghotels.HotelDetailActivity;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.ContextHelper;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ConsumerFragment extends BaseFragment {

	/**
	 * Search keyword, sent as the "kw" request parameter on every page request.
	 */
	private String kw;
	/**
	 * Compared in onCreateView with "1" to choose the layout; null or empty selects the empty-data
	 * layout.
	 */
	private String space;
	/**
	 * Read with total.equals in onCreateView whenever space is non-empty, so it must be non-null
	 * in that case.
	 */
	private String total;
	private boolean isJiazai;
	private PullToRefreshListView personal_center_ConsumerListview;
	private ListView ConsumerListview;
	private ConsumerAdapter consumerAdapter;
	private View newsLayout;//正常数据
	private View spaceLayout;
	private View spaceDataLayout;//空数据界面
	/**
	 * Sent unchanged as the "type" request parameter on every page.
	 */
	private String type = "3";
	/**
	 * Page number sent as "page"; starts at 1 and is raised only by a pull-up while fewer hotels
	 * are loaded than totalHotelCount.
	 */
	public int currentPageCount = 1;
	// 酒店总数
	private int totalHotelCount;
	/**
	 * Starts as the value passed to setParam, is overwritten with "jiudian" or "shop" by each
	 * successful response, and must be non-null when startActivity reads it.
	 */
	private String tyPe;
	@Override
	public void eventDispose() {
		// 特色婚宴的数据
		consumerAdapter = new ConsumerAdapter();
		// ConsumerListview is assigned in onCreateView, so this method needs onCreateView to have
		// run first.
		ConsumerListview.setAdapter(consumerAdapter);
		// If either list already holds rows, only the loading dialog is dismissed. This avoids
		// requesting and appending the current page a second time.
		if(ValidateUtil.isNotEmptyCollection(hotelDatas)){//是否有数据
			ProgressDialogUtil.getInstance().stopLoad();
		}else if(ValidateUtil.isNotEmptyCollection(shopsData)){
			ProgressDialogUtil.getInstance().stopLoad();
		}else{
			getConsumerData();//请求数据
		}
	}
	private final String layoutType = "1";//设置类型

	/**
	 * Must be called before onCreateView, which reads space and total to choose the returned
	 * layout.
	 */
	public void setParam(String kw, String space,String total,String tyPe) {
		this.kw = kw;
		this.space = space;
		this.total = total;
		this.tyPe = tyPe;
	}
	@Override
	public View layout(LayoutInflater inflater) {
		// Returns null; the views are built in the overridden onCreateView instead.
		return null;
	};
	

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		// 设置布局-特色婚宴
			newsLayout = inflater.inflate(R.layout.personal_center_hotel_fragment,
					container, false);
			// All three layouts are inflated on every call, and the list with its listeners is set
			// up inside newsLayout even when a different layout is returned.
			spaceLayout = inflater.inflate(R.layout.search_second_space_layout,
					container, false);
			spaceDataLayout = inflater.inflate(R.layout.search_second_spacesearch_layout_, container,false);
			// 界面控件设置
			personal_center_ConsumerListview = (PullToRefreshListView) newsLayout
					.findViewById(R.id.fourm_post_all_fragment_l);
			// BOTH enables pull-down at the top and pull-up at the bottom, which fire the two
			// callbacks below.
			personal_center_ConsumerListview.setMode(PullToRefreshBase.Mode.BOTH);
			ConsumerListview = personal_center_ConsumerListview.getRefreshableView();
			ConsumerListview.setDivider(getResources().getDrawable(R.color.bottomline));
			// A 0.1 dp divider, converted to pixels for this screen.
			ConsumerListview.setDividerHeight(Utils.diptopx(getActivity(), 0.1f));
			ConsumerListview.setFocusable(false);
			// 去除黑框
			ConsumerListview.setFadingEdgeLength(0);
			// 下拉刷新、上拉加载
			personal_center_ConsumerListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
						@Override
						public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
							// Pull-down only refreshes the labels and, after 1.5 seconds, ends the
							// refresh animation. Both branches do the same, and the loaded data is
							// neither cleared nor requested again.
							isUpOrDown(mIsUp);
							personal_center_ConsumerListview.postDelayed(new Runnable() {
								@Override
									public void run() {
									if (currentPageCount < 1){
										personal_center_ConsumerListview.onRefreshComplete();
									} else {
										personal_center_ConsumerListview.onRefreshComplete();
									}
								}}, 1500);
							}
						@Override
						public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
							isUpOrDown(mIsUp);
							personal_center_ConsumerListview.postDelayed(new Runnable() {
									@Override
									public void run() {
										   // For example, with totalHotelCount 25 and 10 hotels
										   // held, the page becomes 2 and the next request goes
										   // out. The refresh animation ends right away, not when
										   // the response arrives. The test always uses the hotel
										   // count, even when shops are shown.
										   if (hotelDatas.size() <totalHotelCount) {
											currentPageCount++;
											getConsumerData();
											personal_center_ConsumerListview.onRefreshComplete();
											} else {
											 personal_center_ConsumerListview.onRefreshComplete();
											 Tools.showPrompt("已经是最后一页了", 1);
										}
									}
						}, 1500);
					}
			});
		// 滑动的监听
		personal_center_ConsumerListview
				.setOnScrollListener(new AbsListView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(AbsListView view,
							int scrollState) {
						// Each time the scroll state changes, the first visible position is
						// compared with the last one recorded. Moving further down the list
						// selects the footer load-more wording, and moving back up selects the
						// header refresh wording.
						if (view.getId() == ConsumerListview.getId()) {
							final int currentFirstVisibleItem = ConsumerListview.getFirstVisiblePosition();
						if (currentFirstVisibleItem > mLastFirstVisibleItem) {
							mIsUp = true;
							isUpOrDown(mIsUp);
							} else if (currentFirstVisibleItem < mLastFirstVisibleItem) {
								mIsUp = false;
								isUpOrDown(mIsUp);
							}
							mLastFirstVisibleItem = currentFirstVisibleItem;
						}
					}
					@Override
					public void onScroll(AbsListView view,
							int firstVisibleItem, int visibleItemCount,
							int totalItemCount) {
						// Reapplies the wording on every scroll callback so the labels follow the
						// latest direction in mIsUp.
						isUpOrDown(mIsUp);
				}
				});
		// 滑到最后一项时切换为上拉提示
		personal_center_ConsumerListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
				@Override
				public void onLastItemVisible() {
				// Only sets the flag; the labels change on the next isUpOrDown call, such as the
				// next onScroll.
				mIsUp = true;
			}
		});
		// layout显示
		if(ValidateUtil.isNotEmptyString(space)){
			if(total.equals("0")){//显示没数据页面
				return spaceDataLayout;
			}	
				else if(space.equals("1")){
					return spaceLayout;
				}else{
					return newsLayout;
				}
		}else{
			return spaceDataLayout;
		}
	}
	@Override
	public void releaseMemory() {}
	// 上拉刷新下拉刷新提示定义
	private boolean mIsUp = false;// 是否上拉
	/**
	 * First visible position at the previous scroll-state change, used to tell the scroll
	 * direction.
	 */
	private int mLastFirstVisibleItem = 0;
	/**
	 * Shop rows, appended page after page; nothing in this file clears the list.
	 */
	private ArrayList<BussinessListDetail> shopsData = new ArrayList<BussinessListDetail>();// 婚礼顾问
	/**
	 * Hotel rows, appended page after page; while this list has rows, the adapter ignores
	 * shopsData.
	 */
	private ArrayList<Hotel> hotelDatas = new ArrayList<Hotel>();// 特色婚宴，婚礼顾问
	
	// 特色婚宴的数据
	public void getConsumerData() {
		// UI设置
		ProgressDialogUtil.getInstance().startLoad(getContext(), "");
		// Bound to the main looper so that list and dialog updates run on the UI thread. msg.obj
		// is expected to be the HttpHotThreadsTask that made the request.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// -1 means no data: the dialog is dismissed and a tip is shown. 0 means success.
				// Any other value is ignored, and the dialog stays up.
				switch (((HttpHotThreadsTask) msg.obj).isDataExist()) {
				case -1:
					ProgressDialogUtil.getInstance().stopLoad();
					Tools
							.showPrompt(
									ContextHelper
											.getResourceText(GaudetenetApplication.getAppContext(),
													R.string.tips_no_data),
									Toast.LENGTH_LONG);
					break;
				case 0:
					ProgressDialogUtil.getInstance().stopLoad();
					// addAll appends, so the rows of page n follow those of page n-1 in the list.
					hotelDatas.addAll(((HttpHotThreadsTask) msg.obj).getHotelDatas());
					shopsData.addAll(((HttpHotThreadsTask) msg.obj).getBusinessDtas());
					// The count is replaced only when a non-empty string comes back; a non-numeric
					// string makes parseInt throw NumberFormatException.
					if (ValidateUtil.isNotEmptyString(((HttpHotThreadsTask) msg.obj).getShopcount())) {
						totalHotelCount = Integer
								.parseInt(((HttpHotThreadsTask) msg.obj).getShopcount());
					}
					//按数据类型设置跳转标识
					if(ValidateUtil.isNotEmptyCollection(hotelDatas)){
						tyPe = "jiudian";
						consumerAdapter.notifyDataSetChanged();
					}
					else if(ValidateUtil.isNotEmptyCollection(shopsData)){
						tyPe = "shop";
						consumerAdapter.notifyDataSetChanged();
					}
				    // Called after every successful page, so the click listener is registered
				    // again each time.
				    startActivity();
					break;
				}
			}
		};
		// 发送请求
		HttpHotThreadsTask httpHotelThreadsTask = new HttpHotThreadsTask(
				handler, 1);
		try {
			// Parameter names and values are parallel arrays matched by index; any exception from
			// sending is printed and not rethrown.
			httpHotelThreadsTask.sendRequest(
					"search-search.html",
					1,
					new String[] { "type", "city_id",
							"kw", "page" },
					new Object[] { type,
							CommonUtils.getCurrentCityId(), kw, currentPageCount },
					null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//跳转事件
	private void startActivity() {
		//酒店
		if(tyPe.equals("jiudian")){
			ConsumerListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Subtracts one because the pull-to-refresh list counts a header row ahead of
					// the adapter's rows, so click position 1 opens the first hotel.
					Hotel hotelData = hotelDatas.get(position - 1);
					Bundle bunble = new Bundle();
					bunble.putSerializable("hotelId", hotelData.getHotelId());
					openActivity(HotelDetailActivity.class,bunble);
				}
			});
		}
		//婚礼顾问
		if(tyPe.equals("shop")){
			ConsumerListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Same one-row offset as for hotels, indexing into shopsData.
					BussinessListDetail shopData = shopsData.get(position - 1);
					Bundle bunble = new Bundle();
					bunble.putSerializable("shop_id",shopData.getShop_id());
					openActivity(BusinessesDetailActivity.class,bunble);
				}
			});
		}
	}
	/**
	 * true gives the footer load-more wording, false gives the header refresh wording.
	 */
	public void isUpOrDown(boolean isUP) {
		if (isUP) {
			personal_center_ConsumerListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载中...");
			personal_center_ConsumerListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
			personal_center_ConsumerListview.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
		} else {
			personal_center_ConsumerListview.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新中...");
			personal_center_ConsumerListview.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新更多");
			personal_center_ConsumerListview.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始加载");
		}
	}
	// 搜索结果适配器
	class ConsumerAdapter extends BaseAdapter {
		// 商家ViewHolder
		class FindBusHolder {
			@ViewInject(R.id.find_bus_image)
			public ImageView find_bus_image;
			@ViewInject(R.id.find_bus_title)
			public TextView find_bus_title;
			@ViewInject(R.id.find_bus_distance)
			public TextView find_bus_distance;
			@ViewInject(R.id.find_bus_package)
			public TextView find_bus_package;
			@ViewInject(R.id.find_bus_case)
			public TextView find_bus_case;
			@ViewInject(R.id.find_bus_price)
			public TextView find_bus_price;
			@ViewInject(R.id.find_bus_price_pre)
			public TextView find_bus_price_pre;
			@ViewInject(R.id.find_bus_price_suffix)
			public TextView find_bus_price_suffix;
			@ViewInject(R.id.linear_label)
			public LinearLayout linear_label;
			@ViewInject(R.id.img1)
			public ImageView img1;
			@ViewInject(R.id.img2)
			public ImageView img2;
		}
		/**
		 * Reassigned in getView for each hotel row bound, so it holds the offer list of the most
		 * recently bound row.
		 */
		private List<Weddinghotelyouhui> hotelyouhuilist = new ArrayList<Weddinghotelyouhui>();
		// 特色婚宴ViewHolder
		class WeddingHotelHolder {
			@ViewInject(R.id.image)
			public ImageView image;
			@ViewInject(R.id.we_hotel_title)
			public TextView we_hotel_title;
			@ViewInject(R.id.we_hotel_area)
			public TextView we_hotel_area;
			@ViewInject(R.id.wedding_hotel_distance)
			public TextView weddingHotelDistance;
			@ViewInject(R.id.wedding_hotel_distance_head)
			public TextView weddingHotelDistanceHead;
			@ViewInject(R.id.we_hotel_comment)
			public TextView weddingHotelComment;
			@ViewInject(R.id.we_hotel_views)
			public TextView weddingHotelViews;
			@ViewInject(R.id.we_hotel_price)
			public TextView we_hotel_price;
			@ViewInject(R.id.we_hotel_contain)
			public TextView we_hotel_contain;
			@ViewInject(R.id.spec_sale_text)
			public TextView spec_sale_text;
			@ViewInject(R.id.shiImage)
			public TextView shiImage;
			@ViewInject(R.id.mianImage)
			public TextView mianImage;
			@ViewInject(R.id.huiImage)
			public TextView huiImage;
			// 优惠布局
			@ViewInject(R.id.youhui_alllayout)
			LinearLayout youhuilayout;
		}
		// 判断是否来源于首页推荐
		private boolean isHomePageRecomment = true;

		@Override
		public int getCount() {
			// Uses the same hotel-first test as getView and getItem, so the count and the row
			// contents match.
			return getcount();
		}
		@Override
		public Object getItem(int position) {
			return getitem(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// 特色婚宴布局设置
			if (ValidateUtil.isNotEmptyCollection(hotelDatas)) {
				WeddingHotelHolder holder = null;
				// A view is inflated only when none is recycled; its @ViewInject fields are bound
				// once and the holder is kept in the tag for reuse.
				if (convertView == null) {
					holder = new WeddingHotelHolder();
					convertView = Utils.LoadXmlView(getContext(),
							R.layout.weding_hotels_item_view);
					ViewUtils.inject(holder, convertView);
					convertView.setTag(holder);
				} else {
					holder = (WeddingHotelHolder) convertView.getTag();
				}
				// 酒店界面赋值
				Hotel data = hotelDatas.get(position);
				holder.we_hotel_title.setText(data.getTitle());
				holder.we_hotel_area.setText(data.getArea_name());
				// The literal string "null" is treated like an empty value and shows the
				// no-table-count text.
				if (ValidateUtil.isNotEmptyString(data.getMaxCount()) && !"null".equals(data.getMaxCount())) {
					holder.we_hotel_contain.setText("容纳"
							+ data.getMaxCount() + "桌");
				} else {
					holder.we_hotel_contain.setText("容纳桌数：无");
				}
				if (isHomePageRecomment) {
					holder.weddingHotelDistance.setVisibility(View.GONE);
					holder.weddingHotelDistanceHead.setVisibility(View.GONE);
					holder.weddingHotelComment.setVisibility(View.VISIBLE);
					holder.weddingHotelViews.setVisibility(View.VISIBLE);
					// 评分
					if (ValidateUtil.isNotEmptyString(data.getScore())) {
						holder.weddingHotelComment.setText(data.getScore()
								+ "分");
					} else {
						holder.weddingHotelComment.setText("无评分");
					}
					// 查看次数
					if (ValidateUtil.isNotEmptyString(data.getViews())) {
						holder.weddingHotelViews.setText("/"
								+ data.getViews() + "次查看");
					} else {
						holder.weddingHotelViews.setText("/" + "0" + "次查看");
					}
				} else {
					holder.weddingHotelComment.setVisibility(View.GONE);
					holder.weddingHotelViews.setVisibility(View.GONE);
					holder.weddingHotelDistance.setVisibility(View.VISIBLE);
					holder.weddingHotelDistanceHead.setVisibility(View.VISIBLE);
					if (ValidateUtil.isNotEmptyString(data.getDistance())) {
						String distance = data.getDistance();
						// The value is divided by 1000 and shown in km, so it is read as metres;
						// for example, "1234" becomes 1.234, formatted as "1.2km".
						double ddistance = Double.parseDouble(
								distance) / 1000;
						String dddistance = String.format("%1$.1f",
								ddistance);
						holder.weddingHotelDistance.setText(dddistance + "km");
					} else {
						holder.weddingHotelDistance.setText("无数据");
					}
				}
				if (ValidateUtil.isNotEmptyString(data.getMin_price())) {
					holder.we_hotel_price.setText(data.getMin_price());
				} else {
					holder.we_hotel_price.setText("");
				}
				if(ValidateUtil.isNotEmptyString(data.getTagName())){
					holder.spec_sale_text.setVisibility(View.VISIBLE);
					holder.spec_sale_text.setText(data.getTagName());
				}else{
					// With no tag name, the label is removed from the layout if any of the three
					// badges will show; otherwise it is made invisible so it still takes up its
					// space.
					holder.spec_sale_text.setVisibility("1".equals(data.getExtParams().get("isReal"))||"1".equals(data.getExtParams().get("isReturn"))||"1".equals(data.getExtParams().get("isYouHui")) ? View.GONE : View.INVISIBLE);
				}
				
				// 图像设置
				ImageUtils.loadImage(Tools.getIconOption(10), holder.image,
						data.getThumb(), null);
				// <1>是否实地店铺
				holder.shiImage.setVisibility("1".equals(data.getExtParams().get("isReal")) ? View.VISIBLE:View.GONE);
				// <2>是否是免首付
				holder.mianImage.setVisibility("1".equals(data.getExtParams().get("isReturn")) ? View.VISIBLE:View.GONE);
				// <3>是否优惠
				holder.huiImage.setVisibility("1".equals(data.getExtParams().get("isYouHui")) ? View.VISIBLE : View.GONE);
				
				//优惠的设置
				hotelyouhuilist = data.getHotel_youhuilist();
				// Recycled rows still carry the previous hotel's offer rows, so they are cleared
				// before the current ones are added.
				holder.youhuilayout.removeAllViews();
				if (ValidateUtil.isNotEmptyCollection(hotelyouhuilist)) {
					for (int i = 0; i < hotelyouhuilist.size(); i++) {
						View viewyouhui = Utils.LoadXmlView(getActivity(),
								R.layout.hotel_youhuilayout);
						TextView youhuiTextView = (TextView) viewyouhui
								.findViewById(R.id.hotel_youhui);
						TextView textyouhui = (TextView) viewyouhui
								.findViewById(R.id.hotel_youhui_text);
						textyouhui.setSingleLine(true);//单行设置
						textyouhui.setEllipsize(TextUtils.TruncateAt.END);//超出部分末尾省略
						// Types "3", "1" and "2" pick the three badge characters. A row of any
						// other type is still added, with the layout's default texts.
						if (hotelyouhuilist.get(i).tag_type.equals("3")) {
							youhuiTextView.setText("礼");
							textyouhui.setText(hotelyouhuilist.get(i).youhui_title);
						} else if (hotelyouhuilist.get(i).tag_type
								.equals("1")) {
							youhuiTextView.setText("惠");
							textyouhui.setText(hotelyouhuilist.get(i).youhui_title);
						} else if (hotelyouhuilist.get(i).tag_type
								.equals("2")) {
							youhuiTextView.setText("返");
							textyouhui.setText(hotelyouhuilist.get(i).youhui_title);
						}
						holder.youhuilayout.addView(viewyouhui);
					}
				}
			} else if (ValidateUtil.isNotEmptyCollection(shopsData)) {
				// 寻找商家布局设置
				FindBusHolder holderShop = null;
				if (convertView == null) {
					holderShop = new FindBusHolder();
					convertView = Utils.LoadXmlView(getContext(),
							R.layout.find_businesses_view_item);
					ViewUtils.inject(holderShop, convertView);
					convertView.setTag(holderShop);
				} else {
					holderShop = (FindBusHolder) convertView.getTag();
				}
				BussinessListDetail shops = shopsData.get(position);
				// 图像设置
				ImageUtils.loadImage(Tools.getIconOption(10), holderShop.find_bus_image,
						shops.getPhoto(), null);
				holderShop.find_bus_title.setText(shops.getShop_name());

						// equals is called on getIs_hui and getIs_discount, so both must be
						// non-null for every shop.
						if (shops.getIs_hui().equals("1")) {
							holderShop.img1.setVisibility(View.VISIBLE);
						} else {
							holderShop.img1.setVisibility(View.GONE);
						}
						if (shops.getIs_discount().equals("1")) {
							holderShop.img2.setVisibility(View.VISIBLE);
						} else {
							holderShop.img2.setVisibility(View.GONE);
						}
						// 距离
					if (shops.getDistance() != null && ValidateUtil.isNotEmptyString(shops.getDistance()) 
							&& !shops.getDistance().equals("null")) {
						// For example, "1234" becomes 1.234, and the pattern "######0.0" gives
						// "1.2km". The 0 before the point keeps a leading zero, so "500" shows
						// "0.5km".
						double ddistance = Double.parseDouble(shops.getDistance()) / 1000;
						DecimalFormat df = new DecimalFormat("######0.0");
						holderShop.find_bus_distance.setVisibility(View.VISIBLE);
						holderShop.find_bus_distance.setText(df.format(ddistance) + "km");
					} else {
						holderShop.find_bus_distance.setVisibility(View.GONE);
						// The view is hidden, yet its text is still replaced so a recycled row
						// does not keep an old distance.
						holderShop.find_bus_distance.setText(shops.getDistance());
					}
					// 套餐
					holderShop.find_bus_package.setText("套餐:" + shops.getSet_num());
					// 案例
					holderShop.find_bus_case.setText("案例:" + shops.getCate_num());
					// 报价
					if (ValidateUtil.isNotEmptyString(shops.getPrice())
							&& !"0".equals(shops.getPrice().trim())) {
						holderShop.find_bus_price.setText(shops.getPrice());
						holderShop.find_bus_price_pre.setVisibility(View.VISIBLE);
						holderShop.find_bus_price_suffix
								.setVisibility(View.VISIBLE);
					} else {
						holderShop.find_bus_price.setText("暂无报价");
						holderShop.find_bus_price_pre.setVisibility(View.GONE);
						holderShop.find_bus_price_suffix
								.setVisibility(View.GONE);
					}
				}
			
			return convertView;
		}

		private int getcount() {
			// Hotels win whenever hotelDatas has rows; otherwise the shop count is returned, which
			// is 0 when both lists are empty.
			if (ValidateUtil.isNotEmptyCollection(hotelDatas)) {
				return hotelDatas.size();
			} else {
				return shopsData.size();
			}
		}

		private Object getitem(int position) {
			if (ValidateUtil.isNotEmptyCollection(hotelDatas)) {
				return hotelDatas.get(position);
			} else {
				return shopsData.get(position);
			}
		}
	}

}
