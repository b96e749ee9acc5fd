/*
 * Serves topic cards as ViewPager pages from the list held in topics. instantiateItem inflates a
 * page and binds this adapter's own view fields to it. It fills the text and participant avatars
 * as HomeTopicRecycleAdatpter does, then starts an async icon load that scales the image to the
 * page width. Those bound fields are shared and overwritten by every instantiateItem, so the icon
 * callback works on a captured local reference instead. clearTopics and addTopics change the list
 * and notify, and getItemPosition reports every old page as gone so the pager rebuilds them.
 */
package com.velvaria.ui.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import androidx.viewpager.widget.PagerAdapter;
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
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.entity.hotel.HomeTopicEntity;
import app.callback2.BitmapCallback;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class HomeTopicViewPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Starts as an empty ArrayList; setTopics replaces the reference, and if that reference is
     * null, getCount reports zero.
     */
    List<HomeTopicEntity> topics;

    /**
     * These fields belong to the adapter, not to a page. Each instantiateItem rebinds them to the
     * newest page's views, so they only refer to the page currently being built.
     */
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
    @BindView(R.id.viewlinebottom)
    View lineBottom;
    @BindView(R.id.viewlinetop)
    View lineTop;

    private OnItemClickListener listener;

    public List<HomeTopicEntity> getTopics() {
        return topics;
    }

    public void setTopics(List<HomeTopicEntity> topics) {
        this.topics = topics;
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public HomeTopicViewPagerAdapter(Context context) {
        this.context = context;
        topics = new ArrayList<>();
    }

    /**
     * Clears the current list in place, so a list handed over through setTopics is emptied as
     * well.
     */
    public void clearTopics(){
        topics.clear();
        notifyDataSetChanged();
    }
    /**
     * Appends to the existing list; the argument must be non-null because addAll reads it.
     */
    public void addTopics(List<HomeTopicEntity> topic){
        topics.addAll(topic);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list and an empty list both count as zero pages.
        return topics != null && topics.size() > 0 ? topics.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view, so removing it from the container is the only cleanup needed.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, final int position) {
        // Inflated without a parent; it is added to the container by hand at the end of this
        // method.
        View view = LayoutInflater.from(context).inflate(R.layout.item_prepare_wedding_topic, null);
        ButterKnife.bind(this, view);

        // A null topic still yields an inflated page that keeps the layout's default contents and
        // gets the click listener.
        HomeTopicEntity topic = topics.get(position);
        if (topic != null) {
            llIcoContainer.removeAllViews();
            if (topic.getUsers() != null && StringUtils2.isNotEmpty(topic.getUsers())) {
                llIcoContainer.setVisibility(View.VISIBLE);
                for (int i = 0; i < topic.getUsers().size(); i++) {
                    View createIcon = createUserIcon(topic.getUsers(), i);
                    llIcoContainer.addView(createIcon);
                }
            } else {
                llIcoContainer.setVisibility(View.GONE);
            }

            txtName.setText(topic.getTitle());
            txtViewcount.setText(topic.getView_num());
            if (StringUtils2.isNotEmpty(topic.getDetail_num())) {
                txtArrow.setText(topic.getDetail_num() + "人参与");
            } else {
                txtArrow.setText("0 " + "人参与");
            }
            txtTime.setText(topic.getDateline());
            txtItem.setText(topic.getAwards());
            if (StringUtils2.isNotEmpty(topic.getSub_title())) {
                lineBottom.setVisibility(View.VISIBLE);
                lineTop.setVisibility(View.VISIBLE);
                txtSubtitle.setVisibility(View.VISIBLE);
                txtSubtitle.setText(topic.getSub_title());
            } else {
                lineBottom.setVisibility(View.GONE);
                lineTop.setVisibility(View.GONE);
                txtSubtitle.setVisibility(View.GONE);
            }
            // The img field is rebound by the next instantiateItem, so the callback holds this
            // page's image view in a final local instead.
            final ImageView img = this.img;
            ImageLoader.getInstance().loadBitmap(context, topic.getIcon(), new BitmapCallback() {
                @Override
                public void callback(Bitmap drawable) {

                    // Scale the image to the screen width minus margins, keeping its aspect ratio
                    ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                    int imgWidth = drawable.getWidth();
                    int imgHeight = drawable.getHeight();



                    // Target width is the activity's screen width minus 32dp; the cast requires
                    // the adapter's context to be an Activity.
                    int screenWidth = DensityUtils.getScreenWidth((Activity) context) - DensityUtils.dip2px(context, 32.0F);

                    // Multiplying before dividing keeps integer precision: a 600x400 bitmap with a
                    // target width of 1016 gives 400 * 1016 / 600 = 677 (677.33 truncated).
                    layoutParams.height = imgHeight * screenWidth / imgWidth;
                    layoutParams.width = screenWidth;
                    img.setLayoutParams(layoutParams);
                    img.setScaleType(ImageView.ScaleType.FIT_XY);
                    img.setImageBitmap(drawable);
                }
            });
        }
        // The listener is read when the page is built, so setListener only affects pages created
        // afterwards.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Reports the position captured when this page was built.
                    listener.onItemClick(v, position);
                }
            });
        }
        viewGroup.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {

        // Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and recreate
        // all pages, so changed topics never appear in old page views.
        return POSITION_NONE;
    }

    /**
     * Uses the same avatar layout as HomeTopicRecycleAdatpter, offsetting icon i by i times 20dp.
     * Users with a face URL use holder_pic_channel_gridview as the placeholder, and the rest get
     * the default avatar circle-cropped through Glide.
     */
    private View createUserIcon(List<UserBaseBean> users, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_container_ico_nomargin_single_img, null);
        ImageView imgIcon = (ImageView) view.findViewById(R.id.txt_userico);
        RelativeLayout.LayoutParams marginLayoutParams = new RelativeLayout.LayoutParams(imgIcon.getLayoutParams());
        if (i != 0) {

            int dp2px = DensityUtils.dp2px(context, 20.0F);
            marginLayoutParams.setMargins(dp2px * i, 0, 0, 0);
            imgIcon.setLayoutParams(marginLayoutParams);
        }
        if (users.get(i).getFace() != null && StringUtils2.isNotEmpty(users.get(i).getFace())) {
            ImageLoader.getInstance().display(context,users.get(i).getFace(), imgIcon, R.drawable.holder_pic_channel_gridview);
        } else {

            Glide.with(context).load(R.drawable.touxiang).
                    apply(RequestOptions.bitmapTransform(new CropCircleTransformation())
                    .placeholder(R.drawable.holder_pic_channel_gridview)).into(imgIcon);

        }

        return view;
    }

    /**
     * Called with the clicked page view and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
