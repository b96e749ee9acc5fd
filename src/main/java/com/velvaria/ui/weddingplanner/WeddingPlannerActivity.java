/*
 * Shows a wedding-preparation checklist split into an unfinished tab, grouped under parent tasks,
 * and a flat finished tab, under a header that counts down to the stored wedding date.
 * loadPlanners fetches both lists from the server into unfinishplanners and finishplanners. The
 * adapters read those fields on every call, so swapping the list references and calling
 * notifyDataSetChanged is enough to redraw. Completing a swipe on an unfinished item moves it to
 * the finished list and calls finishTask, the finished row's menu moves it back and calls
 * unfinishTask, and the delete menu removes it and calls deleteTask. The local lists change at
 * once, and the server replies only refresh counts or show a toast.
 */
package com.velvaria.ui.weddingplanner;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.comp.swipemenu.SwipeMenu;
import com.velvaria.comp.swipemenu.SwipeMenuCreator;
import com.velvaria.comp.swipemenu.SwipeMenuItem;
import com.velvaria.comp.swipemenu.SwipeMenuListView;
import com.velvaria.entity.AchieveFinishWeddingPlanner;
import com.velvaria.entity.AchievedUnWeddingPlanner;
import com.velvaria.entity.VelvariaCommonTask;
import com.velvaria.entity.WeddingPlannerUnFinish;
import com.velvaria.entity.task.AchieveSelectWeddingPlannerTask;
import com.velvaria.ui.BaseActivity;
import app.core.util.DateUtils;
import com.velvaria.utils.PreferenceUtils;
import com.velvaria.utils.ProgressUtils;
import app.util.ResourceUtils;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UserUtils;
import app.core.util.ValidateUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

// 备婚清单
// 该页面包括已完成和未完成两个列表
// 所有数据都需要从服务端拉取
@ContentView(R.layout.wedding_planner_layout)
public class WeddingPlannerActivity extends BaseActivity {

	@ViewInject(R.id.function_back)
	private ImageView mBack;
	@ViewInject(R.id.tianjiarenwu)
	private ImageView mAddPlanner;

	// 未完成的备婚清单
	@ViewInject(R.id.unfinish)
	LinearLayout unFinishLayout;
	// 已完成的备婚清单
	@ViewInject(R.id.finish)
	LinearLayout finishLayout;
	
	// 未完成的备婚清单标题
	@ViewInject(R.id.unfinish_title)
	TextView unFinishTitle;
	// 未完成的备婚清单内容
	@ViewInject(R.id.unfinish_content)
	TextView unFinishContent;
	// 已完成的备婚清单标题
	@ViewInject(R.id.finish_title)
	TextView finishTitle;
	// 已完成的备婚清单内容
	@ViewInject(R.id.finish_content)
	TextView finishContent;
	// 未完成的选择线
	@ViewInject(R.id.unfinish_line)
	TextView unFinishLine;
	// 已完成的选择线
	@ViewInject(R.id.finish_line)
	TextView finishLine;
	
	
	// 底部是否添加过清单此线
	@ViewInject(R.id.unadd_renwu)
	TextView unaddRenwuView;
	@ViewInject(R.id.tianjiarenwu_text)
	TextView tianjiaRenWuView;
    
	
	// 婚期天数
	String daysBetwen;
	/**
	 * Shows the day count returned by updateCountdown, or "0" when no wedding date is stored.
	 */
	@ViewInject(R.id.wedd_Date)
	TextView weddDateView;
	
	// 标题的是否设置好婚日
	@ViewInject(R.id.set_wedate_text)
	TextView setWedDateView;
	/**
	 * Visible only while a stored wedding date is today or later; onPreOnCreate and
	 * updateCountdown toggle it together with setWedButton and the header text.
	 */
	@ViewInject(R.id.wedd_date_layout)
	LinearLayout weddingDateLayout;
	@ViewInject(R.id.set_wedate)
	TextView setWedButton;
	
	/**
	 * Reassigned by every UnfinishedGroupAdapter.getView call, so it only holds the most recently
	 * built group row.
	 */
	LinearLayout groupLayout;

	// 未前清单列表
	@ViewInject(R.id.listview)
	private ListView unfinishGroupList;
	// 未完成的adapter;
	private UnfinishedGroupAdapter unfinishedGroupAdapter;

	// 已完成的列表
	@ViewInject(R.id.listview_finish)
	private SwipeMenuListView finishGroupList;
	private FinishedGroupAdapter finishedGroupAdapter;
	/**
	 * This is the adapter attached to finishGroupList; it lists finishplanners flat, one row per
	 * item in list order, so a row position indexes finishplanners directly.
	 */
	private FinishedAdapter finishAdapter;

	/**
	 * Loaded once in onPreOnCreate and replaced on each completed swipe, so it refers to the
	 * latest slide animation.
	 */
	private Animation itemAnimation;
	/**
	 * Handler bound to the looper of the thread that builds the activity, dispatching on msg.what;
	 * releaseMemory clears its queue and sets it to null.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// What 1 is posted by the initDatePicker listener after dateAndTime has been updated;
			// what 2 is ignored.
			if (msg.what == 1) {
				Date now = new Date(System.currentTimeMillis());
				int days = (int) ((dateAndTime.getTimeInMillis() - now.getTime()) / 1000L / 60L / 60L / 24L);
				if (days > 100) {
				}
			} else if (msg.what != 2) {
				// What 3 is posted when a delete empties the last unfinished group, so the bottom
				// empty-list hints are re-evaluated.
				if (msg.what == 3) {
					updateEmptyViews();
				} else if (msg.what == 4) {
					unfinishedGroupAdapter.notifyDataSetChanged();
				}
			}
		}
	};
	
	/**
	 * Group list for the unfinished tab; each WeddingPlannerUnFinish carries its own item list,
	 * and a group is dropped once that list empties. loadPlanners replaces this reference
	 * wholesale.
	 */
	private List<WeddingPlannerUnFinish> unfinishplanners = new ArrayList<WeddingPlannerUnFinish>();
	/**
	 * Flat list of finished items; each keeps its parent id, parent name and both sort orders so
	 * it can be returned to the right group and position.
	 */
	private List<AchieveFinishWeddingPlanner> finishplanners = new ArrayList<AchieveFinishWeddingPlanner>();

