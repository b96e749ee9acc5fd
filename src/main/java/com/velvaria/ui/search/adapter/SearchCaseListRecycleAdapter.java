/*
 * Renders case search results in a load-more list. Each row shows the case title with the first
 * match of the search keyword colored, an optional photo scaled to the screen width, the
 * province/city name and the place, and a tap opens the case detail. Rows are created by
 * onCreateItemViewHolder, whose Holder records the image's layout size from the XML, and are
 * filled by onBindItemViewHolder from the list returned by getDataList. setKeyword must be called
 * before rows are bound, because binding reads the keyword's length and its position in each
 * title.
 */
package com.velvaria.ui.search.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.DirectCaseListEntity;
import com.velvaria.entity.PhotosBean;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.utils.ActivityRouter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchCaseListRecycleAdapter extends
        LoadMoreAdapter<DirectCaseListEntity.CasesBean> {

    /**
     * Reassigned from getDataList on every bind, so it mirrors the adapter's data list rather than
     * holding rows of its own.
     */
    List<DirectCaseListEntity.CasesBean> cases = new ArrayList<>();
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    private Context context;

    public SearchCaseListRecycleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
                                                          int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_search_case, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder viewHolder = (Holder) holder;
        cases = getDataList();
        if (cases != null && cases.get(position) != null) {
            DirectCaseListEntity.CasesBean item = cases.get(position);
            SpannableStringBuilder style;
            String name = item.getTitle();
            // Only the first occurrence is colored, with an exclusive span. For example, title
            // "garden wedding" and keyword "wed" give indexFrom 7 and a span over characters 7 to
            // 10. When there is no match, the title stays plain.
            int selctionLen = keyword.length();
            int indexFrom = name.indexOf(keyword);
            style = new SpannableStringBuilder(name);
            if (indexFrom != -1) {
                ForegroundColorSpan mSpan = new ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.color_fe6e5d));
                style.setSpan(mSpan, indexFrom,
                        indexFrom + selctionLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            viewHolder.txtName.setText(style);
            // A recycled holder may still show the previous row's picture at its enlarged size, so
            // the image is cleared and reset to the size captured in the Holder constructor before
            // any photo is applied.
            viewHolder.img.setImageDrawable(null);
            ViewGroup.LayoutParams defaultParams = viewHolder.img.getLayoutParams();
            defaultParams.width = viewHolder.defaultImgWidth;
            defaultParams.height = viewHolder.defaultImgHeight;
            viewHolder.img.setLayoutParams(defaultParams);
            if (item.getPhoto() != null) {
                PhotosBean photosBean = item.getPhoto();
                if (CheckUtils.isNotEmpty(photosBean)) {
                    int screenWidth = ScreenUtils.getScreenWidth();
                    ViewGroup.LayoutParams rl = viewHolder.img
                            .getLayoutParams();
                    // Width is the screen width minus 30dp, and height keeps a 345:197 ratio using
                    // integer division: a 1080 px screen at 3x density gives 990 by 565.
                    rl.width = screenWidth - DensityUtils.dp2px(context, 30.0F);
                    rl.height = rl.width * 197 / 345;
                    viewHolder.img.setLayoutParams(rl);
                    ImageLoader.getInstance().loadImage(context,
                            photosBean.getThumbnail(), viewHolder.img,
                            R.drawable.holder_mj_normal);
                }
            }
            viewHolder.txtLocation.setText(item.getProvinceCityName());
            viewHolder.txtBirth.setText(item.getPlace());
            viewHolder.rootView.setOnClickListener(v -> openCaseDetail(item, v));
        }
    }


    final void openCaseDetail(DirectCaseListEntity.CasesBean caseItem, View rootView) {
        ActivityRouter.toCaseDetail(context, caseItem.getAlbumId());
    }


    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txtLocation)
        TextView txtLocation;
        @BindView(R.id.txtBirth)
        TextView txtBirth;
        View rootView;
        int defaultImgWidth;
        int defaultImgHeight;

        public Holder(View rootView) {
            super(rootView);
            // Binding must run before the next lines, because img stays null until ButterKnife
            // fills it.
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
            defaultImgWidth = img.getLayoutParams().width;
            defaultImgHeight = img.getLayoutParams().height;
        }


    }
}
