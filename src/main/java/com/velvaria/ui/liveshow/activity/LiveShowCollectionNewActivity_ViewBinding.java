/*
 * Connects LiveShowCollectionNewActivity to its inflated views. The constructor looks up the title
 * bar and five entry rows, assigns the title bar to the activity field, and gives each row a
 * DebouncingOnClickListener that forwards to the activity's single onClick. The row views are kept
 * in fields only so that unbind can detach their listeners. unbind may run once, and it clears the
 * activity field and these references.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class LiveShowCollectionNewActivity_ViewBinding implements Unbinder {
  private LiveShowCollectionNewActivity target;

  /**
   * Kept so unbind can remove this row's click listener; the four fields below follow the same
   * pattern.
   */
  private View livingshowLayoutView;

  private View askLayoutView;

  private View shopLayoutView;

  private View hotelLayoutView;

  private View gealleyLayoutView;

  @UiThread
  public LiveShowCollectionNewActivity_ViewBinding(LiveShowCollectionNewActivity target) {
    // The one-argument form binds against the activity's window decor view, so lookups search the
    // whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveShowCollectionNewActivity_ViewBinding(final LiveShowCollectionNewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing from source,
    // putting the quoted description in the message. A layout that lacks any of these ids
    // therefore fails here, not on the first click.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    view = Utils.findRequiredView(source, R.id.livingshow_layout, "method 'onClick'");
    livingshowLayoutView = view;
    // Debouncing suppresses repeated clicks that come in quick succession, then hands the view to
    // onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_layout, "method 'onClick'");
    askLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_layout, "method 'onClick'");
    shopLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_layout, "method 'onClick'");
    hotelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gealley_layout, "method 'onClick'");
    gealleyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveShowCollectionNewActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;

    livingshowLayoutView.setOnClickListener(null);
    livingshowLayoutView = null;
    askLayoutView.setOnClickListener(null);
    askLayoutView = null;
    shopLayoutView.setOnClickListener(null);
    shopLayoutView = null;
    hotelLayoutView.setOnClickListener(null);
    hotelLayoutView = null;
    gealleyLayoutView.setOnClickListener(null);
    gealleyLayoutView = null;
  }
}
