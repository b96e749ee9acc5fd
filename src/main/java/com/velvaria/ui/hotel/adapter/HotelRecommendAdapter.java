/*
 * Binds hot-selling hotel entries to cards in a RecyclerView and handles the three taps on each
 * card. bindItem re-reads the list from getData and sizes the card for a horizontal or vertical
 * list. It then fills the image, name, tag and up to three feature labels, and sets listeners that
 * call onScheduleClick, onRegisterClick or onItemClick. Each click handler mutates the two
 * tracking objects kept in fields, sends a click event through ShenceTracker, then opens schedule
 * search, dials the hotel or opens hotel detail, and finally reports the click to
 * SensorsDataAutoTrackHelper. onItemClick clears the book and advert params, while the other two
 * handlers replace the book param and leave the advert param as it was.
 */
package com.velvaria.ui.hotel.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.hotel.HotelEntify;
import com.velvaria.entity.hotel.HotelHomeListEntity;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceBookParam;
import com.velvaria.entity.shence.ShenceHotelPage;
import com.velvaria.entity.shence.ShenceHotelParam;
import com.velvaria.ui.homepage.ScheduleSearchActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.list.base.BaseRecyclerAdapter;
import app.core.util.analytics.ShenceTracker;
import app.util.AppCache;
import app.util.ImageManager;
import app.util.JumpRouter;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;
import app.util.UserManager;

import java.util.ArrayList;
import java.util.List;

public class HotelRecommendAdapter extends BaseRecyclerAdapter<HotelHomeListEntity> {
    /**
     * Supplied by the constructor and used for inflating, dp conversion, image loading and
     * starting activities.
     */
    public Context context;
    /**
     * Reassigned to whatever getData returns on every bind, so a value set here from outside is
     * replaced on the next bind.
     */
    public List<HotelHomeListEntity> hotelList = new ArrayList<>();
    /**
     * false means a horizontal list, where each card's width is forced to the screen width minus
     * 30dp. true means a vertical list, which keeps the layout width and adds padding instead.
     */
    public boolean isVertical = false;
    /**
     * One instance per adapter, mutated by every click handler before tracking, so its button name
     * and index always reflect the latest click.
     */
    private ShenceBaseParam shenceBaseParam = new ShenceBaseParam("酒店主页-热销推荐", "热销酒店列表");
    /**
     * Shared page-level tracking object whose hotel, book and advert params are overwritten
     * piecemeal by the click handlers.
     */
    private ShenceHotelPage shencePageParam = new ShenceHotelPage("HotelHotPage");

    public HotelRecommendAdapter(Context mContext, boolean vertical) {
        this.context = mContext;
        this.isVertical = vertical;
    }


    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        MyVHolder viewholder = (MyVHolder) holder;

        hotelList = getData();

