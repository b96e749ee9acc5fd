/*
 * Shows a modal, screen-wide drop-down list of albums anchored to a title TextView, and keeps that
 * TextView showing the chosen album's name. bindAnchor and setAdapter must both run before any
 * item is picked, because updateSelectedText reads both the anchor and the adapter's cursor.
 * Tapping the anchor sizes the list to the parent's height minus the title bar, then shows it. A
 * click on an item dismisses the popup, updates the label, forwards the click to the optional
 * listener and reports it to analytics.
 */
package app.picker.ui;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.velvaria.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import com.ralrafen.internal.entity.Album;
import com.ralrafen.internal.utils.DeviceCompat;

public class AlbumPopupWindow {
    private ListPopupWindow popupWindow;
    private CursorAdapter adapter;
    private AdapterView.OnItemSelectedListener itemSelectedListener;
    private TextView selectedText;

    public AlbumPopupWindow(@NonNull Context context) {
        popupWindow = new ListPopupWindow(context, null, R.attr.listPopupWindowStyle);
        popupWindow.setModal(true);
        final float density = context.getResources().getDisplayMetrics().density;
        popupWindow.setContentWidth(getScreenWidth(context));
        popupWindow.setHorizontalOffset((int) (0 * density));
        popupWindow.setVerticalOffset((int) (0 * density));
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            updateSelectedText(parent.getContext(), position);
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(parent, view, position, id);
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });
    }

    /**
     * Returns 0 for a null context. Any non-null context must be an Activity, because it is cast
     * without a check.
     */
    public static int getScreenWidth(final Context context) {
        if (null == context) {
            return 0;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }


    /**
     * Moves the adapter's cursor to the chosen row to read the Album, so the cursor's position
     * changes as a side effect. The label fades in only the first time it becomes visible; later
     * selections just swap the text.
     */
    private void updateSelectedText(Context context, int position) {
        popupWindow.dismiss();
        Cursor cursor = adapter.getCursor();
        cursor.moveToPosition(position);
        Album album = Album.valueOf(cursor);
        String displayName = album.getDisplayName(context);
        if (selectedText.getVisibility() == View.VISIBLE) {
            selectedText.setText(displayName);
        } else {
            if (DeviceCompat.canAnimate()) {
                selectedText.setAlpha(0.0f);
                selectedText.setVisibility(View.VISIBLE);
                selectedText.setText(displayName);
                selectedText.animate()
                        .alpha(1.0f)
                        .setDuration(
                                context.getResources()
                                        .getInteger(android.R.integer.config_longAnimTime)
                        )
                        .start();
            } else {
                selectedText.setVisibility(View.VISIBLE);
                selectedText.setText(displayName);
            }
        }
    }

    public void setAdapter(CursorAdapter adapter) {
        popupWindow.setAdapter(adapter);
        this.adapter = adapter;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    /**
     * Only sets the gravity and the anchor. The popup is shown later, from the anchor's click
     * listener.
     */
    public void showPopup(View anchor) {
        popupWindow.setDropDownGravity(0X50);
        popupWindow.setAnchorView(anchor);
    }

    /**
     * The anchor stays hidden until the first selection makes it visible. The heights are read
     * from the measured layouts at click time, so they reflect the views as they are laid out
     * then.
     */
    public void bindAnchor(final TextView anchor, final LinearLayout parent, final FrameLayout titleBar) {
        this.selectedText = anchor;
        anchor.setVisibility(View.GONE);
        selectedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumPopupWindow.getPopupWindow(AlbumPopupWindow.this).setHeight(parent.getMeasuredHeight() - titleBar.getMeasuredHeight());
                AlbumPopupWindow.getPopupWindow(AlbumPopupWindow.this).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        anchor.setOnTouchListener(popupWindow.createDragToOpenListener(anchor));
    }

    public static ListPopupWindow getPopupWindow(AlbumPopupWindow mbLiveListPopupWindow) {
        return mbLiveListPopupWindow.popupWindow;
    }

    /**
     * Highlights the row in the list and updates the label, which also dismisses the popup.
     */
    public void selectItem(Context context, int position) {
        popupWindow.setSelection(position);
        updateSelectedText(context, position);
    }
}
