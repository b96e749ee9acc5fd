/*
 * Builds and shows a prompt dialog with a title, a message and up to two buttons, 80% of the
 * display width. The calls run in this order: constructor, optional OnBuild flags, build, content
 * setters, show. build inflates the layout with every part hidden and creates the Dialog. The
 * setters fill the views and flag what was supplied, and show calls updateViews to reveal the
 * flagged parts before displaying. Each supplied button runs its listener and then dismisses; when
 * neither button is supplied, a default one only dismisses.
 */
package f.g.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvaria.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class WarmPromptDialogBuilder {

	private Context context;
	/**
	 * The defaults keep the dialog modal: the back key and outside touches do not cancel it unless
	 * the OnBuild setters change these before build.
	 */
	private boolean cancelable = false;
	private boolean canceledOnTouchOutside = false;
	private Dialog dialog;
	private TextView titleView;
	private TextView messageView;
	private Button negativeButton;
	private Button positiveButton;
	private ConstraintLayout container;
	private View contentView;
	private Display display;
	/**
	 * Presence flags, set by the content setters and read only by updateViews; nothing resets
	 * them, so once set they stay set for this builder.
	 */
	private boolean hasTitle = false;
	private boolean hasMessage = false;
	private boolean hasPositive = false;
	private boolean hasNegative = false;

	public WarmPromptDialogBuilder(Context context) {
		// With a null Context the fields stay null and build cannot inflate its layout.
		if (context == null) {
			return;
		}
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		if (null != windowManager) {
			display = windowManager.getDefaultDisplay();
		}
	}

	/**
	 * Every setter except the two OnBuild ones uses views or the Dialog created here, so they
	 * throw NullPointerException if called before build.
	 */
	public WarmPromptDialogBuilder build() {
		contentView = LayoutInflater.from(context).inflate(R.layout.dialog_common_warm_prompt, null);
		container = contentView.findViewById(R.id.cl_container);
		titleView = contentView.findViewById(R.id.tv_title);
		titleView.setVisibility(View.GONE);
		messageView = contentView.findViewById(R.id.tv_message);
		messageView.setVisibility(View.GONE);
		negativeButton = contentView.findViewById(R.id.btn_neg);
		negativeButton.setVisibility(View.GONE);
		positiveButton = contentView.findViewById(R.id.btn_pos);
		positiveButton.setVisibility(View.GONE);
		dialog = new Dialog(context, R.style.NobackDialog);
		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		dialog.setCancelable(cancelable);
		dialog.setContentView(contentView);
		// Fixes the card width at 80% of the display, truncated: a 720-pixel-wide display gives
		// 576.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT);
		container.setLayoutParams(layoutParams);
		return this;
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	/**
	 * Changes the live Dialog, so it can be called after build or while the dialog is showing.
	 */
	public WarmPromptDialogBuilder setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		return this;
	}

	public WarmPromptDialogBuilder setCanceledOnTouchOutside(
			boolean ouchOutside) {
		dialog.setCanceledOnTouchOutside(ouchOutside);
		return this;
	}

	public WarmPromptDialogBuilder setCanceledOnTouchOutsideOnBuild(
			boolean canceledOnTouchOutside) {
		// Has an effect only when called before build, which is the only code that reads this
		// field.
		this.canceledOnTouchOutside = canceledOnTouchOutside;
		return this;
	}

	public WarmPromptDialogBuilder setCancelableOnBuild(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * Static accessor for the default button's handler in updateViews.
	 */
	public static Dialog getDialog(WarmPromptDialogBuilder builder){
		return builder.dialog;
	}

	public WarmPromptDialogBuilder setMessageSpanned(Spanned msg) {
		hasMessage = true;
		// An empty Spanned shows blank text, while setMessage puts a placeholder in place of an
		// empty string; both mark the message as present.
		if ("".contentEquals(msg)) {
			messageView.setText("");
		} else {
			messageView.setText(msg);
		}
		return this;
	}

	public WarmPromptDialogBuilder setMessage(String msg) {
		hasMessage = true;
		if ("".equals(msg)) {
			messageView.setText("内容");
		} else {
			messageView.setText(msg);
		}
		return this;
	}

	/**
	 * Color and size setters also set hasMessage, so styling alone makes an empty message view
	 * appear.
	 */
	public WarmPromptDialogBuilder setMessageColor(int textColor) {
		hasMessage = true;
		messageView.setTextColor(textColor);
		return this;
	}

	public WarmPromptDialogBuilder setMessageGravity(int gravity) {
		// Any value other than LEFT, RIGHT included, centers the text.
		if (gravity == Gravity.LEFT) {
			messageView.setGravity(Gravity.LEFT);
		} else {
			messageView.setGravity(Gravity.CENTER);
		}
		return this;
	}

	/**
	 * All four button setters follow one pattern: an empty label gets a default, and the click
	 * handler calls the listener, dismisses, then logs the click for analytics. The listener is
	 * called without a null check.
	 */
	public WarmPromptDialogBuilder setNegativeButtonWithColor(String text,
			int textColor, final View.OnClickListener listener) {
		hasNegative = true;
		negativeButton.setTextColor(textColor);
		if ("".equals(text)) {
			negativeButton.setText("取消");
		} else {
			negativeButton.setText(text);
		}
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		return this;
	}

	public WarmPromptDialogBuilder setNegativeButton(String text,
			final View.OnClickListener listener) {
		// Same as the colored variant but keeps the layout's text color.
		hasNegative = true;
		if ("".equals(text)) {
			negativeButton.setText("取消");
		} else {
			negativeButton.setText(text);
		}
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		return this;
	}

	public WarmPromptDialogBuilder setOnCancelListener(
			DialogInterface.OnCancelListener onCancelListener) {
		// Each Dialog holds one cancel listener; a second call replaces the first.
		dialog.setOnCancelListener(onCancelListener);
		return this;
	}

	public WarmPromptDialogBuilder setOnDismissListener(
			DialogInterface.OnDismissListener onDismissListener) {
		// The dismiss listener also fires after a button click, because every button handler calls
		// dismiss.
		dialog.setOnDismissListener(onDismissListener);
		return this;
	}

	public WarmPromptDialogBuilder setPositiveButtonWithColor(String text,
			int textColor, final View.OnClickListener listener) {
		hasPositive = true;
		positiveButton.setTextColor(textColor);
		if ("".equals(text)) {
			positiveButton.setText("确定");
		} else {
			positiveButton.setText(text);
		}
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		return this;
	}

	public WarmPromptDialogBuilder setPositiveButton(String text,
			final View.OnClickListener listener) {
		hasPositive = true;
		if ("".equals(text)) {
			positiveButton.setText("确定");
		} else {
			positiveButton.setText(text);
		}
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		return this;
	}

	public WarmPromptDialogBuilder setTitle(String title) {
		hasTitle = true;
		// An empty title becomes a placeholder; a null title is concatenated into the literal text
		// null.
		if ("".equals(title)) {
			titleView.setText("标题");
		} else {
			titleView.setText("" + title);
		}
		return this;
	}

	public WarmPromptDialogBuilder setTitleColor(int textColor) {
		hasTitle = true;
		titleView.setTextColor(textColor);
		return this;
	}

	public WarmPromptDialogBuilder setTitleSize(int size) {
		hasTitle = true;
		titleView.setTextSize(size);
		return this;
	}

	public WarmPromptDialogBuilder setTitleGravity(int gravity) {
		// Sets alignment only; unlike the other title setters it leaves hasTitle unchanged.
		if (gravity == Gravity.LEFT) {
			titleView.setGravity(Gravity.LEFT);
		} else {
			titleView.setGravity(Gravity.CENTER);
		}
		return this;
	}

	public WarmPromptDialogBuilder setMessageSize(int size) {
		hasMessage = true;
		messageView.setTextSize(size);
		return this;
	}

	/**
	 * 根据已设置的内容决定显示哪些控件
	 */
	private void updateViews() {
		// With neither a title nor a message supplied, a default title is shown; otherwise each
		// supplied one becomes visible.
		if (!hasTitle && !hasMessage) {
			titleView.setText("提示");
			titleView.setVisibility(View.VISIBLE);
		}
		if (hasTitle) {
			titleView.setVisibility(View.VISIBLE);
		}
		if (hasMessage) {
			messageView.setVisibility(View.VISIBLE);
		}
		// Four button cases: with none supplied, a default positive button that only dismisses is
		// shown; with both, both are shown; with one, only that one. A button that was not
		// supplied stays GONE as build left it.
		if (!hasPositive && !hasNegative) {
			positiveButton.setText("确定");
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
                    // Dismisses without calling any caller listener; a dismiss listener set on the
                    // Dialog still fires.
                    getDialog(WarmPromptDialogBuilder.this).dismiss();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		}
		if (hasPositive && hasNegative) {
			positiveButton.setVisibility(View.VISIBLE);
			negativeButton.setVisibility(View.VISIBLE);
		}
		if (hasPositive && !hasNegative) {
			positiveButton.setVisibility(View.VISIBLE);
		}
		if (!hasPositive && hasNegative) {
			negativeButton.setVisibility(View.VISIBLE);
		}
	}

	public void show() {
		// Runs on every show, so content set between shows appears at the next show; views made
		// visible earlier are not hidden again.
		updateViews();
		dialog.show();
	}
}
