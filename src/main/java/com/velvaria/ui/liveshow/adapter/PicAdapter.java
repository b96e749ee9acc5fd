package com.velvaria.ui.liveshow.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvaria.R;
import com.velvaria.entity.LiveShowItemEntity;
import com.velvaria.utils.DisplayUtil;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import app.common.util.helper.BaseListAdapter;
import app.common.util.helper.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.sample.ImagePagerActivity;

/**
 * 图片列表adapter
 */

class PicAdapter extends BaseListAdapter<LiveShowItemEntity.RetDetailItemsBean.PhotoBean> {
    private  Context mContext;
    private String[] image_urls;

    /**
     * The full paths of all photos are collected once, in list order, so a grid position is also
     * the index into the pager's array. An empty list leaves image_urls null.
     */
    public PicAdapter(Context context, int layoutResId,  List<LiveShowItemEntity.RetDetailItemsBean.PhotoBean> dataList) {
        super(context, layoutResId, dataList);
        mContext=context;
        List<String> imgs=new ArrayList<>();
        for (int i=0;i<dataList.size();i++){
            imgs.add(dataList.get(i).getPath());
        }
        if (ValidateUtil.isNotEmptyCollection(imgs)){
            image_urls = imgs.toArray(new String[imgs.size()]);
        }
    }

    @Override
    public void convert(final CommonViewHolder viewHolder, final LiveShowItemEntity.RetDetailItemsBean.PhotoBean dataBean,final int position) {
        final ImageView img_content_pic = viewHolder.getImageView(R.id.img_content_pic);
        viewHolder.getLinearLayout(R.id.ll_content);

        // Every cell is resized; only photos with a small path are loaded. The rest show the
        // placeholder but still open the pager when tapped.
        // Three columns share the screen width minus 36dp, with height at 88:105 of width. For
        // example, 1080px at density 3 gives (1080 - 108) / 3 = 324 wide and 88 * 324 / 105 =
        // 271 high. Multiplying before dividing keeps the integer result close.
        int picWidth = (DisplayUtil.getScreenWidth((Activity) mContext)-DisplayUtil.dip2px(mContext,36))/3;
        ViewGroup.LayoutParams lp = img_content_pic.getLayoutParams();
        lp.height =88*picWidth/105;
        lp.width =picWidth;
        img_content_pic.setLayoutParams(lp);

        if (ValidateUtil.isNotEmptyString(dataBean.getSmall_path())){
            ImageUtils.loadImageGlide(mContext, dataBean.getSmall_path(), img_content_pic, R.color.backgroud_common_image);
        } else {
            img_content_pic.setImageResource(R.color.backgroud_common_image);
        }

        img_content_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pager gets the full path array and the tapped index to open at.
                Intent intent = new Intent(mContext, ImagePagerActivity.class);

                intent.putExtra("image_urls", image_urls);
                intent.putExtra("image_index", position);
                mContext.startActivity(intent);

            }
        });

    }

}
