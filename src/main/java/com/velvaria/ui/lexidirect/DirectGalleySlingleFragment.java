/*
 * Shows a two-column staggered grid of gallery photos that loads page by page, in one of two modes
 * read from the host activity's intent: "map" loads filter tags plus filtered photos, and "myMap"
 * loads the user's favorite photos. Each request goes through ApiClient with a pair of success and
 * failure codes. Every reply comes back through messageHandler, which hides the loading dialog and
 * passes the body, or "" on failure, to the matching handle method. The scroll listener raises
 * page and asks for more; the handlers lower page again on failure and mark the footer as the end
 * once the adapter holds total_count items. Picking a style or color tag resets page to 1 and
 * reloads photos with both filters applied.
 */
package com.velvaria.ui.lexidirect;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.DirectGealleyMyFavoriteMapDetail;
import com.velvaria.entity.DirectGealleySlingDetail;
import com.velvaria.entity.DirectGeatlleySlingTagsDetail;
import com.velvaria.entity.DirectTagsBean.TagsBean;
import com.velvaria.entity.GalleyPhotosBean;
import com.velvaria.ui.BaseFragment;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.lexidirect.recycler.ColorTagAdapter;
import com.velvaria.ui.lexidirect.recycler.DirectGealleySlingAdapter;
import com.velvaria.photo.util.NoScrollGridView;
import com.velvaria.ui.lexidirect.recycler.TagStyleAdapter;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 摄影图库Fragment（首页／个人接口通用）
 */

public class DirectGalleySlingleFragment extends BaseFragment {

    // 图片数据
    private static final int MSG_PHOTOS_OK = 0x110000;
    /**
     * Each request has its own success and failure code; a failure code makes the handler pass ""
     * so the handle method takes its empty-result path.
     */
    private static final int MSG_PHOTOS_FAIL = 0x110001;
    // 标签数据
    private static final int MSG_TAGS_OK = 0x110010;
    private static final int MSG_TAGS_FAIL = 0x110011;
    // 收藏夹数据
    private static final int MSG_FAVORITES_OK = 0x110012;
    private static final int MSG_FAVORITES_FAIL = 0x110013;
    private RecyclerView recyclerView;
    private DirectGealleySlingAdapter photoAdapter;
    private NoScrollGridView styleGrid;
    private NoScrollGridView colorGrid;
    private RelativeLayout showLayout;
    private RelativeLayout emptyLayout;
    private LinearLayout colorToggle;
    private LinearLayout labelToggle;
    private LinearLayout styleLayout;
    private LinearLayout colorLayout;
    private LinearLayout showStyleToggle;
    private LinearLayout showColorToggle;
    private LinearLayout styleToggleLayout;
    private TagStyleAdapter styleAdapter;
    private ColorTagAdapter colorAdapter;
    /**
     * Both panel flags start true, meaning collapsed; each header toggle collapses the other
     * panel, so at most one panel is open at a time.
     */
    private boolean colorPanelCollapsed = true;
    private boolean labelPanelCollapsed = true;
    private List<GalleyPhotosBean> photos = new ArrayList<>();
    private DirectGealleySlingDetail photoDetail = new DirectGealleySlingDetail();
    private DirectGealleyMyFavoriteMapDetail favoriteDetail = new DirectGealleyMyFavoriteMapDetail();
    private DirectGeatlleySlingTagsDetail tagsDetail = new DirectGeatlleySlingTagsDetail();
    private List<TagsBean> styleTags = new ArrayList<>();
    private List<TagsBean> colorTags = new ArrayList<>();
    /**
     * Page number sent with photo and favorite requests, starting at 1. The scroll listener raises
     * it before a request, and a failed page above 1 lowers it again: if page 3 fails it drops
     * back to 2, and the next scroll asks for 3 again.
     */
    private int page = 1;
    /**
     * Set from the intent in createView; "map" or "myMap" decides which endpoint the scroll
     * listener calls.
     */
    private String galleyType = "";
    /**
     * Filter ids sent with every photo request; both are empty until a tag is picked, and the
     * default first entry in each grid sets them back to "".
     */
    private String tagId = "";
    private String colorId = "";
    private StaggeredGridLayoutManager layoutManager;
    private LoadingFooter footer;

