/*
 * Lists the halls of one hotel, whose id comes from the "hotelId" intent extra. onPreOnCreate
 * shows a loading dialog and sends an HttpHotelHallTask request. The reply is delivered to a
 * main-looper Handler, which dismisses the dialog, replaces the shared halls list and refreshes
 * the adapter. The adapter packs two halls into each row and hands each pair to a
 * TwoHotelHallItemCell.
 */
package com.velvaria.ui.weddinghotels;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velvaria.R;
import com.velvaria.entity.HotelHalls;
import com.velvaria.entity.task.HttpHotelHallTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.StringUtil;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 婚宴酒店--酒店详情--点击进入婚礼大厅列表
 *
 */
@ContentView(R.layout.wedding_halls_view_new)
public class HotelHallsListActivity extends BaseActivity {

    @ViewInject(R.id.wedding_halls_listview)
    ListView hallList;
    HallListAdapter adapter;
    private String hotelId;

    /**
     * Shared between the reply handler, which replaces its contents, and HallListAdapter, which
     * reads it for counts and rows.
     */
    private ArrayList<HotelHalls> halls = new ArrayList<HotelHalls>();

    public void loadHalls() {
        // Bound to the main looper, so the list and adapter are changed on the UI thread.
        Handler hallshandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                // The loading dialog is dismissed on every reply, before the result is inspected.
                LoadingDialogManager.getInstance().dismiss();
                HttpHotelHallTask hoteltask = (HttpHotelHallTask) msg.obj;
                // Only the case 0 result of isDataExist is handled; any other value leaves the
                // list as it was.
                switch (hoteltask.isDataExist()) {
                    case 0:
                        if (!Utils.isEmpty(hoteltask.getError())) {

                            // Clearing before addAll keeps a repeated reply from duplicating rows.
                            halls.clear();
                            halls.addAll(hoteltask.getHotelHalls());
                            // onPreOnCreate starts the load before it creates the adapter, hence
                            // the null guard.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        }
                }
            }

            ;
        };
        HttpHotelHallTask task = new HttpHotelHallTask(hallshandler, 1);
        try {
            // Sends hotel_id = hotelId to hotel-halls.html; the task replies through hallshandler.
            task.sendRequest("hotel-halls.html", 1, new String[]{"hotel_id"},
                    new Object[]{hotelId}, null);
        } catch (HttpException e) {

            e.printStackTrace();
            // If sending fails, the dialog opened in onPreOnCreate is dismissed here.
            LoadingDialogManager.getInstance().dismiss();
        } catch (FileNotFoundException e) {

            e.printStackTrace();
            LoadingDialogManager.getInstance().dismiss();
        } catch (BaseException e) {

            e.printStackTrace();
            LoadingDialogManager.getInstance().dismiss();
        }
    }

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        Bundle b = this.getIntent().getExtras();
        hotelId = b.getString("hotelId");
        // The load starts only while the halls list is empty, which it is on a freshly created
        // activity.
        if (StringUtil.isEmpty(halls)) {
            LoadingDialogManager.getInstance().show(this, "正在加载中...");
            loadHalls();
        }

        adapter = new HallListAdapter();
        hallList.setAdapter(adapter);
        // Row clicks are not handled here.
        hallList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            }
        });
    }

    @Override
    public void releaseMemory() {

    }

    @OnClick(R.id.my_back)
    public void star(View view) {
        switch (view.getId()) {
            case R.id.my_back:
                finish();
                break;
        }
    }

    /*** adapter ****/
    class HallListAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            // The row count is the number of halls divided by two, rounded up: 5 halls give 3
            // rows, 4 give 2 and 0 give 0.
            if ((halls.size() % 2) > 0)
                return (halls.size() / 2) + 1;
            return halls.size() / 2;
        }

        @Override
        public Object getItem(int position) {

            // Returns the row position itself, not a hall object.
            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            HallRowHolder holder;
            // New rows are inflated and injected once, then reused through the holder stored in
            // the tag.
            if (convertView == null) {
                holder = new HallRowHolder();
                // The root of wedding_halls_2items_call must be a TwoHotelHallItemCell, because
                // bindRow casts convertView to it.
                convertView = Utils.LoadXmlView(HotelHallsListActivity.this, R.layout.wedding_halls_2items_call);
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (HallRowHolder) convertView.getTag();
            }

            bindRow(position, convertView, parent, holder);
            return convertView;
        }

        class HallRowHolder {

            // show hall info
            @ViewInject(R.id.wedding_halls_item_left)
            public LinearLayout leftItem;
            @ViewInject(R.id.wedding_halls_item_right)
            public LinearLayout rightItem;
        }

        private void bindRow(int position, View convertView, ViewGroup parent, HallRowHolder holder) {

            // m is how many halls remain from this row's start, capped at 2. With 5 halls, row 2
            // starts at index 4, so m = 1.
            int m = (halls.size() - (position * 2) < 2 ? halls.size() - (position * 2) : 2);
            // A subList view over halls, covering indexes 4 to 5 in that example.
            List<HotelHalls> hotelhall = halls.subList(position * 2, position * 2 + m);
            TwoHotelHallItemCell cell = (TwoHotelHallItemCell) convertView;
            // hotelId is passed along with the pair so the cell can use it for the halls it shows.
            cell.bindHalls(hotelhall, holder, hotelId);
        }
    }
}
