/*
 * Renders topic cards in a RecyclerView on top of LoadMoreAdapter, which supplies the data through
 * getDataList. Each bind sets the card width from the screen width, fills the text views, builds
 * an overlapping row of participant avatars with createUserIcon, and loads the topic icon
 * asynchronously through ImageLoader. Before the icon callback applies the bitmap, it checks a tag
 * set on the image view. If the holder has been recycled for another topic, the late image is
 * ignored.
 */
package com.velvaria.ui.hotel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvaria.R;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.entity.hotel.HomeTopicEntity;
import app.callback2.BitmapCallback;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.StringUtils2;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class HomeTopicRecycleAdatpter extends LoadMoreAdapter<HomeTopicEntity> {

    List<HomeTopicEntity> items;
    private Context context;

    /**
     * The context is used for inflation, density conversion and image loading on every bind.
     */
    public HomeTopicRecycleAdatpter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, final int viewType) {
        // Inflated against the parent without attaching, so the row gets layout params from the
        // RecyclerView while the RecyclerView itself adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_prepare_wedding_topic, parent, false);
        return new HomeTopicVHolder(view);
    }


    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HomeTopicVHolder vHolder = (HomeTopicVHolder) holder;
        // The items field is re-read from getDataList() on every bind, so it always reflects the
        // adapter's current list.
        items = getDataList();
        // A null list or a null entry at this position leaves the holder showing whatever it held
        // before.
        if (items == null || items.get(position) == null) {
            return;
        }


        ViewGroup.LayoutParams layoutParams = vHolder.rootView.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth();

        // Cards are the screen width minus 30dp; if dip2px gives 90 for 30dp, a 1080px screen
        // yields a 990px card.
        layoutParams.width = screenWidth - DensityUtils.dip2px(context, 30.0F);
        vHolder.rootView.setLayoutParams(layoutParams);
        final HomeTopicEntity topic = items.get(position);
        // A recycled holder still carries the previous topic's avatars, so the container is
        // emptied before new icons are added.
        vHolder.llIcoContainer.removeAllViews();
        if (topic.getUsers() != null && StringUtils2.isNotEmpty(topic.getUsers())) {
            vHolder.llIcoContainer.setVisibility(View.VISIBLE);
            // One avatar view per user, each placed in the FrameLayout with a larger left margin
            // than the one before.
            for (int i = 0; i < topic.getUsers().size(); i++) {
                View createIcon = createUserIcon(topic.getUsers(), i);
                vHolder.llIcoContainer.addView(createIcon);
            }
        } else {
            vHolder.llIcoContainer.setVisibility(View.GONE);
        }

        vHolder.txtName.setText(topic.getTitle());
        vHolder.txtViewcount.setText(topic.getView_num());
        // Without a participant count, the text falls back to a leading 0 followed by the same
        // suffix.
        if (StringUtils2.isNotEmpty(topic.getDetail_num())) {
            vHolder.txtArrow.setText(topic.getDetail_num() + "人参与");
        } else {
            vHolder.txtArrow.setText("0 " + "人参与");
        }
        vHolder.txtTime.setText(topic.getDateline());
        vHolder.txtItem.setText(topic.getAwards());
        // The subtitle and both divider lines are shown or hidden together.
        if (StringUtils2.isNotEmpty(topic.getSub_title())) {
            vHolder.lineBottom.setVisibility(View.VISIBLE);
            vHolder.lineTop.setVisibility(View.VISIBLE);
            vHolder.txtSubtitle.setVisibility(View.VISIBLE);
            vHolder.txtSubtitle.setText(topic.getSub_title());
        } else {
            vHolder.lineBottom.setVisibility(View.GONE);
            vHolder.lineTop.setVisibility(View.GONE);
            vHolder.txtSubtitle.setVisibility(View.GONE);
        }

        // Tagging the image view with the bound topic lets the load callback check whether the
        // holder still shows this topic when the bitmap arrives.
        vHolder.img.setTag(R.id.img, topic);
        ImageLoader.getInstance().loadBitmap(context,topic.getIcon(), new BitmapCallback() {
            @Override
            public void callback(Bitmap drawable) {
                // This is a reference comparison: if the holder was rebound to another topic
                // during the load, the bitmap is dropped so it cannot replace the newer image.
                if (vHolder.img.getTag(R.id.img) != topic) {
                    return;
                }

                vHolder.img.setScaleType(ImageView.ScaleType.FIT_XY);
                vHolder.img.setImageBitmap(drawable);

            }
        });

    }

    /**
     * Builds the avatar for users[i]. Icon 0 keeps its layout margins, and icon i gets a left
     * margin of i times 20dp. With 3 users the icons start at 0, 20dp and 40dp, so they overlap
     * inside the FrameLayout.
     */
    private View createUserIcon(List<UserBaseBean> users, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_container_ico_nomargin_single_img, null);
        ImageView imgIcon = (ImageView) view.findViewById(R.id.txt_userico);
        // Copies the icon's existing width and height into RelativeLayout params so that only the
        // left margin changes.
        RelativeLayout.LayoutParams marginLayoutParams = new RelativeLayout.LayoutParams(imgIcon.getLayoutParams());
        if (i != 0) {
            int dp2px = DensityUtils.dp2px(context, 20.0F);
            marginLayoutParams.setMargins(dp2px * i, 0, 0, 0);
            imgIcon.setLayoutParams(marginLayoutParams);
        }
        // A user with a face URL gets that image, with user_icon as the placeholder. Other users
        // get the bundled default avatar, drawn through Glide with a circle crop.
        if (users.get(i).getFace() != null && StringUtils2.isNotEmpty(users.get(i).getFace())) {
            ImageLoader.getInstance().display(context,users.get(i).getFace(), imgIcon, R.drawable.user_icon);

        } else {
            Glide.with(context).load(R.drawable.touxiang).
                    apply(RequestOptions.bitmapTransform(new CropCircleTransformation())
                    .placeholder(R.drawable.holder_pic_channel_gridview)).into(imgIcon);

        }

        return view;
    }

    /**
     * The constructor fills these fields with ButterKnife.bind, and rootView keeps the row itself
     * so onBindItemViewHolder can resize it.
     */
    public class HomeTopicVHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_viewcount)
        TextView txtViewcount;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_item)
        TextView txtItem;
        @BindView(R.id.ll_ico_container)
        FrameLayout llIcoContainer;
        @BindView(R.id.txt_arrow)
        TextView txtArrow;
        @BindView(R.id.txt_subtitle)
        TextView txtSubtitle;
        View rootView;
        @BindView(R.id.viewlinebottom)
        View lineBottom;
        @BindView(R.id.viewlinetop)
        View lineTop;

        public HomeTopicVHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootView = view;
        }

    }

}
