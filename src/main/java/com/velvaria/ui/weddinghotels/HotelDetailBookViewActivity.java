/*
 * Screen for booking a hotel visit: the user picks this week, next week or next month, then taps
 * the book button to send the request. initView reads hotel_id from the extras and stores the book
 * button's original text colors and background. Each period tap highlights that period, greys out
 * the other two and sets date to its label. bookHotel posts hotel_id, the user's mobile, date and
 * uid through HotelApiManager. On success the server message is shown and the activity finishes;
 * on failure the button's original look comes back and the reason is shown.
 */
package com.velvaria.ui.weddinghotels;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.ui.BaseActivity;
import com.velvaria.widget.InvitationTitleView;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.hotel.api.HotelApiManager;
import app.util.LoadingDialogHelper;
import app.core.util.StringUtils;
import app.util.UserManager;
import app.http.HttpCallback;

public class HotelDetailBookViewActivity extends BaseActivity {
    @BindView(R.id.hotel_current_bookstore)
    public TextView textbookstore;  //立即预约
    @BindView(R.id.current_week)
    public TextView textnow;
    @BindView(R.id.next_week)
    public TextView textNextweek;
    @BindView(R.id.next_month)
    public TextView textNextmonth;
    /**
     * Label of the chosen period, sent as the booking date; it stays "" if the user books without
     * picking one.
     */
    public String date = "";
    public String hotelId = "";
    public String message = "";
    @BindView(R.id.title_bar)
    public InvitationTitleView titleBar;
    /**
     * Saved in initView so a failed booking can undo the highlight set when the button is tapped.
     */
    private ColorStateList bookTextColors;
    private Drawable bookBackground;

    @Override
    public int initLayout() {

        return R.layout.hotel_book_store;

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The intent must carry extras; a missing hotel_id leaves null, which is sent as it is.
        hotelId = getIntent().getExtras().getString("hotel_id");
        titleBar.setLeftListener(v -> onBackClick(v));
        titleBar.setTitle("预约看点");
        bookTextColors = textbookstore.getTextColors();
        bookBackground = textbookstore.getBackground();
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    @OnClick({R.id.hotel_current_bookstore, R.id.current_week, R.id.next_week, R.id.next_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hotel_current_bookstore://立即预约
                    // The button is highlighted and the request sent only when
                    // StringUtils.isValidClick() passes.
                    if (StringUtils.isValidClick()) {
                        textbookstore.setTextColor(Color.parseColor("#FF5B5B"));
                        // The highlight stays on success, because the activity finishes; onFailure
                        // restores the saved look.
                        textbookstore.setBackgroundResource(R.drawable.businesses_detail_see);
                        bookHotel();
                    }
                break;

            case R.id.current_week://本周
                    // Each period case uses the same pattern: red and the selected background for
                    // the tapped view, grey and the plain background for the other two, so one
                    // period looks chosen and date matches it.
                    textnow.setTextColor(Color.parseColor("#FF5B5B"));
                    textNextweek.setTextColor(Color.parseColor("#7B7B7B"));
                    textNextmonth.setTextColor(Color.parseColor("#7B7B7B"));
                    textnow.setBackgroundResource(R.drawable.businesses_detail_see);
                    textNextweek.setBackgroundResource(R.drawable.wedding_hotel_yuyue);
                    textNextmonth.setBackgroundResource(R.drawable.wedding_hotel_yuyue);
                    date ="本周";
                break;

            case R.id.next_week://下周
                    textNextweek.setTextColor(Color.parseColor("#FF5B5B"));
                    textnow.setTextColor(Color.parseColor("#7B7B7B"));
                    textNextmonth.setTextColor(Color.parseColor("#7B7B7B"));
                    textNextweek.setBackgroundResource(R.drawable.businesses_detail_see);
                    textnow.setBackgroundResource(R.drawable.wedding_hotel_yuyue);
                    textNextmonth.setBackgroundResource(R.drawable.wedding_hotel_yuyue);
                    date ="下周";
                break;

            case R.id.next_month://下月
                    textNextmonth.setTextColor(Color.parseColor("#FF5B5B"));
                    textnow.setTextColor(Color.parseColor("#7B7B7B"));
                    textNextweek.setTextColor(Color.parseColor("#7B7B7B"));
                    textNextmonth.setBackgroundResource(R.drawable.businesses_detail_see);
                    textnow.setBackgroundResource(R.drawable.wedding_hotel_yuyue);
                    textNextweek.setBackgroundResource(R.drawable.wedding_hotel_yuyue);
                    date ="下个月";
                break;
        }
    }
    /**
     * 立即预约
     */

    private void bookHotel() {
        // Request fields; mobile and uid come from UserManager at the moment of the tap.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("hotel_id", hotelId);
        map.put("mobile", UserManager.getMobile());
        map.put("date", date);
        map.put("uid", UserManager.getUid());

        HotelApiManager.getInstance(this).getBookingStore(map, new HttpCallback<MJBaseHttpResult<String>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<String> stringModel, String cacheTime) {
                LoadingDialogHelper.getInstance().dismiss();
                // The server message is kept in the field, shown as a toast, and the screen is
                // then closed.
                message =stringModel.getMessage();
                Toast.makeText(HotelDetailBookViewActivity.this,message,Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(String reason) {
                LoadingDialogHelper.getInstance().dismiss();
                // Puts back the colors and background saved in initView so the button no longer
                // looks selected.
                textbookstore.setTextColor(bookTextColors);
                textbookstore.setBackground(bookBackground);
                Toast.makeText(HotelDetailBookViewActivity.this, reason, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
