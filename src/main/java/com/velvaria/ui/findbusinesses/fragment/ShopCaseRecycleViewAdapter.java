/*
 * Shows shop cases as rows with a photo sized to the screen width, a name and a divider; tapping a
 * row opens that case's detail page. onCreateItemViewHolder inflates the row and records the
 * parent's context. bindItem then uses that context for screen measurement, image loading and
 * navigation, so a holder must be created before any bind. bindItem reads the current list through
 * getData on each call and copies its reference into cases.
 */
package com.velvaria.ui.findbusinesses.fragment;

import android.app.Activity;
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
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.ShopCaseEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;
import app.util.JumpRouter;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopCaseRecycleViewAdapter extends BaseRecyclerAdapter<ShopCaseEntity.CasesBean> {
    /**
     * Taken from the parent view each time a holder is created. bindItem casts it to Activity, so
     * the list must sit in a view hosted by an Activity.
     */
    public Context context;
    public List<ShopCaseEntity.CasesBean> cases = new ArrayList<>();

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        if (StringUtils.isEmpty(getData())) return;
        cases = getData();
        final ShopCaseEntity.CasesBean b = cases.get(position);
        if (b == null) return;
        ViewHolder viewHolder = (ViewHolder) holder;

        final PhotosBean photo = b.getPhoto();
        if (photo != null) {
            /** 根据图片宽高比例设置控件 */
            ViewGroup.LayoutParams para = viewHolder.recomCasePhoto.getLayoutParams();
            // Width and height arrive as strings and must parse as integers with a nonzero width;
            // otherwise parseInt or the division below throws.
            int photoWidth = Integer.parseInt(photo.getWidth());
            int photoHeight = Integer.parseInt(photo.getHeight());
            // The target width is the screen width less 20dp, and the height keeps the photo's
            // aspect ratio by multiplying before dividing. Example: an 800x600 photo on a 1080px
            // screen where 20dp is 60px gives a width of 1020 and a height of 1020 × 600 / 800 =
            // 765.
            int screenWidth = ScreenUtils.getScreenWidth((Activity) context) - ScreenUtils.dp2px(context, 20f);
            para.height = screenWidth * photoHeight / photoWidth;
            para.width = screenWidth;
            viewHolder.recomCasePhoto.setLayoutParams(para);
            ImageManager.getInstance()
                    .loadImageWithListener(context, b.getPhoto().getThumbnail(), viewHolder.recomCasePhoto, R.drawable.holder_mj_normal);
        }
        viewHolder.recomCaseName.setText(b.getName());
        // Only the last row hides its divider; every other row shows it explicitly, because a
        // recycled holder may have been hidden while it held the last item. With three cases,
        // position 2 hides it.
        if (position == cases.size() - 1) {
            viewHolder.bottomLine.setVisibility(View.GONE);
        } else {
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        }
        // Replaced on each bind so a recycled row opens the case it now shows.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                JumpRouter.openShopCaseDetail(context, b.getId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int type) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.shop_case_detail_item, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recom_case_photo)
        public ImageView recomCasePhoto;
        @BindView(R.id.recom_case_name)
        public TextView recomCaseName;
        @BindView(R.id.recom_case_like)
        public TextView recomCaseLike;
        @BindView(R.id.bottom_line)
        public View bottomLine;
        public View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Kept as the target for the click listener set in bindItem.
            rootView = itemView;
        }
    }


}