    /**
     * Looked up with findViewById in createView, not through the ButterKnife binding like the
     * three fields below.
     */
    TextView labelText;
    @BindView(R.id.iv_color_icon)
    ImageView iv_color_icon;
    @BindView(R.id.iv_label_icon)
    ImageView iv_label_icon;
    @BindView(R.id.tv_color)
    TextView tv_color;
    Unbinder unbinder;

    private ActivityHandler messageHandler = new ActivityHandler(getActivity()) {

        @Override
        public void handleMessage(Message msg) {
            // Every reply, success or failure, hides the shared loading dialog first. In "map"
            // mode tags and photos are requested together, so the first reply to arrive hides it.
            LoadingDialogManager.getInstance().dismiss();
            switch (msg.what) {
                case MSG_PHOTOS_OK:
                    // On success msg.obj carries the response body.
                    handlePhotosResult(msg.obj.toString());
                    break;
                case MSG_PHOTOS_FAIL:
                    handlePhotosResult("");
                    break;
                case MSG_TAGS_OK:
                    handleTagsResult(msg.obj.toString());
                    break;
                case MSG_TAGS_FAIL:
                    handleTagsResult("");
                    break;
                case MSG_FAVORITES_OK:
                    handleFavoritesResult(msg.obj.toString());
                    break;
                case MSG_FAVORITES_FAIL:
                    handleFavoritesResult("");
                    break;
                default:
                    break;
            }
        }
    };
    private EndlessScrollListener scrollListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // Skips while a page is already loading or after the last page, so scroll events
            // during a request don't raise page twice.
            if (footer.getState() == LoadingFooter.State.Loading || footer.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            // page goes up before the request; the handle methods undo this if the request fails.
            page++;
            footer.setState(LoadingFooter.State.Loading);
            if (galleyType.equals("map")) {
                requestPhotos();
            } else if (galleyType.equals("myMap")) {
                requestFavorites();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // With GAP_HANDLING_NONE set below, the manager does not move items to fill gaps
            // itself; invalidating span assignments on each scroll state change makes it lay the
            // varied-height photos out again.
            layoutManager.invalidateSpanAssignments();
        }
    };


