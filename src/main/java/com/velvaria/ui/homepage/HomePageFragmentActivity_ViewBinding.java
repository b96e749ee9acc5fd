/*
 * Binds the home page activity's views to its fields by resource id, searching the activity's
 * decor view or a given root view. Seven of those views get a click listener that forwards every
 * click to target.onViewClicked, so one method on the activity handles them all by view id. Each
 * clickable view is also kept in a field of this class, so unbind can detach its listener after
 * the target's fields have been cleared. Bindings can be cleared only once, and both constructors
 * are meant for the UI thread.
 */
package com.velvaria.ui.homepage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;

public class HomePageFragmentActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set back to null by unbind, which is how a second unbind
   * is detected.
   */
  private HomePageFragmentActivity target;

  /**
   * Clickable views are held here as well as on the target, because unbind nulls the target's
   * fields before it removes the listeners.
   */
  private View boundIndexView00;

  private View boundIndexView01;

  private View boundIndexView02;

  private View boundIndexView03;

  private View boundIndexView04;

  private View boundViewSend;

  private View boundLlXitieFeedback;

  @UiThread
  public HomePageFragmentActivity_ViewBinding(HomePageFragmentActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageFragmentActivity_ViewBinding(final HomePageFragmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text only names the field in that error message.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.indexBottom1 = Utils.findRequiredViewAsType(source, R.id.index_bottom1, "field 'indexBottom1'", LinearLayout.class);
    target.imgSend = Utils.findRequiredViewAsType(source, R.id.img_send, "field 'imgSend'", ImageView.class);
    target.textSend = Utils.findRequiredViewAsType(source, R.id.text_send, "field 'textSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.index_view00, "field 'indexView00' and method 'onViewClicked'");
    target.indexView00 = view;
    boundIndexView00 = view;
    // The debouncing listener ignores a click that comes in before the previous one has been
    // released, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_view01, "field 'indexView01' and method 'onViewClicked'");
    target.indexView01 = view;
    boundIndexView01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_view02, "field 'indexView02' and method 'onViewClicked'");
    target.indexView02 = view;
    boundIndexView02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_view03, "field 'indexView03' and method 'onViewClicked'");
    target.indexView03 = view;
    boundIndexView03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_view04, "field 'indexView04' and method 'onViewClicked'");
    target.indexView04 = view;
    boundIndexView04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_send, "field 'viewSend' and method 'onViewClicked'");
    target.viewSend = view;
    boundViewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llXitieFeedback, "field 'llXitieFeedback' and method 'onViewClicked'");
    // This view is needed twice: as a plain View for the click listener, and cast to LinearLayout
    // for the target's field.
    target.llXitieFeedback = Utils.castView(view, R.id.llXitieFeedback, "field 'llXitieFeedback'", LinearLayout.class);
    boundLlXitieFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragmentActivity target = this.target;
    // A second call fails loudly, because the bound views below were already nulled and would
    // throw anyway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.indexBottom1 = null;
    target.imgSend = null;
    target.textSend = null;
    target.indexView00 = null;
    target.indexView01 = null;
    target.indexView02 = null;
    target.indexView03 = null;
    target.indexView04 = null;
    target.viewSend = null;
    target.llXitieFeedback = null;

    // Removing the listeners stops the views from keeping anonymous classes that still reference
    // the old target.
    boundIndexView00.setOnClickListener(null);
    boundIndexView00 = null;
    boundIndexView01.setOnClickListener(null);
    boundIndexView01 = null;
    boundIndexView02.setOnClickListener(null);
    boundIndexView02 = null;
    boundIndexView03.setOnClickListener(null);
    boundIndexView03 = null;
    boundIndexView04.setOnClickListener(null);
    boundIndexView04 = null;
    boundViewSend.setOnClickListener(null);
    boundViewSend = null;
    boundLlXitieFeedback.setOnClickListener(null);
    boundLlXitieFeedback = null;
  }
}
