/*
 * Shows comment tags as single-select chips for a Host fragment. Each bind labels a chip as
 * name(count) and colours it by its isChoose flag. A click deselects every tag, selects the
 * clicked one, redraws all chips and asks the host to filter by that tag's id. addTags appends
 * without clearing, so the host decides when to fill the list.
 */
package app.shop.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.R;
import com.velvaria.entity.ShopCommentEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {
    
        // 项目的数据
    private List<ShopCommentEntity.TagsBean> tags = new ArrayList<>();
        // 页面的上下文，目的是可以在 inflate 的时候当成参数传入
    private Host host;

    public TagAdapter(Host host) {
        this.host = host;
    }

    /** The fragment showing the tags: this package's ShopCommentFragment or findbusinesses' one. */
    public interface Host {
        /**
         * The host supplies the activity used to inflate chips and the resources for their
         * colours. filterByTag receives the clicked tag's id.
         */
        androidx.fragment.app.FragmentActivity getActivity();

        android.content.res.Resources getResources();

        void filterByTag(String tagId);
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TagViewHolder holder = new TagViewHolder(LayoutInflater.from(host.getActivity()).inflate(R.layout.flow_textview_comment, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        // 每一个View盛放一个posiztion位置的数据
        final ShopCommentEntity.TagsBean tag = tags.get(position);
         // Example: the name 好评 with a count of 12 gives 好评(12). An empty count leaves just the
         // name, and if both are empty the text is not set.
         StringBuilder nameAndCount=new StringBuilder();
        if (StringUtils.isNotEmpty(tag.getName())){
            nameAndCount.append(tag.getName());
        }
        if (StringUtils.isNotEmpty(tag.getCount())){
            nameAndCount.append("(").append(tag.getCount()).append(")");
        }
        if (StringUtils.isNotEmpty(nameAndCount.toString())){

            TagViewHolder.getTextView(holder).setText(nameAndCount.toString());
        }
        // Only isChoose 1 counts as selected. Any other value draws the unselected style.
        if (1==tag.getIsChoose()){
            TagViewHolder.getTextView(holder).setTextColor(host.getResources().getColor(R.color.white));
            TagViewHolder.getTextView(holder).setBackgroundResource(R.drawable.shape_4radius_ff3344);
        }else {
            TagViewHolder.getTextView(holder).setTextColor(host.getResources().getColor(R.color.color_222222));
            TagViewHolder.getTextView(holder).setBackgroundResource(R.drawable.shape_4radius_fff4f4);
        }
        TagViewHolder.getTextView(holder).setOnClickListener(view -> {
            onTagClicked(tag, view);
        });
    }

    @SensorsDataInstrumented
    private void onTagClicked(final ShopCommentEntity.TagsBean tag, View v) {
        // Selection lives in the TagsBean objects, so clearing every flag and then setting one
        // leaves exactly one chip selected. notifyDataSetChanged then redraws them all.
        for (ShopCommentEntity.TagsBean tagsBean : tags) {
            tagsBean.setIsChoose(0);
        }
        tag.setIsChoose(1);
        notifyDataSetChanged();
        host. filterByTag(tag.getId());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public static TextView getTextView(TagViewHolder holder) {
            return holder.textView;
        }

        public TagViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_comment);
        }
    }

    /**
     * Appends to the existing tags. ShopCommentFragment calls it only while the adapter is empty.
     */
    public void addTags(List<ShopCommentEntity.TagsBean> tagsBeanList) {
        tags.addAll(tagsBeanList);
        notifyDataSetChanged();
    }
}
