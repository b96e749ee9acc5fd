/*
 * Binds case entries into full-width cards, each with a cover image sized to the screen, a title,
 * an optional play overlay and up to three tags. The card width is computed once in the
 * constructor and reused by bindItem for every row. onCreateItemViewHolder inflates the same
 * layout for all positions.
 */
package com.velvaria.ui.lexidirect.adapter.directcase;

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
import com.velvaria.entity.DirectCaseListEntity;
import com.velvaria.entity.DirectProductListEntity;
import com.velvaria.entity.PhotosBean;

import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;

import java.util.List;

public class CaseListAdapter extends BaseRecyclerAdapter<DirectCaseListEntity.CasesBean> {    private Context context;
    /**
     * Screen width minus 30dp, in pixels. For example, a 1080px screen at density 3 gives 1080 -
     * 90 = 990.
     */
    private int cellWidth;

    public CaseListAdapter(Activity mContext) {
        context = mContext;
        cellWidth = ScreenUtils.getScreenWidth(mContext)
                - ScreenUtils.dpToPx(mContext, 30.0F);
    }
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        HoidView viewHolder = (HoidView) holder;
        // An empty list ends binding before any view is touched.
        if(StringUtils.isEmpty(getData())){
            return;
        }
        DirectCaseListEntity.CasesBean productsBean = getData().get(position);
        // A null entry leaves the holder as it was.
        if (StringUtils.isNotNull(productsBean)) {

            viewHolder.title.setText(StringUtils.nullToEmpty(productsBean.getTitle()));
            ViewGroup.LayoutParams layoutParams = viewHolder.img.getLayoutParams();
            layoutParams.width = cellWidth;
            // Keeps a 345:194 aspect ratio by multiplying before dividing, so integer division
            // rounds only once. For width 990 this gives 194 * 990 / 345 = 556.
            layoutParams.height = 194 * layoutParams.width / 345 ;
            viewHolder.img.setLayoutParams(layoutParams); //设置图片的宽高显示

            // An entry counts as video only when it has a video object with a non-empty link. In
            // that case the overlay icon is shown and the video's own cover is used instead of the
            // entry photo.
            if (StringUtils.isNotNull(productsBean.getVideo()) && StringUtils.isNotEmpty(productsBean.getVideo().getLink())) {
                PhotosBean photoBean = productsBean.getVideo().getPhoto();
                viewHolder.img_srcee.setVisibility(View.VISIBLE);
                if (StringUtils.isNotNull(photoBean)) {
                    ImageManager.getInstance().loadImageWithListener(context, StringUtils.nullToEmpty(photoBean.getThumbnail()), viewHolder.img,R.drawable.holder_mj_normal);
                } else {
                    // This drawable is shown when there is no cover, and it is also passed to the
                    // loader.
                    viewHolder.img.setImageResource(R.drawable.holder_mj_normal);
                }
            } else {
                viewHolder.img_srcee.setVisibility(View.GONE);
                if (StringUtils.isNotNull(productsBean.getPhoto())) {
                    ImageManager.getInstance().loadImageWithListener(context, StringUtils.nullToEmpty(productsBean.getPhoto().getThumbnail()), viewHolder.img,R.drawable.holder_mj_normal);
                } else {
                    viewHolder.img.setImageResource(R.drawable.holder_mj_normal);
                }
            }

            if (StringUtils.hasItems(productsBean.getTags())) {
                viewHolder.tvTag.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                List<DirectProductListEntity.Tags> list = productsBean.getTags();
                // Only the first three tags are shown; subList gives a view of the entry's list,
                // which is only read here.
                if (list.size() > 3) {
                    list = list.subList(0, 3);
                }
                for (DirectProductListEntity.Tags s : list) {
                    // Each tag is prefixed with " #", so tags A, B, C and D render as " #A #B #C",
                    // with a leading space.
                    sb.append(" #" + s.getTag_name());
                }
                viewHolder.tvTag.setText(sb);
            }else {
                viewHolder.tvTag.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // without adding the view to it.
        return new HoidView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_direct_caselist, viewGroup, false));
    }


    public class HoidView extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        public ImageView img;
        @BindView(R.id.img_srcee)
        public ImageView img_srcee;
        @BindView(butterknife.R.id.title)
        public TextView title;
        @BindView(R.id.tvTag)
        public TextView tvTag;
        public View rootView;

        public HoidView(View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, view);
        }
    }

}
