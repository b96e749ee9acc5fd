/*
 * Shows a shop's cases as a paged list. createContentView inflates the view once, reads shop_id,
 * builds the list and requests page 1. Later scrolls near the end request further pages through
 * scrollListener. Each response goes to renderCases, which replaces or appends items according to
 * hasMore, then sets the footer and switches between the list and the empty view. The footer state
 * also guards paging: Loading and TheEnd block new requests, and a failure resets it to Normal.
 */
package app.shop.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.R;
import com.velvaria.entity.ShopCaseEntity;
import com.velvaria.ui.findbusinesses.fragment.ShopCaseRecycleViewAdapter;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.widget.WrapContentLinearLayoutManager;
import com.mjhttplibrary.base.MJBaseHttpResult;

import com.velvaria.ui.BaseFragment2;
import app.shop.api.ShopRepository;
import app.list.base.EndlessScrollListener;
import app.core.util.StringUtils;
import app.util.UserManager;
import app.http.HttpCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：婚品案例Fragment
 */

public class ShopCaseFragment extends BaseFragment2 {

	//公共参数
	public View rootView = null;

	// 所需参数

	private String shopId = "";

	//页面元素申明
	private RelativeLayout rootLayout;
	private View emptyView;
	private RecyclerView recyclerView;
	//适配器
	private ShopCaseRecycleViewAdapter adapter;
	//加载更多载体
	private LoadingFooter footer;
	//总数
	private int totalCount = 0;
	//所有参数
	private int page = 1;
	private boolean loading = false;
	/**
	 * When true, the next response replaces the adapter contents. Paging sets it false so that
	 * later pages append instead.
	 */
	private boolean hasMore = true;
	private EndlessScrollListener scrollListener = new EndlessScrollListener(2) {
		@Override
		public void onLoadNextPage(View view) {
			super.onLoadNextPage(view);
			// Loading means a request is in flight and TheEnd means every item is shown, so either
			// one stops a second fetch. Only Normal lets paging go on.
			if (footer.getState() == LoadingFooter.State.Loading || footer.getState() == LoadingFooter.State.TheEnd) {
				return;
			}
			// page advances before the request. onFailure steps it back, so the next scroll
			// retries the same page; for example, a failed page 2 becomes 1 again.
			page++;
			hasMore = false;
			footer.setState(LoadingFooter.State.Loading);
			loadCases();
		}
	};

	@Override
	public View createContentView(LayoutInflater inflater) {
		// The view is built and fetched only once. A later call reuses it and only detaches it
		// from its old parent so it can be attached again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_common_recycler, null);
			readArguments();
			initViews(rootView);
			hasMore = true;
			page = 1;
			loadCases();
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeAllViews();
			}
		}
		return rootView;
	}

	private void loadCases() {

		// Without a shop id, no request is made and the empty view is shown at once.
		if (StringUtils.isEmpty(shopId)) {
			onRefreshFinished();
			emptyView.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
			return;
		}
		Map<String, Object> params = new HashMap<>(16);
		params.put("uid", UserManager.getUid());
		params.put("shop_id", shopId);
		params.put("page", page);
		// 20 items per page. renderCases compares the running item count with total_count to
		// decide when paging stops.
		params.put("limit", 20);
		ShopRepository.getInstance(getActivity()).getShopCaseList(params, new HttpCallback<MJBaseHttpResult<ShopCaseEntity>>() {

			@Override
			public void onSuccess(MJBaseHttpResult<ShopCaseEntity> response, String orgResponse) {
				if (response.getData() != null) {
					renderCases(response.getData());
				}
			}

			@Override
			public void onFailure(String orgResponse) {
				onRefreshFinished();
				// page never drops below 1, so a failed first load retries page 1.
				if (page > 1) {
					page--;
				}
				// Normal re-enables the scroll listener, which ignores Loading and TheEnd.
				footer.setState(LoadingFooter.State.Normal);
			}
		});
	}

	@Override
	public void onCancelRequest() {
		ShopRepository.getInstance(getActivity()).cancelRequests("getShopCaseList");
	}

	@Override
	public void onRefresh() {

	}

	/**
	 * 读取参数
	 */
	private void readArguments() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			shopId = arguments.getString("shop_id", "");
		}
	}

	public static ShopCaseFragment newInstance(String shopId) {
		Bundle args = new Bundle();
		args.putString("shop_id", shopId);
		ShopCaseFragment fragment = new ShopCaseFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View getScrollableView() {
		return recyclerView;
	}

	private void renderCases(ShopCaseEntity mCaseEntity) {
		try {
			onRefreshFinished();
			if (mCaseEntity == null) {
				return;
			}
			try {
				// If total_count is not a number, the previous totalCount is kept, which is 0 on a
				// first load.
				totalCount = Integer.parseInt(mCaseEntity.getTotal_count());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			if (hasMore) {
				adapter.clear();
			}
			loading = false;
			if (StringUtils.hasItems(mCaseEntity.getCases())) {
				adapter.addData(mCaseEntity.getCases());
			}
			// Example with a total of 25: page 1 gives 20 items, so the footer stays Normal. Page
			// 2 adds 5, which reaches the total, and since 25 is more than 3 the footer shows
			// TheEnd. A finished list of 3 or fewer items keeps Normal instead.
			if (adapter.getData().size() >= totalCount) {
				if (adapter.getData().size() > 3) {
					footer.setState(LoadingFooter.State.TheEnd, true);
				} else {
					footer.setState(LoadingFooter.State.Normal);
				}
			} else {
				footer.setState(LoadingFooter.State.Normal);
			}
			if (StringUtils.hasItems(adapter.getData())) {
				emptyView.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initViews(View rootView) {
		rootLayout = (RelativeLayout) rootView.findViewById(R.id.re_layout);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.layout_common_recycler_view);
		emptyView = rootView.findViewById(R.id.layout_empty);
		rootLayout.setBackgroundResource(R.color.color_f7f7f7);
		recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		try {
			// Returning loading consumes every touch while it is true, so the list ignores scrolls
			// and clicks during that time.
			recyclerView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					return loading;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		//设置一个垂直方向的布局管理器
		WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
		recyclerView.setLayoutManager(layoutManager);

		adapter = new ShopCaseRecycleViewAdapter();
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(scrollListener);
		// The footer is created and attached only on the first call.
		if (footer == null) {
			footer = new LoadingFooter(getContext());
			adapter.addFooterView(footer);
		}
	}

	@Override
	public void onRefreshFinished() {
	}

}
