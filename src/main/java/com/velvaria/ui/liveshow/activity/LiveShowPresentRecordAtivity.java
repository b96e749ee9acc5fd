/*
 * Lists the current user's cash-withdrawal records under a balance handed in by the caller. On
 * creation it shows the balance from the "balance" intent extra, sets up the title bar and
 * status-bar padding, then sends a request whose reply comes back through the handler as message
 * MSG_LOAD_RECORDS. The handler passes the reply text to handleRecordsResponse, which stores the
 * parsed list in records and attaches a RecordAdapter that reads that same field for every row.
 * The adapter must therefore be created only after records has been assigned.
 */
package com.velvaria.ui.liveshow.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.comp.scroll.VelvariaScrollView;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.LiveShowRecordEntity;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.StatusBarUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.UserUtils;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提现记录
 */
@ContentView(R.layout.liveshow_present_record_layout)
public class LiveShowPresentRecordAtivity extends BaseActivity {

    /**
     * Tag given to the request; the handler picks the reply out by this value, so it must match
     * what requestRecords passes to ApiClient.request.
     */
    private final static int MSG_LOAD_RECORDS = 0x440001;

    @ViewInject(R.id.gold)
    TextView balanceText;

    @ViewInject(R.id.mylistView)
    MyListView listView;

    @ViewInject(R.id.none_data)
    TextView emptyView;

    @ViewInject(R.id.titlebar)
    CommonTitleView titleBar;

    @ViewInject(R.id.scrollview)
    VelvariaScrollView scrollView;

    private RecordAdapter adapter;
    /**
     * Written by each parse and read live by RecordAdapter, which holds no copy of its own.
     */
    private List<LiveShowRecordEntity.RecordListsBean> records;

    /**
     * Assigned only when the extra is non-empty; otherwise it stays null while the screen shows
     * 0.0.
     */
    private String balance;


    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {

        // The starting intent must carry an extras bundle; the balance string is displayed exactly
        // as given.
        if (StringUtils2.isNotEmpty(getIntent().getExtras().getString("balance"))) {
            balance = getIntent().getExtras().getString("balance");
            balanceText.setText(balance);
        } else {
            balanceText.setText("0.0");
        }

        initTitleBar();

        StatusBarUtils.setStatusBarPadding(this,40);

        // The request completes later; until the reply reaches the handler the loading dialog
        // stays up.
        requestRecords();

    }

    private void initTitleBar() {
        titleBar.setTitle("提现记录");
        titleBar.setvisible(0, 0, View.GONE, View.GONE);
        titleBar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void requestRecords() {
        // The dialog is closed at the top of handleRecordsResponse, so every reply, including one
        // that fails to parse, dismisses it.
        LoadingDialogManager.getInstance().show(this, "正在加载中...");
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", UserUtils.getUid());

        // The reply is posted to handler with what equal to MSG_LOAD_RECORDS.
        ApiClient.request(params, "zhibo-getCashList.html", 0, handler, MSG_LOAD_RECORDS, "", false);
    }

    private void handleRecordsResponse(String jsonStr) {
        LoadingDialogManager.getInstance().dismiss();
        JsonParser parser = JsonParser.getInstance();
        try {
            // This local shadows the balance field; the field and the balance text are left
            // unchanged.
            LiveShowRecordEntity balance = parser.parse(jsonStr, LiveShowRecordEntity.class);
            records = balance.getRecordLists();
            String total = balance.getCount() + "";
            if (StringUtils2.isNotEmpty(total)) {
            } else {
            }
            // An adapter is attached only when there are records; otherwise no adapter is set and
            // the no-data text shows.
            if (StringUtils2.isNotEmpty(records)) {
                emptyView.setVisibility(View.GONE);
                // Built after records is assigned, because getCount and getView read the field
                // directly.
                adapter = new RecordAdapter();
                listView.setAdapter(adapter);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            // Reached only after a successful parse. A parse failure shows the empty view instead.
            scrollView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Any failure in parsing or reading the entity ends here, leaving the no-data text
            // visible.
            e.printStackTrace();
            emptyView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void releaseMemory() {

    }

    /**
     * Rows map one-to-one onto records, and the item id is simply the position.
     */
    class RecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RecordViewHolder holder;
            // The first use of a row view inflates it, injects a holder and tags it; recycled
            // views reuse that tagged holder.
            if (convertView == null) {
                holder = new RecordViewHolder();
                convertView = Utils.LoadXmlView(LiveShowPresentRecordAtivity.this, R.layout.liveshow_present_record_items);
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (RecordViewHolder) convertView.getTag();
            }

            // Both branches set visibility because a recycled view keeps the previous row's
            // divider state.
            if (position == records.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            LiveShowRecordEntity.RecordListsBean record = records.get(position);
            if (StringUtils2.isNotEmpty(record.getNum())) {
                // Rounds to one decimal place, e.g. "12.345" gives 123.45, rounds to 123, then
                // 12.3; num must be a numeric string, since parseDouble throws on anything else.
                double num = Math.round(Double.parseDouble(record.getNum()) * 10) / 10.0;
                // Status "1" reads as still processing and "2" as processed successfully; any
                // other value, including null, is shown as a failed withdrawal.
                if ("1".equals(record.getStatus())) {
                    holder.statusText.setText("您有一笔￥" + num + "的提现正在处理");
                } else if ("2".equals(record.getStatus())) {
                    holder.statusText.setText("您有一笔￥" + num + "的提现成功处理");
                } else {
                    holder.statusText.setText("提现失败");
                }
                holder.amountText.setText("￥" + num);
            } else {
                // With no amount, the row reads "none" and ¥0.0 whatever its status is.
                holder.statusText.setText("暂无");
                holder.amountText.setText("￥0.0");
            }

            // The date text is shown verbatim and hidden entirely when empty.
            if (StringUtils2.isNotEmpty(record.getDateline())) {
                holder.dateText.setText(record.getDateline());
                holder.dateText.setVisibility(View.VISIBLE);
            } else {
                holder.dateText.setVisibility(View.GONE);
            }

            return convertView;
        }

        class RecordViewHolder {

            @ViewInject(R.id.lexibi_count)
            TextView statusText;

            @ViewInject(R.id.dateline)
            TextView dateText;

            @ViewInject(R.id.money_count)
            TextView amountText;

            @ViewInject(R.id.line)
            View divider;
        }

    }

    /**
     * A field initialiser, so the handler already exists when onPreOnCreate calls requestRecords.
     */
    private ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_RECORDS:
                    // Expects msg.obj to be non-null; its string form is treated as the JSON
                    // reply.
                    handleRecordsResponse(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };
}
