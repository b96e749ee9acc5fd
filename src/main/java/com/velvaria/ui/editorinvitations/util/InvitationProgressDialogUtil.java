/*
 * Shows one full-screen, non-cancelable loading dialog with a rotating image, an optional message
 * and an optional progress text, all through a single shared instance. startLoad dismisses any
 * dialog still open and then builds a new one. stopLoad dismisses the dialog and drops the view
 * references, so setLoadMessage and setPregress do nothing until startLoad runs again. The cancel
 * and touch-outside switches act only while a dialog exists.
 */
package com.velvaria.ui.editorinvitations.util;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.zenmerel.wkxannotationlib.utils.Utils;

/**
 * 加载中样式
 *
 */
@SuppressLint("NewApi")
public class InvitationProgressDialogUtil {
	/**
	 * Created lazily in getInstance, which checks again inside the class lock so concurrent first
	 * calls build one instance.
	 */
	private static InvitationProgressDialogUtil single = null;

	/**
	 * 进度条
	 */
	private ProgressDialog progressDialog = null;

	/**
	 * 加载显示动画
	 */
	private ImageView progressImageView = null;

	/**
	 * 加载显示信息
	 */
	private TextView title = null;

	/**
	 * 加载进度
	 */
	private TextView progressCount = null;

	/**
	 * 静态工厂方法
	 */
	public static InvitationProgressDialogUtil getInstance() {
		if (single == null) {
			synchronized (InvitationProgressDialogUtil.class) {
				if (single == null) {
					single = new InvitationProgressDialogUtil();
				}
			}

		}
		return single;
	}

	public void startLoad(Context con, String message, boolean viewVisible) {
		if (progressDialog != null) {
			stopLoad();
		}

		// stopLoad above sets progressDialog to null, so this branch runs on every call.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(con, R.style.NobackDialog);
			View proView = Utils.LoadXmlView(GaudetenetApplication.getAppContext(), R.layout.invitation_loading);
			progressDialog.show();
			// The layout is set after show, replacing the default layout a ProgressDialog builds
			// when it is first shown.
			progressDialog.setContentView(proView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			progressImageView = (ImageView) proView.findViewById(R.id.loading_animato);
			title = (TextView) proView.findViewById(R.id.loading_title);
			progressCount = (TextView) proView.findViewById(R.id.loading_progress);
			View loadingGroup = proView.findViewById(R.id.loading_group);
			// With an empty message the title is hidden and the group background becomes
			// colorless, leaving only the spinner visible.
			if (Utils.isEmpty(message)) {
				title.setVisibility(View.GONE);
				loadingGroup.setBackgroundColor(GaudetenetApplication.getAppContext().getResources().getColor(R.color.colorless));
			} else {
				title.setText(message);
				title.setVisibility(View.VISIBLE);
			}
			progressCount.setVisibility(viewVisible ? View.VISIBLE : View.GONE);
			Animation progressAnimato = AnimationUtils.loadAnimation(GaudetenetApplication.getAppContext(), R.anim.loading_rotate);
			progressImageView.startAnimation(progressAnimato);
		}
		// Every new dialog starts non-cancelable; call openCancelable afterwards to let the back
		// key dismiss it.
		closeCancelable();
	}

	public boolean isShowing() {
		return progressDialog != null && progressDialog.isShowing();
	}

	public void setLoadMessage(String message) {
		if (title == null) {
			return;
		}
		if (Utils.isEmpty(message)) {
			title.setVisibility(View.GONE);
		} else {
			title.setVisibility(View.VISIBLE);
			title.setText(message);
		}
	}

	public void closeCancelable() {
		if (progressDialog != null)
			progressDialog.setCancelable(false);
	}

	public void openCancelable() {
		if (progressDialog != null)
			progressDialog.setCancelable(true);
	}

	public void openLockScreen() {
		if (progressDialog != null)
			progressDialog.setCanceledOnTouchOutside(true);
	}

	public void closeLockScreen() {
		if (progressDialog != null)
			progressDialog.setCanceledOnTouchOutside(false);
	}

	public void stopLoad() {
		try {
			// Setting the fields to null lets the next startLoad build fresh views, and makes the
			// setters no-ops until then.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;

			}

			if (progressImageView != null) {
				if (progressImageView.getAnimation() != null) {
					progressImageView.clearAnimation();
				}
				progressImageView = null;
			}
			if (title != null) {
				title = null;
			}
			if (progressCount != null) {
				progressCount = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setPregress(String progress) {
		if (progressCount != null)
			progressCount.setText(progress);
	}

	public boolean isDialogShowing() {
		boolean showingResult = false;
		if(progressDialog != null){
			showingResult = progressDialog.isShowing();
		}
		return showingResult;
	}
}
