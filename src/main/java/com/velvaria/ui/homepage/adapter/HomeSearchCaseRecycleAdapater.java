/*
 * Fills rows of a paged case list with a photo sized from the screen width, a title, an optional
 * intro and a divider that is hidden under the last row. Items come from the LoadMoreAdapter base,
 * and the items field only mirrors getDataList on each bind. The context is captured when a row is
 * created and used during binding, so binding depends on creation having run first and on that
 * context being an Activity.
 */
package com.velvaria.ui.homepage.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.DirectCaseListEntity;
import app.callback2.BitmapCallback;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchCaseRecycleAdapater extends LoadMoreAdapter<DirectCaseListEntity.CasesBean> {
    /**
     * Replaced by getDataList() on every bind, so the initial empty list only stands until the
     * first bind.
     */
    List<DirectCaseListEntity.CasesBean> items = new ArrayList<>();
    /**
     * Null until the first onCreateItemViewHolder call sets it.
     */
    Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The context must be an Activity, because binding later casts it to get the screen width.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_case_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no data the row is left unchanged.
        if (CheckUtils.isEmpty(getDataList())) {
            return;
        }
        items = getDataList();
        DirectCaseListEntity.CasesBean entity = items.get(position);
        if (entity != null) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            if (entity.getPhoto() != null) {
                ViewGroup.LayoutParams layoutParams = viewHolder.recomCasePhoto.getLayoutParams();
                // The photo is as wide as the screen minus 15dp, and its height keeps a 345:220
                // ratio. For example, with a 1080px screen where 15dp comes to 45px, the width is
                // 1035 and the height is 1035*220/345 = 660.
                int measure = DensityUtils.getScreenWidth((Activity) context) - DensityUtils.dip2px(context, 15.0f);
                // Integer division truncates any fraction of a pixel.
                layoutParams.height = (measure * 220) / 345;
                layoutParams.width = measure;
                viewHolder.recomCasePhoto.setLayoutParams(layoutParams);
                // The placeholder drawable shows until the thumbnail arrives, and the callback
                // then center-crops the bitmap.
                ImageLoader.getInstance().loadBitmapWithHolder(context, entity.getPhoto().getThumbnail(), R.drawable.holder_mj_normal, new BitmapCallback() {
                    @Override
                    public void callback(Bitmap bitmap) {
                        viewHolder.recomCasePhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolder.recomCasePhoto.setImageBitmap(bitmap);
                    }
                });

            }
            viewHolder.recomCaseName.setText(entity.getTitle());
            String caseDesc = entity.getDesc();
            // GONE rather than INVISIBLE, so an empty description takes up no space in the row.
            if (CheckUtils.isNotEmpty(caseDesc)) {
                viewHolder.txtIntro.setVisibility(View.VISIBLE);
                viewHolder.txtIntro.setText(caseDesc);
            } else {
                viewHolder.txtIntro.setVisibility(View.GONE);
            }

            // Both branches set visibility because rows are recycled, so only the row for the last
            // data item loses its divider.
            if (position == items.size() -1) {
                viewHolder.bottomLine.setVisibility(View.GONE);
            } else {
                viewHolder.bottomLine.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * The fields are filled through ButterKnife.bind in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.recom_case_photo)
        ImageView recomCasePhoto;
        @BindView(R.id.recom_case_name)
        TextView recomCaseName;
        @BindView(R.id.txt_intro)
        TextView txtIntro;
        @BindView(R.id.bottom_line)
        View bottomLine;
        View rootView;

        ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }

    }

}
