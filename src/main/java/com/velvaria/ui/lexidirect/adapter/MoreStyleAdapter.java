/*
 * Shows a list of style tags for DirectCaseListActivity, each with a circular cropped photo, the
 * tag name, and a ring marking whether the tag is on. The constructor keeps the activity, which
 * serves as the context for image loading, while rows are inflated with the parent's context.
 * bindItem reads everything from the tag at its position and only writes to the views.
 */
package com.velvaria.ui.lexidirect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.entity.DirectCaseListEntity;
import com.velvaria.ui.lexidirect.DirectCaseListActivity;

import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;
import app.core.util.StringUtils;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

public class MoreStyleAdapter extends BaseRecyclerAdapter<DirectCaseListEntity.StylesBean.TagsBean> {

    private boolean isFirst;

    private DirectCaseListActivity activity;

    public MoreStyleAdapter(DirectCaseListActivity context) {
        activity = context;
        isFirst = true;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        if (StringUtils.isNullOrEmpty(getData())) {
            return;
        }
        HoidView hoidView = (HoidView) holder;
        // A null tag leaves the reused row as it was.
        if (StringUtils.isNotNull(getData().get(position))) {
            if (StringUtils.isNotNull(getData().get(position).getPhoto())) {
                // The thumbnail is loaded with a CropCircleWithBorderTransformation from the
                // glide-transformations library; a tag without a photo shows the holder_mj_normal
                // drawable instead.
                ImageManager.getInstance().loadTransformedUrlImage(activity, getData().get(position).getPhoto().getThumbnail(), hoidView.img, new CropCircleWithBorderTransformation());
            } else {
                hoidView.img.setImageResource(R.drawable.holder_mj_normal);
            }
            if (isFirst) {
                isFirst = false;
            }
            hoidView.styleName.setText(StringUtils.nullToEmpty(getData().get(position).getTag_name()));
            // Only an is_on value of exactly "1" gets the shape_dc1414_ring background; null,
            // empty or any other value gets shape_33333333_ring.
            if (StringUtils.isNotEmpty(getData().get(position).getIs_on()) && "1".equals(getData().get(position).getIs_on())) {
                hoidView.img_select.setBackgroundResource(R.drawable.shape_dc1414_ring);
            } else {
                hoidView.img_select.setBackgroundResource(R.drawable.shape_33333333_ring);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_direct_caselist_morestyle_item, parent, false);
        return new HoidView(view);
    }

    public class HoidView extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        public ImageView img;
        @BindView(R.id.styleName)
        public TextView styleName;
        @BindView(R.id.img_select)
        public ImageView img_select;
        @BindView(R.id.lLayout)
        public FrameLayout lLayout;
        public View itemView;

        public HoidView(View itemView) {
            super(itemView);
            // Hides the ViewHolder's own itemView field with the same view, before the @BindView
            // fields are filled.
            this.itemView = itemView;
            butterknife.ButterKnife.bind(this, itemView);
        }
    }


}
