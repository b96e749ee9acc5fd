/*
 * Shows a list of news items, each with its first photo, a description, and the poster's avatar
 * and nickname. The Context passed to the constructor is used both to inflate rows and to load
 * images. bindItem fills a reused holder from the item at its position, and sets the row's left
 * and right margins by where the item sits in the list.
 */
package com.velvaria.ui.lexidirect.adapter;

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
import com.velvaria.entity.HeadlinesBean;
import com.velvaria.entity.PhotosBean;

import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;

public class DongTaiListRecycleAdapter extends BaseRecyclerAdapter<HeadlinesBean> {
    private Context context;

    public DongTaiListRecycleAdapter(Context mContext) {
        super();
        context = mContext;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        Holder holder1 = (Holder) holder;
        if (getData() == null) {
            return;
        }
        // A null item leaves the reused row untouched.
        if (getData().get(position) == null) {
            return;
        }
        HeadlinesBean bean = getData().get(position);
        // The cast needs llayout to be the row's root view, whose layout params the RecyclerView
        // supplies.
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) holder1.llayout
                .getLayoutParams();
        // Reset first because holders are reused; otherwise a row that was last in the list would
        // keep its 15dp right margin.
        p.rightMargin = 0;
        // With three items, position 0 gets 15dp left, position 1 gets 6dp left, and position 2
        // gets 6dp left and 15dp right. With a single item only the first branch runs, giving 15dp
        // left and 0 right.
        if (position == 0) {
            p.leftMargin = ScreenUtils.dp2px(context, 15);
        } else if (position == getData().size() - 1) {
            p.rightMargin = ScreenUtils.dp2px(context, 15);
            p.leftMargin = ScreenUtils.dp2px(context, 6);
        } else {
            p.leftMargin = ScreenUtils.dp2px(context, 6);
        }
        holder1.llayout.setLayoutParams(p);
        // Only the first photo's thumbnail is shown. With no photos, the image view is cleared.
        if (StringUtils.isNotEmpty(bean.getPhotos())) {
            PhotosBean photosBean = bean.getPhotos().get(0);
            ImageManager.getInstance().loadRoundedImage(context, photosBean.getThumbnail(), 10, holder1.img);
        } else {
            holder1.img.setImageDrawable(null);
        }
        holder1.tvDesc.setText(bean.getDesc());
        // Without a user, the avatar and nickname are cleared.
        if (bean.getUser() != null) {
            ImageManager.getInstance().loadCircleImage(context, bean.getUser().getFace(), holder1.icon);
            holder1.tvName.setText(bean.getUser().getNickname());
        } else {
            holder1.icon.setImageDrawable(null);
            holder1.tvName.setText("");
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.direct_fragment_home_dongtai_items, parent, false);

        return new Holder(view);
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        public ImageView img;
        @BindView(R.id.tv_desc)
        public TextView tvDesc;

        @BindView(butterknife.R.id.icon)
        public ImageView icon;
        @BindView(R.id.tv_name)
        public TextView tvName;

        @BindView(R.id.llayout)
        public LinearLayout llayout;
        public View itemView;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

    }
}
