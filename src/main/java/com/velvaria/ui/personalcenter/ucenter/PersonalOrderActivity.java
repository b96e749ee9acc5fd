/*
 * Shows the user's orders on two pager pages, wine orders on page 0 and hotel orders on page 1,
 * and deletes the orders ticked on the visible page. selectTab takes a 1-based tab number (1 wine,
 * 2 hotel) and stores the 0-based page in selectedTab, while the page listener adds 1 to convert
 * back. The delete button reads the ticked entries from static lists on the two fragment classes,
 * joins their order ids with commas and asks for confirmation. deleteOrders then posts the ids
 * with type 1 or 2 and refreshes the matching fragment on success.
 */
package com.velvaria.ui.personalcenter.ucenter;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.PersonalOrderHotelEntity;
import com.velvaria.entity.PersonalOrderWineEntity;
import com.velvaria.entity.task.HttpDeletOrderTask;
import com.velvaria.ui.BaseFragmentActivity;
import com.velvaria.ui.forum.TabPagerAdapter;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.UserUtil;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
@ContentView(R.layout.personal_order_activity)
public class PersonalOrderActivity extends BaseFragmentActivity {
	/**
	 * onPreOnCreate uses orderPager and selectTab uses the tab and line views directly, so these
	 * injected fields must be filled before onPreOnCreate runs.
	 */
	@ViewInject(R.id.personal_order_vpager)
	private ViewPager orderPager;

	private List<Fragment> fragments;
	private PersonalOrderWineFragment wineFragment;
	private PersonalOrderHotelFragment hotelFragment;

	@ViewInject(R.id.personal_order_wine)
	private TextView wineTab;

	@ViewInject(R.id.personal_order_hotel_line)
	private TextView hotelLine;

	@ViewInject(R.id.personal_order_hotel)
	private TextView hotelTab;

	@ViewInject(R.id.personal_order_wine_line)
	private TextView wineLine;

	private FragmentManager fragmentManager;
	/** 当前选中的tab索引 */
	private int selectedTab = 0;

	/**
	 * Points at the running activity so other classes can reach it; onDestroy clears it only while
	 * it still points at this object, so destroying an older instance does not wipe a newer one.
	 */
	public static PersonalOrderActivity instance = null;
	private ArrayList<PersonalOrderWineEntity> wineOrders = new ArrayList<PersonalOrderWineEntity>();
	private ArrayList<PersonalOrderHotelEntity> hotelOrders = new ArrayList<PersonalOrderHotelEntity>();
	/**
	 * Comma-joined ids of the ticked orders, rebuilt on each delete tap and read later by the
	 * confirm dialog's yes button.
	 */
	private String selectedOrderIds = "";
	private int pageIndex = 0;

	@OnClick({ R.id.personal_order_back, R.id.personal_order_delet,
			R.id.personal_order_wine, R.id.personal_order_hotel })
	public void onclick(View v) {
		switch (v.getId()) {
			case R.id.personal_order_delet:
				// selectedTab 0 means the wine page is showing, so the wine list is read; any
				// other value reads the hotel list.
				if (selectedTab == 0){
					wineOrders = PersonalOrderWineFragment.POWEntity;
					if (StringUtil.isNotEmpty(wineOrders)) {
						selectedOrderIds = "";
						// Builds the ids in list order: the first ticked id starts the string and
						// each later one is appended after a comma, so ticked orders 12 and 15
						// give "12,15".
						for (int i = 0; i < wineOrders.size(); i++) {
							if (wineOrders.get(i).isCheck()) {
								if (StringUtil.isEmpty(selectedOrderIds)) {
									selectedOrderIds = wineOrders.get(i).getOrder_id();
								} else {
									selectedOrderIds = selectedOrderIds + "," + wineOrders.get(i).getOrder_id();
								}
							}
						}
						// With no ticked order there are no ids, so the user is told to pick an
						// order and no dialog opens.
						if (StringUtil.isEmpty(selectedOrderIds)) {
							
							ToastUtil.show("请选择要删除的订单！", 1);
							
							return ;
						}
						// 1 marks a wine delete; it travels through the dialog to deleteOrders,
						// where it becomes the request type and picks the fragment to refresh.
						showDeleteConfirm(1);

					}
				} else {
					hotelOrders = PersonalOrderHotelFragment.POHEntity;
					selectedOrderIds = "";
					for (int i = 0; i < hotelOrders.size(); i++) {
						if (hotelOrders.get(i).isCheck()) {
							if (StringUtil.isEmpty(selectedOrderIds)) {
								selectedOrderIds = hotelOrders.get(i).getOrder_id();
							} else {
								selectedOrderIds = selectedOrderIds + "," + hotelOrders.get(i).getOrder_id();
							}
						}
					}
					if (StringUtil.isEmpty(selectedOrderIds)) {
						ToastUtil.show("请选择要删除的订单！", 1);
						
						return ;
					}
					// 2 marks a hotel delete, which sends deleteOrders to its else branch and
					// refreshes the hotel fragment.
					showDeleteConfirm(2);

				}
				break;
			case R.id.personal_order_back:

				finish();
				break;

			case R.id.personal_order_wine:

				// Tab numbers here are 1-based; selectTab maps 1 to page 0 and 2 to page 1.
				selectTab(1);
				break;

			case R.id.personal_order_hotel:

				selectTab(2);
				break;
		}
	}

