/*
 * Connects WeddingListActivity to its layout. The constructor looks up each required view by id,
 * stores most of them in the activity's fields, and attaches a click listener to thirteen views
 * that all forward to the activity's single onViewClicked(View), which must tell taps apart by the
 * view it receives. Those thirteen views are also kept in this object's own fields, so that unbind
 * can clear both the activity fields and the listeners. Binding needs the activity's content
 * already in place, since every lookup searches from the given root and a missing id throws.
 * unbind may run only once.
 */
package com.velvaria.ui.shopwedding;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.scrollablelayout.ScrollableLayout;
import com.youth.banner.Banner;

public class WeddingListActivity_ViewBinding implements Unbinder {
  /**
   * A non-null value marks the binding as live. unbind sets it to null.
   */
  private WeddingListActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener. Each of the following view
   * fields plays the same role for one clickable view.
   */
  private View viewImgBack;

  private View viewNetworkUnavalilbaleLayout;

  private View viewLlSearch;

  private View viewSearchHeaderAreaLayout;

  private View viewSearchHeaderTypeLayout;

  private View viewSearchHeaderPriceLayout;

  private View viewSearchHeaderSortLayout;

  private View viewTvSearchContianer;

  private View viewLlman;

  private View viewLlwomen;

  private View viewLlidea;

  private View viewLlxrs;

  private View viewTxtArticalMoreArrow;

