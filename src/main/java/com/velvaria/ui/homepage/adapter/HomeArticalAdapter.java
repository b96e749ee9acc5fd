package com.velvaria.ui.homepage.adapter;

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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.entity.home.HomeArticalEntity;
import app.callback2.BitmapCallback;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.ScreenUtils;

/**
 * Lists home-page articles in a load-more RecyclerView, each row showing a title, counts, an
 * optional tag, a photo sized to the screen width and a divider. onBindItemViewHolder reads the
 * entry at a position from the base class's data list. It sizes the image view, then loads the
 * bitmap asynchronously, tagging the view with the URL so a late result for a recycled row is
 * dropped. Taps on the tag label are passed to an optional OnItemClickListener with the bound
 * position.
 */
public class HomeArticalAdapter extends LoadMoreAdapter<HomeArticalEntity> {


    /**
     * Used to inflate rows, convert dp to pixels and start image loads, so it must stay valid
     * while the adapter is in use.
     */
    private Context context;
    private OnItemClickListener itemClickListener;

    public HomeArticalAdapter(Context context) {

        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(context).inflate(R.layout.item_recycle_home_artical, parent, false);
        return new HomeArticalVHolder(view);
    }

    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HomeArticalVHolder) {
            final HomeArticalVHolder vHolder = (HomeArticalVHolder) holder;

            // With an empty or missing list there is nothing to read, so the row keeps whatever it
            // showed before.
            if (CheckUtils.isEmpty(getDataList())) return;
            HomeArticalEntity entity = getDataList().get(position);
            if (entity != null) {
                vHolder.txtArticalTitle.setText(entity.getTitle());
                // Counts are shown with fixed Chinese prefixes before the numbers.
                vHolder.useNum.setText("有用" + entity.getZan_num());
                vHolder.viewNum.setText("浏览"+entity.getView_num());
                if (CheckUtils.isNotEmpty((Object) entity.getTag())) {
                    vHolder.txtArticalFlag.setVisibility(View.VISIBLE);
                    vHolder.txtArticalFlag.setText(entity.getTag());
                } else {
                    vHolder.txtArticalFlag.setVisibility(View.GONE);
                }
                // The old bitmap and tag are cleared first so a recycled row never shows the
                // previous article's picture, and any pending load for it is ignored.
                vHolder.ivArticalIco.setImageDrawable(null);
                vHolder.ivArticalIco.setTag(null);
                if (entity.getPhoto() != null) {
                    // Full screen width minus a 15dp margin on each side; at density 3 on a 1080
                    // px screen this is 1080 - 45*2 = 990 px.
                    int imgWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(context, 15.0F) * 2;
                    final String url = entity.getPhoto().getPath();
                    ViewGroup.LayoutParams params = vHolder.ivArticalIco.getLayoutParams();
                    if (params != null) {
                        params.width = imgWidth;
                        // image keeps a 330:182 width to height ratio
                        params.height = 182 * imgWidth / 330;
                        vHolder.ivArticalIco.setLayoutParams(params);
                    }
                    // A blank URL leaves the image view empty and untagged.
                    if (CheckUtils.isNotBlank(url)) {
                        vHolder.ivArticalIco.setTag(url);

                        ImageLoader.getInstance().loadBitmap(context, url, new BitmapCallback() {

                            @Override
                            public void callback(Bitmap bm) {
                                // If the row was rebound to another article meanwhile, its tag is
                                // a different URL or null, and this stale bitmap is dropped.
                                if (!url.equals(vHolder.ivArticalIco.getTag())) return;
                                vHolder.ivArticalIco.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                vHolder.ivArticalIco.setImageBitmap(bm);
                            }

                        });
                    }

                }

                // The handler is set only on the tag label, and it keeps the position from this
                // bind; with no listener set, a handler from an earlier bind stays on the view.
                if (itemClickListener != null) {
                    vHolder.txtArticalFlag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            itemClickListener.onItemClick(v,position);
                        }
                    });
                }

                // The divider is hidden on the last row only; each bind resets its visibility
                // because rows are recycled.
                if (position != getDataList().size() - 1) {
                    vHolder.line.setVisibility(View.VISIBLE);
                }else {
                    vHolder.line.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * The listener must be set before rows are bound to take effect on them.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public class HomeArticalVHolder extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.iv_artical_ico)
        ImageView ivArticalIco;
        @BindView(R.id.txt_artical_title)
        TextView txtArticalTitle;
        @BindView(R.id.txt_artical_flag)
        TextView txtArticalFlag;
        @BindView(R.id.view_num)
        TextView viewNum;
        @BindView(R.id.use_num)
        TextView useNum;
        @BindView(R.id.line)
        View line;

        public HomeArticalVHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, rootView);
        }
    }
}
