/*
 * Shows article entries as list rows and opens an article's link as a web page when its row is
 * tapped. The base adapter supplies the data through getData, asks onCreateItemViewHolder for rows
 * and gets the same view type for every position. Each bindItem call first copies the current data
 * into the public articles field, then sets the title, view count and thumbnail and attaches the
 * tap listener.
 */
package com.velvaria.ui.liveshow.adapter;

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
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.NotifyLexiRecommendEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;
import app.util.JumpRouter;
import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchMoreArticleAdapter extends BaseRecyclerAdapter<NotifyLexiRecommendEntity.DetailsBean.ArticleBean> {

    private Context context;
    private static final int ITEM_VIEW_TYPE = 2;

    public List<NotifyLexiRecommendEntity.DetailsBean.ArticleBean> articles = new ArrayList<>();

    public SearchMoreArticleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        Holder holder1 = (Holder) holder;
        // The field is overwritten on every bind, so outside code sees the base adapter's current
        // list once any row has been bound.
        articles = getData();

        // When the list is reported empty, binding stops before get(position) is reached.
        if (StringUtils.isEmpty(articles)) {

            return;
        }
        final NotifyLexiRecommendEntity.DetailsBean.ArticleBean article = articles.get(position);

        holder1.tvTitle.setText(article.getTitle());

        // The view count follows a fixed label, so a count of 12 shows as that label followed by
        // 12.
        holder1.tvViewNum.setText("浏览" + article.getView_num());

        ImageManager.getInstance().loadImageWithListener(context, article.getThumb(), holder1.img, R.drawable.holder_mj_normal);

        // The listener captures the final article of this bind, and a rebind of the recycled row
        // replaces it with the new item's listener.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String url = article.getLink();

                // Relative links are resolved against the app's base URL
                if (!url.contains("http")) {
                    // A link such as /a/7 becomes the base URL followed by /a/7, while any link
                    // that contains http anywhere is used unchanged.
                    url = GaudetenetApplication.getApiBaseUrl() + url;
                }
                // The page opens with an empty title and passes the article's share data along.
                JumpRouter.openWebPageSimple(context, url, "", article.getShare());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.wedding_article_items, parent, false);
        return new Holder(view);
    }

    @Override
    public int getBaseViewType(int position) {
        // Every position returns the same type, so all rows use the one layout created in
        // onCreateItemViewHolder.
        return ITEM_VIEW_TYPE;
    }

    /**
     * ButterKnife fills the three annotated fields in the constructor, and bindItem reads them.
     */
    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        public TextView tvTitle;

        @BindView(R.id.img)
        public ImageView img;

        @BindView(R.id.tv_view_num)
        public TextView tvViewNum;

        public View itemView;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // This public field hides the ViewHolder's own itemView, and after this line both
            // refer to the same row view.
            itemView = view;
        }
    }
}
