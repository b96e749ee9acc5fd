/*
 * Looks up the hotel detail screen's views by id and assigns each one to a field of
 * NewHotelDetailActivity. No click listeners are attached here, so unbind() only has to null those
 * same fields, and it may be called only once. Construction must happen on the UI thread after the
 * layout holding every listed id is inflated, because each lookup is required and throws on a
 * missing id or a wrong view class.
 */
package com.velvaria.ui.hotel;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.velvaria.R;
import com.velvaria.widget.CommonBottomBarView;
import com.velvaria.widget.CommonTranHeaderView;
import com.velvaria.widget.TextBannerView;
import com.velvaria.widget.scrollablelayout.ScrollableLayout;

import magicindicator.MagicIndicator;

public class NewHotelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(). A null value here marks the binding as already released.
   */
  private NewHotelDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so it must be called after the activity's
   * content view is set.
   */
  @UiThread
  public NewHotelDetailActivity_ViewBinding(NewHotelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHotelDetailActivity_ViewBinding(NewHotelDetailActivity target, View source) {
    // Kept so that unbind() knows which activity's fields to null.
    this.target = target;

    // Lookups run in order and stop at the first failure, leaving the earlier fields assigned. The
    // quoted string only labels the exception message.
    target.ftop = Utils.findRequiredViewAsType(source, R.id.fltopcontent, "field 'ftop'", FrameLayout.class);
    // The field name differs from its id, head_layout, so the id decides which view is found.
    target.contentLayout = Utils.findRequiredView(source, R.id.head_layout, "field 'contentLayout'");
    target.txtPicPrice = Utils.findRequiredViewAsType(source, R.id.txt_pic_price, "field 'txtPicPrice'", TextView.class);
    target.txtPicCount = Utils.findRequiredViewAsType(source, R.id.txt_pic_count, "field 'txtPicCount'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'scrollableLayout'", ScrollableLayout.class);
    // Bound as a plain View with no listener, unlike the list screen, where the same id forwards
    // clicks to onViewClicked.
    target.networkUnavalilbaleLayout = Utils.findRequiredView(source, R.id.networkUnavalilbaleLayout, "field 'networkUnavalilbaleLayout'");
    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", LinearLayout.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.sliderLayout, "field 'sliderLayout'", SliderLayout.class);
    // The field name and id differ here: diliverLine comes from recycleview_line, and below,
    // recyclerBottom comes from recycler.
    target.diliverLine = Utils.findRequiredView(source, R.id.recycleview_line, "field 'diliverLine'");
    target.txtHotelName = Utils.findRequiredViewAsType(source, R.id.txt_hotel_name, "field 'txtHotelName'", TextView.class);
    target.txtHotelType = Utils.findRequiredViewAsType(source, R.id.txt_hotel_type, "field 'txtHotelType'", TextView.class);
    target.txtStarRange = Utils.findRequiredViewAsType(source, R.id.txt_star_range, "field 'txtStarRange'", TextView.class);
    target.txtOrderPeopleCount = Utils.findRequiredViewAsType(source, R.id.txt_order_people_count, "field 'txtOrderPeopleCount'", TextView.class);
    target.fakeStatusbar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusbar'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.imgSwitch = Utils.findRequiredViewAsType(source, R.id.imgSwitch, "field 'imgSwitch'", ImageView.class);
    // Typed lookup, so a layout change that puts a non-RecyclerView under this id fails at
    // construction rather than at a later cast.
    target.recyclerBottom = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerBottom'", RecyclerView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTranHeaderView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", CommonBottomBarView.class);
    target.llBottomChat = Utils.findRequiredViewAsType(source, R.id.llBottomChat, "field 'llBottomChat'", LinearLayout.class);
    target.tvChatTip = Utils.findRequiredViewAsType(source, R.id.tvChatTip, "field 'tvChatTip'", TextView.class);
    target.llHotelStrengths = Utils.findRequiredViewAsType(source, R.id.llHotelStrengths, "field 'llHotelStrengths'", LinearLayout.class);
    // llBang and llBang2 each pair with their own title and content views
    // (tvBangTitle/tvBangContent and tvBangTitle2/tvBangContent2), while imgBangOne has no second
    // counterpart bound here.
    target.llBang = Utils.findRequiredViewAsType(source, R.id.llBang, "field 'llBang'", LinearLayout.class);
    target.llBang2 = Utils.findRequiredViewAsType(source, R.id.llBang2, "field 'llBang2'", LinearLayout.class);
    target.tvStrengths = Utils.findRequiredViewAsType(source, R.id.tvStrengths, "field 'tvStrengths'", TextView.class);
    target.imgBangOne = Utils.findRequiredViewAsType(source, R.id.imgBangOne, "field 'imgBangOne'", ImageView.class);
    target.tvBangTitle = Utils.findRequiredViewAsType(source, R.id.tvBangTitle, "field 'tvBangTitle'", TextView.class);
    target.tvBangTitle2 = Utils.findRequiredViewAsType(source, R.id.tvBangTitle2, "field 'tvBangTitle2'", TextView.class);
    target.tvBangContent = Utils.findRequiredViewAsType(source, R.id.tvBangContent, "field 'tvBangContent'", TextView.class);
    target.tvBangContent2 = Utils.findRequiredViewAsType(source, R.id.tvBangContent2, "field 'tvBangContent2'", TextView.class);
    // The custom view types bound here (TextBannerView, CommonTranHeaderView, CommonBottomBarView,
    // MagicIndicator, SliderLayout) must match the layout's declared classes exactly, or be
    // subclasses of them, for the cast to succeed.
    target.tvBanner = Utils.findRequiredViewAsType(source, R.id.tvBanner, "field 'tvBanner'", TextBannerView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.llLocation, "field 'llLocation'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.txtHotelTag1 = Utils.findRequiredViewAsType(source, R.id.txtHotelTag1, "field 'txtHotelTag1'", TextView.class);
    target.txtHotelTag2 = Utils.findRequiredViewAsType(source, R.id.txtHotelTag2, "field 'txtHotelTag2'", TextView.class);
    target.txtHotelTag3 = Utils.findRequiredViewAsType(source, R.id.txtHotelTag3, "field 'txtHotelTag3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHotelDetailActivity target = this.target;
    // A second call throws here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the binding is marked released even though it keeps
    // running to the end.
    this.target = null;

    // After this, activity code reading any of these fields gets null and must not run after
    // unbinding.
    target.ftop = null;
    target.contentLayout = null;
    target.txtPicPrice = null;
    target.txtPicCount = null;
    target.viewPager = null;
    target.scrollableLayout = null;
    target.networkUnavalilbaleLayout = null;
    target.navigationbar = null;
    target.sliderLayout = null;
    target.diliverLine = null;
    target.txtHotelName = null;
    target.txtHotelType = null;
    target.txtStarRange = null;
    target.txtOrderPeopleCount = null;
    target.fakeStatusbar = null;
    target.magicIndicator = null;
    target.imgSwitch = null;
    target.recyclerBottom = null;
    target.titlebar = null;
    target.bottomBar = null;
    target.llBottomChat = null;
    target.tvChatTip = null;
    target.llHotelStrengths = null;
    target.llBang = null;
    target.llBang2 = null;
    target.tvStrengths = null;
    target.imgBangOne = null;
    target.tvBangTitle = null;
    target.tvBangTitle2 = null;
    target.tvBangContent = null;
    target.tvBangContent2 = null;
    target.tvBanner = null;
    target.llLocation = null;
    target.tvLocation = null;
    target.txtHotelTag1 = null;
    target.txtHotelTag2 = null;
    target.txtHotelTag3 = null;
  }
}
