/*
 * Shows a list of ads, each with a rounded thumbnail and a description, and routes a tap to the
 * ad's jump target. bindItem fills the row, gives the first and last rows a 5dp outer margin, and
 * attaches a listener that hands the position and bean to onItemClick. When setBaseParam has
 * supplied a tracking parameter, onItemClick records an analytics event before passing the bean to
 * JumpRouter.handleAdsJumpDefault. The Context from the constructor serves for inflating, image
 * loading and navigation.
 */
package com.velvaria.ui.lexidirect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.AdsBean;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceWeddingPage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;
import app.util.JumpRouter;
import com.velvaria.utils.ScreenUtils;
import app.core.util.analytics.ShenceTracker;

public class OXListRecycleAdapter extends BaseRecyclerAdapter<AdsBean> {
    private Context context;
    /**
     * Optional and null until setBaseParam is called; without it, taps go straight to navigation
     * and no event is recorded.
     */
    private ShenceBaseParam baseParam;

    public OXListRecycleAdapter(Context mContext) {
        super();
        context = mContext;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        Holder holder1 = (Holder) holder;
        // Stays null when the list or the item is null; the margins and the listener are still
        // set, and the listener then passes null on.
        AdsBean bean = null;
        if (getData() != null && getData().get(position) != null) {
            bean = getData().get(position);
            holder1.txtDecs.setText(bean.getDesc());
            // With no photo, the image view is not reloaded.
            if (bean.getPhoto() != null) {
                PhotosBean photosBean = bean.getPhoto();
                ImageManager.getInstance().loadRoundedImage(context, photosBean.getThumbnail(), 10, holder1.img);
            }
        }
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) holder1.llayout
                .getLayoutParams();
        // In a list of four, position 0 gets 5dp left and 0 right, positions 1 and 2 get 0 on both
        // sides, and position 3 gets 0 left and 5dp right. A single row gets 5dp on both sides.
        // Both margins are written in every case, so a reused holder keeps none from its earlier
        // row.
        if (position == 0) {
            p.leftMargin = ScreenUtils.dp2px(context, 5);
        } else {
            p.leftMargin = ScreenUtils.dp2px(context, 0);
        }
        if (position == getData().size()-1) {
            p.rightMargin = ScreenUtils.dp2px(context, 5);
        } else {
            p.rightMargin = ScreenUtils.dp2px(context, 0);
        }
        holder1.llayout.setLayoutParams(p);
        AdsBean finalBean = bean;
        // The listener captures the position and bean as they were at bind time.
        holder1.itemView.setOnClickListener(v -> onItemClick(position, finalBean, v));
    }

    @SensorsDataInstrumented
    private void onItemClick(final int position, final AdsBean finalBean, View v) {
        if (baseParam != null) {
            ShenceWeddingPage page = new ShenceWeddingPage("WeddingServicePage");
            // The shared baseParam is changed in place, so it carries the index of the most recent
            // tap.
            baseParam.setIndex(position);

            String detailTitle = null;
            if (finalBean != null) {
                detailTitle = finalBean.getTitle();
            }

            page.setDetailTitle(detailTitle);
            ShenceTracker.instance.track(baseParam, page);
        }
        JumpRouter.handleAdsJumpDefault(context, finalBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.direct_fragment_home_ox_items, parent, false);

        return new Holder(view);
    }

    public class Holder extends RecyclerView.ViewHolder  {

        @BindView(R.id.iv_ox_img)
        public ImageView img;
        @BindView(R.id.tv_desc)
        public TextView txtDecs;

        @BindView(R.id.llayout)
        public FrameLayout llayout;

        public View itemView;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

    }

    public void setBaseParam(ShenceBaseParam baseParam) {
        this.baseParam = baseParam;
    }
}
