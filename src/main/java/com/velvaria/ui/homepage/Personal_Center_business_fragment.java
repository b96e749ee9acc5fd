/*
 * Lists the shops the current user has marked as favourites. createView sets up a list with pull
 * gestures off, attaches an empty adapter and starts loadBusinessList. That method posts the user
 * id with from=shop; on result code 0 it refills businessList in place and switches between the
 * list and the empty-state layout. BusinessAdapter renders each shop row from businessList, and a
 * tap stores the shop id in AppConfig.shopId before opening the shop.
 */
package com.velvaria.ui.homepage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.R;
import com.velvaria.entity.BussinessList_detail;
import com.velvaria.entity.task.PersonalBusinessTask;
import com.velvaria.ui.BaseFragment;
import com.velvaria.utils.AppConfig;
import com.velvaria.utils.ImageLoader2;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ShopNavigator;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UserUtils;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class Personal_Center_business_fragment extends BaseFragment {
	@ViewInject(R.id.fourm_post_all_fragment_l)
	private PullToRefreshListView refreshList;
	@ViewInject(R.id.emptry_img_layout)
	RelativeLayout emptyLayout;
	private ListView listView;
	private View rootView;
	private BusinessAdapter adapter;
	private ArrayList<BussinessList_detail> businessList = new ArrayList<BussinessList_detail>();
	/**
	 * Value of the "from" request parameter, which limits the favourites to shops.
	 */
	private String shopSource = "shop";

	@Override
	public View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.personal_center_business_fragment,
				null);
		ViewUtils.inject(this, rootView);
		// Pull gestures are off, so the widget works only as a plain list here.
		refreshList.setMode(PullToRefreshBase.Mode.DISABLED);
		listView = refreshList.getRefreshableView();
		listView.setDivider(this.getResources().getDrawable(R.color.bottomline));
		listView.setDividerHeight(Utils.diptopx(getActivity(), 0.1f));
		listView.setFocusable(false);
		listView.setFadingEdgeLength(0);
		// The adapter is attached before the load, so the result handler only needs
		// notifyDataSetChanged.
		adapter = new BusinessAdapter();
		listView.setAdapter(adapter);
		loadBusinessList();
		return rootView;
	}

	@Override
	public void bindListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				VdsAgent.onItemClick(this, parent, view, position, id);
				// The position is one ahead of the list index, so position 1 selects
				// businessList.get(0). The id is written to the shared AppConfig.shopId before the
				// shop opens.
				AppConfig.shopId = businessList.get(position - 1).getShop_id();
				ShopNavigator.openShop(getActivity(), AppConfig.shopId);
			}

		});

	}

	private void loadBusinessList() {
		PersonalBusinessTask task = new PersonalBusinessTask(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						PersonalBusinessTask task = (PersonalBusinessTask) msg.obj;
						// Only code 0 is handled; other results leave the list and the empty
						// layout as they were.
						switch (task.isDataExist()) {
						case 0:
							LoadingDialogManager.getInstance().dismissLoading();

							if (businessList != null) {
								// Clears and refills the same list object that the adapter reads,
								// rather than replacing it, so the adapter sees the new rows.
								businessList.clear();
								businessList.addAll(task.getBussinessDetail());
							} else {
								businessList.addAll(task.getBussinessDetail());
							}
							if (adapter != null) {
								adapter.notifyDataSetChanged();
							}
							refreshList.onRefreshComplete();
							// Shows the empty-state layout instead of the list when no favourites
							// came back.
							if (StringUtils2.isNotEmptyList(businessList)) {
								emptyLayout.setVisibility(View.GONE);
								refreshList.setVisibility(View.VISIBLE);

							} else {
								emptyLayout.setVisibility(View.VISIBLE);
								refreshList.setVisibility(View.GONE);
							}
							break;
						}
					}
				}, 1);
		try {
			// Each declared exception from the request is only printed.
			task.sendRequest("favorite-myfavorite.html", 1, new String[] {
					"uid", "from" }, new Object[] { UserUtils.getUserId(),
					shopSource }, null);
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (BaseException e) {
			e.printStackTrace();
		}

	}

	class BusinessAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Reads businessList directly, so the row count follows the in-place refill in
			// loadBusinessList.
			return businessList.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			BussinessList_detail detail = businessList.get(position);
			BusinessViewHolder businessViewHolder;
			// New rows inflate the layout and inject a holder; recycled rows reuse the holder kept
			// in the tag.
			if (convertView == null) {
				businessViewHolder = new BusinessViewHolder();
				convertView = Utils.LoadXmlView(getActivity(),
						R.layout.personal_center_collection_business);
				ViewUtils.inject(businessViewHolder, convertView);

				convertView.setTag(businessViewHolder);
			} else {
				businessViewHolder = (BusinessViewHolder) convertView.getTag();
			}
			ImageLoader2.displayImage(ToastUtils.getImageOptions(10),businessViewHolder.image, detail.getPhoto(),
					null);
			businessViewHolder.title.setText(detail.getShop_name());
			int width = 40;
			// is_hui and is_discount equal to "1" show their badge; any other value hides it,
			// which also resets a recycled row.
			if (detail.getIs_hui().equals("1")) {
				businessViewHolder.img1.setVisibility(View.VISIBLE);
				width += 2;
			} else {
				businessViewHolder.img1.setVisibility(View.GONE);

			}
			if (detail.getIs_discount().equals("1")) {
				businessViewHolder.img2.setVisibility(View.VISIBLE);
				width += 2;
			} else {
				businessViewHolder.img2.setVisibility(View.GONE);

			}
			businessViewHolder.text.setText("查看" + detail.getView_num());
			businessViewHolder.packageView.setText("套餐" + detail.getSet_num());
			businessViewHolder.caseView.setText("案例" + detail.getCate_num());
			// A price is shown only when it is non-empty and not "0" after trimming. For example,
			// " 0 " gives "暂无报价" and hides the starting-price label.
			if (StringUtils2.isNotEmpty(detail.getPrice())&& !"0".equals(detail.getPrice().trim())) {
				businessViewHolder.price.setText("￥" + detail.getPrice());
				businessViewHolder.priceStart.setVisibility(View.VISIBLE);
			} else {
				businessViewHolder.price.setText("暂无报价");
				businessViewHolder.priceStart.setVisibility(View.GONE);
			}
			// 判断是否展示标签栏
			if (!(detail.getTag() == null || detail.getTag().length() == 0 || detail
					.getTag().equals("null"))) {

				// The label shows unless tag is null, empty or the literal text "null".
				businessViewHolder.label.setVisibility(View.VISIBLE);
			} else {
				businessViewHolder.label.setVisibility(View.GONE);

			}

			return convertView;
		}

		class BusinessViewHolder {
			@ViewInject(R.id.find_bus_image)
			public ImageView image;
			@ViewInject(R.id.find_bus_title)
			public TextView title;
			@ViewInject(R.id.find_bus_text)
			public TextView text;
			@ViewInject(R.id.find_bus_price)
			public TextView price;
			@ViewInject(R.id.find_bus_price_start)
			public TextView priceStart;
			@ViewInject(R.id.find_bus_distance)
			public TextView distance;
			@ViewInject(R.id.find_bus_package)
			public TextView packageView;
			@ViewInject(R.id.find_bus_case)
			public TextView caseView;
			@ViewInject(R.id.find_bus_label)
			public TextView label;
			@ViewInject(R.id.linear_title)
			public LinearLayout linearTitle;
			@ViewInject(R.id.linear_label)
			public LinearLayout linearLabel;
			@ViewInject(R.id.img1)
			public ImageView img1;
			@ViewInject(R.id.img2)
			public ImageView img2;

		}

	}

	@Override
	public void releaseResources() {

	}

}
