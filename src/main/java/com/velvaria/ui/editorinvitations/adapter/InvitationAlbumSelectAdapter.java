/*
 * Shows one row per image bucket, each with a cover thumbnail, a name and count label, and a
 * highlight on the one selected row. Rows reuse their views through a tagged holder whose fields
 * are injected from the item layout. Covers load through a BitmapCache owned by this adapter. Each
 * cover view is tagged with its image path, and the shared callback applies a finished bitmap only
 * when it matches that tag, so a late load cannot land on a row that was recycled for another
 * bucket.
 */
package com.velvaria.ui.editorinvitations.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.photo.util.BitmapCache;
import com.velvaria.photo.util.ImageBucket;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class InvitationAlbumSelectAdapter extends BaseAdapter {

	BitmapCache cache;
	Context mContext;

    /**
     * The constructor sets this to the caller's list itself, so a null list would make getCount
     * throw.
     */
    private List<ImageBucket> albumItems = new ArrayList<ImageBucket>();
    // 当前选择的item位置
    private int selectedPostion = 0;
    final String TAG = getClass().getSimpleName();

    public InvitationAlbumSelectAdapter(Context context, List<ImageBucket> list) {
        mContext = context;
        this.albumItems = list;
        cache = new BitmapCache();
    }

    /**
     * Only stores the index; rows change their highlight after the list is redrawn, for example by
     * notifyDataSetChanged.
     */
    public void setSelectedPostion(int selectedPostion) {
        this.selectedPostion = selectedPostion;
    }

    @Override
    public int getCount() {
        return albumItems.size();
    }

    @Override
    public Object getItem(int position) {
        return albumItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View contentView, ViewGroup parentView) {
        InvitationGiftsHolder holder = null;
        if (contentView == null) {
            holder = new InvitationGiftsHolder();
            contentView = Utils.LoadXmlView(mContext, R.layout.invitation_album_select_item);
            ViewUtils.inject(holder, contentView);
            contentView.setTag(holder);
        } else {
            holder = (InvitationGiftsHolder) contentView.getTag();
        }

        if (ValidateUtil.isNotEmptyCollection(albumItems)) {
            ImageBucket data = albumItems.get(position);
            // The first image of the bucket is the cover. A bucket with no images, or with an
            // empty first path, gets no tag and a cleared image, so a recycled row drops its old
            // cover.
            if (ValidateUtil.isNotEmptyCollection(data.imageList) && ValidateUtil.isNotEmptyString(data.imageList.get(0).getImagePath())) {
                holder.coverImageView.setTag(data.imageList.get(0).imagePath);
                cache.displayBmp(holder.coverImageView, data.imageList.get(0).thumbnailPath, data.imageList.get(0).imagePath, callback);
            } else {
                holder.coverImageView.setTag(null);
                holder.coverImageView.setImageDrawable(null);
            }
            // For a bucket named "Camera" with count 12 this gives "Camera (12) ", trailing space
            // included.
            String str = data.bucketName + " (" + data.count + ") ";
            holder.nameTextView.setText(str);
            if (selectedPostion != position) {
            	holder.selectedTagImageView.setVisibility(View.GONE);
            	holder.itemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.backgroud_common_bg));
            } else {
            	holder.selectedTagImageView.setVisibility(View.VISIBLE);
            	holder.itemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.albumback));
            }
        }
        return contentView;
    }

    class InvitationGiftsHolder {
    	@ViewInject(R.id.album_list_item) LinearLayout itemLayout;
        @ViewInject(R.id.album_list_item_cover) ImageView coverImageView;
        @ViewInject(R.id.album_list_item_name) TextView nameTextView;
        @ViewInject(R.id.selected_image) ImageView selectedTagImageView;
    }

    BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
            if (imageView == null || bitmap == null) {
                Log.e(TAG, "callback, bmp null");
                return;
            }
            // The first extra parameter is compared with the path the row set as its tag in
            // getView; a mismatch means the view now shows another bucket, so the bitmap is
            // dropped.
            String url = (String) params[0];
            if (url != null && url.equals((String) imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            } else {
                Log.e(TAG, "callback, bmp not match");
            }
        }
    };
}
