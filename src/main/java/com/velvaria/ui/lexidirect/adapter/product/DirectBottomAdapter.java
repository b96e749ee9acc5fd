/*
 * Shows a list of DirectMainBottomBean entries, each as a text label and an icon, and reports taps
 * through one OnItemClickListener. onCreateItemViewHolder inflates direct_home_bottom_item and
 * stores the parent's context. bindItem reads the bean for the position from getData() and fills
 * the Holder, whose views ButterKnife binds. The listener can be set or replaced at any time,
 * because each click reads the field when it fires.
 */
package com.velvaria.ui.lexidirect.adapter.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.DirectMainBottomBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.list.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DirectBottomAdapter extends BaseRecyclerAdapter<DirectMainBottomBean> {
    /**
     * Set from the parent view in onCreateItemViewHolder.
     */
    private Context context;
    private List<DirectMainBottomBean> items = new ArrayList<>();
    /**
     * While this is null, taps are only reported to analytics.
     */
    private OnItemClickListener itemClickListener2 = null;

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        Holder holder2 = (Holder) holder;
        // items is refreshed from getData() on every bind before the bean at position is read.
        DirectMainBottomBean bean = (items = getData()).get(position);
        holder2.tvBottomName.setText(bean.getComtent());
        // getIconSrc is used directly as a drawable resource id.
        holder2.img.setImageResource(bean.getIconSrc());
        // The listener captures the position given at bind time, and that index is what the
        // callback receives.
        holder2.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (itemClickListener2 != null){
                    itemClickListener2.onItemClick(position);
                }
                // Reports the tap to the Sensors Analytics SDK after the app callback has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View rootView1 = LayoutInflater.from(context).inflate(R.layout.direct_home_bottom_item, parent, false);
        return new Holder(rootView1);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener2;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener2 = itemClickListener;
    }

    /**
     * This is an inner class, so each Holder keeps a reference to its adapter.
     */
    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bottom_name)
        public TextView tvBottomName;
        @BindView(R.id.img)
        public ImageView img;

        /**
         * Holds the same view passed to super and hides the inherited itemView field.
         */
        public View itemView;

        public Holder(View itemView) {
            super(itemView);
            // The Unbinder returned by bind is not kept.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