	private DatePickerDialog datePickerDialog;
	/**
	 * Date chosen in the jiaqishezhi dialog; it starts as the current date when initDatePicker
	 * first runs.
	 */
	private Calendar dateAndTime;
	// 是否为第一次使用此功能
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor sharedPreferencesEdit;
	// 优化的dialog
	private Dialog youhuaDialog;
	/**
	 * Second first-run hint dialog; each hint dialog closes when its content is tapped, and
	 * releaseMemory dismisses both again.
	 */
	private Dialog zuohuaDialog;
	// 开始判断时是否显示列表，默认为显示
	private boolean show = true;
	private final String START_DISPLAY_UNFINISH = "0";
	private final String FINISH_HAVE_DISPLAY = "0";
	
	
	/**
	 * Remembers the last date picked in showWeddingDatePicker, so the next dialog opens on it;
	 * null until that dialog is first opened.
	 */
	private Calendar mydateAndTime;	
	/**
	 * Picked date as text in the form year年month月day日, with the month one-based.
	 */
	private String setWedDate;
	/**
	 * The same date reformatted as yyyy-MM-dd for the upload request.
	 */
	private String sendDate;

	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		StatusBarUtils.setColor(this, getResources().getColor(R.color.common_title_color), 0);
		// 首次安装程序时，则给用户显示操作说明提示，否则，不需要
		//首次使用备婚清单则展示优化和做画两个提示页面
		if (PreferenceUtils.getWeddingPlannerWarn().equals("0")) {
			// The hint dialogs appear only when getWeddingPlannerWarn returns "0"; afterwards "1"
			// is written under WeddingPlannerWarn in the FileManagement preferences, and commit
			// writes it synchronously.
			showYouhuaDialog();
			showZuohuaDialog();
			sharedPreferences = getSharedPreferences("FileManagement", Context.MODE_PRIVATE);
			sharedPreferencesEdit = sharedPreferences.edit();
			sharedPreferencesEdit.putString("WeddingPlannerWarn", "1");
			sharedPreferencesEdit.commit();
		}
		
		// 有婚日，显示倒计时、没婚日显示设置婚期
		if (ValidateUtils.isNotEmpty(PreferenceUtils.getString("WeddingDate",""))) {
			// This header state is provisional, because updateCountdown below sets the same three
			// views again and switches to the past-date text when the stored date is before today.
			setWedDateView.setText("距离您的婚期还剩");
			weddingDateLayout.setVisibility(View.VISIBLE);
			setWedButton.setVisibility(View.GONE);
		}else {
			setWedDateView.setText("请设置您的婚期");
			weddingDateLayout.setVisibility(View.GONE);
			setWedButton.setVisibility(View.VISIBLE);
		}

		itemAnimation = AnimationUtils.loadAnimation(this, R.anim.wedding_planner_items);

		// 默认显示未完成列表数据
		showUnfinishTab();

		// With no stored date the counter shows "0"; otherwise it shows updateCountdown's result,
		// for example "9" for a date nine days ahead.
		if (ValidateUtils.isNotEmpty(PreferenceUtils.getWeddingDate())) {
			weddDateView.setText(updateCountdown(PreferenceUtils.getWeddingDate()));
		}else {
			weddDateView.setText("0");
		}
		
		// The adapters must exist before loadPlanners runs, since its callback calls
		// notifyDataSetChanged on unfinishedGroupAdapter and finishAdapter.
		unfinishedGroupAdapter = new UnfinishedGroupAdapter();
		initSwipeMenu();

		finishedGroupAdapter = new FinishedGroupAdapter();
		finishAdapter = new FinishedAdapter();

		unfinishGroupList.setAdapter(unfinishedGroupAdapter);
		finishGroupList.setAdapter(finishAdapter);
		
