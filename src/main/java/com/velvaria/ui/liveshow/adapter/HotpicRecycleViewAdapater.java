/*
 * Renders a list of topic beans as rows with a rounded image, the topic name and an optional
 * popularity line. Tapping a row opens that topic through JumpRouter and passes along the
 * fromPosition label given at construction. The list is held by reference and replaced through
 * setTopics, which clears the old list before swapping and then redraws everything. Each bind also
 * resets the row's outer margins, so neighbouring rows overlap by a fixed amount.
 */
package com.velvaria.ui.liveshow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.LiveShowMainHomeHeaderEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.ImageManager;
import app.util.JumpRouter;
import app.core.util.StringUtils;
import com.velvaria.utils.ScreenUtils;

import java.util.List;

/**
 * 热门话题的adapter
 */
public class HotpicRecycleViewAdapater extends
        RecyclerView.Adapter<HotpicRecycleViewAdapater.MyViewHolder> {
    public Context context;
    public List<LiveShowMainHomeHeaderEntity.TopicsBean> beans;
    /**
     * Source label handed unchanged to the topic route on every click.
     */
    private String fromPosition = "";
    public HotpicRecycleViewAdapater(Context mContext,
                                     List<LiveShowMainHomeHeaderEntity.TopicsBean> beanList, String positionFrom) {
        this.context = mContext;
        this.beans = beanList;
        this.fromPosition = positionFrom;
    }

    @SensorsDataInstrumented
    private void onTopicClick(final LiveShowMainHomeHeaderEntity.TopicsBean bean, View v) {
        // Rapid repeat taps are still tracked but do not open the topic again.
        if (StringUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        JumpRouter.openLiveShowHotTopic(context, bean.getTopic_id(),fromPosition);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final LiveShowMainHomeHeaderEntity.TopicsBean bean = beans.get(position);
        // A null entry skips binding and leaves the holder as it was.
        if (bean == null) {
            return;
        }
        if (StringUtils.isNotEmpty(bean.getName())) {
            // A non-empty name is prefixed with a full-width space and a plain space. An empty or
            // missing name clears the text, so a reused row shows nothing from its previous
            // position.
            holder.tvTopicName.setText("　 " + bean.getName());
        } else {
            holder.tvTopicName.setText("");
        }
        //图片载入
        ImageManager.getInstance().loadRoundedImage(context, bean.getPhoto(), 4,
                 holder.img);

        holder.mainLayout.setOnClickListener(v->onTopicClick(bean, v));

        // The popularity line appears only when the bean has a count: count "120" shows "人气120".
        // Otherwise the line is removed from layout with GONE.
        if (StringUtils.isNotEmpty(bean.getNum())) {
            holder.tvNew.setVisibility(View.VISIBLE);
            holder.tvNew.setText("人气" + bean.getNum());
        } else {
            holder.tvNew.setVisibility(View.GONE);
        }

        // Margins are set on every bind because holders move between the first and later
        // positions. Row 0 gets -8dp on its right and later rows -8dp on both sides. Each pair of
        // neighbours therefore overlaps by 16dp, for example row 0's right -8 plus row 1's left
        // -8.
        if (position==0) {
            // The cast holds only while outLayout is the row's root view, whose params are created
            // by the RecyclerView.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.outLayout.getLayoutParams();
            layoutParams.setMargins(0, 0,ScreenUtils.dp2px(context,-8.0F),0);//4个参数按顺序分别是左上右下
            holder.outLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.outLayout.getLayoutParams();
            layoutParams.setMargins(ScreenUtils.dp2px(context,-8.0F),0,ScreenUtils.dp2px(context,-8.0F),0);//4个参数按顺序分别是左上右下
            holder.outLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_liveshow_hot, parent, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        public ImageView img;

        @BindView(R.id.tv_topic_name)
        public TextView tvTopicName;

        @BindView(R.id.main_layout)
        public RelativeLayout mainLayout;

        @BindView(R.id.tvNew)
        public TextView tvNew;

        @BindView(R.id.out_layout)
        public LinearLayout outLayout;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 设置话题列表数据
     */
    public void setTopics(List<LiveShowMainHomeHeaderEntity.TopicsBean> beanList) {
        // Clears the old list only when a different list arrives, so passing the current list
        // again keeps its contents. Because the old list is cleared in place, any caller still
        // holding it sees it emptied.
        if (beans != null && beans != beanList) {
            beans.clear();
        }
        beans = beanList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return (beans == null) ? 0 : beans.size();
    }
}
