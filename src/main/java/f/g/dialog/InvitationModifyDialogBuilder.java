/*
 * Builds and shows a one-button prompt dialog that is 80% of the display width. Construct it with
 * a Context and optionally call the OnBuild setters. Then call build, which inflates the layout,
 * hides the title, message and button, and creates the Dialog. Every other setter works on those
 * views or on the Dialog, so it must come after build. Content setters record which parts were
 * supplied. show runs updateViews to reveal those parts, and adds a default title and a default
 * button that dismisses when none were supplied.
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

public class InvitationModifyDialogBuilder {

	private Context context;
	private boolean cancelable = false;
	private boolean canceledOnTouchOutside = false;
	private Dialog dialog;
	private TextView titleView;
	private TextView messageView;
	private Button positiveButton;
	private ConstraintLayout container;
	private View contentView;
	private Display display;
	private boolean hasTitle = false;
	private boolean hasMessage = false;
	private boolean hasPositive = false;

	public InvitationModifyDialogBuilder(Context context) {
		// A null Context leaves context and display null; build then cannot inflate or size the
		// layout.
		if (context == null) {
			return;
		}
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// build reads the width of display, so it needs the window service to return a display
		// here.
		if (null != windowManager) {
			display = windowManager.getDefaultDisplay();
		}
	}

	/**
	 * Reads the two OnBuild flags. Calling build again creates a new Dialog and new views, and
	 * content set earlier is dropped.
	 */
	public InvitationModifyDialogBuilder build() {
		contentView = LayoutInflater.from(context).inflate(R.layout.dialog_invitation_video_modify, null);
		container = contentView.findViewById(R.id.cl_container);
		titleView = contentView.findViewById(R.id.tv_title);
		titleView.setVisibility(View.GONE);
		messageView = contentView.findViewById(R.id.tv_message);
		messageView.setVisibility(View.GONE);
		positiveButton = contentView.findViewById(R.id.btn_pos);
		positiveButton.setVisibility(View.GONE);
		// The cancel flags come from the OnBuild fields recorded before build.
		dialog = new Dialog(context, R.style.NobackDialog);
		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		dialog.setCancelable(cancelable);
		dialog.setContentView(contentView);
		// Width is 80% of the display, truncated: a 1080-pixel-wide display gives 864. Height
		// wraps the content.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT);
		container.setLayoutParams(layoutParams);
		return this;
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	/**
	 * Applies at once to the built Dialog; setCancelableOnBuild only has an effect when called
	 * before build.
	 */
	public InvitationModifyDialogBuilder setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		return this;
	}

	public InvitationModifyDialogBuilder setCanceledOnTouchOutside(
			boolean ouchOutside) {
		dialog.setCanceledOnTouchOutside(ouchOutside);
		return this;
	}

	public InvitationModifyDialogBuilder setCanceledOnTouchOutsideOnBuild(
			boolean canceledOnTouchOutside) {
		// Only stored here; build copies it into the Dialog, so calling this after build changes
		// nothing.
		this.canceledOnTouchOutside = canceledOnTouchOutside;
		return this;
	}

	public InvitationModifyDialogBuilder setCancelableOnBuild(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * Static accessor used by the default button's handler in updateViews.
	 */
	public static Dialog getDialog(InvitationModifyDialogBuilder builder){
		return builder.dialog;
	}

	/**
	 * Marks the message as set even when it is empty; an empty Spanned shows blank text rather
	 * than the placeholder that setMessage uses.
	 */
	public InvitationModifyDialogBuilder setMessageSpanned(Spanned msg) {
		hasMessage = true;
		if ("".contentEquals(msg)) {
			messageView.setText("");
		} else {
			messageView.setText(msg);
		}
		return this;
	}

	public InvitationModifyDialogBuilder setMessage(String msg) {
		hasMessage = true;
		// An empty string is replaced by placeholder text; null goes to the else branch and is
		// passed to setText.
		if ("".equals(msg)) {
			messageView.setText("内容");
		} else {
			messageView.setText(msg);
		}
		return this;
	}

	/**
	 * Styling setters also set hasMessage, so setting only a color makes the message view visible
	 * at show.
	 */
	public InvitationModifyDialogBuilder setMessageColor(int textColor) {
		hasMessage = true;
		messageView.setTextColor(textColor);
		return this;
	}

	/**
	 * Only LEFT is kept; any other gravity, RIGHT included, becomes CENTER. Does not mark the
	 * message as set.
	 */
	public InvitationModifyDialogBuilder setMessageGravity(int gravity) {
		if (gravity == Gravity.LEFT) {
			messageView.setGravity(Gravity.LEFT);
		} else {
			messageView.setGravity(Gravity.CENTER);
		}
		return this;
	}

	public InvitationModifyDialogBuilder setOnCancelListener(
			DialogInterface.OnCancelListener onCancelListener) {
		// Replaces any cancel listener set earlier on the same Dialog.
		dialog.setOnCancelListener(onCancelListener);
		return this;
	}

	public InvitationModifyDialogBuilder setOnDismissListener(
			DialogInterface.OnDismissListener onDismissListener) {
		dialog.setOnDismissListener(onDismissListener);
		return this;
	}

	public InvitationModifyDialogBuilder setPositiveButtonWithColor(String text,
																	int textColor, final android.view.View.OnClickListener listener) {
		// The color is applied before the text; an empty label falls back to a default.
		hasPositive = true;
		positiveButton.setTextColor(textColor);
		if ("".equals(text)) {
			positiveButton.setText("确定");
		} else {
			positiveButton.setText(text);
		}
		positiveButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(android.view.View v) {
				// The caller's listener runs first, with no null check, then the dialog closes,
				// then the analytics helper records the click.
				listener.onClick(v);
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		return this;
	}

	public InvitationModifyDialogBuilder setPositiveButton(String text,
														   final android.view.View.OnClickListener listener) {
		hasPositive = true;
		// Same as the colored variant but keeps the layout's text color.
		if ("".equals(text)) {
			positiveButton.setText("确定");
		} else {
			positiveButton.setText(text);
		}
		positiveButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(android.view.View v) {
				listener.onClick(v);
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		return this;
	}

	public InvitationModifyDialogBuilder setTitle(String title) {
		hasTitle = true;
		// An empty title falls back to a placeholder; the concatenation turns a null title into
		// the text null.
		if ("".equals(title)) {
			titleView.setText("标题");
		} else {
			titleView.setText("" + title);
		}
		return this;
	}

	/**
	 * Like the message styling setters, this and setTitleSize mark the title as set, so styling
	 * alone reveals it.
	 */
	public InvitationModifyDialogBuilder setTitleColor(int textColor) {
		hasTitle = true;
		titleView.setTextColor(textColor);
		return this;
	}

	public InvitationModifyDialogBuilder setTitleSize(int size) {
		hasTitle = true;
		titleView.setTextSize(size);
		return this;
	}

	public InvitationModifyDialogBuilder setTitleGravity(int gravity) {
		// Same LEFT-or-CENTER rule as setMessageGravity; does not mark the title as set.
		if (gravity == Gravity.LEFT) {
			titleView.setGravity(Gravity.LEFT);
		} else {
			titleView.setGravity(Gravity.CENTER);
		}
		return this;
	}

	public InvitationModifyDialogBuilder setMessageSize(int size) {
		hasMessage = true;
		messageView.setTextSize(size);
		return this;
	}

	/**
	 * 根据已设置的内容决定显示哪些控件
	 */
	private void updateViews() {
		// When neither a title nor a message was supplied, a default title is shown, so the dialog
		// is never empty.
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
		// With no supplied button, a default label is shown with a handler that only dismisses.
		// The supplied-button case below only reveals the button that its setter already set up.
		if (!hasPositive) {
			positiveButton.setText("确定");
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(android.view.View v) {
					getDialog(InvitationModifyDialogBuilder.this).dismiss();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		}

		if (hasPositive) {
			positiveButton.setVisibility(View.VISIBLE);
		}
	}

	public void show() {
		// Visibility is settled here, so setters called after show do not change which views
		// appear until show runs again.
		updateViews();
		dialog.show();
	}
}
