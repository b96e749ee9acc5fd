/*
 * A row view that shows up to two halls side by side. bindCell gets a sublist of one or two halls
 * and the row's holder. It first runs findViews, which looks up the widgets inside the left and
 * right slot layouts once. It then fills in each hall's image, title, schedule date and idle or
 * booked status, and hides table count, floor and area. findViews reads the holder from this
 * view's tag, so the tag must be set before the first bindCell.
 */
package com.velvaria.ui.weddinghotels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.hotel.HotelScheduleEntity;
import com.velvaria.ui.weddinghotels.HotelHallScheduleResultActivity.WeddingHallsScheduleAdapter;

import app.util.ImageManager;
import app.core.util.StringUtils;

import java.util.List;

public class TwoHotelHallScheduleItemCell extends LinearLayout {


    /**
     * Used to load hall thumbnails.
     */
    public Context context;

    public TwoHotelHallScheduleItemCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    /**
     * Widget references are looked up on the first bind and reused each time this cell is recycled
     * for another row.
     */
    private ImageView rightImage;

    private TextView rightTableCount;

    private TextView rightFloor;

    private TextView rightArea;

    private TextView rightTitle;

    private TextView rightDate;
    private TextView rightYuyueCount;

    private ImageView leftImage;

    private TextView leftTableCount;

    private TextView leftFloor;

    private TextView leftArea;

    private TextView leftTitle;

    private TextView leftDate;
    private TextView leftYuyueCount;

    /**
     * Each lookup runs only while its field is null. getTag must return a HallsScheduleHolder or
     * the cast fails. The same ids are searched under both slot layouts, so each slot must contain
     * every one of them.
     */
    public void findViews() {
        if (leftImage == null)
            leftImage = ((ImageView) ((WeddingHallsScheduleAdapter.HallsScheduleHolder) getTag()).wedding_halls_schedule_item_left.findViewById(R.id.hotel_hall_img));
        if (rightImage == null)
            rightImage = ((ImageView) ((WeddingHallsScheduleAdapter.HallsScheduleHolder) getTag()).wedding_halls_schedule_item_right.findViewById(R.id.hotel_hall_img));

        if (leftTableCount == null)
            leftTableCount = ((TextView) ((WeddingHallsScheduleAdapter.HallsScheduleHolder) getTag()).wedding_halls_schedule_item_left.findViewById(R.id.hall_zhuoshu));
        if (rightTableCount == null)
            rightTableCount = ((TextView) ((WeddingHallsScheduleAdapter.HallsScheduleHolder) getTag()).wedding_halls_schedule_item_right.findViewById(R.id.hall_zhuoshu));

        if (leftFloor == null)
            leftFloor = ((TextView) ((WeddingHallsScheduleAdapter.HallsScheduleHolder) getTag()).wedding_halls_schedule_item_left.findViewById(R.id.hall_cenggao));
        if (rightFloor == null)
            rightFloor = ((TextView) ((WeddingHallsScheduleAdapter.HallsScheduleHolder) getTag()).wedding_halls_schedule_item_right.findViewById(R.id.hall_cenggao));

        if (leftArea == null)
            leftArea = ((TextView) ((WeddingHallsScheduleAdapter.HallsScheduleHolder) getTag()).wedding_halls_schedule_item_left.findViewById(R.id.hall_mianji));
        if (rightArea == null)
            rightArea = ((TextView) ((WeddingHallsScheduleAdapter.HallsScheduleHolder) getTag()).wedding_halls_schedule_item_right.findViewById(R.id.hall_mianji));

        if (leftTitle == null)
            leftTitle = ((TextView) ((WeddingHallsScheduleAdapter.HallsScheduleHolder) getTag()).wedding_halls_schedule_item_left.findViewById(R.id.hall_title));
        if (rightTitle == null)
            rightTitle = ((TextView) ((WeddingHallsScheduleAdapter.HallsScheduleHolder) getTag()).wedding_halls_schedule_item_right.findViewById(R.id.hall_title));

        if (leftDate == null)
            leftDate = ((TextView) ((WeddingHallsScheduleAdapter.HallsScheduleHolder) getTag()).wedding_halls_schedule_item_left.findViewById(R.id.hall_schedule_date));
        if (rightDate == null)
            rightDate = ((TextView) ((WeddingHallsScheduleAdapter.HallsScheduleHolder) getTag()).wedding_halls_schedule_item_right.findViewById(R.id.hall_schedule_date));

        if (leftYuyueCount == null)
            leftYuyueCount = ((TextView) ((WeddingHallsScheduleAdapter.HallsScheduleHolder) getTag()).wedding_halls_schedule_item_left.findViewById(R.id.hall_yuyue_count));
        if (rightYuyueCount == null)
            rightYuyueCount = ((TextView) ((WeddingHallsScheduleAdapter.HallsScheduleHolder) getTag()).wedding_halls_schedule_item_right.findViewById(R.id.hall_yuyue_count));

    }

