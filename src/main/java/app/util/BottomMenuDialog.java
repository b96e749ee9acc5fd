/*
 * Bottom dialog whose four tappable menu items and close button slide in and out with staggered
 * animations. show() displays the dialog and then calls animateIn, which starts the post item at
 * once and posts the question, topic, task and close-button animations at 100, 150, 200 and 250 ms
 * on a Handler. Tapping close, or pressing any key while showing, runs animateOut, which plays the
 * steps in reverse and queues dismiss(). Callers attach item actions through the chained setters.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velvaria.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 带动画效果的底部弹出菜单类，自定义Dialog类
 */
public class BottomMenuDialog extends Dialog {

	private Context menuContext;//上下文
	private FrameLayout postLayout;//发帖布局
	private FrameLayout questionLayout;//布局
	private FrameLayout topicLayout;//布局
	private FrameLayout taskLayout;//布局
	private ImageView closeButton; // 关闭按钮
	/**
	 * Created in initViews with no looper argument, so every delayed step runs on the thread that
	 * constructed the dialog.
	 */
	private Handler handler;

	public BottomMenuDialog(Context context, int theme) {
		super(context, theme);
		menuContext = context;//上下文传入
		// Must run in the constructor: the click setters and show() use the views found here, and
		// those fields are null until it runs.
		initViews();//布局初始化
	}

	private void initViews() {
		handler = new Handler();

		setContentView(R.layout.pop_liveshow_bottom_menu);//布局 给Dialog设置一个界面，
		postLayout = (FrameLayout) findViewById(R.id.llfatie);//获取id写布局容器
		questionLayout = (FrameLayout) findViewById(R.id.lltiwen);//获取id写布局容器
		topicLayout = (FrameLayout) findViewById(R.id.llhuati);//获取id写布局容器
		taskLayout = (FrameLayout) findViewById(R.id.llrenwu);//获取id写布局容器


		closeButton = (ImageView) findViewById(R.id.img_close);//获取id
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// Closing goes through the exit animation instead of calling dismiss() directly,
				// so the items animate away first.
				hideMenu(BottomMenuDialog.this);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	private static void hideMenu(BottomMenuDialog dialog) {
		dialog.animateOut();//调用隐藏方法
	}

	private void animateIn() {
		Animation postAnim = AnimationUtils.loadAnimation(menuContext,
				R.anim.mainactivity_push_bottom_in);
		// The first item animates at once without a visibility change, while each later view is
		// made visible inside its own delayed step.
		postLayout.startAnimation(postAnim);

		// 依次显示第二，第三个菜单项
		handler.postDelayed(() -> animateQuestionIn(), 100);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				topicLayout.setVisibility(View.VISIBLE);
				Animation topicAnim=AnimationUtils.loadAnimation(menuContext,
						R.anim.mainactivity_push_bottom_in);
				topicLayout.startAnimation(topicAnim);
			}
		}, 150);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				taskLayout.setVisibility(View.VISIBLE);
				Animation taskAnim=AnimationUtils.loadAnimation(menuContext,
						R.anim.mainactivity_push_bottom_in);
				taskLayout.startAnimation(taskAnim);
			}
		}, 200);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				closeButton.setVisibility(View.VISIBLE);
				Animation closeAnim=AnimationUtils.loadAnimation(menuContext,
						R.anim.mainactivity_push_bottom_in);
				closeButton.startAnimation(closeAnim);
			}
		}, 250);
	}

	private void animateQuestionIn() {
		questionLayout.setVisibility(View.VISIBLE);
		Animation questionAnim = AnimationUtils.loadAnimation(menuContext,
				R.anim.mainactivity_push_bottom_in);
		questionLayout.startAnimation(questionAnim);
	}

	private void animateOut() {//隐藏方法
		// Close button (always first)
		Animation closeAnim = AnimationUtils.loadAnimation(menuContext,
				R.anim.mainactivity_push_bottom_out);
		// The close button and the task item start their exit animations at once; topic, question
		// and post follow at 100, 150 and 200 ms, the reverse of the entry order.
		closeButton.startAnimation(closeAnim);

		// 依次隐藏第三、第二个菜单项
		Animation taskAnim = AnimationUtils.loadAnimation(menuContext,
				R.anim.mainactivity_push_bottom_out);
		taskLayout.startAnimation(taskAnim);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Animation topicAnim = AnimationUtils.loadAnimation(menuContext,
						R.anim.mainactivity_push_bottom_out);
				topicLayout.startAnimation(topicAnim);

			}
		}, 100);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Animation questionAnim = AnimationUtils.loadAnimation(menuContext,
						R.anim.mainactivity_push_bottom_out);
				questionLayout.startAnimation(questionAnim);
			}
		}, 150);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Animation postAnim = AnimationUtils.loadAnimation(menuContext,
						R.anim.mainactivity_push_bottom_out);
				postLayout.startAnimation(postAnim);
			}
		}, 200);

		// 延时关闭对话框
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dismiss();//消失
			}
		}, 200);

	}
	// 上面点击了，四个listener
	public BottomMenuDialog setPostClickListener(View.OnClickListener listener) {
		postLayout.setOnClickListener(listener);
		return this;
	}

	public BottomMenuDialog setQuestionClickListener(View.OnClickListener listener) {
		questionLayout.setOnClickListener(listener);
		return this;
	}

	public BottomMenuDialog setTopicClickListener(View.OnClickListener listener) {
		topicLayout.setOnClickListener(listener);
		return this;
	}

	public BottomMenuDialog setTaskClickListener(View.OnClickListener listener) {
		taskLayout.setOnClickListener(listener);
		return this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While showing, every key, not only back, is consumed and starts the exit animation; only
		// when hidden does the key reach default handling.
		if (isShowing() == true) {
			animateOut();
			return true;
		}
		// Fall through
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void show() {//显示，
		// super.show() runs first so the layout is on screen when animateIn starts the entry
		// steps.
		super.show();
		animateIn();
	}

}
