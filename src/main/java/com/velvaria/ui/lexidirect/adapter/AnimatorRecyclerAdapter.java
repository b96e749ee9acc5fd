/*
 * Shows a list of recent-book items, each with a title, a thumbnail and an animated overlay.
 * bindItem reads the item at the position from the base adapter's data and fills the holder made
 * by onCreateItemViewHolder. The activity passed to the constructor is used as the context for
 * image loading and animation.
 */
package com.velvaria.ui.lexidirect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.DirectProductDetalisEntity;
import com.velvaria.ui.lexidirect.DirectProductDetailActivity;

import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;
import app.util.SlideAnimator;
import app.core.util.StringUtils;

public class AnimatorRecyclerAdapter extends BaseRecyclerAdapter<DirectProductDetalisEntity.RecentBook> {
    /**
     * Context for image loading and the animators; held for the adapter's whole lifetime.
     */
    private DirectProductDetailActivity activity;

    public AnimatorRecyclerAdapter(DirectProductDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Safe only because onCreateItemViewHolder always returns a HoidView.
        HoidView hoidView = (HoidView) holder;

        // Skips binding when the data list is empty or the item is null, leaving the holder's
        // previous content in place.
        if (StringUtils.isNotEmptyList(getData()) && getData().size() > 0) {
            if (StringUtils.isNotNull(getData().get(position))) {
                hoidView.title.setText(getData().get(position).getTitle());
                // Shows the holder_mj_normal placeholder until the thumbnail loads.
                ImageManager.getInstance().loadImageWithListener(activity, getData().get(position).getPhoto().getThumbnail(), hoidView.img_people, R.drawable.holder_mj_normal);
                // Animates translationY from 0 to 0, so rl_browse does not move; the fade starts
                // when this animation ends.
                SlideAnimator.getInstance().animateWithListener(activity, hoidView.rl_browse, "translationY", 0f, 0f, new SlideAnimator.AnimationListener() {
                    @Override
                    public void onAnimationEnd() {
                        // Fades rl_browse from fully opaque to fully transparent.
                        SlideAnimator.getInstance().animate(activity, hoidView.rl_browse, "alpha",
                                1.0f, 0.0f);
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false, so RecyclerView can attach the view itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_animator, viewGroup, false);
        return new HoidView(view);
    }


    public class HoidView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_Antitle)
        public TextView title;
        @BindView(R.id.rl_browse)
        public RelativeLayout rl_browse;
        @BindView(R.id.img_people)
        public ImageView img_people;

        public HoidView(View view) {
            super(view);
            // Fills the annotated fields through the generated HoidView binding.
            ButterKnife.bind(this, view);
        }
    }
}
