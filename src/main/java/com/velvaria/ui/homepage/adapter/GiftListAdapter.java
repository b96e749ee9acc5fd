/*
 * Shows gift messages in a RecyclerView. Each row shows the sender's avatar, level icon and
 * nickname, the gift name, a reward time, a blessing text and a gift image. bindItem reads its
 * entry from the list returned by getData and fills a GiftVHolder, whose fields ButterKnife
 * assigns when the holder is created in onCreateItemViewHolder.
 */
package com.velvaria.ui.homepage.adapter;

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
import com.velvaria.entity.MessageGiftListEntity;

import app.list.base.BaseRecyclerAdapter;
import app.core.util.DateUtils;
import app.util.ImageManager;
import app.util.UserManager;
import app.core.util.StringUtils;

import java.util.List;

public class GiftListAdapter extends BaseRecyclerAdapter<MessageGiftListEntity.MessageGiftEntity> {
    /**
     * The context passed to ImageManager when avatar and gift images are loaded.
     */
    private Context context;

    public GiftListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Each view is set only when its source value is present. Nickname, blessing, avatar and gift
     * image are cleared first; any other absent value leaves the view as it was, which for a
     * reused holder is the earlier row's content.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        GiftVHolder holder1 = ((GiftVHolder) holder);
        List<MessageGiftListEntity.MessageGiftEntity> beans = this.getData();
        // When the list has no items, nothing is bound, and the holder keeps its previous content,
        // including tempView's visibility.
        if (StringUtils.hasItems(beans)) {
            if (StringUtils.isNotNull(beans.get(position))) {
                final MessageGiftListEntity.MessageGiftEntity itemBen = beans.get(position);
                holder1.title.setText("");
                holder1.blessWord.setText("");
                // The default avatar drawable set here is also the placeholder used while a face
                // URL loads below.
                holder1.imgUserIcon.setImageResource(R.drawable.user_ico);
                holder1.giftIcon.setImageDrawable(null);
                if (StringUtils.isNotNull(itemBen.getUser())) {
                    // The level icon is drawn only when grade, from and role_id are all non-null;
                    // the last argument is passed as 0.
                    if (itemBen.getUser().getGrade() != null && itemBen.getUser().getFrom() != null && itemBen.getUser().getRole_id() != null) {
                        UserManager.showLevelIcon(holder1.imgLevel, itemBen.getUser().getGrade(), itemBen.getUser().getFrom(), itemBen.getUser().getRole_id(), 0);
                    }
                    if (StringUtils.isNotEmpty(itemBen.getUser().getFace())) {
                        ImageManager.getInstance().loadCircleImageWithPlaceholder(context, itemBen.getUser().getFace(), holder1.imgUserIcon, R.drawable.user_ico);
                    }
                    if(StringUtils.isNotEmpty(itemBen.getUser().getNickname())){
                        holder1.title.setText(itemBen.getUser().getNickname());
                    }
                }
                if(StringUtils.isNotEmpty(itemBen.getGift_name())){
                    // The gift name is wrapped in corner brackets; for example, "Rose" becomes
                    // "【Rose】".
                    holder1.txtDes.setText("【" + itemBen.getGift_name() + "】");
                }
                if(StringUtils.isNotEmpty(itemBen.getRewardTime())){
                    // A fixed label prefix, followed by the reward time as formatted by
                    // DateUtils.formatDate.
                    holder1.txttime.setText("婚期 " + DateUtils.formatDate(itemBen.getRewardTime()));
                }
                if(StringUtils.isNotEmpty(itemBen.getBless_title())){
                    holder1.blessWord.setText(itemBen.getBless_title());
                }
                // Both the photo object and its path must be present; otherwise giftIcon stays
                // empty from the reset above.
                if(StringUtils.isNotNull(itemBen.getPhoto()) && StringUtils.isNotEmpty(itemBen.getPhoto().getPath())){
                    ImageManager.getInstance().loadImageWithPlaceholder(context, itemBen.getPhoto().getPath(), holder1.giftIcon);
                }
            }
            // Only the first row shows tempView. This check sits outside the null-entry check, so
            // it also runs for a null entry.
            if (position == 0) {
                holder1.tempView.setVisibility(View.VISIBLE);
            } else {
                holder1.tempView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so RecyclerView adds the row itself while the parent
        // still supplies the layout params.
        return new GiftVHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.message_gift_list_items, parent, false));
    }


    /**
     * A non-static inner holder whose public fields are assigned by the generated binding class
     * when the constructor calls ButterKnife.bind.
     */
    public class GiftVHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgUserIcon)
        public ImageView imgUserIcon;
        @BindView(R.id.img_level)
        public ImageView imgLevel;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.txtDes)
        public TextView txtDes;
        @BindView(R.id.txttime)
        public TextView txttime;
        @BindView(R.id.blessWord)
        public TextView blessWord;
        @BindView(R.id.temp_view)
        public View tempView;
        @BindView(R.id.giftIcon)
        public ImageView giftIcon;

        public GiftVHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