    @Override
    public View createView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.fragment_direct_galley_slingle, null);
        // Null when the intent has no "GalleyType" extra; it then defaults to "map" below.
        galleyType = getActivity().getIntent().getStringExtra("GalleyType");
        styleToggleLayout = (LinearLayout) view.findViewById(R.id.ll_layout_style);
        styleLayout = (LinearLayout) view.findViewById(R.id.ll_style_layout);
        // bringToFront keeps each panel drawn above its sibling views.
        styleLayout.bringToFront();
        colorLayout = (LinearLayout) view.findViewById(R.id.ll_color_layout);
        colorLayout.bringToFront();
        styleGrid = (NoScrollGridView) view.findViewById(R.id.gridView);
        colorGrid = (NoScrollGridView) view.findViewById(R.id.gridView_color);
        showStyleToggle = (LinearLayout) view.findViewById(R.id.ll_is_show_style);
        // An alpha of 170 out of 255 leaves the background about two-thirds opaque.
        showStyleToggle.getBackground().setAlpha(170); // 设置背景透明度 0-255
        showColorToggle = (LinearLayout) view.findViewById(R.id.ll_is_show_color);
        showColorToggle.getBackground().setAlpha(170); // 设置背景透明度 0-255
        labelText = (TextView) view.findViewById(R.id.tv_label_name);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        showLayout = (RelativeLayout) view.findViewById(R.id.relative_show);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.emptry_img_layout);
        colorToggle = (LinearLayout) view.findViewById(R.id.ll_color);
        labelToggle = (LinearLayout) view.findViewById(R.id.ll_label);
        // A missing extra means photo mode. Any value other than "map" or "myMap" matches neither
        // branch below, so nothing is requested and no dialog is shown.
        if (galleyType == null) {
            galleyType = "map";
        }
        // 向图片标签分类列表加载数据
        if (galleyType.equals("map")) {
            styleToggleLayout.setVisibility(View.VISIBLE);
            LoadingDialogManager.getInstance().show(getActivity(), getString(R.string.tips_loadind));
            page = 1;
            // Replies arrive later as handler messages, and their handlers use photoAdapter and
            // footer, which are created further down in this method.
            requestTags();
            requestPhotos();
        } else if (galleyType.equals("myMap")) {
            // The filter bar is hidden because favorite requests send no tag or color id.
            styleToggleLayout.setVisibility(View.GONE);
            LoadingDialogManager.getInstance().show(getActivity(), getString(R.string.tips_loadind));
            page = 1;
            requestFavorites();
        }

        // 标签浮层的展开与收起操作
        showStyleToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Tapping this backdrop only closes the label panel and resets its header; it does
                // not reload photos.
                labelPanelCollapsed = true;
                labelText.setTextColor(Color.parseColor("#666666"));
                iv_label_icon.setImageResource(R.drawable.gallery_map_xiala_black);
                styleLayout.setVisibility(View.GONE);
            }
        });

        // 色系浮层的展开与收起操作
        showColorToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                colorPanelCollapsed = true;
                tv_color.setTextColor(Color.parseColor("#666666"));
                iv_color_icon.setImageResource(R.drawable.gallery_map_xiala_black);
                colorLayout.setVisibility(View.GONE);
            }
        });

        // 标签栏展开与收回
        labelToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Flips the label panel and sets its header to match: red text with the up arrow
                // when open, grey text with the down arrow when closed.
                if (labelPanelCollapsed) {
                    labelPanelCollapsed = false;
                    labelText.setTextColor(Color.parseColor("#e94653"));
                    iv_label_icon.setImageResource(R.drawable.gallery_map_shangla_red);
                    styleLayout.setVisibility(View.VISIBLE);
                } else {
                    labelPanelCollapsed = true;
                    labelText.setTextColor(Color.parseColor("#666666"));
                    iv_label_icon.setImageResource(R.drawable.gallery_map_xiala_black);
                    styleLayout.setVisibility(View.GONE);
                }
                // Then closes the color panel if it is open, so the two panels never show
                // together.
                if (!colorPanelCollapsed) {
                    colorPanelCollapsed = true;
                    tv_color.setTextColor(Color.parseColor("#666666"));
                    iv_color_icon.setImageResource(R.drawable.gallery_map_xiala_black);
                    colorLayout.setVisibility(View.GONE);
                }
            }
        });

        // 色系栏展开与收回
        colorToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (colorPanelCollapsed) {
                    colorPanelCollapsed = false;
                    tv_color.setTextColor(Color.parseColor("#e94653"));
                    iv_color_icon.setImageResource(R.drawable.gallery_map_shangla_red);
                    colorLayout.setVisibility(View.VISIBLE);
                } else {
                    colorPanelCollapsed = true;
                    tv_color.setTextColor(Color.parseColor("#666666"));
                    iv_color_icon.setImageResource(R.drawable.gallery_map_xiala_black);
                    colorLayout.setVisibility(View.GONE);
                }
                // Mirror of the label toggle: closes the label panel if it is open.
                if (!labelPanelCollapsed) {
                    labelPanelCollapsed = true;
                    labelText.setTextColor(Color.parseColor("#666666"));
                    iv_label_icon.setImageResource(R.drawable.gallery_map_xiala_black);
                    styleLayout.setVisibility(View.GONE);
                }
            }
        });

        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        photoAdapter = new DirectGealleySlingAdapter(getActivity(), galleyType);
        recyclerView.setAdapter(photoAdapter);
        // 创建footer
        footer = new LoadingFooter(getContext());
        // The footer sits after the photo items and holds the Loading, Normal and TheEnd states
        // that the scroll listener checks.
        photoAdapter.addFooterView(footer);
        // 绑定加载更多监听
        recyclerView.addOnScrollListener(scrollListener);
        return view;
    }

    /**
     * 请求图库图片
     */
    private void requestPhotos() {
        // The empty tag_id, color_id, kw and limit strings are sent as they are.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("color_id", colorId);
        map.put("tag_id", tagId);
        map.put("kw", "");
        map.put("page", page);
        map.put("limit", "");
        ApiClient.sendRequest(map, "album/album-getPhotos", 0, messageHandler, MSG_PHOTOS_OK, MSG_PHOTOS_FAIL, "directmain", true);
    }

    /**
     * 处理图库图片数据
     */
    private void handlePhotosResult(String resultData) {
        // Reset first, so a failed or partial page does not leave the footer in Loading, which
        // would make the scroll listener skip every later load.
        footer.setState(LoadingFooter.State.Normal);
        if (StringUtils2.isEmpty(resultData)) {
            // The empty view replaces the list only when the first page failed or nothing is
            // loaded yet; a failed later page keeps the photos already shown.
            if (page == 1 || StringUtils2.isEmptyList(photoAdapter.getDataList())) {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            if (page > 1) {
                page--;
            }
        } else {
            try {
                photoDetail = JsonParser.getInstance().fromJson(resultData, DirectGealleySlingDetail.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (photoDetail != null) {
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Page 1 means a fresh load or a filter change, so old photos are cleared before
                // the new ones are added; later pages are appended.
                if (page == 1) {
                    if (photoAdapter != null) {
                        photoAdapter.clearData();
                    }
                }
                if (StringUtils2.isNotEmptyList(photoDetail.getPhotos())) {
                    photoAdapter.addData(photoDetail.getPhotos());
                }
                //没有更多数据了
                if (StringUtils2.isNotEmpty(photoDetail.getTotal_count())) {
                    // Example: total_count "40" with 40 items loaded sets TheEnd, and the scroll
                    // listener stops asking. Without a total_count the footer stays Normal.
                    if (photoAdapter.getDataList().size() >= Integer.parseInt(photoDetail.getTotal_count())) {
                        footer.setState(LoadingFooter.State.TheEnd, false);
                    }
                }
            }
        }
    }

    /**
     * 请求我的收藏夹中图片
     */
    private void requestFavorites() {
        // Unlike requestPhotos, this sends no tag or color id.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("page", page);
        map.put("limit", "");
        ApiClient.sendRequest(map, "album/album-myFavoritePhotos", 0, messageHandler, MSG_FAVORITES_OK, MSG_FAVORITES_FAIL, "directmain", true);
    }

    /**
     * 处理我的收藏夹中图片数据
     */
    private void handleFavoritesResult(String resultData) {
        // On failure the same rules as in handlePhotosResult apply: the empty view shows only for
        // page 1 or an empty list, and page steps back if it is above 1.
        if (StringUtils2.isEmpty(resultData)) {
            footer.setState(LoadingFooter.State.Normal);
            if (page == 1 || StringUtils2.isEmptyList(photoAdapter.getDataList())) {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            if (page > 1) {
                page--;
            }
        } else {
            try {
                favoriteDetail = JsonParser.getInstance().fromJson(resultData, DirectGealleyMyFavoriteMapDetail.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null parse result shows the empty view even when earlier pages are already loaded.
            if (favoriteDetail == null) {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Favorites are always appended; this method never clears the adapter.
                if (StringUtils2.isNotEmptyList(favoriteDetail.getFavorites())) {
                    photoAdapter.addData(favoriteDetail.getFavorites());
                }
                // Normal is set only after a parsed reply, then changed to TheEnd once the loaded
                // count reaches total_count.
                footer.setState(LoadingFooter.State.Normal);
                if (StringUtils2.isNotEmpty(favoriteDetail.getTotal_count())) {
                    if (photoAdapter.getDataList().size() >= Integer.parseInt(favoriteDetail.getTotal_count())) {
                        footer.setState(LoadingFooter.State.TheEnd, false);
                    }
                }
            }
        }
    }

    /**
     * 请求图库标签筛选
     */
    private void requestTags() {
        // Sends no parameters: the tag list does not depend on the user or the page.
        Map<String, Object> map = new HashMap<String, Object>();
        ApiClient.sendRequest(map, "album/album-getPhotoTags", 0, messageHandler, MSG_TAGS_OK, MSG_TAGS_FAIL, "directmain", true);
    }

    /**
     * 处理图库标签数据
     */
    private void handleTagsResult(String resultData) {
        if (!StringUtils2.isEmpty(resultData)) {
            try {
                tagsDetail = JsonParser.getInstance().fromJson(resultData, DirectGeatlleySlingTagsDetail.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Expects styles to hold at least two groups: index 0 fills the label grid and index 1
            // the color grid, and each group's category name becomes its header text.
            if (tagsDetail != null && tagsDetail.getStyles() != null) {
                // Clearing before refilling keeps a repeated tag reply from duplicating entries.
                if (styleTags.size() > 0) {
                    styleTags.clear();
                }
                // A "全部" entry with an empty id is put first, so picking it sends tag_id "" and
                // sets the header back to "标签".
                TagsBean defaultTag = new TagsBean();
                defaultTag.settag_alias("");
                defaultTag.setTag_id("");
                defaultTag.setTag_name("全部");
                styleTags.add(defaultTag);
                styleTags.addAll(tagsDetail.getStyles().get(0).getTags());
                labelText.setText(tagsDetail.getStyles().get(0).getTag_cate_name());
                styleAdapter = new TagStyleAdapter(getActivity(), styleTags);
                styleGrid.setAdapter(styleAdapter);
                styleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @Instrumented
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        VdsAgent.onItemClick(this, parent, view, position, id);
                        LoadingDialogManager.getInstance().show(getActivity(), getString(R.string.tips_loadind));
                        // position indexes styleTags directly because the adapter was built on
                        // that list, including the default entry at 0.
                        TagsBean item = styleTags.get(position);
                        styleAdapter.setSelectedItem(position, "true");
                        if (item.getTag_name().equals("全部")) {
                            labelText.setText("标签");
                        } else {
                            labelText.setText(item.getTag_name());
                        }
                        labelPanelCollapsed = true;
                        labelText.setTextColor(Color.parseColor("#666666"));
                        iv_label_icon.setImageResource(R.drawable.gallery_map_xiala_black);
                        styleLayout.setVisibility(View.GONE);
                        // colorId is left as it is, so the new request combines this tag with any
                        // chosen color; page 1 makes the handler clear old results.
                        tagId = item.getTag_id();
                        page = 1;
                        requestPhotos();
                    }
                });
                if (colorTags.size() > 0) {
                    colorTags.clear();
                }
                // Color default entry: its alias "不限" is what the click handler checks, and its
                // empty id clears the color filter.
                TagsBean defaultColorTag = new TagsBean();
                defaultColorTag.settag_alias("不限");
                defaultColorTag.setTag_id("");
                defaultColorTag.setTag_name("ffffff");
                colorTags.add(defaultColorTag);
                colorTags.addAll(tagsDetail.getStyles().get(1).getTags());
                tv_color.setText(tagsDetail.getStyles().get(1).getTag_cate_name());
                colorAdapter = new ColorTagAdapter(getActivity(), colorTags);
                colorGrid.setAdapter(colorAdapter);
                // Ten columns across the screen width: on a 1080-pixel-wide display each column is
                // 108 pixels.
                int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
                colorGrid.setColumnWidth(width / 10);
                colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @Instrumented
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        VdsAgent.onItemClick(this, parent, view, position, id);
                        LoadingDialogManager.getInstance().show(getActivity(), getString(R.string.tips_loadind));
                        TagsBean item = colorTags.get(position);
                        colorAdapter.setSelectedItem(position, "true");
                        // The default color entry is recognised by its alias, while the style grid
                        // checks the tag name.
                        if (item.getTag_alias().equals("不限")) {
                            tv_color.setText("色系");
                        } else {
                            tv_color.setText(item.getTag_alias());
                        }
                        colorPanelCollapsed = true;
                        tv_color.setTextColor(Color.parseColor("#666666"));
                        iv_color_icon.setImageResource(R.drawable.gallery_map_xiala_black);
                        colorLayout.setVisibility(View.GONE);
                        // tagId is left as it is, so style and color filters combine; page 1 makes
                        // the handler clear old results.
                        colorId = item.getTag_id();
                        page = 1;
                        requestPhotos();
                    }
                });
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields are filled here from the view the base class returns; they are null
        // before this call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Left empty: all loading starts in createView.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the three bound fields to null; a second call would throw from the binding's
        // unbind.
        unbinder.unbind();
    }

}
