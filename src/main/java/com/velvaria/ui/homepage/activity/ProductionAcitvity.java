/*
 * Shows a paged, pull-to-refresh list of case albums for one case category, and opens an album's
 * photo screen when a row is tapped. At start-up the category list cached in UserManager must
 * exist first: loadCategories fetches it when missing, then selectCategory calls loadCases. The
 * loadCases handler runs on the main looper, fills caseList, updates totalPages and refreshes
 * ProductionAdapter. Pull-down reloads page 1 and replaces the list, pull-up advances pageNo and
 * appends, and a failed request rolls pageNo back. The category index, default filter and instance
 * are static; they are read at start-up and reset by releaseMemory.
 */
package com.velvaria.ui.homepage.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.entity.ShopCase;
import com.velvaria.entity.ShopsType;
import com.velvaria.entity.task.HttpCaseAlbumsListTask;
import com.velvaria.entity.task.HttpCaseAlbumsTask;
import com.velvaria.entity.task.HttpGetCaseTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.findbusinesses.BusinessesPhoto;
import com.velvaria.ui.production.BusinessProductionSearch;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import app.util.UserManager;
import com.velvaria.utils.ImageLoader2;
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
 * 首页-作品列表
 */
@ContentView(R.layout.homepage_production_view)
public class ProductionAcitvity extends BaseActivity {
	@ViewInject(R.id.production_listview)
	PullToRefreshListView pullListView;
	/**
	 * Backing data for ProductionAdapter and the row click handler; it is cleared only by page-1
	 * loads (defaultSort true) and appended to by later pages.
	 */
	private ArrayList<ShopCase> caseList = new ArrayList<ShopCase>();
	public int pageNo = 1; // 当前页码
	private int pageSize = 20; // 页容量
	/**
	 * Index into UserManager.getCaseCategories(). Being static, it survives from one instance to
	 * the next until releaseMemory sets it back to 0.
	 */
	public static int currentCategoryPosition = 0;
	/**
	 * The first visible row position at the last scroll-state change; the next change compares
	 * against it to tell the scroll direction.
	 */
	private int lastFirstVisible = 0;
	/**
	 * True while the user moves toward the end of the list. It makes setLoadingLabels rewrite the
	 * footer labels instead of the header ones, and it is forced true once the last row shows.
	 */
	private boolean scrollingDown = false;
	/**
	 * Page count from the last successful response, where an empty count gives 0. Pull-up loads
	 * another page only while pageNo is below it: with 5 pages, pageNo 4 goes to 5, and pageNo 5
	 * only shows the last-page toast.
	 */
	private int totalPages = 1;
	/**
	 * Kept between calls so that refresh and paging reuse the filters from the latest loadCases.
	 */
	private String areaFilter = "", attrFilter = "";
	public static ProductionAcitvity instance = null;
	/**
	 * Copied into attrFilter at start-up, while areaFilter starts empty.
	 */
	public static String defaultFilter = "";// 跳转到列表页时默认筛选条件
	ListView listView;
	ProductionAdapter adapter;
	

	/**
	 * Only clears the filters and does not reload; onclick follows it with selectCategory.
	 */
	public void resetFilters() {
		areaFilter = attrFilter = "";
	}

	/**
	 * Reloads from page 1 in replace mode and keeps the current filters.
	 */
	public void selectCategory(int position) {
		currentCategoryPosition = position;
		pageNo = 1;
		loadCases(true, areaFilter, attrFilter);
	}

	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		instance = this;
		pageNo = 1;
		areaFilter = "";
		attrFilter = defaultFilter;