		// loadPlanners runs again from onResume; initDatePicker only prepares the dialog, which
		// the jiaqishezhi click shows.
		loadPlanners();
		initDatePicker();
	}

	/**
	 * 优化提示Dialog
	 */
	private void showYouhuaDialog() {
		// Uses the NobackDialog style, and the whole inflated layout is the tap target that closes
		// it.
		youhuaDialog = new Dialog(this, R.style.NobackDialog);
		View view = LayoutInflater.from(this).inflate(R.layout.weddingplanner_background_youhua, null);
		youhuaDialog.setContentView(view);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				youhuaDialog.dismiss();
			}
		});
		// A Dialog always passes the instanceof test, so the call that runs is VdsAgent.showDialog
		// from the GrowingIO SDK, not the plain show branch.
		if (!(youhuaDialog instanceof Dialog)) {
			youhuaDialog.show();
		} else {
			VdsAgent.showDialog(youhuaDialog);
		}
	}
	/**
	 * 做画提示Dialog
	 */
	private void showZuohuaDialog() {
		// Built the same way as the first hint; both are shown one after the other on the first
		// launch.
		zuohuaDialog = new Dialog(this, R.style.NobackDialog);
		View view = LayoutInflater.from(this).inflate(R.layout.weddingplanner_background_zuohua, null);
		zuohuaDialog.setContentView(view);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				zuohuaDialog.dismiss();
			}
		});
		if (!(zuohuaDialog instanceof Dialog)) {
			zuohuaDialog.show();
		} else {
			VdsAgent.showDialog(zuohuaDialog);
		}
	}
	
	/**
	 * Configures the finished list's single swipe action, which returns an item to the unfinished
	 * tab.
	 */
	private void initSwipeMenu() {
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				// create "finish" item
				SwipeMenuItem finishItem = new SwipeMenuItem(getApplicationContext());
				// This "取消完成" item is menu index 0, which is the only index the click listener
				// below handles.
				finishItem.setBackground(new ColorDrawable(Color.parseColor("#fc8822")));
				// 90 dp scaled by the screen density, for example 180 px at density 2.0.
				finishItem.setWidth(dpToPx(90));
				finishItem.setTitle("取消完成");
				finishItem.setTitleSize(15);
				finishItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(finishItem);
			}
		};
		// set creator
		finishGroupList.setMenuCreator(creator);
		finishGroupList.setFocusable(true);

		// listener item click event
		finishGroupList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// The item is read before it is removed; position indexes finishplanners because
				// finishAdapter shows that list in order.
				AchieveFinishWeddingPlanner unPlanner = finishplanners.get(position);
				switch (index) {
				case 0:
					// The server request runs asynchronously, and the local move below happens
					// whatever it replies.
					unfinishTask(unPlanner.getId());
					finishplanners.remove(position);

					// Rebuilds the unfinished-side item from the finished record; its group id and
					// sort order let it be placed back in position.
					AchievedUnWeddingPlanner planner = new AchievedUnWeddingPlanner();
					
					planner.setTaskItemId(unPlanner.getItemId());
					planner.setTaskItemName(unPlanner.getTaskItemName());
					planner.setGroupId(unPlanner.getParentId());
					planner.setItemSortOrder(unPlanner.getSortOrder());
					
					String parentId = unPlanner.getParentId();
					int parentSrtored = unPlanner.getParentSortOrder();
					int sortOrder = unPlanner.getSortOrder();
					// location defaults to the end, so a parent whose sort order is larger than
					// that of every existing group is appended.
					int location =unfinishplanners.size();
					boolean isInsert = true;
					boolean isContainGroup = false;
					WeddingPlannerUnFinish item = null;
					// One pass finds both the group with the matching id and the first group whose
					// sort order is at least the parent's; for example, group orders 1, 3, 5 with
					// parent order 4 give location 2.
					for (int i = 0; i < unfinishplanners.size(); i++) {
						if (parentId.equals(unfinishplanners.get(i).getId())) {
							isContainGroup = true;
							item = unfinishplanners.get(i);
						}
						if (unfinishplanners.get(i).getSortOrder() >= parentSrtored && isInsert) {
							isInsert = false;
							location = i;
						}
					}

					// An open group already exists, so the item goes into that group's list and no
					// new group is created.
					if (isContainGroup) {
						// 判断头部数据是否存在，存在直接插入
						List<AchievedUnWeddingPlanner> unfnishNext = item.getUnplanners();
						// Insertion happens only while that group still has items; index2 is the
						// first item whose order is at least sortOrder, so item orders 2 and 6
						// with sortOrder 4 give index 1, and an equal order places the new item
						// first.
						if (ValidateUtils.isNotEmpty(unfnishNext)) {
							// 通过条件循环到list中，进行判断，存放数据
							int index2 = unfnishNext.size();
							for (int i = 0; i < unfnishNext.size(); i++) {
								if (unfnishNext.get(i).getItemSortOrder() >= sortOrder) {
									index2 = i;
									break;
								}
							}
							unfnishNext.add(index2, planner);
							finishAdapter.notifyDataSetChanged();
							unfinishedGroupAdapter.notifyDataSetChanged();
						}
					} else {
						// 不含有时，顺序添加即可
						WeddingPlannerUnFinish unPlanner2 = new WeddingPlannerUnFinish();
						// No open group has this id, so one is recreated with the parent's name,
						// id and sort order and holds just this item.
						unPlanner2.setTaskName(unPlanner.getParentName());
						unPlanner2.setId(unPlanner.getParentId());
						unPlanner2.setSortOrder(parentSrtored);
						List<AchievedUnWeddingPlanner> singlePlanner = new ArrayList<AchievedUnWeddingPlanner>();
						singlePlanner.add(planner);
						unPlanner2.setUnplanners(singlePlanner);
						unfinishplanners.add(location, unPlanner2);
						finishAdapter.notifyDataSetChanged();
						unfinishedGroupAdapter.notifyDataSetChanged();
					}
					// Both counters are shown in parentheses, for example "(3)"; the unfinished
					// one totals the items across all groups.
					finishContent.setText("(" + finishplanners.size() + ")");
					unFinishContent.setText("(" + countPlanners(unfinishplanners) + ")");
					break;
				}

			}
		});

		// set SwipeListener
		finishGroupList.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
			@Override
			public void onSwipeStart(int position) {
			}

			@Override
			public void onSwipeEnd(int position) {
			}

			@Override
			public void onSwipeComplete(int position) {
			}

		});

		// Returning false leaves long presses unconsumed.
		finishGroupList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				return false;
			}
		});
	}

	/**
	 * 已完成adapter
	 * 
	 */
	class FinishedGroupAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return finishplanners.size();
		}

		@Override
		public Object getItem(int arg0) {
			return finishplanners.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int groupPosition, final View convertView, ViewGroup arg2) {
			// Each call inflates a new row and ignores convertView, so nothing is recycled.
			LinearLayout layout = (LinearLayout) LinearLayout.inflate(WeddingPlannerActivity.this,	R.layout.wedding_planner_finish_layout, null);

			final AchieveFinishWeddingPlanner groupPlanner = finishplanners.get(groupPosition);
			View view = LayoutInflater.from(WeddingPlannerActivity.this).inflate(R.layout.wedding_planner_items_layout, null);
			view.setPadding(10, 0, 0, 0);
			
			SwipeMenuListView groupList =  (SwipeMenuListView) view.findViewById(R.id.swipe_listview);
			List<AchieveFinishWeddingPlanner> finishPlanner = new ArrayList<AchieveFinishWeddingPlanner>();
			finishPlanner.add(groupPlanner);
			FinishedAdapter finishAdapter = new FinishedAdapter();
			groupList.setAdapter(finishAdapter);
			
			SwipeMenuCreator creator = new SwipeMenuCreator() {
				@Override
				public void create(SwipeMenu menu) {
					// create "finish" item
					SwipeMenuItem finishItem = new SwipeMenuItem(getApplicationContext());
					finishItem.setBackground(new ColorDrawable(Color.parseColor("#fc8822")));
					finishItem.setWidth(dpToPx(90));
					finishItem.setTitle("取消完成");
					finishItem.setTitleSize(18);
					finishItem.setTitleColor(Color.WHITE);
					menu.addMenuItem(finishItem);
				}
			};
			// set creator
			groupList.setMenuCreator(creator);
			groupList.setFocusable(true);
			
			groupList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
				@Override
				public void onMenuItemClick(int position, SwipeMenu menu, int index) {
					switch (index) {
					case 0:
						unfinishTask(groupPlanner.getId());
						finishplanners.remove(position);

						AchievedUnWeddingPlanner planner = new AchievedUnWeddingPlanner();
						
						planner.setTaskItemId(groupPlanner.getItemId());
						planner.setTaskItemName(groupPlanner.getTaskItemName());
						planner.setGroupId(groupPlanner.getParentId());
						planner.setItemSortOrder(groupPlanner.getSortOrder());
						
						String parentId = groupPlanner.getParentId();
						int parentSrtored = groupPlanner.getParentSortOrder();
						int sortOrder = groupPlanner.getSortOrder();
						int location =unfinishplanners.size();
						boolean isInsert = true;
						boolean isContainGroup = false;
						WeddingPlannerUnFinish item = null;
						for (int i = 0; i < unfinishplanners.size(); i++) {
							if (parentId.equals(unfinishplanners.get(i).getId())) {
								isContainGroup = true;
								item = unfinishplanners.get(i);
							}
							if (unfinishplanners.get(i).getSortOrder() >= parentSrtored && isInsert) {
								isInsert = false;
								location = i;
							}
						}

						if (isContainGroup) {
							// 判断头部数据是否存在，存在直接插入
							List<AchievedUnWeddingPlanner> unfnishNext = item.getUnplanners();
							if (ValidateUtils.isNotEmpty(unfnishNext)) {
								// 通过条件循环到list中，进行判断，存放数据
								int index2 = unfnishNext.size();
								for (int i = 0; i < unfnishNext.size(); i++) {
									if (unfnishNext.get(i).getItemSortOrder() >= sortOrder) {
										index2 = i;
										break;
									}
								}
								unfnishNext.add(index2, planner);
								finishedGroupAdapter.notifyDataSetChanged();
								unfinishedGroupAdapter.notifyDataSetChanged();
							}
						} else {
							// 不含有时，顺序添加即可
							WeddingPlannerUnFinish unPlanner2 = new WeddingPlannerUnFinish();
							unPlanner2.setTaskName(groupPlanner.getParentName());
							unPlanner2.setId(groupPlanner.getParentId());
							List<AchievedUnWeddingPlanner> singlePlanner = new ArrayList<AchievedUnWeddingPlanner>();
							singlePlanner.add(planner);
							unPlanner2.setUnplanners(singlePlanner);
							unfinishplanners.add(location, unPlanner2);
							finishedGroupAdapter.notifyDataSetChanged();
							unfinishedGroupAdapter.notifyDataSetChanged();
						}
						finishContent.setText("(" + finishplanners.size() + ")");
						unFinishContent.setText("(" + countPlanners(unfinishplanners) + ")");
						
						break;
					}

				}
			});

			// set SwipeListener
			groupList.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
				@Override
				public void onSwipeStart(int position) {
				}

				@Override
				public void onSwipeEnd(int position) {
				}

				@Override
				public void onSwipeComplete(int position) {
				}
			});

			groupList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					return false;
				}
			});
			layout.addView(view);
			return layout;
		}

		/**
		 * FinishedGroupAdapter item;
		 */
		class FinishedGroupHolder {
			TextView mContent;
			ImageView mIcon;
		}
	}


	/**
	 * 未完成的list里面的item adapter;
	 */
	class UnfinishedItemAdapter extends BaseAdapter{
		private List<AchievedUnWeddingPlanner> itemPlanner;
		/**
		 * In the group adapter each instance receives the one-item list built for a single
		 * unfinished row.
		 */
		public UnfinishedItemAdapter(List<AchievedUnWeddingPlanner> planners) {
			this.itemPlanner = planners;
		}
		
		public void setPlanners(List<AchievedUnWeddingPlanner> planners) {
			this.itemPlanner = planners;
		}
		
		@Override
		public int getCount() {
			return itemPlanner.size();
		}

		@Override
		public Object getItem(int parent) {
			return itemPlanner.get(parent);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			UnfinishedItemHolder holder;
			// Holder reuse: on the first inflate ViewUtils injects the holder's views and the
			// holder is stored as the tag, and later calls read it back.
			if (convertView == null) {
				convertView = Utils.LoadXmlView(WeddingPlannerActivity.this, R.layout.wedding_planner_items);
				holder = new UnfinishedItemHolder();
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
			} else {
				holder = (UnfinishedItemHolder) convertView.getTag();
			}
			AchievedUnWeddingPlanner item = itemPlanner.get(position);
			holder.mTitle.setText(item.getTaskItemName());
			holder.mTitle.setTextColor(Color.parseColor("#999999"));	
			
			// The alarm icon shows only when the item has a non-empty alarm time.
			if (ValidateUtils.isNotEmpty(item.getAlarm_time())) {
				holder.alarm.setVisibility(View.VISIBLE);
			}else {
				holder.alarm.setVisibility(View.GONE);
			}
			return convertView;
		}

		class UnfinishedItemHolder{
			@ViewInject(R.id.title_swipe) private TextView mTitle;
			@ViewInject(R.id.naozhong) private ImageView alarm;
		}
	}
	
	/**
	 * 未完成的list.
	 */
	class UnfinishedGroupAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return unfinishplanners.size();
		}

		@Override
		public Object getItem(int parent) {
			return unfinishplanners.get(parent);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int groupPosition, final View convertView, ViewGroup parent) {
			// A new group row is inflated on every call and convertView is ignored, so each item
			// view and its listeners are rebuilt whenever the list redraws.
			groupLayout = (LinearLayout) LinearLayout.inflate(WeddingPlannerActivity.this,R.layout.weddingplanner_items_group, null);
			TextView content = (TextView) groupLayout.findViewById(R.id.content);
			
			// unFinish, unplanner and each unfinishedItem are captured by the listeners below,
			// which act on these objects rather than on row positions.
			final WeddingPlannerUnFinish unFinish = unfinishplanners.get(groupPosition);
			
			content.setText(unFinish.getTaskName());
			final List<AchievedUnWeddingPlanner> unplanner = unFinish.getUnplanners();
			
			// Each item gets its own SwipeMenuListView with a one-item adapter, so the position a
			// nested listener receives is always 0 and the captured item is used instead.
			for (int i = 0; i < unplanner.size(); i++) {
				
				final AchievedUnWeddingPlanner unfinishedItem = unplanner.get(i);
				
				final List<AchievedUnWeddingPlanner> itemPlanner = new ArrayList<AchievedUnWeddingPlanner>();
				itemPlanner.add(unfinishedItem);
				
				final View view = LayoutInflater.from(WeddingPlannerActivity.this).inflate(R.layout.wedding_planner_items_layout, null);
				view.setPadding(10, 0, 0, 0);
				
				SwipeMenuListView groupList =  (SwipeMenuListView) view.findViewById(R.id.swipe_listview);
				
				UnfinishedItemAdapter itemAdapter = new UnfinishedItemAdapter(itemPlanner);
				groupList.setAdapter(itemAdapter);
				
				// 单个item设置
				SwipeMenuCreator creator = new SwipeMenuCreator() {
					// The order of addMenuItem calls fixes the indexes the click listener matches:
					// 0 is edit and 1 is delete.
					@Override
					public void create(SwipeMenu menu) {
						// create "edit" item
						SwipeMenuItem editItem = new SwipeMenuItem(getApplicationContext());
						editItem.setBackground(new ColorDrawable(Color.parseColor("#c1c0c0")));
						editItem.setWidth(dpToPx(90));
						editItem.setTitle("编辑");
						editItem.setTitleSize(18);
						editItem.setTitleColor(Color.WHITE);
						menu.addMenuItem(editItem);

						// create "delete" item
						SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
						deleteItem.setBackground(new ColorDrawable(Color.parseColor("#fc8822")));
						deleteItem.setWidth(dpToPx(90));
						deleteItem.setIcon(R.drawable.ic_delete);
						menu.addMenuItem(deleteItem);
					}
				};
				// set creator
				groupList.setMenuCreator(creator);
				groupList.setFocusable(true);

				groupList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
					@Override
					public void onMenuItemClick(int position, SwipeMenu menu, int index) {
						switch (index) {
						case 0:
							// 编辑item
							Bundle bundle = new Bundle();
							// Passes the item to the edit screen as a Serializable extra under
							// "unplanner".
							bundle.putSerializable("unplanner", unfinishedItem);
							openActivity(EditWeddingPlannerActivity.class, bundle);
							break;
						case 1:
							// 删除item
							unplanner.remove(unfinishedItem);
							// Removing the group's last item also removes the group at
							// groupPosition, captured when the row was bound, and emptying every
							// group posts message 3 to refresh the hints.
							if (unplanner.size() == 0) {
								unfinishplanners.remove(groupPosition);
								if (unfinishplanners.size() == 0) {
									Message message = Message.obtain();
									message.what = 3;
									handler.sendMessage(message);
								}
							}
							// The list is redrawn before deleteTask is sent, and deleteTask's
							// success reply only refreshes the unfinished count.
							unfinishedGroupAdapter.notifyDataSetChanged();
							
							deleteTask(unfinishedItem.getInstanceId(), unfinishedItem.getIsCustom());
							break;
						}

					}
				});

				// set SwipeListener
				groupList.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
					@Override
					public void onSwipeStart(int position) {
					}

					@Override
					public void onSwipeEnd(int position) {
					}

					@Override
					public void onSwipeComplete(int position) {
						// 完成Item
						finishTask(unfinishedItem.getInstanceId());
						// A completed swipe reports the item finished, starts the slide animation
						// on this item's view, and appends a finished copy at the end of
						// finishplanners without sorting.
						itemAnimation = AnimationUtils.loadAnimation(WeddingPlannerActivity.this, R.anim.wedding_planner_items);
						view.startAnimation(itemAnimation);
						
						// Group id, group name and both sort orders are copied so the undo path in
						// initSwipeMenu can put the item back in place.
						AchieveFinishWeddingPlanner planner = new AchieveFinishWeddingPlanner();
						planner.setItemId(unfinishedItem.getTaskItemId());
						planner.setTaskItemName(unfinishedItem.getTaskItemName());
						planner.setParentId(unFinish.getId());
						planner.setParentName(unFinish.getTaskName());
						planner.setParentSortOrder(unFinish.getSortOrder());
						planner.setSortOrder(unfinishedItem.getItemSortOrder());
						finishplanners.add(planner);
						finishAdapter.notifyDataSetChanged();

						// Each swipe loads a new itemAnimation, so setting the listener here
						// leaves the listener of any earlier swipe in place.
						itemAnimation.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
							}

							@SuppressWarnings("deprecation")
							@Override
							public void onAnimationRepeat(Animation animation) {
							}

							@SuppressWarnings("deprecation")
							@Override
							public void onAnimationEnd(Animation animation) {
								// unFinish and unplanner were captured when this row was
								// bound. After the group is emptied, that group is removed
								// from the list.
								unplanner.remove(unfinishedItem);
								// Removal waits until the animation ends so the row stays visible
								// while it slides, and the group is removed by reference rather
								// than by position, unlike the delete path.
								if (unplanner.size() == 0) {
									unfinishplanners.remove(unFinish);	
								}
								unfinishedGroupAdapter.notifyDataSetChanged();
								// finishSize stays 0 when finishplanners is empty or null.
								int finishSize = 0;
								if (ValidateUtils.isNotEmpty(finishplanners)) {
									finishSize = finishplanners.size();
								}
								finishContent.setText("(" + finishSize + ")");
								unFinishContent.setText("(" + countPlanners(unfinishplanners) + ")");
							}
						});
					}
				});

				groupList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						return false;
					}
				});
				groupLayout.addView(view);
			}
			return groupLayout;
		}
	}

	/**
	 * 完成的备婚清单的adapter。
	 * 
	 */
	class FinishedAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return finishplanners.size();
		}

		@Override
		public Object getItem(int parent) {
			return finishplanners.get(parent);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Only the title view is looked up on first inflate; recycled rows reuse the holder
			// from the tag.
			FinishedHolder holder;
			if (convertView == null) {
				holder = new FinishedHolder();
				convertView = LayoutInflater.from(WeddingPlannerActivity.this).inflate(R.layout.wedding_planner_finish_items, null);
				holder.mTitle = (TextView) convertView.findViewById(R.id.finish_text);
				convertView.setTag(holder);
			} else {
				holder = (FinishedHolder) convertView.getTag();
			}
			AchieveFinishWeddingPlanner item = finishplanners.get(position);
			holder.mTitle.setText(item.getTaskItemName());
			return convertView;
		}

		/**
		 * 完成的备婚清单
		 * 
		 */
		class FinishedHolder {
			TextView mTitle;
			ImageView mIcon;
		}
	}

	/**
	 * Each tab header sets the show flag before calling the toggle, so the tab of the tapped
	 * header is shown.
	 */
	@OnClick({ R.id.function_back, R.id.tianjiarenwu, R.id.unfinish ,R.id.finish, R.id.jiaqishezhi, R.id.set_wedate})
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.function_back:
			finish();
			break;
		case R.id.set_wedate:
			showWeddingDatePicker();
			break;
		case R.id.unfinish:
			show = true;
			toggleTab();
			break;
		case R.id.finish:
			show = false;
			toggleTab();
			break;
		// Opens the add screen; onResume reloads both lists when the user returns.
		case R.id.tianjiarenwu:
			openActivity(AddWeddingPlannerActivity.class);
			break;
		case R.id.jiaqishezhi:
			// Shows the dialog prepared by initDatePicker; as with the hint dialogs, the VdsAgent
			// branch is the one taken.
			if (!(datePickerDialog instanceof DatePickerDialog)) {
				datePickerDialog.show();
			}else{	
				VdsAgent.showDialog(datePickerDialog);
			}			
			break;
		}

	}
	/**
	 * Builds the dialog with dateAndTime's current fields as the initial selection; picking a date
	 * writes year, month and day into dateAndTime and posts message 1 to handler.
	 */
	private void initDatePicker() {
		if (dateAndTime == null) {
			dateAndTime = Calendar.getInstance();
		}
		datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				dateAndTime.set(Calendar.YEAR, year);
				dateAndTime.set(Calendar.MONTH, monthOfYear);
				dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				Message message = Message.obtain();
				message.what = 1;
				handler.sendMessage(message);
			}
		}, dateAndTime.get(Calendar.YEAR), dateAndTime.get(Calendar.MONTH), dateAndTime.get(Calendar.DAY_OF_MONTH));
		
	}
	
	
	// 点击已完成和未完成时执行此方法
	private void toggleTab() {
		// Paints the selected tab's title and count red (#e94653) and the other tab grey
		// (#cccccc), shows only the selected tab's underline and list, then flips show.
		if (show) {
			unFinishTitle.setTextColor(Color.parseColor("#e94653"));
			unFinishContent.setTextColor(Color.parseColor("#e94653"));
			finishTitle.setTextColor(Color.parseColor("#cccccc"));
			finishContent.setTextColor(Color.parseColor("#cccccc"));
			unFinishLine.setVisibility(View.VISIBLE);
			finishLine.setVisibility(View.GONE);
			finishGroupList.setVisibility(View.GONE);
			unfinishGroupList.setVisibility(View.VISIBLE);
			show = false;
		} else {
			unFinishTitle.setTextColor(Color.parseColor("#cccccc"));
			unFinishContent.setTextColor(Color.parseColor("#cccccc"));
			finishTitle.setTextColor(Color.parseColor("#e94653"));
			finishContent.setTextColor(Color.parseColor("#e94653"));
			finishLine.setVisibility(View.VISIBLE);
			unFinishLine.setVisibility(View.GONE);
			finishGroupList.setVisibility(View.VISIBLE);
			unfinishGroupList.setVisibility(View.GONE);
			show = true;
		}
	}
	
	// 默认展示未完成tab页
	private void showUnfinishTab() {
		// Same look as the unfinished branch of toggleTab, but show is left untouched, so it stays
		// at its initial true.
		unFinishTitle.setTextColor(Color.parseColor("#e94653"));
		unFinishContent.setTextColor(Color.parseColor("#e94653"));
		finishTitle.setTextColor(Color.parseColor("#cccccc"));
		finishContent.setTextColor(Color.parseColor("#cccccc"));
		unFinishLine.setVisibility(View.VISIBLE);
		finishLine.setVisibility(View.GONE);
		finishGroupList.setVisibility(View.GONE);
		unfinishGroupList.setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * 加载备婚清单，包括已完成和未完成；
	 */
	public void loadPlanners(){
		// The callback runs on the main looper. Code 0 replaces both list references with the
		// task's lists, which the adapters pick up through the fields; -1 shows the no-data toast,
		// and any other code is ignored.
		AchieveSelectWeddingPlannerTask selectWeddingPlannerTask = new AchieveSelectWeddingPlannerTask(new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				AchieveSelectWeddingPlannerTask task = (AchieveSelectWeddingPlannerTask)msg.obj;

				switch (task.isDataExist()) {
				case 0:
					finishplanners = task.getFinishplannerss();
					unfinishplanners = task.getUnfinishplanners();
					
					finishContent.setText("(" + finishplanners.size() + ")");
					unFinishContent.setText("(" + countPlanners(unfinishplanners) + ")");
					
					// The bottom hints appear only when both lists are empty or null.
					boolean isEmpty = !ValidateUtils.isNotEmpty(finishplanners)&&!ValidateUtils.isNotEmpty(unfinishplanners);
					unaddRenwuView.setVisibility(isEmpty?View.VISIBLE :View.GONE);
					tianjiaRenWuView.setVisibility(isEmpty?View.VISIBLE:View.GONE);

					unfinishedGroupAdapter.notifyDataSetChanged();
					finishAdapter.notifyDataSetChanged();
					
					break;
				case -1:
					ToastUtils.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data),Toast.LENGTH_LONG);

					break;
				}
			}
		}, 1);
		try {
			// Sends the uid to marry-select_task.html; an exception while sending is only printed,
			// and the current lists stay on screen.
			selectWeddingPlannerTask.sendRequest("marry-select_task.html", 1, new String[] { "uid" }, new Object[] {UserUtils.getUid()}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 计算数据的个数
	 * @param planners
	 * @return int
	 */
	
	protected int countPlanners(List<WeddingPlannerUnFinish> planners) {
		// Sums the item counts over all groups, so groups holding 2 and 3 items give 5; null or
		// empty input gives 0, but every group's item list must be non-null.
		int totalItem = 0;
		if (ValidateUtils.isNotEmpty(planners)) {
			for (WeddingPlannerUnFinish weddingPlannerUnFinish : planners) {
				totalItem += weddingPlannerUnFinish.getUnplanners().size();
			}
		}
		return totalItem;
	}
	
	/**
	 * Sends uid, instance id and the custom flag to marry-delete_task.html. The item has already
	 * been removed locally, so a code 0 reply only refreshes the count and the list, and -1 shows
	 * a toast.
	 */
	public void deleteTask(String instanceId, String isCustome){
		AchieveSelectWeddingPlannerTask AchieveSelectWeddingPlannerTask = new AchieveSelectWeddingPlannerTask(new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				AchieveSelectWeddingPlannerTask task = (AchieveSelectWeddingPlannerTask)msg.obj;
				switch (task.isDataExist()) {
				case 0:
					unFinishContent.setText("(" + countPlanners(unfinishplanners) + ")");
					unfinishedGroupAdapter.notifyDataSetChanged();
					
					break;
				case -1:
					ToastUtils.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data),Toast.LENGTH_LONG);
					break;
				}
			}
		}, 1);
		try {
			AchieveSelectWeddingPlannerTask.sendRequest("marry-delete_task.html", 1, new String[] { "uid", "instance_id", "is_custom"}, new Object[] {UserUtils.getUid(), instanceId, isCustome}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reports the item finished to marry-finish_task.html; only a -1 reply has a visible effect,
	 * the no-data toast.
	 */
	public void finishTask(String instanceId){	
		AchieveSelectWeddingPlannerTask AchieveSelectWeddingPlannerTask = new AchieveSelectWeddingPlannerTask(new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				AchieveSelectWeddingPlannerTask task = (AchieveSelectWeddingPlannerTask)msg.obj;
				switch (task.isDataExist()) {
				case -1:
					ToastUtils.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data),Toast.LENGTH_LONG);
					break;
				}
			}
		}, 1);
		try {
			AchieveSelectWeddingPlannerTask.sendRequest("marry-finish_task.html", 1, new String[] { "uid", "instance_id"}, new Object[] {UserUtils.getUid(), instanceId}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Counterpart of finishTask for marry-unfinish_task.html, sent when a finished item is moved
	 * back to its group.
	 */
	public void unfinishTask(String instanceId){
		AchieveSelectWeddingPlannerTask AchieveSelectWeddingPlannerTask = new AchieveSelectWeddingPlannerTask(new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				AchieveSelectWeddingPlannerTask task = (AchieveSelectWeddingPlannerTask)msg.obj;
				switch (task.isDataExist()) {
				case -1:
					ToastUtils.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data),Toast.LENGTH_LONG);
					break;
				}
			}
		}, 1);
		try {
			AchieveSelectWeddingPlannerTask.sendRequest("marry-unfinish_task.html", 1, new String[] { "uid", "instance_id"}, new Object[] {UserUtils.getUid(), instanceId}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * applyDimension returns a float and the cast truncates it, so 90 dp at density 1.5 gives 135.
	 */
	private int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
	
	/**
	 * Dismisses the three dialogs held in fields and drops every queued handler message; handler
	 * is null afterwards, so nothing may post to it later.
	 */
	@Override
	public void releaseMemory() {
		// 清除对话框，防止对话窗掉窗
		if (youhuaDialog != null) {
			youhuaDialog.dismiss();
		}
		if (zuohuaDialog != null) {
			zuohuaDialog.dismiss();
		}
		if (datePickerDialog != null) {
			datePickerDialog.dismiss();
		}
		if (null != handler) {
			// Remove all Runnable and Message.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}
	/**
	 * 更新倒计时
	 * @param weddingDate
	 */
	private String updateCountdown(String weddingDate) {
		// Today is formatted with DateUtils.DATE_PATTERN and parsed with yyyy-MM-dd, so when
		// parsing succeeds both values sit at midnight and the gap divides into whole days; nine
		// days ahead gives 777,600,000 ms and "9".
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			long wedData = df.parse(weddingDate).getTime();
			long nowData = df.parse(DateUtils.getCurrentDate(DateUtils.DATE_PATTERN)).getTime();
			new SimpleDateFormat("d");
			long chaData = wedData - nowData;
			// Today counts as zero days left and keeps the countdown. A past date hides both the
			// countdown and the set button, and like a parse failure it leaves daysBetwen
			// unchanged, so its earlier value is returned.
			if (chaData >= 0) {
				daysBetwen = "" + (int) (chaData / (1000 * 60 * 60 * 24));
				setWedDateView.setText("距离您的婚期还剩");
				weddingDateLayout.setVisibility(View.VISIBLE);
				setWedButton.setVisibility(View.GONE);
			}else {
				setWedDateView.setText("您的婚期已经过了");
				weddingDateLayout.setVisibility(View.GONE);
				setWedButton.setVisibility(View.GONE);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}	
		return daysBetwen;
	}
	
	/**
     * 根据已完成和未完成列表是否为空，切换底部提示的显示
     */
    private void updateEmptyViews(){
    	// Same rule as in loadPlanners: the hints show only when both lists are empty or null.
    	boolean isEmpty = !ValidateUtils.isNotEmpty(finishplanners)&&!ValidateUtils.isNotEmpty(unfinishplanners);
		unaddRenwuView.setVisibility(isEmpty?View.VISIBLE :View.GONE);
		tianjiaRenWuView.setVisibility(isEmpty?View.VISIBLE:View.GONE);
    }
    
	private void showWeddingDatePicker() {
		if (mydateAndTime == null) {
			mydateAndTime = Calendar.getInstance();
		}
		// A new dialog is built on every call and is not kept in a field.
		DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				mydateAndTime.set(Calendar.YEAR, year);
				mydateAndTime.set(Calendar.MONTH, monthOfYear);
				mydateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);				
				// monthOfYear is zero-based, so picker month 2 becomes "3月"; the text is parsed
				// with yyyy年M月d日 and reformatted, turning day 5 of that month into a value ending
				// in -03-05.
				setWedDate = year + "年"+ (monthOfYear +1) + "月" + dayOfMonth +"日";				
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月d日");
					long millionSeconds = sdf.parse(setWedDate).getTime();
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					Date date = new Date(millionSeconds);  	 
					sendDate= df.format(date);
					// The upload runs only when getLoginState returns 1; otherwise the pick only
					// updates mydateAndTime, setWedDate and sendDate.
					if(PreferenceUtils.getLoginState()==1){
						uploadWeddingDate(sendDate);
					}
					
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}, mydateAndTime.get(Calendar.YEAR), mydateAndTime.get(Calendar.MONTH), mydateAndTime.get(Calendar.DAY_OF_MONTH));
		if (!(dialog instanceof DatePickerDialog)) {
			dialog.show();
		}else {
			VdsAgent.showDialog(dialog);
		}
	}
  /**
   * 上传婚期
   * @param wedDate
   */
	public void uploadWeddingDate(final String wedDate) {
		// Sends the new date to ucenter-udpateUserSchedule.html along with the user's uid, city,
		// name and role. Only code 0 stores the date under WeddingDate and recomputes the
		// countdown; -1 and any other code show a toast.
		VelvariaCommonTask mTask = new VelvariaCommonTask(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The shared progress indicator is dismissed before the result code is checked, so
				// every outcome dismisses it.
				ProgressUtils.getInstance().dismiss();
                VelvariaCommonTask task = (VelvariaCommonTask)msg.obj;
                switch (task.isDataExist()) {
                case 0:
                	PreferenceUtils.putString("WeddingDate", wedDate);
                	weddDateView.setText(updateCountdown(PreferenceUtils.getWeddingDate()));
					break;
				case -1:
					ToastUtils.show("暂无数据！", 1);
					break;

				default:
					ToastUtils.show("网络异常！", 1);
					break;
				}
			}
		}, 2);
		try {
			mTask.sendRequest("ucenter-udpateUserSchedule.html", 2,
					new String[]{"uid", "scheduleDate", "cityId", "realname", "role", "spouseRealname", "spouseRole"},
					// The app holds no spouse data; empty values are not sent, so the server keeps its own.
					new Object[]{UserUtils.getUid(), wedDate, UserUtils.getCityId(), UserUtils.getRealName(), UserUtils.getRole(), "", ""}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
  
	@Override
	protected void onResume() {
		// Reloads both lists from the server each time the screen returns to the foreground, for
		// example after the add or edit screen closes.
		super.onResume();
		//onResume 时候，重新加载数据
		loadPlanners();
	}
	
}
