/*
 * Shows the wedding tool entries held by the LoadMoreAdapter base as labelled icons, each
 * optionally marked with a new or hot badge. The context is captured when a holder is created and
 * then used during binding to resolve each entity's icon resource. Taps are reported to an
 * optional ItemClickListener with a one-based position.
 */
package com.velvaria.ui.homepage.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.invitition.ToolsHomeEntity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class WeddingToolsMainRecycleViewAdapater extends LoadMoreAdapter<ToolsHomeEntity> {

    private Context context;

    private List<ToolsHomeEntity> entities = new ArrayList<>();
    private ItemClickListener listener;

    public ItemClickListener getListener() {
        return listener;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // onBindItemViewHolder reads this field to load drawables, so a holder must be created
        // before any item is bound.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.wedding_tools_main_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (!CheckUtils.isEmpty(getDataList())) {
            // entities only mirrors the base class list and is refreshed on every bind.
            entities = getDataList();
            final ToolsHomeEntity entity = entities.get(position);
            if (entity != null) {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.tvModel.setText(entity.getName());
                // getImgSrc is used as a drawable resource id. setCompoundDrawables draws with the
                // bounds the drawable already has, so the bounds are set to its minimum size;
                // otherwise empty bounds would draw nothing.
                final Drawable drawable = context.getResources().getDrawable(entity.getImgSrc());
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                viewHolder.tvModel.setCompoundDrawables(null, drawable, null, null);
                if ("new".equals(entity.getTag())){
                    viewHolder.imgTag.setVisibility(View.VISIBLE);
                    viewHolder.imgTag.setImageResource(R.drawable.ic_tools_new);
                }else if ("hot".equals(entity.getTag())){
                    viewHolder.imgTag.setVisibility(View.VISIBLE);
                    viewHolder.imgTag.setImageResource(R.drawable.ic_tools_hot);
                }else{
                    viewHolder.imgTag.setVisibility(View.GONE);
                }
                viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the bound position plus one, so the first item arrives as 1.
                        // Nothing is reported while no listener is set.
                        if (listener != null)
                            listener.onItemClick(position + 1);
                    }
                });
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.img_tag)
        ImageView imgTag;
        View rootView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }

    /**
     * Receives the one-based position of a tapped tool item.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
