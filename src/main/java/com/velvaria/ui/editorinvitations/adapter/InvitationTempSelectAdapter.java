/*
 * Fills a RecyclerView grid with invitation template cards from the LoadMoreAdapter data list.
 * Each card is sized from the screen width, shows the template's background image, and shows a
 * lock icon when the template is share-gated. A tap sends the preview link, template id and lock
 * state to the OnTemplateSelectListener given to setListener. The context is captured in
 * onCreateItemViewHolder and reused in onBindItemViewHolder, so binding relies on a holder having
 * been created first.
 */
package com.velvaria.ui.editorinvitations.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.utils.AppConfig;
import com.velvaria.entity.invitition.TemplatesBean;
import com.velvaria.ui.editorinvitations.listener.OnTemplateSelectListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of invitation templates taken from getDataList(). A tap reports the template's preview link,
 * its id and whether it is locked.
 */
public class InvitationTempSelectAdapter extends LoadMoreAdapter<TemplatesBean> {
    /**
     * Replaced with getDataList() on every bind; the initial empty list only serves until the
     * first bind.
     */
    private List<TemplatesBean> templates = new ArrayList<>();
    private OnTemplateSelectListener listener;
    private Context context;

    public void setListener(OnTemplateSelectListener listener) {
        this.listener = listener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        // The bind step uses this context for dp conversion and image loading.
        this.context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.invitation_temp_select_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no data, binding stops here and the holder keeps whatever it showed before.
        if (CheckUtils.isEmpty(getDataList())) {

            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        templates = getDataList();
        final TemplatesBean template = templates.get(position);

        // The screen width minus 40dp is split into two columns; for example, a 1080px screen at
        // density 3 gives (1080 - 120) / 2 = 480px.
        int widthScreen = (ScreenUtils.getScreenWidth() - UserUtils.dip2px(context, 40.0f)) / 2;
        // Keeps a 750:1334 aspect ratio. Multiplying before dividing limits integer rounding: 1334
        // * 480 / 750 = 853px.
        int height = 1334 * widthScreen / 750;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.imgTemp.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = widthScreen;
        layoutParams.topMargin = DensityUtils.dp2px(context, 10.0f);
        // Only the last item gets a bottom margin; other rows reset it to 0 because recycled
        // holders may carry the last item's margin.
        if (position == templates.size() - 1) {
            layoutParams.bottomMargin = DensityUtils.dp2px(context, 10.0f);
        } else {
            layoutParams.bottomMargin = 0;
        }

        viewHolder.imgTemp.setLayoutParams(layoutParams);
        viewHolder.imgTemp.setScaleType(ImageView.ScaleType.FIT_XY);
        // The placeholder is set before loading so a recycled holder never shows the previous
        // template's image while the new one loads.
        viewHolder.imgTemp.setImageResource(R.drawable.holder_mj_normal);
        if (CheckUtils.isNotEmpty(template.getImg_background())) {
            ImageLoader.getInstance().loadImage(context, template.getImg_background(), viewHolder.imgTemp, R.drawable.holder_mj_normal);
        } else {
            viewHolder.imgTemp.setScaleType(ImageView.ScaleType.FIT_XY);
            viewHolder.imgTemp.setImageResource(R.drawable.holder_mj_normal);
        }
        final boolean locked;
        // A template is locked only when is_share is "1" and the share flag from ScreenUtils is
        // not "true"; every other case is unlocked.
        if (CheckUtils.isNotEmpty(template.getIs_share()) && "1".equals(template.getIs_share())) {
            locked = !"true".equals(ScreenUtils.getShareFlag());
        } else {
            locked = false;
        }
        viewHolder.invitationTempImageLock.setVisibility(locked ? View.VISIBLE : View.GONE);
        // The listener is read at click time, so setListener also works for rows bound earlier;
        // with no listener the tap is ignored.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    listener.onTemplateSelected(template.getPreview_link(), template.getTemplate_id(), locked);
                }
            }
        });
        // Labels the card for GrowingIO only when tracking is enabled and the template has a name.
        if (CheckUtils.isNotEmpty(template.getTemplate_name())&& AppConfig.trackingEnabled) {
            GrowingIO.setViewContent(viewHolder.rootView, template.getTemplate_name());
        }
    }

    /**
     * rootView is the whole inflated item and serves as the click target.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_temp)
        ImageView imgTemp;
        @BindView(R.id.invitation_temp_image_lock)
        ImageView invitationTempImageLock;
        View rootView;

        ViewHolder(View view) {
            super(view);
            this.rootView = view;
            ButterKnife.bind(this, view);
        }
    }
}
