/*
 * Binds views from the UserCustomActivity layout to the activity's fields, sends clicks on seven
 * of those views to the activity's onViewClicked, and undoes both in unbind. The two-argument
 * constructor looks up each view by id under the given root and throws if a view is missing or has
 * the wrong type. The one-argument constructor uses the window's decor view as that root. The
 * clickable views are also kept here, so unbind can remove their listeners after it has nulled the
 * activity's fields. Binding runs on the UI thread, and unbind may run only once per instance.
 */
package com.velvaria.ui.login;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

/**
 * Keeps the view lookups and listener wiring for the activity in one object. The Unbinder
 * interface lets the activity release all of it with a single call.
 */
public class UserCustomActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Nulling it in unbind also serves as the already-unbound marker.
   */
  private UserCustomActivity target;

  /**
   * Each of these holds the exact View that got a click listener. unbind still has them after it
   * has cleared the activity's typed fields, so it can detach the listeners.
   */
  private View cbSelectView;

  private View btnOpenView;

  private View llayoutHotelView;

  private View llayoutCompanyView;

  private View llayoutShopView;

  private View llayoutPhotoView;

  private View llayoutCarView;

  @UiThread
  public UserCustomActivity_ViewBinding(UserCustomActivity target) {
    // Searches the whole window, so setContentView must already have run; otherwise the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCustomActivity_ViewBinding(final UserCustomActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable view: the view is found once, cast into its typed
    // field, stored for unbind, and then given a listener.
    View view;
    // The description string is used only in the exception message when the id is absent or the
    // view cannot be cast to the class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleView.class);
    target.cbHotel = Utils.findRequiredViewAsType(source, R.id.cb_hotel, "field 'cbHotel'", CheckBox.class);
    target.cbCompany = Utils.findRequiredViewAsType(source, R.id.cb_company, "field 'cbCompany'", CheckBox.class);
    target.cbShop = Utils.findRequiredViewAsType(source, R.id.cb_shop, "field 'cbShop'", CheckBox.class);
    target.cbPhoto = Utils.findRequiredViewAsType(source, R.id.cb_photo, "field 'cbPhoto'", CheckBox.class);
    target.cbCar = Utils.findRequiredViewAsType(source, R.id.cb_car, "field 'cbCar'", CheckBox.class);
    // Finding the view and casting it are separate steps, so the same untyped View can fill the
    // field and also be kept in cbSelectView.
    view = Utils.findRequiredView(source, R.id.cb_select, "field 'cbSelect' and method 'onViewClicked'");
    target.cbSelect = Utils.castView(view, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    cbSelectView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post has run on the
    // main thread, so a quick double tap leads to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as the select checkbox: field, stored view and debounced listener, all sending
    // clicks to the one onViewClicked method.
    view = Utils.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onViewClicked'");
    target.btnOpen = Utils.castView(view, R.id.btn_open, "field 'btnOpen'", Button.class);
    btnOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This checkbox only gets a field and no listener. Clicks are handled by the surrounding
    // layout bound next.
    target.cbHotelSel = Utils.findRequiredViewAsType(source, R.id.cb_hotel_sel, "field 'cbHotelSel'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.llayout_hotel, "field 'llayoutHotel' and method 'onViewClicked'");
    target.llayoutHotel = Utils.castView(view, R.id.llayout_hotel, "field 'llayoutHotel'", LinearLayout.class);
    llayoutHotelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbCompanySel = Utils.findRequiredViewAsType(source, R.id.cb_company_sel, "field 'cbCompanySel'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.llayout_company, "field 'llayoutCompany' and method 'onViewClicked'");
    target.llayoutCompany = Utils.castView(view, R.id.llayout_company, "field 'llayoutCompany'", LinearLayout.class);
    llayoutCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbShopSel = Utils.findRequiredViewAsType(source, R.id.cb_shop_sel, "field 'cbShopSel'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.llayout_shop, "field 'llayoutShop' and method 'onViewClicked'");
    target.llayoutShop = Utils.castView(view, R.id.llayout_shop, "field 'llayoutShop'", LinearLayout.class);
    llayoutShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbPhotoSel = Utils.findRequiredViewAsType(source, R.id.cb_photo_sel, "field 'cbPhotoSel'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.llayout_photo, "field 'llayoutPhoto' and method 'onViewClicked'");
    target.llayoutPhoto = Utils.castView(view, R.id.llayout_photo, "field 'llayoutPhoto'", LinearLayout.class);
    llayoutPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbCarSel = Utils.findRequiredViewAsType(source, R.id.cb_car_sel, "field 'cbCarSel'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.llayout_car, "field 'llayoutCar' and method 'onViewClicked'");
    target.llayoutCar = Utils.castView(view, R.id.llayout_car, "field 'llayoutCar'", LinearLayout.class);
    llayoutCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCustomActivity target = this.target;
    // A second unbind on the same instance throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above trips even if a later step
    // fails.
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.titleBar = null;
    target.cbHotel = null;
    target.cbCompany = null;
    target.cbShop = null;
    target.cbPhoto = null;
    target.cbCar = null;
    target.cbSelect = null;
    target.btnOpen = null;
    target.cbHotelSel = null;
    target.llayoutHotel = null;
    target.cbCompanySel = null;
    target.llayoutCompany = null;
    target.cbShopSel = null;
    target.llayoutShop = null;
    target.cbPhotoSel = null;
    target.llayoutPhoto = null;
    target.cbCarSel = null;
    target.llayoutCar = null;

    // Removing each listener drops the anonymous listener objects, which capture target.
    cbSelectView.setOnClickListener(null);
    cbSelectView = null;
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
    llayoutHotelView.setOnClickListener(null);
    llayoutHotelView = null;
    llayoutCompanyView.setOnClickListener(null);
    llayoutCompanyView = null;
    llayoutShopView.setOnClickListener(null);
    llayoutShopView = null;
    llayoutPhotoView.setOnClickListener(null);
    llayoutPhotoView = null;
    llayoutCarView.setOnClickListener(null);
    llayoutCarView = null;
  }
}
