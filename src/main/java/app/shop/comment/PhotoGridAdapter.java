/*
 * Shows up to nine photos in a list-based grid and sizes each thumbnail to a third of the
 * available width. The constructor caps the count at nine and collects the paths of those photos
 * into an array. getCount returns the cap, and convert loads each thumbnail and, on tap, opens an
 * image pager with that array at the tapped index.
 */
package app.shop.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvaria.R;
import com.velvaria.entity.PhotosBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.ImageManager;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;
import app.common.util.helper.BaseListAdapter;
import app.common.util.helper.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.sample.ImagePagerActivity;

public class PhotoGridAdapter extends BaseListAdapter<PhotosBean> {
    private Context context;
    private String[] imageUrls;
    /**
     * Number of photos shown: the list size capped at nine. It stays 0 for a null or empty list,
     * so nothing is shown.
     */
    private int itemCount = 0;

    public PhotoGridAdapter(Context context, int layoutId, List<PhotosBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
        List<String> urlList = new ArrayList<String>();
        if (StringUtils.isNotEmptyList(datas)) {
            // at most nine photos are shown
            if (datas.size() >= 9) {
                itemCount = 9;
            } else {
                itemCount = datas.size();
            }
            for (int i = 0; i < itemCount; i++) {
                PhotosBean photosBean = datas.get(i);
                urlList.add(photosBean.getPath());
            }
            if (StringUtils.isNotEmptyList(urlList)) {
                // imageUrls stays null when there are no photos; the pager receives paths from
                // getPath while the grid displays getThumbnail.
                imageUrls = urlList.toArray(new String[]{});
            }
        }
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public void convert(CommonViewHolder viewHolder, final PhotosBean item, final int position) {
        ImageView imageView = viewHolder.getView(R.id.img_content_pic);
        if (StringUtils.isNotEmptyString(item.getThumbnail())) {
            // The cast requires the context given to the constructor to be an Activity.
            int screenWidth = ScreenUtils.getScreenWidth((Activity) context);
            int paddingWidth = ScreenUtils.dp2px(context, 65f);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Three tiles share the screen width minus 65dp, with height at the 152:198 ratio. On
            // a 1080 px screen at density 3, 65dp is 195 px, so the width is (1080 - 195) / 3 =
            // 295 and the height is 295 * 152 / 198 = 226.
            int width = (screenWidth - paddingWidth) / 3;
            layoutParams.width = width;
            layoutParams.height = width * 152 / 198;
            imageView.setLayoutParams(layoutParams);
            ImageManager.getInstance().loadFitCenterImageWithPlaceholder(context, item.getThumbnail(), imageView, R.drawable.holder_mj_normal);
        }
        // The tap handler is set even when there is no thumbnail; the pager gets the whole path
        // array and this row's position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new Intent(context, ImagePagerActivity.class);
                intent.putExtra("image_urls", imageUrls);
                intent.putExtra("image_index", position);
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
