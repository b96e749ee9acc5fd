/*
 * Renders a list of LabelBean channels as rows showing a circular cover image and the channel
 * name. Tapping a row opens that channel through JumpRouter. The list is held by reference: the
 * constructor and setBeans store the caller's list, getItemCount and onBindViewHolder read it, and
 * setBeans redraws every row. Row views come from the adapter_liveshow_superman layout, bound with
 * ButterKnife.
 */
package com.velvaria.ui.liveshow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.LabelBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.ImageManager;
import app.util.JumpRouter;
import app.core.util.StringUtils;
import com.velvaria.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门频道的adapter
 */
public class HotChannelRecycleViewAdapater extends
        RecyclerView.Adapter<HotChannelRecycleViewAdapater.MyViewHolder> {
    public Context context;

    /**
     * The empty list is only a default. The constructor replaces it with the caller's list, which
     * may be null; in that case getItemCount reports 0.
     */
    public List<LabelBean> beans = new ArrayList<>();

    public HotChannelRecycleViewAdapater(Context mContext, List<LabelBean> beanList) {
        this.context = mContext;
        this.beans = beanList;
    }

    @SensorsDataInstrumented
    private void onItemClick(final LabelBean bean, View v) {
        // A rapid repeat tap is still reported to analytics but does not open the channel again.
        if (StringUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);return;
        }
        // Passes the bean's id, name, photo, description and views, along with fixed arguments and
        // the source label shown.
        JumpRouter.openLiveShowChannel(context, bean.getId(), bean.getName(), bean.getPhoto(), bean.getDesc(), bean.getViews(), false,2,"新人说-列表", "");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final LabelBean bean = beans.get(position);
        // A null entry leaves the holder's views and click listener as they were.
        if (bean == null) {
            return;
        }
        holder.tv.setText(bean.getName());

        ImageManager.getInstance().
                loadCircleImageWithPlaceholder(context, bean.getCover(), holder.img, R.drawable.holder_mj_small);

        // The first row gets 15dp on both sides and every later row only 15dp on its right. Rows
        // are therefore 15dp apart with 15dp at each end; for example, three rows get padding
        // (15,15), (0,15) and (0,15).
        if (position == 0) {
            holder.mainLayout.setPadding(ScreenUtils.dip2px(context, 15.0F), 0, ScreenUtils.dip2px(context, 15.0F), 0);
        } else {
            holder.mainLayout.setPadding(0, 0, ScreenUtils.dip2px(context, 15.0F), 0);
        }
        // The listener is reset on each bind because holders are reused, so it always captures the
        // bean at the current position.
        holder.mainLayout.setOnClickListener(v->onItemClick(bean, v));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row take its layout params from the
        // RecyclerView.
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_liveshow_superman, parent, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        public ImageView img;

        @BindView(R.id.img_class)
        public ImageView imgClass;

        @BindView(R.id.tv_num)
        public TextView tvNum;

        @BindView(R.id.tv)
        public TextView tv;

        @BindView(R.id.main_layout)
        public LinearLayout mainLayout;

        public MyViewHolder(View view) {
            super(view);
            // Runs the generated binding, which fills the five fields above from the inflated row.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 设置热门频道列表数据
     */
    public void setBeans(List<LabelBean> beanList) {
        // Stores the caller's list itself, not a copy, so later changes to it appear on the next
        // redraw. A null list makes the adapter empty.
        beans = beanList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return (beans == null) ? 0 : beans.size();
    }

}
