/*
 * Wires HotelCaseDetailActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's fields and attaches click listeners that forward to onViewClicked; unbind
 * reverses all of it. Lookups go through findRequiredView, so a layout missing any of these ids
 * throws at bind time, with the description string in the message. The listener views are also
 * kept in this object's own fields, because the views with no activity field would otherwise be
 * unreachable at unbind. Bind and unbind must pair, and unbind may run only once.
 */
package com.velvaria.ui.hotel;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.comp.scroll.VelvariaScrollView;

public class HotelCaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to tell whether the bindings are still
   * live.
   */
  private HotelCaseDetailActivity target;

  private View imgBackView;
  private View shopShareView;
  private View qqView;
  private View qzoneView;
  private View weixinmomentsView;
  private View weixinView;
  private View llHotelOnlineCommentView;
  private View llQueryDateView;
  private View llSalePhoneView;
  private View networkUnavalilbaleLayoutView;
  private View ivArrowRightView;

  /**
   * Binds against the activity's decor view, so the content view must already be set.
   */
  @UiThread
  public HotelCaseDetailActivity_ViewBinding(HotelCaseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view. Every id below is searched for under source.
   */
  @UiThread
  public HotelCaseDetailActivity_ViewBinding(final HotelCaseDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup before it is cast or stored.
    View view;
    target.txtCaseName = Utils.findRequiredViewAsType(source, R.id.txt_case_name, "field 'txtCaseName'", TextView.class);
    target.shopIcon = Utils.findRequiredViewAsType(source, R.id.shop_icon, "field 'shopIcon'", ImageView.class);
    target.ivCaseBg = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'ivCaseBg'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.navigationbar = Utils.findRequiredView(source, R.id.navigationbar, "field 'navigationbar'");
    target.headLayout = Utils.findRequiredView(source, R.id.head_layout, "field 'headLayout'");
    // A view that is both a field and a click target is looked up once, cast to its field type and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores further clicks on any such listener until the main thread
    // re-enables it, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain fields with no click handling go straight through findRequiredViewAsType.
    target.shopCollect = Utils.findRequiredViewAsType(source, R.id.shop_collect, "field 'shopCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.shop_share, "field 'shopShare' and method 'onViewClicked'");
    target.shopShare = Utils.castView(view, R.id.shop_share, "field 'shopShare'", ImageView.class);
    shopShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'txtHeadTitle'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.casePhotoLayout = Utils.findRequiredViewAsType(source, R.id.case_photos, "field 'casePhotoLayout'", LinearLayout.class);
    target.detailScrollview = Utils.findRequiredViewAsType(source, R.id.case_scroll_view, "field 'detailScrollview'", VelvariaScrollView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.case_desc, "field 'txtContent'", TextView.class);
    target.recomendView = Utils.findRequiredView(source, R.id.includ_other, "field 'recomendView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.v_scroll, "field 'recyclerView'", RecyclerView.class);
    // The share buttons and the remaining targets have no activity field, so only the listener and
    // this object's reference are set.
    view = Utils.findRequiredView(source, R.id.qq, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qzone, "method 'onViewClicked'");
    qzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixinmoments, "method 'onViewClicked'");
    weixinmomentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin, "method 'onViewClicked'");
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hotel_online_comment, "method 'onViewClicked'");
    llHotelOnlineCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_query_date, "method 'onViewClicked'");
    llQueryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sale_phone, "method 'onViewClicked'");
    llSalePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.networkUnavalilbaleLayout, "method 'onViewClicked'");
    networkUnavalilbaleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_right, "method 'onViewClicked'");
    ivArrowRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every activity field and detaches every listener, so the activity holds no views after
   * unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotelCaseDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the check above catches any repeat call.
    this.target = null;

    target.txtCaseName = null;
    target.shopIcon = null;
    target.ivCaseBg = null;
    target.tvShopName = null;
    target.txtStart = null;
    target.txtType = null;
    target.navigationbar = null;
    target.headLayout = null;
    target.imgBack = null;
    target.shopCollect = null;
    target.shopShare = null;
    target.txtHeadTitle = null;
    target.line = null;
    target.casePhotoLayout = null;
    target.detailScrollview = null;
    target.txtContent = null;
    target.recomendView = null;
    target.recyclerView = null;

    // Each listener is set to null before the reference is dropped, so the views stop calling into
    // the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    shopShareView.setOnClickListener(null);
    shopShareView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qzoneView.setOnClickListener(null);
    qzoneView = null;
    weixinmomentsView.setOnClickListener(null);
    weixinmomentsView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    llHotelOnlineCommentView.setOnClickListener(null);
    llHotelOnlineCommentView = null;
    llQueryDateView.setOnClickListener(null);
    llQueryDateView = null;
    llSalePhoneView.setOnClickListener(null);
    llSalePhoneView = null;
    networkUnavalilbaleLayoutView.setOnClickListener(null);
    networkUnavalilbaleLayoutView = null;
    ivArrowRightView.setOnClickListener(null);
    ivArrowRightView = null;
  }
}