	/**
	 * 删除提示
	 * 
	 * @param what
	 */
	private void showDeleteConfirm(final int what) {
		// Builds the confirm dialog from the shared hint layout; the close icon and the no button
		// only dismiss it, and only yes deletes.
		final Dialog dialog = new Dialog(this, R.style.NobackDialog);
		dialog.setContentView(R.layout.search_schedule_hint_dialog);
		TextView contentText;

		ImageView dismiss2;
		LinearLayout linear;
		TextView yesBtn;
		TextView noBtn;
		contentText = (TextView) dialog.findViewById(R.id.content);
		dismiss2 = (ImageView) dialog.findViewById(R.id.search_schedule_dismiss);
		linear = (LinearLayout) dialog.findViewById(R.id.search_schedule_linear);
		yesBtn = (TextView) dialog.findViewById(R.id.search_schedule_yes);
		noBtn = (TextView) dialog.findViewById(R.id.search_schedule_no);
		contentText.setText("确认删除此订单？");
		dismiss2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		// The yes/no row sits in this container, which is made visible for the confirmation.
		linear.setVisibility(View.VISIBLE);
		yesBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// selectedOrderIds is read when yes is tapped, not when the dialog opened.
				deleteOrders(selectedOrderIds, what);
				dialog.dismiss();

			}
		});
		noBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		// Width is set after show(), to 80% of the display width, so a 1080 px wide screen gives a
		// 864 px dialog.
		dialog.show();
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = (int) (display.getWidth() * 0.8); // 设置宽度
		dialog.getWindow().setAttributes(lp);

	}

	/**
	 * 将所有选项设置为默认颜色
	 */
	public void resetTabColors() {
		wineTab.setTextColor(Color.parseColor("#666666"));
		wineLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
		hotelTab.setTextColor(Color.parseColor("#666666"));
		hotelLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
	}

	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {

		// Publishes this object in the static field before the pager and fragments are built.
		instance = this;
		wineFragment = new PersonalOrderWineFragment();
		hotelFragment = new PersonalOrderHotelFragment();
		fragments = new ArrayList<Fragment>();
		fragments.add(wineFragment);
		fragments.add(hotelFragment);
		fragmentManager = getSupportFragmentManager();
		// Both pages are built once and given to the adapter in page order: wine as page 0, hotel
		// as page 1.
		TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(fragmentManager, fragments);
		orderPager.setAdapter(tabPagerAdapter);
		orderPager.setCurrentItem(selectedTab);

		orderPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				orderPager.setPageTransformer(true, null);
				// Pages are 0-based but selectTab expects 1-based tab numbers, hence the +1;
				// selectTab then sets the page the pager is already on.
				selectTab(position + 1);
			}
		});

		// Paints the wine tab as selected at start, since the pager already shows page 0.
		selectTab(1);
	}

	/**
	 * 删除订单
	 * 
	 * @param orderId
	 */
	public void deleteOrders(final String orderId, final int type) {
		// Every reply path in the handler and every caught exception below dismisses this loading
		// dialog.
		LoadingDialogManager.getInstance().show(PersonalOrderActivity.this, "正在删除中。。。");

		// Replies run on a Handler bound to the main looper, so toasts and fragment refreshes
		// happen on the UI thread; msg.obj carries the finished task.
		HttpDeletOrderTask httpDeletOrderTask = new HttpDeletOrderTask(new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				HttpDeletOrderTask task = (HttpDeletOrderTask) msg.obj;
				LoadingDialogManager.getInstance().dismiss();

				// -1 means the server reported no data, 0 means a reply arrived and its result
				// string decides success, and any other code is shown as a network error.
				switch (task.isDataExist()) {
					case -1: {

						ToastUtil.show("暂无数据", 1);
						break;
					}

					case 0: {
						// Only the exact string "true" counts as success; anything else shows the
						// failure toast and leaves the list as it is.
						if (task.getResult().equals("true")) {
							ToastUtil.show("删除成功！", 1);
							// type is the 1 or 2 chosen in onclick, so the refresh hits the page
							// the ids were taken from.
							if (type == 1) {
								wineFragment.update();
							} else {
								hotelFragment.update();
							}
						} else {
							ToastUtil.show("删除失败！", 1);
						}

						break;
					}
					default: {
						ToastUtil.show("网络异常", 1);
						break;
					}
				}

			}
		}, 2);

		try {

			// Sends uid, the comma-joined order ids and the type (1 wine, 2 hotel) as named
			// parameters.
			httpDeletOrderTask.sendRequest("market/product-deleteOrder.html", 2,
					new String[] { "uid", "orderId", "type" }, new Object[] { UserUtil.getUid(), orderId, type }, null);
		} catch (HttpException e) {
			// Each failure to send closes the loading dialog here, so it does not stay open.
			e.printStackTrace();
			LoadingDialogManager.getInstance().dismiss();
			ToastUtil.show("网络异常", 1);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			LoadingDialogManager.getInstance().dismiss();
			ToastUtil.show("网络异常", 1);
		} catch (BaseException e) {
			e.printStackTrace();
			LoadingDialogManager.getInstance().dismiss();
			ToastUtil.show("网络异常", 1);
		}
	}

	/**
	 * 选择标签
	 * 
	 * @param index
	 */
	public void selectTab(int index) {
		// 1 selects wine (page 0) and 2 selects hotel (page 1); any other value changes nothing,
		// selectedTab included.
		switch (index) {
			case 1:
				resetTabColors();
				wineTab.setTextColor(Color.parseColor("#fe6e5d"));
				wineLine.setBackgroundColor(Color.parseColor("#fe6e5d"));
				// selectedTab also tells the delete button which list to read.
				selectedTab = 0;
				orderPager.setCurrentItem(selectedTab);

				break;
			case 2:
				resetTabColors();
				hotelTab.setTextColor(Color.parseColor("#fe6e5d"));
				hotelLine.setBackgroundColor(Color.parseColor("#fe6e5d"));
				selectedTab = 1;
				orderPager.setCurrentItem(selectedTab);
				break;

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public void releaseMemory() {

	}
}
