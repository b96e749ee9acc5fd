/*
 * Wires the views of a DirectHomeFragment's layout into that fragment's fields and clears them
 * again, using the ButterKnife Unbinder contract. The constructor looks up each required view by
 * its resource id under the given root, stores it in the matching fragment field, and for
 * clickable views installs a debouncing click listener that forwards to the fragment's single
 * onViewClicked(View) handler. Each view that receives a listener is also kept in a private field
 * here so that unbind can detach it. The constructor must run on the UI thread after the layout is
 * inflated, and unbind may be called only once afterwards.
 */
package com.velvaria.ui.lexidirect.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.velvaria.R;
import com.velvaria.widget.LexiNestedScrollView;
import com.velvaria.widget.VerticalAutoView;
import com.velvaria.widget.discretescrollview.DiscreteScrollView;

/**
 * Holds the bound fragment plus one reference per clicked view. Clearing both the fragment fields
 * and the listeners in unbind lets the view tree and the fragment be released independently.
 */
public class DirectHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null here to detect a second call.
   */
  private DirectHomeFragment target;

  /**
   * The View fields from here down each hold a view whose click listener this binding installed,
   * so unbind can reset that listener to null without a second lookup.
   */
  private View headerBackView;

  private View llCityView;

  private View flTongzhiView;

  private View toutiaoLayoutView;

  private View imgMjbrandView;

  private View imgMjkoubeiView;

  private View imgMjquestionView;

  private View llayoutNewserView;

  private View imgNewserAdvView;

  private View tvMorehotView;

  private View tvMorecaseView;

  private View imgBottomAdvView;

  private View tvShopRegisterView;

  private View layoutRegisterView;

  /**
   * Unlike most listener holders above, this one and shopCallView have no matching fragment field,
   * so this reference is the only handle the binding keeps on those views.
   */
  private View shopCommentView;

  private View shopCallView;

  /**
   * Every lookup below uses the required variants, so a layout missing any listed id fails here
   * with an exception rather than leaving a null field for later code to trip over.
   */
  @UiThread
  public DirectHomeFragment_ViewBinding(final DirectHomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view so the same instance can be cast into the fragment field,
    // stored for unbind and given its listener.
    View view;
    // The string argument is the description ButterKnife puts into the error message when the id
    // is absent; it names the field so a failed lookup points at the right binding.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    // The description mentions both the field and the method because this view is needed for the
    // headerBack field and as a click source for onViewClicked.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with the field name if the layout
    // declares a different widget type for header_back.
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", ImageView.class);
    headerBackView = view;
    // All clickable views share the same handler, so onViewClicked must tell them apart by the
    // clicked view, for example by its id. The debouncing wrapper filters rapid repeated clicks
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.businessCity = Utils.findRequiredViewAsType(source, R.id.business_city, "field 'businessCity'", TextView.class);
    target.imgJiantou = Utils.findRequiredViewAsType(source, R.id.img_jiantou, "field 'imgJiantou'", ImageView.class);
    // The city row follows the same find, cast, store and listen sequence as the header back
    // button; changing its widget type in the layout requires changing LinearLayout here too.
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Plain lookups like this one give the fragment typed access without a click listener, so
    // these views need no cleanup beyond nulling the field.
    target.tongzhi = Utils.findRequiredViewAsType(source, R.id.tongzhi, "field 'tongzhi'", ImageView.class);
    target.countView = Utils.findRequiredViewAsType(source, R.id.countView, "field 'countView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_tongzhi, "field 'flTongzhi' and method 'onViewClicked'");
    target.flTongzhi = Utils.castView(view, R.id.fl_tongzhi, "field 'flTongzhi'", FrameLayout.class);
    flTongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // SliderLayout comes from the daimajia slider library, so the layout element with this id must
    // be that class or a subclass for the typed lookup to succeed.
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.sliderLayout, "field 'sliderLayout'", SliderLayout.class);
    target.imgToutiao = Utils.findRequiredViewAsType(source, R.id.img_toutiao, "field 'imgToutiao'", ImageView.class);
    target.verticalAutoView = Utils.findRequiredViewAsType(source, R.id.verticalAutoView, "field 'verticalAutoView'", VerticalAutoView.class);
    view = Utils.findRequiredView(source, R.id.toutiao_layout, "field 'toutiaoLayout' and method 'onViewClicked'");
    target.toutiaoLayout = Utils.castView(view, R.id.toutiao_layout, "field 'toutiaoLayout'", LinearLayout.class);
    toutiaoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mjbrand, "field 'imgMjbrand' and method 'onViewClicked'");
    target.imgMjbrand = Utils.castView(view, R.id.img_mjbrand, "field 'imgMjbrand'", ImageView.class);
    imgMjbrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mjkoubei, "field 'imgMjkoubei' and method 'onViewClicked'");
    target.imgMjkoubei = Utils.castView(view, R.id.img_mjkoubei, "field 'imgMjkoubei'", ImageView.class);
    imgMjkoubeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mjquestion, "field 'imgMjquestion' and method 'onViewClicked'");
    target.imgMjquestion = Utils.castView(view, R.id.img_mjquestion, "field 'imgMjquestion'", ImageView.class);
    imgMjquestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_newser, "field 'llayoutNewser' and method 'onViewClicked'");
    target.llayoutNewser = Utils.castView(view, R.id.llayout_newser, "field 'llayoutNewser'", LinearLayout.class);
    llayoutNewserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvNewser = Utils.findRequiredViewAsType(source, R.id.tv_newser, "field 'tvNewser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_newser_adv, "field 'imgNewserAdv' and method 'onViewClicked'");
    target.imgNewserAdv = Utils.castView(view, R.id.img_newser_adv, "field 'imgNewserAdv'", ImageView.class);
    imgNewserAdvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_morehot, "field 'tvMorehot' and method 'onViewClicked'");
    target.tvMorehot = Utils.castView(view, R.id.tv_morehot, "field 'tvMorehot'", TextView.class);
    tvMorehotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The hot product list is bound as the project's DiscreteScrollView rather than RecyclerView,
    // so the layout's tag for recycler_hot_product must match that widget.
    target.recyclerHotProduct = Utils.findRequiredViewAsType(source, R.id.recycler_hot_product, "field 'recyclerHotProduct'", DiscreteScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_morecase, "field 'tvMorecase' and method 'onViewClicked'");
    target.tvMorecase = Utils.castView(view, R.id.tv_morecase, "field 'tvMorecase'", TextView.class);
    tvMorecaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerJingCase = Utils.findRequiredViewAsType(source, R.id.recycler_jing_case, "field 'recyclerJingCase'", RecyclerView.class);
    target.recycleWedpalyer = Utils.findRequiredViewAsType(source, R.id.recycle_wedpalyer, "field 'recycleWedpalyer'", RecyclerView.class);
    target.recyclerTopType = Utils.findRequiredViewAsType(source, R.id.recycler_top_type, "field 'recyclerTopType'", RecyclerView.class);
    target.partnersLayout = Utils.findRequiredViewAsType(source, R.id.partners_layout, "field 'partnersLayout'", LinearLayout.class);
    target.rlayoutPartner = Utils.findRequiredViewAsType(source, R.id.rlayout_partner, "field 'rlayoutPartner'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'llDot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_bottom_adv, "field 'imgBottomAdv' and method 'onViewClicked'");
    target.imgBottomAdv = Utils.castView(view, R.id.img_bottom_adv, "field 'imgBottomAdv'", ImageView.class);
    imgBottomAdvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The scroll container is bound as LexiNestedScrollView, the project's own scroll view type.
    target.nectedSv = Utils.findRequiredViewAsType(source, R.id.nected_sv, "field 'nectedSv'", LexiNestedScrollView.class);
    target.llShopContact = Utils.findRequiredViewAsType(source, R.id.ll_shop_contact, "field 'llShopContact'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_register, "field 'tvShopRegister' and method 'onViewClicked'");
    target.tvShopRegister = Utils.castView(view, R.id.tv_shop_register, "field 'tvShopRegister'", TextView.class);
    tvShopRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The description names both field and method, but the found view goes into the fragment field
    // as a plain View with no castView check.
    view = Utils.findRequiredView(source, R.id.layout_register, "field 'layoutRegister' and method 'onViewClicked'");
    // Because no cast happens, layout_register can be any widget type in the layout without
    // breaking this binding.
    target.layoutRegister = view;
    layoutRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llayoutMj = Utils.findRequiredViewAsType(source, R.id.llayout_mj, "field 'llayoutMj'", LinearLayout.class);
    // These last fields keep the underscore names they have in the fragment; the field name inside
    // the description string must match for error messages to point correctly.
    target.tv_screenName = Utils.findRequiredViewAsType(source, R.id.tv_screenName, "field 'tv_screenName'", TextView.class);
    target.tv_screenContent = Utils.findRequiredViewAsType(source, R.id.tv_screenContent, "field 'tv_screenContent'", TextView.class);
    target.img_screen = Utils.findRequiredViewAsType(source, R.id.img_screen, "field 'img_screen'", ImageView.class);
    target.rl_birth = Utils.findRequiredViewAsType(source, R.id.rl_birth, "field 'rl_birth'", RelativeLayout.class);
    // The description names only the method, so this view is found just to attach the click
    // listener and is not exposed as a fragment field.
    view = Utils.findRequiredView(source, R.id.tv_shop_comment, "method 'onViewClicked'");
    shopCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Same pattern as tv_shop_comment: clicks reach onViewClicked, but the fragment holds no
    // reference to this view.
    view = Utils.findRequiredView(source, R.id.tv_shop_call, "method 'onViewClicked'");
    shopCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * CallSuper obliges any subclass overriding unbind to call this version so the fragment fields
   * and listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    DirectHomeFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must not unbind the same
    // binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so this binding stops referencing the fragment even though
    // the local copy is still used below.
    this.target = null;

    // Nulling every bound field lets the fragment outlive its view hierarchy without holding those
    // views, and any later use of these fields fails with a NullPointerException instead of
    // touching stale views.
    target.fakeStatusBar = null;
    target.headerBack = null;
    target.tvTitle = null;
    target.businessCity = null;
    target.imgJiantou = null;
    target.llCity = null;
    target.tongzhi = null;
    target.countView = null;
    target.flTongzhi = null;
    target.sliderLayout = null;
    target.imgToutiao = null;
    target.verticalAutoView = null;
    target.toutiaoLayout = null;
    target.imgMjbrand = null;
    target.imgMjkoubei = null;
    target.imgMjquestion = null;
    target.llayoutNewser = null;
    target.tvNewser = null;
    target.imgNewserAdv = null;
    target.tvMorehot = null;
    target.recyclerHotProduct = null;
    target.tvMorecase = null;
    target.recyclerJingCase = null;
    target.recycleWedpalyer = null;
    target.recyclerTopType = null;
    target.partnersLayout = null;
    target.rlayoutPartner = null;
    target.viewpager = null;
    target.llDot = null;
    target.imgBottomAdv = null;
    target.nectedSv = null;
    target.llShopContact = null;
    target.tvShopRegister = null;
    target.layoutRegister = null;
    target.llayoutMj = null;
    target.tv_screenName = null;
    target.tv_screenContent = null;
    target.img_screen = null;
    target.rl_birth = null;

    // Removing each listener drops the anonymous listener that captured target, which would
    // otherwise keep the fragment reachable from the view tree.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    flTongzhiView.setOnClickListener(null);
    flTongzhiView = null;
    toutiaoLayoutView.setOnClickListener(null);
    toutiaoLayoutView = null;
    imgMjbrandView.setOnClickListener(null);
    imgMjbrandView = null;
    imgMjkoubeiView.setOnClickListener(null);
    imgMjkoubeiView = null;
    imgMjquestionView.setOnClickListener(null);
    imgMjquestionView = null;
    llayoutNewserView.setOnClickListener(null);
    llayoutNewserView = null;
    imgNewserAdvView.setOnClickListener(null);
    imgNewserAdvView = null;
    tvMorehotView.setOnClickListener(null);
    tvMorehotView = null;
    tvMorecaseView.setOnClickListener(null);
    tvMorecaseView = null;
    imgBottomAdvView.setOnClickListener(null);
    imgBottomAdvView = null;
    tvShopRegisterView.setOnClickListener(null);
    tvShopRegisterView = null;
    layoutRegisterView.setOnClickListener(null);
    layoutRegisterView = null;
    shopCommentView.setOnClickListener(null);
    shopCommentView = null;
    // The last clickable view is released the same way, so after unbind this object holds no
    // references to views or to the fragment.
    shopCallView.setOnClickListener(null);
    shopCallView = null;
  }
}
