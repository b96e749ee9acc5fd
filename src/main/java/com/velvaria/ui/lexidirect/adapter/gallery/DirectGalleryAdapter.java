/*
 * Shows gallery entries as cards in a RecyclerView and sizes each cover image to half the screen
 * width at its own aspect ratio. On bind, an entry with a jump target gets a recommend badge and
 * opens that target when tapped; any other entry shows a favorite toggle and opens a details
 * screen. Tapping the toggle sends an add or cancel favorite request. On success, the is_favorite
 * flag of every entry with that gallery id is rewritten and the whole list is rebound, which
 * redraws the icon and re-creates the toggle listener with the new state. The context used for
 * images, requests and navigation comes from the parent of the most recently created holder.
 */
package com.velvaria.ui.lexidirect.adapter.gallery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.CollectionBean;
import com.velvaria.entity.DirectGalleryEntity;
import com.velvaria.entity.PhotosBean;
import com.velvaria.ui.lexidirect.DirectGalleryDetailsActivity2;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.list.base.BaseRecyclerAdapter;
import app.shop.api.ShopRepository;
import app.util.AppCache;
import app.util.ImageManager;
import app.util.JumpRouter;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;
import app.util.VerifyCodeTimer;
import app.http.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DirectGalleryAdapter extends BaseRecyclerAdapter<DirectGalleryEntity.GalleryListBean> {

    /**
     * Null until a holder is created; binding, requests and navigation all use it.
     */
    private Context context;

    /**
     * This is reassigned from getData() on every bind. The favorite callbacks look items up by
     * gallery id in the current data instead.
     */
    private List<DirectGalleryEntity.GalleryListBean> galleryList = new ArrayList<>();

    /**
     * Returns without touching the holder when the data is empty or the position lies past its
     * end.
     */
    @Override
    public void bindItem(final RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Re-read the data on each bind so the list the adapter currently holds is the one bound.
        galleryList = getData();
        if (StringUtils.isEmpty(galleryList)) return;
        if (position < galleryList.size()) {
            final DirectGalleryEntity.GalleryListBean galleryListBean = galleryList.get(position);
            if (galleryListBean.getPhoto() != null) {
                PhotosBean photosBean = galleryListBean.getPhoto();
                // Two columns share the screen width less 44 dp of spacing. On a 1080 px screen at
                // density 3, dip2px gives 132, so each image is (1080 - 132) / 2 = 474 px wide.
                int imgWidth = (AppCache.getScreenWidth() - ScreenUtils.dip2px(context, 44)) / 2;
                ViewGroup.LayoutParams params = itemHolder.icon.getLayoutParams();
                int imageRealWidth = 0;
                int imageRealHeight = 0;
                // A non-numeric width or height leaves that dimension at 0. A failed width parse
                // also skips the height parse, so both stay 0.
                try {
                    imageRealWidth = Integer.parseInt(photosBean.getWidth());
                    imageRealHeight = Integer.parseInt(photosBean.getHeight());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // 宽度缺失时避免除以零
                params.height = imageRealWidth == 0 ? 0 : imgWidth * imageRealHeight / imageRealWidth;
                params.width = imgWidth;
                itemHolder.icon.setLayoutParams(params);
                String logoImg = photosBean.getThumbnail();
                if (StringUtils.isNotEmpty(logoImg))
                    ImageManager.getInstance().loadFitCenterImageWithPlaceholder(context, logoImg, itemHolder.icon, R.drawable.holder_mj_normal);
            }
            itemHolder.title.setText(galleryListBean.getGallery_title());
            if (StringUtils.isNotEmpty(galleryListBean.getTag_name())) {
                itemHolder.tag.setVisibility(View.VISIBLE);
                itemHolder.tag.setText(galleryListBean.getTag_name());
            } else {
                // INVISIBLE rather than GONE keeps the tag's space in the layout.
                itemHolder.tag.setVisibility(View.INVISIBLE);
            }
            boolean isFavorite = false;
            // An entry with a jump target is treated as a recommendation and gets no favorite
            // toggle. Both branches set both icons' visibility, so a recycled holder does not keep
            // the other branch's icon.
            if (galleryListBean.getJump() != null) {
                itemHolder.imgRecommend.setVisibility(View.VISIBLE);
                itemHolder.imgCollect.setVisibility(View.GONE);
                itemHolder.llLayout.setOnClickListener(v -> onJumpClicked(galleryListBean, v));
            } else {
                itemHolder.imgRecommend.setVisibility(View.GONE);
                itemHolder.imgCollect.setVisibility(View.VISIBLE);
                itemHolder.llLayout.setOnClickListener(v -> onDetailsClicked(galleryListBean, v));
                // Only the exact string "1" counts as favorited; null, empty or any other value
                // shows the plain icon.
                if (StringUtils.isNotEmpty(galleryListBean.getIs_favorite()) && "1".equals(galleryListBean.getIs_favorite())) {
                    isFavorite = true;
                    itemHolder.imgCollect.setImageResource(R.drawable.had_collect);
                } else {
                    itemHolder.imgCollect.setImageResource(R.drawable.collect);
                }
                // The lambda needs an effectively final copy. It captures the state at bind time,
                // and the rebind after a successful request replaces it.
                boolean finalIsFavorite = isFavorite;
                itemHolder.imgCollect.setOnClickListener(v -> onFavoriteClicked(finalIsFavorite, galleryListBean, position, v));
            }
        }
    }

    /**
     * Sends the request that flips the state captured at bind: favorited entries are cancelled and
     * others are added. The click is reported to the analytics helper after the request is
     * started.
     */
    @SensorsDataInstrumented
    private void onFavoriteClicked(final boolean finalIsFavorite, final DirectGalleryEntity.GalleryListBean galleryListBean, final int position, View v) {
        boolean isFavorite = finalIsFavorite;
        if (isFavorite) {
            cancelCollectGallery(galleryListBean.getGallery_id(), position);
        } else {
            collectGallery(galleryListBean.getGallery_id(), position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 收藏灵感
     */
    private void collectGallery(String itemId, final int position) {
        // The server receives the gallery id with item type gallery; the cancel request uses the
        // same keys.
        Map<String, Object> params = new HashMap<>(16);
        params.put("item_id", itemId);
        params.put("item_type", "gallery");
        ShopRepository.getInstance(context).addFavoriteShop(params, new HttpCallback<MJBaseHttpResult<CollectionBean>>() {
            @Override
            public void onFailure(String string) {
                VerifyCodeTimer.showToast(string, 1);
            }

            @Override
            public void onSuccess(MJBaseHttpResult<CollectionBean> string, String url) {
                // A null result shows nothing. Error 0 marks success, and the server message is
                // shown whether or not the request succeeded.
                if (string != null) {
                    if (string.getError() == 0) {
                        // The flag is written into the data and the whole list is rebound, so both
                        // the icon and the toggle's captured state change.
                        setFavoriteFlag(itemId, "1");
                        notifyDataSetChanged();
                    }
                    VerifyCodeTimer.showToast(string.getMessage(), 1);
                }
            }
        });
    }

    /**
     * 取消收藏灵感
     */
    private void cancelCollectGallery(String itemId, final int position) {
        Map<String, Object> params = new HashMap<>(16);
        params.put("item_id", itemId);
        params.put("item_type", "gallery");
        ShopRepository.getInstance(context).cancelFavoriteShop(params, new HttpCallback<MJBaseHttpResult<CollectionBean>>() {
            @Override
            public void onFailure(String string) {
                VerifyCodeTimer.showToast(string, 1);
            }

            @Override
            public void onSuccess(MJBaseHttpResult<CollectionBean> string, String url) {
                // Same handling as the add request, except that success writes "0" back.
                if (string != null) {
                    if (string.getError() == 0) {
                        setFavoriteFlag(itemId, "0");
                        notifyDataSetChanged();
                    }
                    VerifyCodeTimer.showToast(string.getMessage(), 1);
                }
            }
        });
    }

    /**
     * Matches by gallery id rather than position, so the update reaches the right entry even if
     * the list shifted while the request ran. Every entry with that id is updated, and a null list
     * or id does nothing.
     */
    private void setFavoriteFlag(String itemId, String flag) {
        List<DirectGalleryEntity.GalleryListBean> data = getData();
        if (data == null || itemId == null) return;
        for (DirectGalleryEntity.GalleryListBean bean : data) {
            if (bean != null && itemId.equals(bean.getGallery_id())) bean.setIs_favorite(flag);
        }
    }

    /**
     * Hands the entry's jump target to JumpRouter, then reports the click.
     */
    @SensorsDataInstrumented
    private void onJumpClicked(final DirectGalleryEntity.GalleryListBean galleryListBean, View v) {
        JumpRouter.handleJump(context, galleryListBean.getJump());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 灵感详情
     */
    @SensorsDataInstrumented
    private void onDetailsClicked(final DirectGalleryEntity.GalleryListBean galleryListBean, View v) {
        // The details screen receives only the gallery id, under the key gallery_id.
        Intent intent = new Intent();
        intent.setClass(context, DirectGalleryDetailsActivity2.class);
        intent.putExtra("gallery_id", galleryListBean.getGallery_id());
        context.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(final ViewGroup parent, int itemViewType) {
        // Stores the parent's context for later binds, requests and navigation; each new holder
        // overwrites it.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content,
                parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Static, so it holds no reference to the adapter. Its fields are public because the binding
     * class assigns them directly.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        public ImageView icon;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.ll_layout)
        public LinearLayout llLayout;
        @BindView(R.id.cardview)
        public CardView cardview;
        @BindView(R.id.imgRecommend)
        public ImageView imgRecommend;//推荐
        @BindView(R.id.imgCollect)
        public ImageView imgCollect;//收藏
        @BindView(R.id.tag)
        public TextView tag;

        public ItemViewHolder(final View view) {
            super(view);
            // Fills every @BindView field from the inflated item view; a missing or mistyped view
            // fails here.
            ButterKnife.bind(this, view);
        }
    }

}