  @UiThread
  public WeddingListActivity_ViewBinding(WeddingListActivity target) {
    // Searches from the window's decor view, so the whole activity hierarchy, including its
    // content, is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeddingListActivity_ViewBinding(final WeddingListActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view while it is stored, given a listener and,
    // for some, cast into an activity field.
    View view;
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    // Looked up once as a plain View and then cast to TextView for the field, while the uncast
    // reference keeps the listener. The description names both uses, so a failure reports both.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", TextView.class);
    viewImgBack = view;
    // The debouncing listener ignores a click that arrives before its re-enable step has run on
    // the main thread. A fast double tap therefore calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", LinearLayout.class);
    target.fakeStatusbar = Utils.findRequiredView(source, R.id.fake_statusbar, "field 'fakeStatusbar'");
    target.headLayout = Utils.findRequiredView(source, R.id.head_layout, "field 'headLayout'");
    target.filterLayout = Utils.findRequiredView(source, R.id.filter_layout, "field 'filterLayout'");
    // The activity's layout must contain a view with this id.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // Stored untyped both in the activity and here, and its taps also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.networkUnavalilbaleLayout, "field 'networkUnavalilbaleLayout' and method 'onViewClicked'");
    target.networkUnavalilbaleLayout = view;
    viewNetworkUnavalilbaleLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
    // searchHeaderArea is bound to the search_header_distance id, so a rename on either side must
    // keep this pair matched.
    target.searchHeaderArea = Utils.findRequiredViewAsType(source, R.id.search_header_distance, "field 'searchHeaderArea'", TextView.class);
    target.searchHeaderPrice = Utils.findRequiredViewAsType(source, R.id.search_header_price, "field 'searchHeaderPrice'", TextView.class);
    target.searchHeaderTextType = Utils.findRequiredViewAsType(source, R.id.search_header_text_type, "field 'searchHeaderTextType'", TextView.class);
    target.searchHeaderTextSort = Utils.findRequiredViewAsType(source, R.id.search_header_text_sort, "field 'searchHeaderTextSort'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llMenus = Utils.findRequiredViewAsType(source, R.id.llmenus, "field 'llMenus'", LinearLayout.class);
    target.ivMan = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'ivMan'", ImageView.class);
    target.txtMan = Utils.findRequiredViewAsType(source, R.id.txt_man, "field 'txtMan'", TextView.class);
    target.ivWomen = Utils.findRequiredViewAsType(source, R.id.iv_women, "field 'ivWomen'", ImageView.class);
    target.txtWomen = Utils.findRequiredViewAsType(source, R.id.txt_women, "field 'txtWomen'", TextView.class);
    target.ivIdea = Utils.findRequiredViewAsType(source, R.id.iv_idea, "field 'ivIdea'", ImageView.class);
    target.txtIdea = Utils.findRequiredViewAsType(source, R.id.txt_idea, "field 'txtIdea'", TextView.class);
    target.ivXrs = Utils.findRequiredViewAsType(source, R.id.iv_xrs, "field 'ivXrs'", ImageView.class);
    target.txtXrs = Utils.findRequiredViewAsType(source, R.id.txt_xrs, "field 'txtXrs'", TextView.class);
    // articalLine and menuLine are bound to ids whose names differ from the field names. Check the
    // id, not the field name, when editing the layout.
    target.articalLine = Utils.findRequiredView(source, R.id.acctivity_artical_line, "field 'articalLine'");
    target.menuLine = Utils.findRequiredView(source, R.id.acctivity_ads_line, "field 'menuLine'");
    target.recyclerViewArtical = Utils.findRequiredViewAsType(source, R.id.recycle_artical, "field 'recyclerViewArtical'", RecyclerView.class);
    target.viewArtical = Utils.findRequiredView(source, R.id.articallist, "field 'viewArtical'");
    target.countView = Utils.findRequiredViewAsType(source, R.id.countView, "field 'countView'", TextView.class);
    // From here on, views are not stored on the activity. They exist only to carry a listener, so
    // the activity sees them only through the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four header layouts take the taps, while the header TextViews bound earlier only show
    // text. All four layouts route to the same handler.
    view = Utils.findRequiredView(source, R.id.search_header_area_layout, "method 'onViewClicked'");
    viewSearchHeaderAreaLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_header_type_layout, "method 'onViewClicked'");
    viewSearchHeaderTypeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_header_price_layout, "method 'onViewClicked'");
    viewSearchHeaderPriceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_header_sort_layout, "method 'onViewClicked'");
    viewSearchHeaderSortLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_contianer, "method 'onViewClicked'");
    viewTvSearchContianer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four menu entries follow the same split: their icons and labels were bound above as
    // activity fields, and only the clickable containers are handled here.
    view = Utils.findRequiredView(source, R.id.llman, "method 'onViewClicked'");
    viewLlman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llwomen, "method 'onViewClicked'");
    viewLlwomen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llidea, "method 'onViewClicked'");
    viewLlidea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llxrs, "method 'onViewClicked'");
    viewLlxrs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_artical_more_arrow, "method 'onViewClicked'");
    viewTxtArticalMoreArrow = view;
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
    // The local copy lets the method clear this.target before walking the fields.
    WeddingListActivity target = this.target;
    // A second call throws rather than doing nothing, so each binding is unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops its references to this layout's views. Any later access
    // through them throws NullPointerException.
    target.scrollableLayout = null;
    target.imgBack = null;
    target.navigationbar = null;
    target.fakeStatusbar = null;
    target.headLayout = null;
    target.filterLayout = null;
    target.line = null;
    target.networkUnavalilbaleLayout = null;
    target.etSearch = null;
    target.searchHeaderArea = null;
    target.searchHeaderPrice = null;
    target.searchHeaderTextType = null;
    target.searchHeaderTextSort = null;
    target.banner = null;
    target.llMenus = null;
    target.ivMan = null;
    target.txtMan = null;
    target.ivWomen = null;
    target.txtWomen = null;
    target.ivIdea = null;
    target.txtIdea = null;
    target.ivXrs = null;
    target.txtXrs = null;
    target.articalLine = null;
    target.menuLine = null;
    target.recyclerViewArtical = null;
    target.viewArtical = null;
    target.countView = null;

    // None of these saved views is null here, because the constructor either set every one or
    // threw. Removing each listener drops the view's reference to the captured activity, and the
    // saved field is then nulled too.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewNetworkUnavalilbaleLayout.setOnClickListener(null);
    viewNetworkUnavalilbaleLayout = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewSearchHeaderAreaLayout.setOnClickListener(null);
    viewSearchHeaderAreaLayout = null;
    viewSearchHeaderTypeLayout.setOnClickListener(null);
    viewSearchHeaderTypeLayout = null;
    viewSearchHeaderPriceLayout.setOnClickListener(null);
    viewSearchHeaderPriceLayout = null;
    viewSearchHeaderSortLayout.setOnClickListener(null);
    viewSearchHeaderSortLayout = null;
    viewTvSearchContianer.setOnClickListener(null);
    viewTvSearchContianer = null;
    viewLlman.setOnClickListener(null);
    viewLlman = null;
    viewLlwomen.setOnClickListener(null);
    viewLlwomen = null;
    viewLlidea.setOnClickListener(null);
    viewLlidea = null;
    viewLlxrs.setOnClickListener(null);
    viewLlxrs = null;
    viewTxtArticalMoreArrow.setOnClickListener(null);
    viewTxtArticalMoreArrow = null;
  }
}
