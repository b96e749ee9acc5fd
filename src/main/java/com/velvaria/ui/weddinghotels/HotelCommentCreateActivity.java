/*
 * Lets the current user rate and comment on either a hotel or a shop, chosen by whether the
 * launching intent carries a non-empty hotelId. onPreOnCreate reads the ids and shows the dating,
 * service and dish rows only in hotel mode. It wires four five-star grids whose adapters draw
 * stars from score fields that the click listeners set. The commit tap disables the button, checks
 * the text and calls commitHotelComment or commitShopComment. Each posts the form through
 * HttpHallCommentTask and handles the reply on the main thread, re-enabling the button and closing
 * the screen on success.
 */
package com.velvaria.ui.weddinghotels;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.task.HttpHallCommentTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.UserUtils;
import com.velvaria.widget.MyGridView;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * 增加一个商家底下参加的婚宴评论
 */
@ContentView(R.layout.add_comment_view)
public class HotelCommentCreateActivity extends BaseActivity {
	@ViewInject(R.id.dating_layout)
	RelativeLayout datingLayout;
	@ViewInject(R.id.service_layout)
	RelativeLayout serviceLayout;
	@ViewInject(R.id.caipin_layout)
	RelativeLayout dishLayout;
	@ViewInject(R.id.wedding_comment_gridview1)
	MyGridView datingGrid;
	@ViewInject(R.id.wedding_comment_gridview2)
	MyGridView serviceGrid;
	@ViewInject(R.id.wedding_comment_gridview3)
	MyGridView dishGrid;
	@ViewInject(R.id.wedding_comment_gridview4)
	MyGridView extraGrid;
	@ViewInject(R.id.et)
	EditText commentEditText;
	@ViewInject(R.id.commit_comment)
	Button commitButton;
	DatingStarAdapter datingAdapter;
	ServiceStarAdapter serviceAdapter;
	DishStarAdapter dishAdapter;
	ExtraStarAdapter extraAdapter;
	private String hotelId;
	private String shopId;
	private Map<Integer, String> starMap = new HashMap<Integer, String>();
	/**
	 * Each score is the count of selected stars, 1 to 5 once onPreOnCreate has run, and is sent
	 * unchanged as a request value.
	 */
	private int datingScore = 0;
	private int serviceScore = 0;
	private int dishScore = 0;
	private int extraScore = 0;
	private final String valueOne = "1";
	private final String valueZero = "0";
	/**
	 * Cleared when an accepted reply arrives, just before finish(), so a commit tap handled after
	 * that sends nothing.
	 */
	private boolean canSubmit = true;

	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {
		// The launching intent must carry extras, and shop_id is read as a Serializable and cast,
		// so that extra has to be a String.
		hotelId = getIntent().getExtras().getString("hotelId");
		shopId = (String) getIntent().getExtras().getSerializable("shop_id");
		// A non-empty hotelId selects hotel mode: the three rating rows are shown and commit goes
		// to commitHotelComment. Otherwise they are hidden and commit goes to commitShopComment.
		if (StringUtils2.isNotEmpty(hotelId)) {
			datingLayout.setVisibility(View.VISIBLE);
			serviceLayout.setVisibility(View.VISIBLE);
			dishLayout.setVisibility(View.VISIBLE);
		} else {
			datingLayout.setVisibility(View.GONE);
			serviceLayout.setVisibility(View.GONE);
			dishLayout.setVisibility(View.GONE);
		}

		datingAdapter = new DatingStarAdapter();
		serviceAdapter = new ServiceStarAdapter();
		dishAdapter = new DishStarAdapter();
		extraAdapter = new ExtraStarAdapter();
		// A transparent selector removes the grid's pressed highlight, so only the star images
		// show the rating.
		datingGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		serviceGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		dishGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		extraGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		datingGrid.setAdapter(datingAdapter);
		serviceGrid.setAdapter(serviceAdapter);
		dishGrid.setAdapter(dishAdapter);
		extraGrid.setAdapter(extraAdapter);
		// Every rating starts at five, so the adapters draw all five stars selected until the user
		// taps one.
		datingScore = 5;
		serviceScore = 5;
		dishScore = 5;
		extraScore = 5;

		datingGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping the star at position p makes p + 1 the score; e.g. tapping the third
				// star (position 2) gives 3, and notifyDataSetChanged redraws the grid so
				// positions 0 to 2 are selected.
				datingScore = position + 1;
				datingAdapter.notifyDataSetChanged();
			}
		});

		serviceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				serviceScore = position + 1;
				serviceAdapter.notifyDataSetChanged();
			}
		});

		dishGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dishScore = position + 1;
				dishAdapter.notifyDataSetChanged();
			}
		});

		extraGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				extraScore = position + 1;
				extraAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void releaseMemory() {

	}

	/**
	 * Shared recovery when sendRequest throws: it hides the loading dialog and re-enables the
	 * commit button, because no response handler will run for that request.
	 */
	private void onSendFailed() {
		LoadingDialogManager.getInstance().dismiss();
		commitButton.setClickable(true);
		ToastUtils.show("网络异常！", Toast.LENGTH_LONG);
	}

	@OnClick({ R.id.my_back, R.id.commit_comment })
	public void onclik(View v) {
		switch (v.getId()) {
		case R.id.my_back:
			finish();
			break;
		case R.id.commit_comment:
			if (StringUtils2.canClick()) {
				// The button stays unclickable until a response handler, a send error, a rejected
				// text or the empty-text path in commitHotelComment turns it back on.
				commitButton.setClickable(false);
				if (StringUtils2.isNotEmpty(hotelId)) {
					if (canSubmit) {
						commitHotelComment();
					}
				} else {
					if (canSubmit) {
						// Shop comments must be 5 to 200 characters long; e.g. a 4-character text
						// goes to the else branch, which shows a toast and re-enables the button
						// without sending.
						if (StringUtils2.isNotEmpty(commentEditText.getText().toString()) && commentEditText.getText().toString().length() >= 5
								&& commentEditText.getText().toString().length() <= 200) {
							commitShopComment();
						} else {
							// Any non-empty text reaching this branch gets the length toast, since
							// every length is at least 5 or at most 200; empty text gets the
							// empty-content toast instead.
							if (StringUtils2.isNotEmpty(commentEditText.getText().toString())
									&& (commentEditText.getText().toString().length() >= 5 || commentEditText.getText().toString().length() <= 200)) {
								Toast.makeText(this, "输入字数不符,请输入5-200个字符", Toast.LENGTH_SHORT).show();
							} else if (StringUtils2.isEmpty(commentEditText.getText().toString())) {
								Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
							}
							// Re-enabled here because nothing was sent, so no handler will do it.
							commitButton.setClickable(true);
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Hotel-mode submit: sends hotel_id, uid, all four star scores and the text to
	 * hotel-comment.html. Only empty text is rejected here; no length limit is applied.
	 */
	public void commitHotelComment() {
		if (Utils.isEmpty(commentEditText.getText().toString())) {
			ToastUtils.show("输入内容不能为空！", Toast.LENGTH_LONG);
			LoadingDialogManager.getInstance().dismiss();
			commitButton.setClickable(true);
			return;
		}
		// The handler is bound to the main looper so its toasts, view changes and finish() run on
		// the UI thread.
		HttpHallCommentTask hallTask = new HttpHallCommentTask(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				commitButton.setClickable(true);
				LoadingDialogManager.getInstance().dismiss();
				final HttpHallCommentTask task = (HttpHallCommentTask) msg.obj;
				// isDataExist() selects the outcome: -1 shows a no-data toast, 0 inspects error
				// and message, and any other value shows a network-error toast.
				switch (task.isDataExist()) {
				case -1:
					ToastUtils.show("暂无数据！", Toast.LENGTH_LONG);
					break;
				case 0:
					if (!Utils.isEmpty(task.getError())) {
						// Error "0" with a message that is neither empty nor "[]" toasts that
						// message, blocks further sends and closes. Error "0" without such a
						// message shows the pending-review toast and closes. Any other error shows
						// nothing.
						if (task.getError().equals("0") && !Utils.isEmpty(task.getMessage()) && !task.getMessage().equals("[]")) {
							ToastUtils.show(task.getMessage(), Toast.LENGTH_LONG);
							canSubmit = false;
							commentEditText.setText("");
							finish();
						} else if (task.getError().equals("0")) {
							Toast.makeText(HotelCommentCreateActivity.this, "该评论需要审核,请稍等", Toast.LENGTH_SHORT).show();
							finish();
						}
					}
					break;
				default:
					ToastUtils.show("网络异常！", Toast.LENGTH_LONG);
					break;
				}
			}
		}, 1);

		try {
			// Names and values pair up by index, so both arrays must keep the same order: score
			// carries datingScore, and score1 to score3 carry the service, dish and extra scores.
			hallTask.sendRequest("hotel-comment.html", 1, new String[] { "hotel_id", "uid", "score","score1" ,
							"score2" , "score3" , "content" },
					new Object[] { hotelId, UserUtils.getUserId(), datingScore, serviceScore, dishScore, extraScore, commentEditText.getText()
							.toString() }, null);
		} catch (HttpException e) {
			// Exceptions from sending are printed, the button is re-enabled and a network error is
			// shown; the handler is never reached.
			e.printStackTrace();
			onSendFailed();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			onSendFailed();
		} catch (BaseException e) {
			e.printStackTrace();
			onSendFailed();
		}
	}

	/**
	 * When Utils.isEvenAboveView returns false for the edit text and this event, the soft keyboard
	 * is hidden. The event is always passed on to super afterwards.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (!Utils.isEvenAboveView(commentEditText, ev)) {
			GaudetenetApplication.hideSoftInput((Context) this);
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Shop-mode submit: posts shop_id, uid, datingScore as score and the text to
	 * shop-createcomment.html. onclik only calls it with text of 5 to 200 characters.
	 */
	public void commitShopComment() {
		if (Utils.isEmpty(commentEditText.getText().toString())) {
			ToastUtils.show("输入内容不能为空！", Toast.LENGTH_LONG);
			LoadingDialogManager.getInstance().dismiss();
			return;
		}
		HttpHallCommentTask hallTask = new HttpHallCommentTask(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				commitButton.setClickable(true);
				LoadingDialogManager.getInstance().dismiss();
				final HttpHallCommentTask task = (HttpHallCommentTask) msg.obj;
				switch (task.isDataExist()) {
				case -1:
					ToastUtils.show("暂无数据！", Toast.LENGTH_LONG);
					break;
				case 0:
					if (!Utils.isEmpty(task.getError())) {
						// An accepted reply (error "0" with a message that is neither empty nor
						// "[]") broadcasts an intent with that action string, clears the text and
						// closes. A non-"0" error shows the server message. Error "0" without a
						// message shows the pending-review toast, and the screen stays open.
						if (task.getError().equals("0") && !Utils.isEmpty(task.getMessage()) && !task.getMessage().equals("[]")) {
							canSubmit = false;
							GaudetenetApplication.getAppContext().sendBroadcast(
									new Intent("com.velvaria.ui.findbusinesses.activity.ShopsHomeTaoCanDetailActivity"));
							commentEditText.setText("");
							finish();
						} else if (!task.getError().equals("0")) {
							ToastUtils.show(task.getMessage(), Toast.LENGTH_LONG);
						} else {
							Toast.makeText(HotelCommentCreateActivity.this, "该评论需要审核,请稍等", Toast.LENGTH_SHORT).show();
						}
					}
					break;
				default:
					ToastUtils.show("网络异常！", Toast.LENGTH_LONG);
					break;
				}
			}
		}, 1);

		try {
			// Only datingScore is sent, as score; the service, dish and extra scores are not part
			// of a shop comment.
			hallTask.sendRequest("shop-createcomment.html", 1, new String[] { "shop_id", "uid", "score", "content" }, new Object[] { shopId,
					UserUtils.getUserId(), datingScore, commentEditText.getText().toString() }, null);
		} catch (HttpException e) {
			e.printStackTrace();
			onSendFailed();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			onSendFailed();
		} catch (BaseException e) {
			e.printStackTrace();
			onSendFailed();
		}
	}

	/**
	 * Draws five stars for extraScore. Positions below the score get hunq_xingjibig and the rest
	 * get hunq_xingjibig02; e.g. score 3 gives positions 0 to 2 the first image and positions 3
	 * and 4 the second.
	 */
	class ExtraStarAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return 5;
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
			// Rows are recycled: a null convertView is inflated once, and later calls only reset
			// the star image, so both branches below must set the background.
			if (convertView == null) {
				convertView = Utils.LoadXmlView(HotelCommentCreateActivity.this, R.layout.add_comment_item_view);
			}
			ImageView starImage = (ImageView) convertView.findViewById(R.id.add_starr_img);

			// position > score - 1 is the same as position >= score; with extraScore 5 no position
			// qualifies, so all five use hunq_xingjibig.
			if (position > extraScore - 1) {
				starImage.setBackgroundResource(R.drawable.hunq_xingjibig02);
			} else {
				starImage.setBackgroundResource(R.drawable.hunq_xingjibig);
			}
			return convertView;
		}

	}

	/**
	 * Same star drawing as ExtraStarAdapter, driven by dishScore for the dish grid.
	 */
	class DishStarAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return 5;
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
			if (convertView == null) {
				convertView = Utils.LoadXmlView(HotelCommentCreateActivity.this, R.layout.add_comment_item_view);
			}
			ImageView starImage = (ImageView) convertView.findViewById(R.id.add_starr_img);

			if (position > dishScore - 1) {
				starImage.setBackgroundResource(R.drawable.hunq_xingjibig02);
			} else {
				starImage.setBackgroundResource(R.drawable.hunq_xingjibig);
			}
			return convertView;
		}

	}

	/**
	 * Same star drawing as ExtraStarAdapter, driven by serviceScore for the service grid.
	 */
	class ServiceStarAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return 5;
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
			if (convertView == null) {
				convertView = Utils.LoadXmlView(HotelCommentCreateActivity.this, R.layout.add_comment_item_view);
			}
			ImageView starImage = (ImageView) convertView.findViewById(R.id.add_starr_img);

			if (position > serviceScore - 1) {
				starImage.setBackgroundResource(R.drawable.hunq_xingjibig02);
			} else {
				starImage.setBackgroundResource(R.drawable.hunq_xingjibig);
			}
			return convertView;
		}
	}

	/**
	 * Same star drawing as ExtraStarAdapter, driven by datingScore, which is also the score sent
	 * for shop comments.
	 */
	class DatingStarAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return 5;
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
			if (convertView == null) {
				convertView = Utils.LoadXmlView(HotelCommentCreateActivity.this, R.layout.add_comment_item_view);
			}
			ImageView starImage = (ImageView) convertView.findViewById(R.id.add_starr_img);

			if (position > datingScore - 1) {
				starImage.setBackgroundResource(R.drawable.hunq_xingjibig02);
			} else {
				starImage.setBackgroundResource(R.drawable.hunq_xingjibig);
			}

			return convertView;
		}

	}
}