		// 支持下拉刷新和上拉加载更多
		pullListView.setMode(Mode.BOTH);
		// 初始化adapter
		listView = pullListView.getRefreshableView();
		listView.setDivider(this.getResources().getDrawable(R.color.white));
		listView.setDividerHeight(15);
		listView.setFocusable(false);
		listView.setFadingEdgeLength(0);
		adapter = new ProductionAdapter();
		listView.setAdapter(adapter);
		// No case request can be made without categories, because loadCases reads the selected
		// category's id. A null or empty cache therefore fetches the categories first, and a
		// successful fetch calls selectCategory itself.
		if(UserManager.getCaseCategories() == null) {
			LoadingDialogManager.getInstance().show(this, "正在加载中...");
			loadCategories();
		} else {
			if(UserManager.getCaseCategories().size() <= 0) {
				LoadingDialogManager.getInstance().show(this, "正在加载中...");
				loadCategories();
			} else {
				LoadingDialogManager.getInstance().show(this, "正在加载中...");
				selectCategory(currentCategoryPosition);
			}
		}
		
		pullListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
				setLoadingLabels(scrollingDown);
				pullListView.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Resetting to page 1 and passing true makes the result replace caseList
						// instead of extending it.
						pageNo = 1;
						loadCases(true, areaFilter, attrFilter);
					}
				}, 1000);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				setLoadingLabels(scrollingDown);
				pullListView.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (pageNo < totalPages) {
							pageNo++;
							loadCases(false, areaFilter, attrFilter);
						} else {
							// No request is sent on this path, so nothing else would end the
							// footer's refreshing state.
							pullListView.onRefreshComplete();
							ToastUtil.show("已是最后一页了", 1);
						}
					}
				}, 1500);
			}
		});
		pullListView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				setLoadingLabels(scrollingDown);
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The direction is known only by comparing first-visible positions between
				// scroll-state changes; equal positions keep the previous direction.
				if(view.getId() == listView.getId()){
					final int currentFirstVisibleItem = listView.getFirstVisiblePosition();
		            if (currentFirstVisibleItem > lastFirstVisible) {
		            	scrollingDown = true;
		            	setLoadingLabels(scrollingDown);
		            } else if (currentFirstVisibleItem < lastFirstVisible) {
		            	scrollingDown = false;
		            	setLoadingLabels(scrollingDown);
		            }
		            lastFirstVisible = currentFirstVisibleItem;
				}
			}
		});
		pullListView.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				scrollingDown = true;
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// ListView click positions count a header row ahead of the data, so the code
				// subtracts one to index caseList.
				ShopCase sc = caseList.get(position-1);
				// A row without an album id does nothing when tapped.
				if(!Utils.isEmpty(sc.getAlbum_id())) {
					LoadingDialogManager.getInstance().show(ProductionAcitvity.this, "正在加载中...");
					openCaseAlbum(sc.getAlbum_id());
				}
			}
		});
	}

	/**
	 * getLoadingLayoutProxy(includeStart, includeEnd) selects the header (pull-down) or the footer
	 * (pull-up). Only the side that matches the direction gets its labels rewritten.
	 */
	public void setLoadingLabels(boolean isDown) {
		if(isDown) {
			pullListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
			pullListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
			pullListView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
		} else {
			pullListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
			pullListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
			pullListView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始刷新");
		}
	}
	public void loadCases(final boolean defaultSort, String areaFilter, String attrFilter) {
		// The guard still ends any running refresh, so a pull gesture does not stay stuck when
		// categories are absent.
		if(UserManager.getCaseCategories() == null || UserManager.getCaseCategories().size() <= 0) {
			pullListView.onRefreshComplete();
			return;
		}
		// The filters are stored so that later pulls repeat this query.
		this.areaFilter = areaFilter;
		this.attrFilter = attrFilter;
		HttpCaseAlbumsListTask task = new HttpCaseAlbumsListTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						// Every response ends the refresh animation and the loading dialog,
						// whatever its status.
						if (pullListView != null) {
							pullListView.onRefreshComplete();
						}
						LoadingDialogManager.getInstance().dismiss();
						HttpCaseAlbumsListTask task = (HttpCaseAlbumsListTask) msg.obj;
						switch (task.isDataExist()) {
						case 0:// 请求成功
							if (!Utils.isEmpty(task.getError())) {
								// Page-1 loads replace the list, and later pages append to it.
								if (defaultSort) {
									caseList.clear();
								}
								caseList.addAll(task.getCaseAlbums());
								totalPages = task.getCasecount().equals("") ? 0 : Integer.parseInt(task.getCasecount());
							}
							break;
						case -1:// 暂无数据
							break;
						default:
							break;
						}
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
						// After a page-1 load that has results, the list jumps back to the top
						// row.
						if (listView != null && defaultSort && caseList != null && caseList.size() > 0) {
							listView.setSelection(0);
						}
					}
				}, 1);
		try {
			// The query sends the city, the selected category's cat_id, both filters, limit =
			// pageSize (20) and page = pageNo. The category entry is cast to ShopsType.
			task.sendRequest("case-search.html", 1, new String[] { "city", "cat", "area", "attr", "limit", "page" }, new Object[] { UserManager.getCurrentCity().getCityid(), ((ShopsType) UserManager.getCaseCategories().get(currentCategoryPosition)).getCat_id(), areaFilter, attrFilter, pageSize,	pageNo }, null);
		} catch (HttpException e) {
			e.printStackTrace();
			onCasesRequestFailed(defaultSort);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			onCasesRequestFailed(defaultSort);
		} catch (BaseException e) {
			e.printStackTrace();
			onCasesRequestFailed(defaultSort);
		}
	}

	/**
	 * This undoes the increment made by pull-up. For example, if pageNo was raised to 3 and the
	 * request throws, pageNo returns to 2 and the next pull-up asks for page 3 again. Page-1 loads
	 * leave pageNo alone.
	 */
	private void onCasesRequestFailed(boolean defaultSort) {
		if (!defaultSort && pageNo > 1) {
			pageNo--;
		}
		pullListView.onRefreshComplete();
		LoadingDialogManager.getInstance().dismiss();
	}

	public void loadCategories() {
		HttpGetCaseTask task = new HttpGetCaseTask(new Handler(
				Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				LoadingDialogManager.getInstance().dismiss();
				HttpGetCaseTask task = (HttpGetCaseTask) msg.obj;
				switch (task.isDataExist()) {
				case 0:// 请求成功
					// The categories are cached for later screens and loads. The dialog was
					// dismissed above, so it is shown again for the case request that follows.
					UserManager.setCaseCategories(task.getStrList());
					LoadingDialogManager.getInstance().show(ProductionAcitvity.this, "正在加载中...");
					selectCategory(currentCategoryPosition);
					break;
				case -1:// 暂无数据
					ToastUtil.show("暂无数据！", 1);
					break;
				default:
					ToastUtil.show("网络异常！", 1);
					break;
				}
			}
		}, 1);
		try {
			task.sendRequest("shop-getCate.html", 1, new String[] {}, new Object[] {}, null);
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

	/**
	 * On success the album data from getCaseAlbums goes under "caseTask" to BusinessesPhoto.
	 * Status -1 and other statuses only dismiss the dialog.
	 */
	public void openCaseAlbum(final String albumId) {
		HttpCaseAlbumsTask task = new HttpCaseAlbumsTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						LoadingDialogManager.getInstance().dismiss();
						HttpCaseAlbumsTask cata = (HttpCaseAlbumsTask) msg.obj;
						switch (cata.isDataExist()) {
							case 0 :
								Bundle bundle = new Bundle();
								bundle.putSerializable("caseTask",	cata.getCaseAlbums());
								openActivity(BusinessesPhoto.class,	bundle);
								break;
							case -1 :
								break;
						}
					}
				}, 1);
		try {
			task.sendRequest("case-detail.html", 1,	new String[] { "album_id" },	new Object[] { albumId }, null);
		} catch (HttpException e) {
			e.printStackTrace();
			LoadingDialogManager.getInstance().dismiss();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			LoadingDialogManager.getInstance().dismiss();
		} catch (BaseException e) {
			e.printStackTrace();
			LoadingDialogManager.getInstance().dismiss();
		}
	}

	@OnClick({ R.id.production_wedding_show_icon,
			R.id.production_wedding_photo_icon, R.id.production_make_up_icon,
			R.id.production_following_shot_icon,
			R.id.production_preside_over_icon, R.id.production_full_dress_icon,
			R.id.case_businesses_search })
	public void onclick(View v) {
		// Each of the six icons clears the filters and selects a fixed category index from 0 to 5.
		// The search entry passes the current index under "position".
		switch (v.getId()) {
		case R.id.production_wedding_show_icon:
			resetFilters();
			selectCategory(0);
			break;
		case R.id.production_wedding_photo_icon:
			resetFilters();
			selectCategory(1);
			break;
		case R.id.production_make_up_icon:
			resetFilters();
			selectCategory(2);
			break;
		case R.id.production_following_shot_icon:
			resetFilters();
			selectCategory(3);
			break;
		case R.id.production_preside_over_icon:
			resetFilters();
			selectCategory(4);
			break;
		case R.id.production_full_dress_icon:
			resetFilters();
			selectCategory(5);
			break;
		case R.id.case_businesses_search:
			Bundle bundle = new Bundle();
			bundle.putInt("position", currentCategoryPosition);
			openActivity(BusinessProductionSearch.class, bundle);
			break;
		default:
			break;
		}
	}

	/**
	 * 列表item
	 */
	class CaseItemViewHolder {
		@ViewInject(R.id.bus_dedail_item_img)
		public ImageView photoView;
		@ViewInject(R.id.bus_dedail_item_text)
		public TextView titleView;
		@ViewInject(R.id.bus_dedail_item_text1)
		public TextView shopTitleView;
		@ViewInject(R.id.bus_imageicon)
		public ImageView shopLogoView;
		@ViewInject(R.id.bus_dedail_item_text2)
		public TextView photoCountView;
	}

	/**
	 * Rows come straight from caseList, so notifyDataSetChanged after any change to that list is
	 * enough to redraw them.
	 */
	class ProductionAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return caseList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself and not the ShopCase; the click handler reads caseList
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ShopCase sc = caseList.get(position);
			CaseItemViewHolder holder;
			// New rows are inflated once and their injected holder is stored as the tag; recycled
			// rows reuse that holder.
			if (convertView == null) {
				holder = new CaseItemViewHolder();
				convertView = Utils.LoadXmlView(ProductionAcitvity.this, R.layout.businesses_dedail_production_item_view);
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
			} else {
				holder = (CaseItemViewHolder) convertView.getTag();
			}
			// Every field is set visible and rewritten on each bind, so a recycled row keeps no
			// state from its previous case.
			holder.photoView.setVisibility(View.VISIBLE);
			holder.shopLogoView.setVisibility(View.VISIBLE);
			holder.titleView.setVisibility(View.VISIBLE);
			holder.shopTitleView.setVisibility(View.VISIBLE);
			holder.photoCountView.setVisibility(View.VISIBLE);
			ImageLoader2.displayImage(ToastUtil.getContext(), holder.photoView, sc.getPhoto(), null);
			ImageLoader2.displayImage(ToastUtil.getContext(), holder.shopLogoView, sc.getShop_logo(), null);
			holder.titleView.setText(sc.getTitle());
			// A shop title equal to the text "null" is shown as empty.
			holder.shopTitleView.setText(sc.getShop_title().equals("null") ? "" : sc.getShop_title());
			holder.photoCountView.setText("照片数：" + sc.getPhotos());
			return convertView;
		}
	}

	@Override
	public void releaseMemory() {
		// Clears the static state, so the next launch starts at category 0 with no default filter.
		instance = null;
		currentCategoryPosition = 0;
		defaultFilter = "";
	}
}
