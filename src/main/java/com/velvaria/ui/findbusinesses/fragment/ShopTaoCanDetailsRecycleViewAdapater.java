/*
 * Shows a list of photos as rows that span the screen width. onCreateItemViewHolder inflates each
 * row and records the parent's context. bindItem then sizes the image from the photo's own width
 * and height, sets a placeholder, loads the thumbnail and makes a tap open a full-screen pager at
 * that photo. Binding relies on the context field, which is only set once a row has been created.
 * The photos field is replaced by the current data list on each bind and handed to the pager as
 * the whole gallery.
 */
package com.velvaria.ui.findbusinesses.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.callback2.BitmapCallback;
import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;
import app.core.util.StringUtils;
import com.velvaria.utils.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.sample.ImagePagerActivity;

public class ShopTaoCanDetailsRecycleViewAdapater extends
		BaseRecyclerAdapter<PhotosBean> {
	/**
	 * Holds whatever getData() returned at the most recent bind. Click handlers read this field
	 * when tapped, so they send the list that is current at click time.
	 */
	private List<PhotosBean> photos = new ArrayList<>();
    /**
     * Set from the parent view in onCreateItemViewHolder and null until the first row is created.
     */
    public Context context;
	@Override
	public void bindItem(final RecyclerView.ViewHolder  viewholder, final int position) {
		// An empty data list leaves the row exactly as it was.
		if (StringUtils.isListEmpty(getData())) {
			return;
		}
		photos = getData();
		final PhotosBean photosBean = photos.get(position);
		// A null entry also returns early, so a recycled row keeps whatever it last showed.
		if (null == photosBean) {
			return;
		}

        try {
            final ViewHolder holder = (ViewHolder) viewholder;
            // Every bound row hides the caption, and no path here shows it again.
            holder.tvDetails.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = holder.ivDetails.getLayoutParams();
            // Width and height come as strings. A non-numeric value or a zero width throws, which
            // is caught below: the row keeps its hidden text and shows the placeholder, but gets
            // no new size and no click handler.
            int mPhotoWidth = Integer.parseInt(photos.get(position).getWidth());
            int mPhotoHeight = Integer.parseInt(photos.get(position).getHeight());
            // 宽度为屏幕宽度减去20dp,高度按图片宽高比缩放
            int mScreenWidth = ScreenUtils.getScreenWidth((Activity) context);
            int mMargin = ScreenUtils.dp2px(context, 20.0F);
            int mItemWidth = mScreenWidth - mMargin;
            // Height keeps the photo's aspect ratio, using integer math. Example: 1080 px screen,
            // 20 dp = 60 px at density 3, so the item is 1020 px wide. An 800x600 photo gets
            // 600*1020/800 = 765 px.
            params.height = mPhotoHeight * mItemWidth / mPhotoWidth;
            params.width = mItemWidth;
            holder.ivDetails.setLayoutParams(params);
            // The placeholder goes in before the load starts, so a recycled row does not briefly
            // show its previous photo.
            holder.ivDetails.setImageResource(R.drawable.holder_mj_normal);
            // Only the thumbnail URL is loaded, and the callback swaps it in over the placeholder.
            ImageManager.getInstance().loadBitmapFromUrl(context,photosBean.getThumbnail(),new BitmapCallback() {
                @Override
                public void callback(Bitmap bitmap) {
                    holder.ivDetails.setImageBitmap(bitmap);
                }
            });
            holder.ivDetails.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImagePagerActivity.class);
                    // The list is cast to Serializable, so the object returned by getData() must
                    // be serializable or the tap throws. image_index tells the pager which photo
                    // to open first.
                    intent.putExtra("photosBean",(Serializable)photos);
                    intent.putExtra("image_index",position);
                    context.startActivity(intent); // 启动activity
                    // The click is reported to the analytics helper after the pager has been
                    // started.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });


        } catch (NumberFormatException | ArithmeticException e) {
            e.printStackTrace();
            // Resets the image and removes any click handler the recycled row may still carry from
            // an earlier item.
            ViewHolder holder = (ViewHolder) viewholder;
            holder.ivDetails.setImageResource(R.drawable.holder_mj_normal);
            holder.ivDetails.setOnClickListener(null);
        }

	}



	@Override
	public RecyclerView.ViewHolder  onCreateItemViewHolder(ViewGroup viewGroup,
			int viewType) {
		// Each row creation overwrites the shared context with the parent's. bindItem and the
		// click handlers then use that context.
		context = viewGroup.getContext();
		View view = LayoutInflater.from(context).inflate(
				R.layout.adapter_shops_taocan_details_photos, viewGroup, false);
		return new ViewHolder(view);
	}
	

	/**
	 * ButterKnife.bind fills the annotated fields through the matching binding class. rootView
	 * keeps the whole inflated row.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_details)
		public ImageView ivDetails;
		@BindView(R.id.tv_details)
		public TextView tvDetails;

		public View rootView;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			rootView = view;

		}
	}

}
