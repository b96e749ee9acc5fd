/*
 * Shows search suggestions for the current keyword. Each TypeBean row gets an icon chosen by its
 * type id and a text made of the keyword, a fixed separator and the type name, with the keyword
 * part colored. bindItem reads the keyword at bind time, so rows bound before a setKeyword call
 * keep their old text until they are bound again.
 */
package com.velvaria.ui.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.TypeBean;

import app.list.base.BaseRecyclerAdapter;

public class SearchRecommendAdapter extends BaseRecyclerAdapter<TypeBean> {

    private Context context;

    /**
     * Starts empty, so rows bound before setKeyword show only the separator and type name under a
     * zero-length span. It must stay non-null because its length sets the span end.
     */
    private String keyword = "";

    public SearchRecommendAdapter(Context mContext) {
        super();
        this.context = mContext;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {

        VHolder vholder = (VHolder) holder;
        // Without data the row is left as inflated or as last bound.
        if (getData() == null) {
            return;
        }
        TypeBean typeBean = getData().get(position);
        if (typeBean != null) {
            // Ids are compared as strings. An id outside this chain sets no image, so a recycled
            // row keeps whichever icon it showed before.
            if ("1".equals(typeBean.getType_id())) {
                vholder.ivTag.setImageResource(R.drawable.ico_search_tag_hotel);
            } else if ("2".equals(typeBean.getType_id())) {
                vholder.ivTag.setImageResource(R.drawable.ico_search_tag_shop);
            } else if ("3".equals(typeBean.getType_id())) {
                vholder.ivTag.setImageResource(R.drawable.ico_search_tag_product);
            } else if ("4".equals(typeBean.getType_id())) {
                vholder.ivTag.setImageResource(R.drawable.ico_search_tag_case);
            } else if ("122".equals(typeBean.getType_id())) {
                vholder.ivTag.setImageResource(R.drawable.ico_search_tag_question);
            } else if ("123".equals(typeBean.getType_id())) {
                vholder.ivTag.setImageResource(R.drawable.ico_search_tag_newtalk);
            } else if ("124".equals(typeBean.getType_id())) {
                vholder.ivTag.setImageResource(R.drawable.ico_search_tag_artical);
            }

            // Example: keyword "cake" and type name "Shop" give "cake 的Shop", and the span below
            // covers indices 0 to 4.
            String keyWord = keyword + " 的";

            String des = keyWord + typeBean.getType_name();

            SpannableStringBuilder builder = new SpannableStringBuilder(des);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FF3344"));

            // only the keyword itself is highlighted
            builder.setSpan(redSpan, 0, keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            vholder.txtDes.setText(builder);

        }

        // Only the final row hides its divider. Every other row sets it visible again because a
        // holder that was once last can be reused in the middle of the list.
        if (position == getData().size() - 1) {
            vholder.line.setVisibility(View.GONE);
        } else {
            vholder.line.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        // Inflated with the parent for layout params but not attached, since RecyclerView adds the
        // row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homepage_search_guide, parent, false);
        holder = new VHolder(view);

        return holder;
    }


    public class VHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivTag)
        public ImageView ivTag;
        @BindView(R.id.txtDes)
        public TextView txtDes;
        @BindView(R.id.line)
        public View line;


        public VHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyWord) {
        this.keyword = keyWord;
    }
}