    public void bindCell(List<HotelScheduleEntity> halls, WeddingHallsScheduleAdapter.HallsScheduleHolder holder) {
        findViews();
        // When this check fails nothing is changed, so both slots keep their earlier content and
        // visibility.
        if (StringUtils.isNotEmpty(halls)) {
            // The left slot is made visible on each bind, because this cell may be reused from
            // another row.
            holder.wedding_halls_schedule_item_left.setVisibility(View.VISIBLE);
            HotelScheduleEntity left = halls.get(0);
            // Each hall must carry a photo object, since getPhoto is dereferenced before its
            // thumbnail is loaded.
            ImageManager.getInstance().loadImageWithPlaceholder(context, left.getPhoto().getThumbnail(), leftImage);
            // Table count, floor and area are hidden on each bind; only title, date and status are
            // shown for a schedule result.
            leftTableCount.setVisibility(View.GONE);
            leftFloor.setVisibility(View.GONE);
            leftArea.setVisibility(View.GONE);
            leftTitle.setText(left.getTitle());
            leftDate.setVisibility(View.VISIBLE);
            leftDate.setText("档期时间：" + left.getSchedule_date());
            leftYuyueCount.setVisibility(View.VISIBLE);
            // Only the exact string "false" shows "no schedule"; any other value, including null,
            // shows the hall as idle.
            if ("false".equals(left.getIs_idle())) {
                leftYuyueCount.setText("档期状态：暂无档期");
            } else {
                leftYuyueCount.setText("档期状态：档期空闲");
            }

            // The right slot is bound only when a second hall exists. A row with one hall, the
            // last row for an odd count, hides the right slot.
            if (halls.size() > 1) {
                // Made visible again because a recycled cell may have hidden this slot on an
                // earlier one-hall row.
                holder.wedding_halls_schedule_item_right.setVisibility(View.VISIBLE);
                final HotelScheduleEntity right = halls.get(1);

                ImageManager.getInstance().loadImageWithPlaceholder(context, right.getPhoto().getThumbnail(), rightImage);
                rightTableCount.setVisibility(View.GONE);
                rightFloor.setVisibility(View.GONE);
                rightArea.setVisibility(View.GONE);
                rightTitle.setText(right.getTitle());
                rightDate.setVisibility(View.VISIBLE);
                rightDate.setText("档期时间：" + right.getSchedule_date());
                rightYuyueCount.setVisibility(View.VISIBLE);
                if ("false".equals(right.getIs_idle())) {
                    rightYuyueCount.setText("档期状态：暂无档期");
                } else {
                    rightYuyueCount.setText("档期状态：档期空闲");
                }

            } else {
                // INVISIBLE rather than GONE keeps the empty right slot's space, so the left slot
                // is laid out as it is in full rows.
                holder.wedding_halls_schedule_item_right.setVisibility(View.INVISIBLE);
            }
        }

    }

}
