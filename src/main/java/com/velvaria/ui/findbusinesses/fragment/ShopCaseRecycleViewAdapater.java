/*
 * Fills rows of a paged shop-case list with a photo scaled to the screen width, a name and a
 * divider, and opens the case detail when a row is tapped. onCreateItemViewHolder inflates the row
 * and keeps the parent's context in a field. onBindItemViewHolder uses that field for sizing,
 * image loading and navigation, so a create must happen before any bind.
 */
package com.velvaria.ui.findbusinesses.fragment;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.ShopCaseEntity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.ShopNavigator;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows shop cases as rows. The rows come from LoadMoreAdapter's item list, which onBindItemViewHolder reads
 * through getDataList() on every bind.
 */
public class ShopCaseRecycleViewAdapater extends LoadMoreAdapter<ShopCaseEntity.CasesBean> {
    Context context;
    /**
     * Replaced by getDataList() on each bind that has data. It is read only to find the last row.
     */
    List<ShopCaseEntity.CasesBean> cases=new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent on each create. onBindItemViewHolder casts it to Activity to
        // read the screen width, so the list must sit in an Activity.
        context=parent.getContext();
        View v= LayoutInflater.from(context).inflate(R.layout.shop_case_detail_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no data the holder keeps whatever an earlier bind set on it.
        if(!StringUtils2.isEmpty(getDataList())){
            cases=getDataList();
            final ShopCaseEntity.CasesBean caseItem=cases.get(position);
            if(null!=caseItem){
                ViewHolder viewHolder= (ViewHolder) holder;
                PhotosBean photo=caseItem.getPhoto();
                if(null!=photo){
                    ViewGroup.LayoutParams layoutParams = viewHolder.recomCasePhoto.getLayoutParams();
                    // Photo dimensions arrive as strings. Text that is not a whole number makes
                    // parseInt throw, and a width of 0 makes the division below throw.
                    int picWidth=Integer.parseInt(photo.getWidth());
                    int picHeight=Integer.parseInt(photo.getHeight());
                    int maxWidth=DensityUtils.getScreenWidth((Activity) context)-DensityUtils.dip2px(context,20.0F);
                    // Height keeps the photo's aspect ratio at the target width, multiplying
                    // before dividing so integer truncation happens once. A 800x600 photo with
                    // maxWidth 1000 gets 600*1000/800 = 750.
                    layoutParams.height = picHeight* maxWidth / picWidth;
                    layoutParams.width = maxWidth;
                    viewHolder.recomCasePhoto.setLayoutParams(layoutParams);

                    ImageLoader.getInstance()
                            .displayImage(context, caseItem.getPhoto().getPath(), viewHolder.recomCasePhoto, R.drawable.holder_mj_small);
                }
                viewHolder.recomCaseName.setText(caseItem.getName());
                // Only the last row hides its divider. The else branch is needed because a
                // recycled holder may have been a last row before.
                if(position==cases.size()-1){
                    viewHolder.bottomLine.setVisibility(View.GONE);
                }else{
                    viewHolder.bottomLine.setVisibility(View.VISIBLE);
                }
                // Every bind replaces the listener, and the new one captures caseItem, so a tap
                // opens the case this holder was last bound to.
                viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        ShopNavigator.toCaseDetail(context,caseItem.getId());
                    }
                });
            }

        }
    }

    /**
     * rootView is the whole inflated row and serves as the click target. ButterKnife.bind fills
     * the annotated fields in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recom_case_photo)
        ImageView recomCasePhoto;
        @BindView(R.id.recom_case_name)
        TextView recomCaseName;
        @BindView(R.id.recom_case_like)
        TextView recomCaseLike;
        @BindView(R.id.bottom_line)
        View bottomLine;
        View rootView;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootView=view;
        }
    }
}
