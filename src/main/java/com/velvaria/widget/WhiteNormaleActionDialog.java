/*
 * Wraps an Android Dialog, built from R.layout.common_normale_action_dialog, in a fluent builder
 * that shows an optional title, an optional message and up to two buttons. The calls must come in
 * order. The constructor captures the context and the default display. builder() inflates the
 * layout and creates the Dialog. The setters then fill the views and record flags. show() runs
 * setLayout() to turn those flags into visibility, then displays the dialog. clickOuside, cancled
 * and isHintDialog are read only inside builder(), so their setters matter only before it; nearly
 * every other method touches the views or the Dialog and needs builder() to have run.
 */
package com.velvaria.widget;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 通用弹出2按钮对话框
 */

public class WhiteNormaleActionDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title, txt_hint_content;
    private Button btn_neg, btn_pos;
    private Display display;

    /**
     * These flags are set by the content and button setters and read by setLayout() at show time.
     * They start false, so a dialog with nothing set gets a default title and a single confirm
     * button.
     */
    private boolean showTitle = false;
    private boolean showContent = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    /**
     * These two are read once, in builder(). Changing them afterwards has no effect on the Dialog
     * already created.
     */
    private boolean clickOuside = false;
    private boolean cancled = false;
    /**
     * When true before builder(), the message view is made visible at once, without waiting for
     * setContent().
     */
    public boolean isHintDialog = false;
    private LinearLayout llCancel, llSure;
    private View view;
    private boolean ishow;

    /**
     * Reports the live Dialog state, not the ishow field, and so needs builder() to have run.
     */
    public boolean ishow() {
        return dialog.isShowing();
    }

    /**
     * A null context makes the constructor return early, leaving context and display unset. The
     * display is later used by builder() to size the card.
     */
    public WhiteNormaleActionDialog(Context context) {
        if (context == null) {
            return;
        }
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
    }

    /**
     * The title and both button rows start hidden here; setLayout() reveals them according to the
     * flags once show() is called.
     */
    public WhiteNormaleActionDialog builder() {
        // 获取Dialog布局
        view = LayoutInflater.from(context).inflate(
                R.layout.common_normale_action_dialog, null);

        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setVisibility(View.GONE);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        llCancel = (LinearLayout) view.findViewById(R.id.llCancel);
        llCancel.setVisibility(View.GONE);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        llSure = (LinearLayout) view.findViewById(R.id.llSure);
        llSure.setVisibility(View.GONE);
        txt_hint_content = (TextView) view.findViewById(R.id.txt_hint_content);

        if (isHintDialog) {
            txt_hint_content.setVisibility(View.VISIBLE);
        }
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.NobackDialog);
        // These take the values clickOuside and cancled hold at this moment, so
        // setCanceledOnTouchOutside() and setCancled() must come before builder().
        dialog.setCanceledOnTouchOutside(clickOuside);
        dialog.setCancelable(cancled);
        // After the content view is set, the root card is sized to 80% of the display width with
        // wrapped height; for example, a 1080-pixel-wide display gives (int)(1080 * 0.8) = 864
        // pixels.
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * Applies directly to the existing Dialog, so unlike setCancled() it must be called after
     * builder().
     */
    public WhiteNormaleActionDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }


    public WhiteNormaleActionDialog setCanceledOnTouchOutside(boolean mClickOuside) {
        this.clickOuside = mClickOuside;

        return this;
    }


    /**
     * The stored value is passed to dialog.setCancelable() inside builder().
     */
    public WhiteNormaleActionDialog setCancled(boolean clickOuside) {
        this.cancled = clickOuside;

        return this;
    }

    /**
     * Dismisses without running any button listener; needs builder() first.
     */
    public void setClose() {
        dialog.dismiss();
    }


    /**
     * An empty string shows placeholder text instead. A null msg is not equal to "" and so goes
     * straight to setText.
     */
    public WhiteNormaleActionDialog setContent(String msg) {
        showContent = true;
        if ("".equals(msg)) {
            txt_hint_content.setText("内容");
        } else {
            txt_hint_content.setText(msg);
        }
        return this;
    }

    public WhiteNormaleActionDialog setContent(Spanned msg) {
        showContent = true;
        // For styled text, empty input stays empty instead of getting the placeholder the String
        // overload uses.
        if ("".contentEquals(msg)) {
            txt_hint_content.setText("");
        } else {
            txt_hint_content.setText(msg);
        }
        return this;
    }

    public WhiteNormaleActionDialog setContentTextColor(int color) {

        txt_hint_content.setTextColor(color);


        return this;
    }

    /**
     * Any value other than exactly Gravity.LEFT, including RIGHT or combined flags, gives centered
     * text.
     */
    public WhiteNormaleActionDialog setContentTextGravity(int gravity) {

        if (gravity == Gravity.LEFT) {
            txt_hint_content.setGravity(Gravity.LEFT);
        } else {
            txt_hint_content.setGravity(Gravity.CENTER);
        }
        return this;
    }

    /**
     * Must be called before builder(), the only place isHintDialog is read.
     */
    public WhiteNormaleActionDialog setDialogType(boolean flag) {
        isHintDialog = flag;

        return this;
    }


    public WhiteNormaleActionDialog setImageViewLineVisible(int visible) {

        return this;
    }


    /**
     * Only records the button; the cancel row is made visible later by setLayout() during show().
     * The listener runs before dismiss(), so the dialog is still open inside the callback. The
     * listener is called without a check and must be non-null.
     */
    public WhiteNormaleActionDialog setNegativeButton(String text,
                                                      final android.view.View.OnClickListener listener) {
        showNegBtn = true;
        if ("".equals(text)) {
            btn_neg.setText("取消");
        } else {
            btn_neg.setText(text);
        }
        btn_neg.setOnClickListener(new View.OnClickListener() {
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

    public WhiteNormaleActionDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);

        return this;
    }

    /**
     * Unlike the overload that takes a color, this also shows the confirm row immediately instead
     * of leaving that to setLayout().
     */
    public WhiteNormaleActionDialog setPositiveButton(String text,
                                                      final android.view.View.OnClickListener listener) {
        showPosBtn = true;
        llSure.setVisibility(View.VISIBLE);

        if ("".equals(text)) {
            btn_pos.setText("确定");
        } else {
            btn_pos.setText(text);
        }
        btn_pos.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Because of title + "", a null title is shown as the text "null".
     */
    public WhiteNormaleActionDialog setTitle(String title) {
        showTitle = true;
        if ("".equals(title)) {
            txt_title.setText("标题");
        } else {
            txt_title.setText(title + "");
        }
        return this;
    }

    /**
     * Setting only the color or the size also marks the title as shown, so setLayout() reveals it
     * even without setTitle().
     */
    public WhiteNormaleActionDialog setTitleColor(int color) {
        showTitle = true;

        txt_title.setTextColor(color);


        return this;
    }

    public WhiteNormaleActionDialog setTitleSize(int size) {
        showTitle = true;

        txt_title.setTextSize(size);

        return this;
    }

    public WhiteNormaleActionDialog setTitleTextGravity(int gravity) {

        if (gravity == Gravity.LEFT) {
            txt_title.setGravity(Gravity.LEFT);
        } else {
            txt_title.setGravity(Gravity.CENTER);
        }
        return this;
    }

    /**
     * Maps the flags to visibility. With neither title nor content, a default title is shown. With
     * no button set, the confirm row gets a default label and a listener that only dismisses. The
     * four button branches cover exclusive cases, so exactly one of them applies.
     */
    private void setLayout() {
        if (!showTitle && !showContent) {
            txt_title.setText("提示");
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showTitle) {
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showContent) {
            txt_hint_content.setVisibility(View.VISIBLE);
        }

        if (!showPosBtn && !showNegBtn) {
            btn_pos.setText("确定");
            llSure.setVisibility(View.VISIBLE);
            btn_pos.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        if (showPosBtn && showNegBtn) {
            llSure.setVisibility(View.VISIBLE);
            llCancel.setVisibility(View.VISIBLE);
        }

        if (showPosBtn && !showNegBtn) {
            llSure.setVisibility(View.VISIBLE);
        }

        if (!showPosBtn && showNegBtn) {
            llCancel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does not change llSure itself; setLayout() shows that row at show time because showPosBtn is
     * set.
     */
    public WhiteNormaleActionDialog setPositiveButton(String text, int color,
                                                      final android.view.View.OnClickListener listener) {
        showPosBtn = true;
        btn_pos.setTextColor(color);
        if ("".equals(text)) {
            btn_pos.setText("确定");
        } else {
            btn_pos.setText(text);
        }
        btn_pos.setOnClickListener(new View.OnClickListener() {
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

    public WhiteNormaleActionDialog setNegativeButton(String text, int color,
                                                      final android.view.View.OnClickListener listener) {
        showNegBtn = true;
        btn_neg.setTextColor(color);
        if ("".equals(text)) {
            btn_neg.setText("取消");
        } else {
            btn_neg.setText(text);
        }
        btn_neg.setOnClickListener(new View.OnClickListener() {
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

    /**
     * setLayout() runs just before showing, so the visibility reflects every setter called between
     * builder() and now.
     */
    public void show() {
        setLayout();
        dialog.show();
    }

}