        // Sizing runs before the null checks below, so it is applied even to rows that end up with
        // no content.
        if (!this.isVertical) {
            // 横向状态需要重新定义下宽度
            int screenWidth = AppCache.getScreenWidth();
            // Example: if dip2px returns 90 for 30dp, a screen 1080 pixels wide gives a card 990
            // pixels wide.
            int recommendWidth = screenWidth - ScreenUtils.dip2px(context, 30);
            // 获取当前控件的布局对象
            ViewGroup.LayoutParams params = viewholder.itemView.getLayoutParams();
            // 设置宽度
            params.width = recommendWidth;
            // 设置布局属性
            viewholder.itemView.setLayoutParams(params);
        } else {

            // Vertical rows get 15dp left and right, 10dp top and no bottom padding; the width is
            // left to the layout.
            viewholder.mainLayout.setPadding(ScreenUtils.dip2px(context, 15), ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 15), 0);
        }

        // A null list or null entry returns before any content or listener is set, so the holder
        // keeps what it showed before. A position beyond the list size makes get throw.
        if (hotelList == null || hotelList.get(position) == null)
            return;
        HotelEntify item = hotelList.get(position).getHotel_info();
        if (item == null) {
            return;
        }

        // Without a photo the placeholder is set directly; with one, the thumbnail is loaded and
        // the same placeholder is passed to the loader.
        if (item.getPhoto() != null) {
            ImageManager.getInstance().loadImageWithListener(context, item.getPhoto().getThumbnail(), viewholder.imgIcon, R.drawable.holder_mj_normal);
        } else {
            viewholder.imgIcon.setImageResource(R.drawable.holder_mj_normal);
        }

        viewholder.txtHotelName.setText(item.getName());

        // The hotel tag appears in txtHotelTitle only when it is non-empty; otherwise that view is
        // removed from the layout.
        if (StringUtils.isNotEmpty(item.getTag())) {
            viewholder.txtHotelTitle.setVisibility(View.VISIBLE);
            viewholder.txtHotelTitle.setText(item.getTag());
        } else {
            viewholder.txtHotelTitle.setVisibility(View.GONE);
        }
        // All three labels are hidden first because holders are reused, then shown by count. For
        // example, two features show tag1 and tag2 and leave tag3 hidden. Sizes above three match
        // no branch, so no label is shown.
        viewholder.txtHotelTag1.setVisibility(View.GONE);
        viewholder.txtHotelTag2.setVisibility(View.GONE);
        viewholder.txtHotelTag3.setVisibility(View.GONE);
        if (StringUtils.isNotEmptyList(item.getFeatures())) {
            if (item.getFeatures().size() == 1) {
                viewholder.txtHotelTag1.setVisibility(View.VISIBLE);
                viewholder.txtHotelTag1.setText(item.getFeatures().get(0));
            } else if (item.getFeatures().size() == 2) {
                viewholder.txtHotelTag1.setVisibility(View.VISIBLE);
                viewholder.txtHotelTag1.setText(item.getFeatures().get(0));
                viewholder.txtHotelTag2.setVisibility(View.VISIBLE);
                viewholder.txtHotelTag2.setText(item.getFeatures().get(1));
            } else if (item.getFeatures().size() == 3) {
                viewholder.txtHotelTag1.setVisibility(View.VISIBLE);
                viewholder.txtHotelTag1.setText(item.getFeatures().get(0));
                viewholder.txtHotelTag2.setVisibility(View.VISIBLE);
                viewholder.txtHotelTag2.setText(item.getFeatures().get(1));
                viewholder.txtHotelTag3.setVisibility(View.VISIBLE);
                viewholder.txtHotelTag3.setText(item.getFeatures().get(2));
            }
        }

        // Listeners are reset on every bind so they capture this row's item and the position as it
        // stands at bind time.
        viewholder.imgSchedule.setOnClickListener(view -> {
            onScheduleClick(item, position, view);
        });

        // The phone number is read once here and captured by the listener, not re-read at click
        // time.
        final String phone = item.getPhone();
        viewholder.imgRegister.setOnClickListener(view -> {
            onRegisterClick(position, item, phone, view);
        });

        viewholder.itemView.setOnClickListener(view -> {
            onItemClick(position, item, view);
        });


    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // parent is passed only for layout params, and attach is false because RecyclerView
        // attaches the view itself.
        return new MyVHolder(LayoutInflater.from(context).inflate(R.layout.item_hotel_recommend, parent, false));
    }

    public class MyVHolder extends RecyclerView.ViewHolder {
        public View itemView;
        @BindView(R.id.imgIcon)
        public ImageView imgIcon;
        @BindView(R.id.cardview)
        public CardView cardview;
        @BindView(R.id.txtHotelTitle)
        public TextView txtHotelTitle;
        @BindView(R.id.txtHotelTag1)
        public TextView txtHotelTag1;
        @BindView(R.id.txtHotelTag2)
        public TextView txtHotelTag2;
        @BindView(R.id.txtHotelTag3)
        public TextView txtHotelTag3;
        @BindView(R.id.txtHotelName)
        public TextView txtHotelName;
        @BindView(R.id.txtHotelDes)
        public TextView txtHotelDes;
        @BindView(R.id.imgSchedule)
        public TextView imgSchedule;
        @BindView(R.id.imgRegister)
        public TextView imgRegister;
        @BindView(R.id.mainLayout)
        public LinearLayout mainLayout;

        public MyVHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The public itemView field is assigned after binding and refers to the same view that
            // was passed to the superclass.
            this.itemView = itemView;
        }
    }

    /**
     * Puts hotel id, hotel name, a page label and type "0" into the extras. It tracks the click
     * with the button label, the row index and a book param that has a null book type, then starts
     * ScheduleSearchActivity from the adapter's context.
     */
    @SensorsDataInstrumented
    private void onScheduleClick(final HotelEntify item, final int index, View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("hotelId", item.getHotel_id());
        bundle.putSerializable("hotelName", item.getHotel_name());
        bundle.putSerializable("currentPage", "热销酒店列表-咨询档期");
        bundle.putString("type", "0");
        shenceBaseParam.setButtonName("咨询档期");
        shenceBaseParam.setIndex(index);
        ShenceHotelParam param = new ShenceHotelParam();
        param.setHotel_name(item.getHotel_name());
        param.setHotel_id(item.getHotel_id());
        ShenceBookParam bookParam = new ShenceBookParam();
        bookParam.setNeed_type("酒店");
        bookParam.setBook_type(null);
        shencePageParam.setBookParam(bookParam);
        shencePageParam.setHotelParam(param);
        ShenceTracker.INSTANCE.trackClick(shenceBaseParam, shencePageParam);
        Intent intent = new Intent();
        intent.setClass(context, ScheduleSearchActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The tap on the card body clears the button name and the book and advert params, so only the
     * hotel and index are tracked before hotel detail is opened.
     */
    @SensorsDataInstrumented
    private void onItemClick(final int index, final HotelEntify item, View view) {
        shenceBaseParam.setButtonName(null);
        shenceBaseParam.setIndex(index);
        ShenceHotelParam param = new ShenceHotelParam();
        param.setHotel_name(item.getHotel_name());
        param.setHotel_id(item.getHotel_id());
        shencePageParam.setHotelParam(param);
        shencePageParam.setBookParam(null);
        shencePageParam.setAdvParam(null);
        ShenceTracker.INSTANCE.trackClick(shenceBaseParam, shencePageParam);
        JumpRouter.openHotelDetail(context, item.getHotel_id(), "热销酒店列表");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Tracks the click with book type "电话", records the call through UserManager with empty
     * trailing arguments, then dials the phone number captured at bind time.
     */
    @SensorsDataInstrumented
    private void onRegisterClick(final int index, HotelEntify item, String phone, View view) {
        shenceBaseParam.setButtonName("预约到店");
        shenceBaseParam.setIndex(index);
        ShenceHotelParam param = new ShenceHotelParam();
        param.setHotel_name(item.getHotel_name());
        param.setHotel_id(item.getHotel_id());
        ShenceBookParam bookParam = new ShenceBookParam();
        bookParam.setNeed_type("酒店");
        bookParam.setBook_type("电话");
        shencePageParam.setBookParam(bookParam);
        shencePageParam.setHotelParam(param);
        ShenceTracker.INSTANCE.trackClick(shenceBaseParam, shencePageParam);
        UserManager.recordCall(phone, "hotel", item.getHotel_id(), "", "");
        UserManager.callPhone(context, phone);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
