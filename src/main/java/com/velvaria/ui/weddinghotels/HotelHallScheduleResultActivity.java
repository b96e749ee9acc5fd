/*
 * Shows which wedding halls of a hotel have a schedule on a chosen date. initView reads the hotel
 * id and date from the intent extras. initData uses them to request the schedule behind a loading
 * dialog and then attaches the adapter. The response fills the shared halls list, or shows the
 * empty view when no halls come back. The adapter reads that same list and lays out two halls per
 * row through TwoHotelHallScheduleItemCell.
 */
package com.velvaria.ui.weddinghotels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.hotel.HotelScheduleEntity;
import com.velvaria.entity.hotel.HotelScheduleListEntity;
import com.velvaria.ui.BaseActivity;
import com.velvaria.widget.CommonTitleView;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.comment.api.CommentRequestManager;
import app.util.LoadingDialogHelper;
import app.core.util.StringUtils;
import app.util.VerifyCodeTimer;
import app.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class HotelHallScheduleResultActivity extends BaseActivity {


    /**
     * Set in initView and read by initData, so initView must run first for the request to carry
     * real values.
     */
    private String hotelId;
    private String scheduleDate;
    @BindView(R.id.wedding_halls_schedule_listview)
    public ListView listview;
    @BindView(R.id.titlebar)
    public CommonTitleView titlebar;
    @BindView(R.id.emptyLayout)
    public View emptyLayout;
    public WeddingHallsScheduleAdapter adapter;
    /**
     * Shared with the adapter, which reads it directly; its contents are replaced in place and the
     * list object itself is never reassigned.
     */
    private ArrayList<HotelScheduleEntity> halls = new ArrayList<>();

    @Override
    public void initData() {
        // A request is sent only while no halls are held. The loading dialog shown here is closed
        // by either onFailure or showSchedule.
        if (StringUtils.isEmpty(halls)) {
            LoadingDialogHelper.getInstance().showLoading(this, "正在加载中...");
            requestSchedule(hotelId, scheduleDate);
        }
        // showSchedule checks adapter for null, so a response handled before this line still fills
        // halls, and the new adapter reads them.
        adapter = new WeddingHallsScheduleAdapter(this);
        listview.setAdapter(adapter);
    }

    @Override
    public void initView() {
        // The intent must carry extras, since getExtras is dereferenced directly. A missing key
        // gives null, which is passed to the request as is.
        hotelId = getIntent().getExtras().getString("hotelId");
        scheduleDate = getIntent().getExtras().getString("dateStr");
        initTitleBar();
    }

    private void requestSchedule(String hid, String dateStr) {
        CommentRequestManager.getInstance(this).getHotelSchedule(hid, dateStr, new HttpCallback<MJBaseHttpResult<HotelScheduleListEntity>>() {
            @Override
            public void onFailure(String error) {
                VerifyCodeTimer.showToast("获取酒店档期列表失败", Toast.LENGTH_LONG);
                LoadingDialogHelper.getInstance().dismissLoading();
            }

            @Override
            public void onSuccess(MJBaseHttpResult<HotelScheduleListEntity> hotelScheduleListEntityMJBaseHttpResult, String url) {
               // The data object goes to showSchedule unchecked; showSchedule closes the dialog
               // and returns early when it is null.
               deliverSchedule(hotelScheduleListEntityMJBaseHttpResult.getData());
            }

        });
    }

    private void deliverSchedule(HotelScheduleListEntity schedule) {
        showSchedule(schedule);
    }

    private void showSchedule(HotelScheduleListEntity schedule) {
        // The dialog is closed before the null check, so it closes even when the response has no
        // data; in that case the list and the empty view stay as they were.
        LoadingDialogHelper.getInstance().dismissLoading();
        if (schedule == null)
            return;
        if (schedule.getHalls() != null && StringUtils.isNotEmpty(schedule.getHalls())) {
            emptyLayout.setVisibility(View.GONE);
            // The list is cleared and refilled rather than replaced, because the adapter holds no
            // copy and reads this same object.
            halls.clear();
            halls.addAll(schedule.getHalls());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            // Only the empty view changes here; any halls from an earlier response stay in the
            // list.
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void initTitleBar() {
        this.titlebar.setTitle("档期查询结果");
        this.titlebar.setvisible(0, 0, View.GONE, View.GONE);
        this.titlebar.setLeftOnclickListener(view -> {
            onBackClick(view);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending schedule request, looked up by its request name, when the activity
        // is destroyed.
        CommentRequestManager.getInstance(this).cancelRequests("getHotelSchedule");
    }

    @Override
    public int initLayout() {
        return R.layout.wedding_halls_schedule_view;
    }

    /**
     * Each row holds up to two halls. A row view is the two-item layout, whose root is cast to
     * TwoHotelHallScheduleItemCell, and it carries a HallsScheduleHolder in its tag.
     */
    public class WeddingHallsScheduleAdapter extends BaseAdapter {

        private Context context;

        public WeddingHallsScheduleAdapter(Context cxt) {
            context = cxt;
        }

        @Override
        public int getCount() {
            // Rounds up: 5 halls give 5/2+1 = 3 rows, 4 halls give 2 rows, and an empty list gives
            // 0.
            if (halls.size() % 2 > 0) {
                return halls.size() / 2 + 1;
            }
            return halls.size() / 2;
        }

        @Override
        public Object getItem(int arg0) {
            // Returns the position itself, not hall data.
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int index, View cellView, ViewGroup arg2) {
            HallsScheduleHolder holder = null;
            if (cellView == null) {
                // The root of this layout must be a TwoHotelHallScheduleItemCell, or the cast in
                // bindRow fails.
                cellView = LayoutInflater.from(context).inflate(R.layout.wedding_halls_schedule_2items_call, null);
                holder = new HallsScheduleHolder(cellView);
                // The tag must be set before bindRow, because the cell's findViews also reads the
                // holder from its own tag.
                cellView.setTag(holder);
            } else {
                holder = (HallsScheduleHolder) cellView.getTag();
            }
            bindRow(index, cellView, arg2, holder);
            return cellView;
        }

        // Each row shows up to two halls
        private void bindRow(int index, View cellView, ViewGroup parent, HallsScheduleHolder holder) {
            // Example with 5 halls: at index 1, itemCount is 3 and is capped to 2, giving
            // halls[2,4); at index 2, itemCount is 1, giving halls[4,5).
            int itemCount = halls.size() - 2 * index;
            List<HotelScheduleEntity> subHallList = halls.subList(2 * index, (itemCount < 2 ? itemCount : 2) + 2 * index);
            ((TwoHotelHallScheduleItemCell) cellView).bindCell(subHallList, holder);

        }

        /**
         * Holds a row's left and right slot layouts, which ButterKnife.bind assigns from the row
         * view.
         */
        public class HallsScheduleHolder {
            @BindView(R.id.wedding_halls_schedule_item_left)
            public LinearLayout wedding_halls_schedule_item_left;

            @BindView(R.id.wedding_halls_schedule_item_right)
            public LinearLayout wedding_halls_schedule_item_right;

            public HallsScheduleHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }


    }
}
