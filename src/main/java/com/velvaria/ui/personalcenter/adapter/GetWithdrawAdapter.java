/*
 * Shows a paged list of records as rows with a status title, a yuan amount and an optional date.
 * LoadMoreAdapter supplies the data through getDataList and delegates row creation and binding to
 * the two item hooks here. Rows are inflated in onCreateItemViewHolder, and ButterKnife fills
 * their view fields when the holder is built. onBindItemViewHolder then reads the current list for
 * each position.
 */
package com.velvaria.ui.personalcenter.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.LiveShowRecordEntity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class GetWithdrawAdapter extends LoadMoreAdapter<LiveShowRecordEntity.RecordListsBean> {
    /**
     * A cache only, replaced by the adapter's current data list on every bind, so it never holds
     * data of its own.
     */
    private List<LiveShowRecordEntity.RecordListsBean> items = new ArrayList<>();
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public RecyclerViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent at inflation time and kept for later use.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.liveshow_present_record_items, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no data there is nothing to show, and the row keeps whatever it last displayed.
        if (CheckUtils.isEmpty(getDataList())) {
            return;
        }
        items = getDataList();
        // Positions past the end of the data list are ignored rather than indexed.
        if (position < items.size()) {
            LiveShowRecordEntity.RecordListsBean record = items.get(position);
            if (record != null) {
                RecyclerViewHolder holder1 = (GetWithdrawAdapter.RecyclerViewHolder) holder;
                if (CheckUtils.isNotEmpty(record.getNum())) {
                    // Rounds to one decimal place. For example, "7.25" gives 72.5, which rounds to
                    // 73, which becomes 7.3. A value that is not numeric makes parseDouble throw
                    // NumberFormatException.
                    double i =(double) Math.round(Double.parseDouble(record.getNum())*10)/ 10.0;
                    // The left text shows the status title, not the amount, and the amount goes
                    // only into moneyCount.
                    holder1.lexibiCount.setText(record.getStatusTitle());
                    holder1.moneyCount.setText("￥" + i);
                }else {
                    // When num is empty, a placeholder status and a zero amount are written, so a
                    // recycled row never shows the previous record's values.
                    holder1.lexibiCount.setText("暂无");
                    holder1.moneyCount.setText("￥0.0");
                }
                if (CheckUtils.isNotEmpty(record.getDateline())) {
                    holder1.dateline.setText(record.getDateline());
                    holder1.dateline.setVisibility(View.VISIBLE);
                } else {
                    // GONE removes the date row from layout, so the row collapses instead of
                    // leaving a blank gap.
                    holder1.dateline.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The three annotated fields are filled by the generated binding when ButterKnife.bind runs in
     * the constructor.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        View rootView;

        @BindView(R.id.lexibi_count)
        TextView lexibiCount;
        @BindView(R.id.dateline)
        TextView dateline;
        @BindView(R.id.money_count)
        TextView moneyCount;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, rootView);
        }
    }
}
