/*
 * Shows a three-column grid of video templates fetched from InvitationService, adds the tapped one
 * to an invitation and returns the added item to the hosting activity. newInstance packs the
 * template id, type, sort position, invitation id and a has-video flag into arguments, and
 * onCreateView reads them once before requesting templates. The reply goes to showTemplates, which
 * fills the shared templates list that VideoAdapter reads. A tap goes from the adapter to
 * itemClickListener, then to addTemplateItem and finally to returnAddedResult, which sets the
 * activity result and finishes the activity.
 */
package com.velvaria.ui.editorinvitations.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.invitition.InstItemsBean;
import com.velvaria.entity.invitition.TempItemsBean;
import com.velvaria.entity.invitition.TempItemsEntity;
import app.callback2.BitmapCallback;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.editorinvitations.service.InvitationService;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.DensityUtils;
import app.analytics.EventTracker;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.json.JsonParser;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UserUtils;
import app.http.HttpCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TemplateVideoFragment extends BaseFragment {
    View rootView;
    private RelativeLayout emptyLayout;
    private RecyclerView templateRecycler;
    private LinearLayout videoTemplateLayout;
    private LinearLayout videoLine;
    /**
     * Filled only when the server returns an accepted others list, and VideoAdapter reads it for
     * its count, sizing and clicks, so the adapter is created only after this list is set.
     */
    private List<TempItemsBean> templates;
    private VideoAdapter adapter;
    private String type = "";
    private String templateId = "";
    private String sortAfter = "";
    private String instId = "";


    /**
     * onCreateView reads the arguments back under the same keys, so a key renamed here must be
     * renamed there as well.
     */
    public static TemplateVideoFragment newInstance(String templateId, String type, String sortAfter, String instId, boolean hasVideo) {
        Bundle bundle = new Bundle();
        bundle.putString("templateId", templateId);
        bundle.putString("type", type);
        bundle.putString("sortAfter", sortAfter);
        bundle.putString("instId", instId);
        bundle.putBoolean("hasVideo", hasVideo);
        TemplateVideoFragment fragment = new TemplateVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * When true, any tapped template is refused with a toast and no server call is made.
     */
    private boolean hasVideo = false; //判断当前页面是否含有视频了 用于判断


    @Override
    public View onCreateView(LayoutInflater inflater) {
        // The inflated view is cached across calls; on reuse it is detached by clearing all of its
        // old parent's children before it is returned again.
        if (rootView == null) {
            Bundle mArgs = getArguments();
            if (mArgs != null) {
                templateId = mArgs.getString("templateId");
                type = mArgs.getString("type");
                sortAfter = mArgs.getString("sortAfter");
                instId = mArgs.getString("instId");
                hasVideo = mArgs.getBoolean("hasVideo", false);
            }
            rootView = inflater.inflate(R.layout.invitation_template_video_layout, null);
            templateRecycler = (RecyclerView) rootView.findViewById(R.id.rc_other_template);
            emptyLayout = (RelativeLayout) rootView.findViewById(R.id.empty_layout);
            videoTemplateLayout = (LinearLayout) rootView.findViewById(R.id.video_template);
            videoLine = (LinearLayout) rootView.findViewById(R.id.video_line);
            templateRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER); //去除阴影
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeAllViews();
            }
        }
        // Runs both on first creation and on every reuse of the cached view, so templates are
        // requested again each time.
        loadTemplates();
        return rootView;
    }

    private void loadTemplates() {
        LoadingDialogHelper.getInstance().show(getActivity(), getString(R.string.tips_loadind));
        // Only page 1 with a limit of 20 is requested and no later page is ever fetched, so the
        // grid holds at most what that page returns.
        Map<String, Object> params = new HashMap<String, Object>(16);
        params.put("template_id", templateId);
        params.put("photo_count", "");
        params.put("page", "1");
        params.put("limit", "20");
        params.put("type", type);
        InvitationService.getInstance(getActivity()).getTemplates(params, new HttpCallback<MJBaseHttpResult<TempItemsEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<TempItemsEntity> mjBaseHttpResult, String s) {
                showTemplates(mjBaseHttpResult.getData());
            }

            @Override
            public void onFailure(String s) {
                LoadingDialogHelper.getInstance().dismiss();
                videoLine.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                templateRecycler.setVisibility(View.GONE);
                videoTemplateLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 开始显示模板
     */
    private void showTemplates(TempItemsEntity result) {
        LoadingDialogHelper.getInstance().dismiss();
        // When CheckUtils accepts the result, the grid area is shown even if others is not
        // accepted; in that case no adapter is attached and the grid stays blank.
        if (CheckUtils.isValid(result)) {
            emptyLayout.setVisibility(View.GONE);
            templateRecycler.setVisibility(View.VISIBLE);
            videoTemplateLayout.setVisibility(View.VISIBLE);
            if (CheckUtils.isValid(result.getOthers())) {
                templates = new ArrayList<TempItemsBean>();
                templates.addAll(result.getOthers());
                adapter = new VideoAdapter();
                adapter.setListener(itemClickListener);
                templateRecycler.setAdapter(adapter);
                GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
                templateRecycler.setLayoutManager(manager);
            }
        } else {
            videoLine.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            templateRecycler.setVisibility(View.GONE);
            videoTemplateLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onLazyLoad() {

    }

    private TemplateItemClickListener itemClickListener = new TemplateItemClickListener() {
        @Override
        public void onTemplateClick(final TempItemsBean template) {
            if (hasVideo) { //如果已经添加过了视频 给出提示
                ToastUtils.show("一个请帖只能添加一个视频哦", 1);
                return;
            }
            // The request carries the invitation id, the tapped template's item id and the
            // sortAfter value given to newInstance.
            Map<String, Object> params = new HashMap<String, Object>(16);
            params.put("inst_id", instId);
            params.put("template_item_id", template.getItem_id());
            params.put("sort_after", sortAfter);
            // Success ends in returnAddedResult; a failure shows the error.
            InvitationService.getInstance(getActivity()).addTemplateItem(params, new HttpCallback<String>() {
                @Override
                public void onSuccess(String data, String msg) {
                    returnAddedResult(data);
                }

                @Override
                public void onFailure(String s) {
                    ToastUtils.show(s, 1);
                }
            });
        }
    };

    /**
     * 解析添加结果并带着结果关闭当前页面
     */
    private void returnAddedResult(String result) {
        // The success toast is shown before parsing, so it appears even when the response cannot
        // be read.
        ToastUtils.show("添加成功", 1);
        InstItemsBean instItemsBean = null;
        try {
            JSONObject object = new JSONObject(result);
            String instString = object.getJSONObject("data").optString("inst_item");
            instItemsBean = JsonParser.getInstance().fromJson(instString, InstItemsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent i = new Intent();
        i.putExtra("isChange", true);
        i.putExtra("isAdd", true);
        i.putExtra("isVideo", true);
        i.putExtra("instItemsBean", instItemsBean);
        if (getActivity() != null) {
            // Result code 1 equals Activity.RESULT_FIRST_USER. The caller receives the isChange,
            // isAdd, isVideo and instItemsBean extras, and nothing is returned if the fragment has
            // no activity when the reply arrives.
            getActivity().setResult(1, i);
            getActivity().finish();
        }

    }

    /**
     * Binds each entry of templates to a tall thumbnail and forwards taps to the listener given to
     * setListener, which must be set before any cell is clicked.
     */
    class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.BodyView> {

        TemplateItemClickListener listener; //点击事件监听器

        public void setListener(TemplateItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onBindViewHolder(BodyView holder, int position) {
            bindBodyView(holder, position);
        }

        @Override
        public BodyView onCreateViewHolder(ViewGroup parent, int viewType) {
            return createBodyView(parent, viewType);
        }

        @Override
        public int getItemCount() {
            return templates.size();
        }

        public BodyView createBodyView(ViewGroup parent, int viewType) {
            return new BodyView(LayoutInflater.from(getActivity()).inflate(R.layout.invitation_template_style_select_item,
                    parent, false));
        }

        public void bindBodyView(final BodyView holder, final int position) {
            // Cell width is the screen width less 50dp, split three ways, and height keeps a
            // 750:1334 ratio. On a 1080px screen at density 3, width is (1080 - 150) / 3 = 310 and
            // height is 310 * 1334 / 750 = 551 after integer division.
            int width = (ScreenUtils.getScreenWidth() - UserUtils.dp2px(getActivity(), 50.0F)) / 3;
            int height = width * 1334 / 750;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            // Only the last item gets a 10dp bottom margin, and every other position is reset to 0
            // because recycled holders keep the margin set for an earlier position.
            if (position == templates.size() - 1) {
                layoutParams.bottomMargin = DensityUtils.dp2px(getActivity(), 10.0F);
            } else {
                layoutParams.bottomMargin = 0;
            }
            holder.image.setLayoutParams(layoutParams);

            // The bound template's photo is loaded asynchronously, and the bitmap is set on this
            // holder's image when the callback fires.
            ImageLoader.getInstance().load(getActivity(), templates.get(position).getPhoto(), new BitmapCallback() {
                @Override
                public void callback(Bitmap bitmap) {
                    holder.image.setImageBitmap(bitmap);
                }
            });
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tracking event is recorded before the listener runs, so it counts taps
                    // even when hasVideo makes the listener refuse them.
                    EventTracker.trackEvent(GaudetenetApplication.getInstance().getApplicationContext(), "tools_home_invitation_choosepage_video_enter");
                    listener.onTemplateClick(templates.get(position));
                }
            });
        }

        class BodyView extends RecyclerView.ViewHolder {
            @BindView(R.id.invitation_temp_image)
            ImageView image;

            BodyView(View itemView) {
                super(itemView);
                // ButterKnife.bind fills image through the matching BodyView_ViewBinding class, so
                // image is set before bindBodyView resizes it.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Implemented by itemClickListener; its single callback receives the tapped template.
     */
    interface TemplateItemClickListener {
        void onTemplateClick(TempItemsBean template);
    }

}
