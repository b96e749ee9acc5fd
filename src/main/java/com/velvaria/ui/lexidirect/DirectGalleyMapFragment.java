/*
 * Shows a two-column staggered grid of albums: either a filterable album list or the user's
 * favorites, chosen by the "GalleyType" argument. createView wires two drop-down filter panels and
 * starts the first requests. ApiClient posts each response to handler, which dismisses the loading
 * dialog and routes success or failure to the matching show method; a failure arrives as an empty
 * body. Once loaded, the style and color tags fill the panels, and picking one stores tagId or
 * colorId, resets page to 1 and reloads the list. The scroll listener advances the shared page
 * counter and a failure rolls it back, while the footer state stops paging once the adapter holds
 * total_count items.
 */
package com.velvaria.ui.lexidirect;

import android.content.Intent;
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
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.DirectGealleyMapDetail;
import com.velvaria.entity.DirectGealleyMyFavoriteMapDetail;
import com.velvaria.entity.DirectGeatlleyMapTagsDetail;
import com.velvaria.entity.DirectTagsBean;
import com.velvaria.entity.GalleyPhotosBean;
import com.velvaria.entity.PhotosBean;
import com.velvaria.ui.BaseFragment;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.ui.lexidirect.recycler.ColorTagAdapter;
import com.velvaria.ui.lexidirect.recycler.DirectGealleyMapAdapter;
import com.velvaria.photo.util.NoScrollGridView;
import com.velvaria.ui.lexidirect.recycler.TagStyleAdapter;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.AnalyticsUtils;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DirectGalleyMapFragment extends BaseFragment {
    Unbinder butterKnifeUnbinder;
    /**
     * Placeholder shown in place of recyclerView when a first page fails or returns no albums.
     */
    private View emptyImgLayout;
    private RelativeLayout relativeShow;
    private NoScrollGridView styleGridView;
    private NoScrollGridView colorGridView;
    private LinearLayout styleLayout; //内容区域
    private LinearLayout colorLayout;
    private LinearLayout styleContainer;
    private LinearLayout styleButton, colorButton;//按钮区域
    @BindView(R.id.iv_color_icon)
    ImageView iv_color_icon;
    @BindView(R.id.iv_style_icon)
    ImageView iv_style_icon;
    private LinearLayout styleShadeLayout; //阴影
    private LinearLayout colorShadeLayout; //阴影
    private RecyclerView recyclerView;
    private DirectGealleyMapAdapter mapAdapter;
    private TagStyleAdapter tagsAdapter;
    @BindView(R.id.tv_color)
    TextView tv_color;
    @BindView(R.id.tv_style)
    TextView tv_style;
    private ColorTagAdapter colorAdapter;
    private StaggeredGridLayoutManager layoutManager;
    private LoadingFooter loadingFooter;
    /**
     * True while the panel is hidden. Every path that flips one of these also sets the label
     * color, the arrow icon and the panel visibility, so the four stay in step.
     */
    private boolean styleCollapsed = true, colorCollapsed = true;//判断折叠/展开状态
    /**
     * One-based page of the latest request. It is reset to 1 whenever a filter changes, raised
     * before a load-more request and lowered again if that request fails.
     */
    private int page = 1;
    /**
     * Replaced by each parsed album response; it is set to null when parsing throws, which skips
     * all view updates for that response.
     */
    private DirectGealleyMapDetail mapDetail = new DirectGealleyMapDetail();//相册详情
    private DirectGealleyMyFavoriteMapDetail favoriteMapDetail = new DirectGealleyMyFavoriteMapDetail();//收藏的相册详情
    private String galleyType = "";//相册类型，map 或 myMap
    /**
     * colorId and tagId are sent together as color_id and tag_id in every album request, so a
     * style filter and a color filter combine.
     */
    private String colorId = "";
    private String tagId = "";
    private DirectGeatlleyMapTagsDetail tagsDetail = new DirectGeatlleyMapTagsDetail();//标签
    /**
     * styleTags and colorTags back the two grid adapters, and the click listeners index into them
     * by grid position; each list starts with a synthetic entry added in showStyleResult.
     */
    private List<DirectTagsBean.TagsBean> styleTags = new ArrayList<>();
    private List<DirectTagsBean.TagsBean> colorTags = new ArrayList<>();


    /**
     * Success and failure codes handed to ApiClient.request; handler's switch routes on these
     * values, so all six must stay distinct.
     */
    private static final int MSG_MAP_LOADED = 0x110000;
    private static final int MSG_MAP_FAILED = 0x110001;

    private static final int MSG_STYLES_LOADED = 0x110010;
    private static final int MSG_STYLES_FAILED = 0x110011;

    private static final int MSG_FAVORITES_LOADED = 0x110012;
    private static final int MSG_FAVORITES_FAILED = 0x110013;



    /**
     * Handles all three request types: the loading dialog is dismissed on every message, then each
     * failure code calls the same show method with an empty string, which that method treats as no
     * data.
     */
    private ActivityHandler handler = new ActivityHandler(getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            LoadingDialogManager.getInstance().dismiss();
            switch (msg.what) {
                case MSG_MAP_LOADED://相册
                    showMapResult(msg.obj.toString());
                    break;
                case MSG_MAP_FAILED:
                    showMapResult("");

                    break;
                case MSG_STYLES_LOADED://标签
                    showStyleResult(msg.obj.toString());
                    break;
                case MSG_STYLES_FAILED:
                    showStyleResult("");
                    break;
                case MSG_FAVORITES_LOADED://我的收藏
                    showFavoriteResult(msg.obj.toString());
                    break;
                case MSG_FAVORITES_FAILED:
                    showFavoriteResult("");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Stores the list type and the initial style tag under the keys createView reads back; "map"
     * gives the filterable album list and "myMap" the favorites.
     */
    public static DirectGalleyMapFragment newInstance(String type, String tagsId) {
        Bundle b = new Bundle();
        b.putString("GalleyType", type);
        b.putString("tag_id", tagsId);
        DirectGalleyMapFragment fragment = new DirectGalleyMapFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_direct_galley_map, null);
        Bundle bundle = getArguments();
        // Without arguments both fields stay empty strings, and with a type other than "map" or
        // "myMap" no request is issued below.
        if (bundle != null) {
            galleyType = bundle.getString("GalleyType", "");
            tagId = bundle.getString("tag_id", "");

        }
        styleContainer = (LinearLayout) view.findViewById(R.id.ll_layout_style);
        styleLayout = (LinearLayout) view.findViewById(R.id.ll_style_layout);
        // bringToFront draws each panel above the album grid, so an opened panel overlays the list
        // instead of being hidden behind it.
        styleLayout.bringToFront();
        colorLayout = (LinearLayout) view.findViewById(R.id.ll_color_layout);
        colorLayout.bringToFront();
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        styleGridView = (NoScrollGridView) view.findViewById(R.id.gridView);
        colorGridView = (NoScrollGridView) view.findViewById(R.id.gridView_color);
        styleShadeLayout = (LinearLayout) view.findViewById(R.id.ll_is_show_style);
        // Alpha 170 of 255 makes the shade behind each panel partly transparent; tapping a shade
        // closes its panel.
        styleShadeLayout.getBackground().setAlpha(170);
        colorShadeLayout = (LinearLayout) view.findViewById(R.id.ll_is_show_color);
        colorShadeLayout.getBackground().setAlpha(170);
        emptyImgLayout = view.findViewById(R.id.emptry_img_layout);
        relativeShow = (RelativeLayout) view.findViewById(R.id.relative_show);
        styleButton = (LinearLayout) view.findViewById(R.id.ll_style);
        colorButton = (LinearLayout) view.findViewById(R.id.ll_color);
        // Shown before any request starts; handler dismisses it when a success or failure message
        // arrives.
        LoadingDialogManager.getInstance().show(getActivity(), getString(R.string.tips_loadind));
        // The album list also needs the style and color tags, so both requests start together and
        // their responses may arrive in either order. Favorites hide the filter bar and need only
        // one request.
        if (galleyType.equals("map")) {
            styleContainer.setVisibility(View.VISIBLE);
            page=1;
            loadStyles();
            loadMapList();//相册列表
        } else if (galleyType.equals("myMap")) {
            styleContainer.setVisibility(View.GONE);
            page = 1;
            loadFavoriteList();
        }

        styleShadeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Same reset as the close branch of the style button, so tapping outside the panel
                // is equivalent to tapping the button again.
                styleCollapsed = true;
                tv_style.setTextColor(Color.parseColor("#666666"));
                iv_style_icon.setImageResource(R.drawable.gallery_map_xiala_black);
                styleLayout.setVisibility(View.GONE);
            }
        });
        colorShadeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                colorCollapsed = true;
                tv_color.setTextColor(Color.parseColor("#666666"));
                iv_color_icon.setImageResource(R.drawable.gallery_map_xiala_black);
                colorLayout.setVisibility(View.GONE);
            }
        });

        styleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Toggles this panel, then closes the other one if it is open, so at most one
                // panel is visible; e.g. opening style while color is open shows style and then
                // hides color.
                if (styleCollapsed) {
                    styleCollapsed = false;
                    tv_style.setTextColor(Color.parseColor("#e94653"));
                    iv_style_icon.setImageResource(R.drawable.gallery_map_shangla_red);
                    styleLayout.setVisibility(View.VISIBLE);
                } else {
                    styleCollapsed = true;
                    tv_style.setTextColor(Color.parseColor("#666666"));
                    iv_style_icon.setImageResource(R.drawable.gallery_map_xiala_black);
                    styleLayout.setVisibility(View.GONE);
                }
                if (!colorCollapsed) {
                    colorCollapsed = true;
                    tv_color.setTextColor(Color.parseColor("#666666"));
                    iv_color_icon.setImageResource(R.drawable.gallery_map_xiala_black);
                    colorLayout.setVisibility(View.GONE);
                }
            }
        });
        colorButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (colorCollapsed) {
                    colorCollapsed = false;
                    tv_color.setTextColor(Color.parseColor("#e94653"));
                    iv_color_icon.setImageResource(R.drawable.gallery_map_shangla_red);
                    colorLayout.setVisibility(View.VISIBLE);
                } else {
                    colorCollapsed = true;
                    tv_color.setTextColor(Color.parseColor("#666666"));
                    iv_color_icon.setImageResource(R.drawable.gallery_map_xiala_black);
                    colorLayout.setVisibility(View.GONE);
                }
                if (!styleCollapsed) {
                    styleCollapsed = true;
                    tv_style.setTextColor(Color.parseColor("#666666"));
                    iv_style_icon.setImageResource(R.drawable.gallery_map_xiala_black);
                    styleLayout.setVisibility(View.GONE);
                }
            }
        });

        // Two vertical columns. With GAP_HANDLING_NONE the manager does not rearrange items to
        // fill gaps by itself, which is why the scroll listener invalidates span assignments.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        mapAdapter = new DirectGealleyMapAdapter(getActivity());
        recyclerView.setAdapter(mapAdapter);
        // Each new adapter gets its own footer.
        loadingFooter = new LoadingFooter(getContext());
        // The footer's state doubles as the paging lock read by loadMoreListener: while it is
        // Loading or TheEnd, no further page is requested.
        mapAdapter.addFooterView(loadingFooter);
        recyclerView.addOnScrollListener(loadMoreListener);

        return view;
    }


    /**
     * 相册列表
     *
     */

    private void loadMapList() {
        // Builds the album query from the current filters and page; album_id, kw and limit are
        // always sent as empty strings. The reply reaches handler as MSG_MAP_LOADED or
        // MSG_MAP_FAILED.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("album_id", "");
        map.put("color_id", colorId);
        map.put("tag_id", tagId);
        map.put("kw", "");
        map.put("page", page);
        map.put("limit", "");
        ApiClient.request(map, "album/album-getAlbums", 0, handler, MSG_MAP_LOADED, MSG_MAP_FAILED, "directmain", true);
    }

    /**
     * 显示相册列表
     *
     */
    private void showMapResult(String jsonBody) {
        // Resetting the footer before any checks releases the paging lock whatever the outcome,
        // including a parse failure.
        loadingFooter.setState(LoadingFooter.State.Normal);
        if (StringUtils2.isEmpty(jsonBody)) {
            // On an empty body, the placeholder replaces the grid only on page 1 or when nothing
            // is loaded yet, so a failed later page keeps the albums already shown.
            if (page == 1 || StringUtils2.isEmpty(mapAdapter.getData())) {
                emptyImgLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            // Undoes the increment made by loadMoreListener so the next scroll asks for the same
            // page again; e.g. page 3 fails, page drops to 2, and the next scroll requests 3.
            if (page > 1) {
                page--;
            }
        } else {
            try {
                mapDetail = JsonParser.getInstance().fromJson(jsonBody, DirectGealleyMapDetail.class);
            } catch (Exception e) {
                e.printStackTrace();
                mapDetail = null;
            }
            if (mapDetail != null) {
                emptyImgLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Page 1 means a fresh query, either the first load or a new filter, so old albums
                // are dropped before the new ones are appended.
                if (page == 1 && mapAdapter != null) {

                    mapAdapter.clearData();
                }
                if (StringUtils2.isNotEmpty(mapDetail.getAlbums())) {
                    List<GalleyPhotosBean> beans = mapDetail.getAlbums();
                    // An album with an empty photos list gets a one-element list wrapping its
                    // single photo field, so the adapter can read every album through getPhotos.
                    for (int i = 0; i < beans.size(); i++) {
                        if (StringUtils2.isEmpty(beans.get(i).getPhotos())) {
                            List<GalleyPhotosBean.AlbumsPhotosBean> bs = new ArrayList<GalleyPhotosBean.AlbumsPhotosBean>();
                            PhotosBean photo = beans.get(i).getPhoto();
                            GalleyPhotosBean.AlbumsPhotosBean b = new GalleyPhotosBean.AlbumsPhotosBean();
                            b.setPhoto(photo);
                            bs.add(b);
                            beans.get(i).setPhotos(bs);
                        }
                    }
                    mapAdapter.addData(beans);
                    emptyImgLayout.setVisibility(View.GONE);
                } else {
                    // The placeholder is shown, but recyclerView stays visible, so old albums
                    // remain on a later page that comes back empty.
                    emptyImgLayout.setVisibility(View.VISIBLE);
                }
                // Paging stops once the adapter holds at least total_count albums; e.g. with
                // total_count "45" and 45 albums loaded the footer becomes TheEnd and
                // loadMoreListener returns early. parseInt throws NumberFormatException if
                // total_count is not an integer.
                if (StringUtils2.isNotEmpty(mapDetail.getTotal_count()) && mapAdapter.getData().size() >= Integer.parseInt(mapDetail.getTotal_count())) {
                    loadingFooter.setState(LoadingFooter.State.TheEnd, false);
                }
            }
        }
    }

    /**
     * 收藏的相册列表
     *
     */
    private void loadFavoriteList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("page", page);
        // Favorites are requested 20 per page with no filters, so colorId and tagId play no part
        // in this list.
        map.put("limit", 20);
        ApiClient.request(map, "album/album-getMyFavoriteAlbums", 0, handler, MSG_FAVORITES_LOADED, MSG_FAVORITES_FAILED, "directmain", true);
    }

    /**
     * 显示收藏的相册列表
     *
     */
    private void showFavoriteResult(String jsonBody) {
        // Failure handling matches showMapResult: the placeholder appears only on page 1 or with
        // an empty adapter, and a failed later page rolls page back by one.
        if (StringUtils2.isEmpty(jsonBody)) {
            loadingFooter.setState(LoadingFooter.State.Normal);
            if (page == 1 || StringUtils2.isEmpty(mapAdapter.getData())) {
                emptyImgLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            if (page > 1) {
                page--;
            }
        } else {
            // The adapter is never cleared here; each successful page of favorites is appended to
            // what is already shown.
            favoriteMapDetail = JsonParser.getInstance().fromJson(jsonBody, DirectGealleyMyFavoriteMapDetail.class);
            // A null parse result shows the placeholder and leaves the footer state unchanged.
            if (favoriteMapDetail == null) {
                emptyImgLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyImgLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                if (StringUtils2.isNotEmpty(favoriteMapDetail.getFavorites())) {
                    mapAdapter.addData(favoriteMapDetail.getFavorites());
                }
                // The footer is reset only after a successful parse, then set to TheEnd when the
                // loaded count reaches total_count.
                loadingFooter.setState(LoadingFooter.State.Normal);
                if (StringUtils2.isNotEmpty(favoriteMapDetail.getTotal_count()) && mapAdapter.getData().size() >= Integer.parseInt(favoriteMapDetail.getTotal_count())) {
                    loadingFooter.setState(LoadingFooter.State.TheEnd, false);
                }
            }
        }
    }

    /**
     * 标签
     *
     */
    private void loadStyles() {
        Map<String, Object> map = new HashMap<>();
        // Sends an empty parameter map; the reply carries both tag categories that showStyleResult
        // splits into the style and color panels.
        ApiClient.request(map, "album/album-getAlbumStyles", 0, handler, MSG_STYLES_LOADED, MSG_STYLES_FAILED, "directmain", true);
    }

    private void showStyleResult(String jsonBody) {
        if (!StringUtils2.isEmpty(jsonBody)) {
            tagsDetail = JsonParser.getInstance().fromJson(jsonBody, DirectGeatlleyMapTagsDetail.class);
            // getStyles() is read by position: index 0 supplies the style tags and index 1 the
            // color tags, so a reply with fewer than two categories throws
            // IndexOutOfBoundsException at the color step.
            if (tagsDetail != null && tagsDetail.getStyles() != null) {
                // Clearing before refilling keeps a repeated response from duplicating tags in
                // either grid.
                if (styleTags.size() > 0) {
                    styleTags.clear();
                }
                // Position 0 becomes a synthetic "全部" entry with an empty tag_id; picking it sends
                // an empty tag_id with the next album request.
                DirectTagsBean.TagsBean bean = new DirectTagsBean.TagsBean();
                bean.settag_alias("");
                bean.setTag_id("");
                bean.setTag_name("全部");
                styleTags.add(bean);
                styleTags.addAll(tagsDetail.getStyles().get(0).getTags());
                tagsAdapter = new TagStyleAdapter(getActivity(), styleTags);
                styleGridView.setAdapter(tagsAdapter);
                //初始化风格名称
                if (tagId != null && !tagId.equals("-1")) {
                    for (int i = 0; i < styleTags.size(); i++) {
                        if (styleTags.get(i).getTag_id().equals(tagId)) {
                            if (styleTags.get(i) != null && StringUtils2.isNotEmpty(styleTags.get(i).getTag_name())) {
                                tv_style.setText(styleTags.get(i).getTag_name());
                                tagsAdapter.setSelected(i, "true");
                            }
                        }
                    }
                } else {
                    if (tv_style != null && tagsDetail != null && tagsDetail.getStyles() != null && tagsDetail.getStyles().get(0) != null && StringUtils2.isNotEmpty(tagsDetail.getStyles().get(0).getTag_cate_name())) {
                        tv_style.setText(tagsDetail.getStyles().get(0).getTag_cate_name());
                    }
                }

                styleGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @Instrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        VdsAgent.onItemClick(this, parent, view, position, id);
                        LoadingDialogManager.getInstance().show(getActivity(), getString(R.string.tips_loadind));
                        // The grid position indexes straight into styleTags, because tagsAdapter
                        // was built from this same list.
                        DirectTagsBean.TagsBean bean = styleTags.get(position);
                        Map<String, String> map = new HashMap<String, String>();
                        if (StringUtils2.isNotEmpty(bean)) {
                            map.put("type", bean.getTag_name());
                        }
                        AnalyticsUtils.onEvent(GaudetenetApplication.getInstance().getApplicationContext(), "mij_case_inspiration_stylemarkname", map);
                        tagsAdapter.setSelected(position, "true");
                        // The synthetic entry and a tag without a name both restore the label
                        // "风格"; any other tag shows its own name.
                        if (bean.getTag_name().equals("全部")) {
                            tv_style.setText("风格");
                        } else if (StringUtils2.isNotEmpty(bean.getTag_name())) {
                            tv_style.setText(bean.getTag_name());
                        } else {
                            tv_style.setText("风格");
                        }
                        styleCollapsed = true;
                        tv_style.setTextColor(Color.parseColor("#666666"));
                        iv_style_icon.setImageResource(R.drawable.gallery_map_xiala_black);
                        styleLayout.setVisibility(View.GONE);
                        // The new tag is stored and the list reloads from page 1, which
                        // showMapResult treats as a fresh list; colorId is left as it is, so both
                        // filters apply.
                        tagId = bean.getTag_id();
                        page = 1;
                        loadMapList();
                    }
                });


                if (colorTags.size() > 0) {
                    colorTags.clear();
                }
                // The color list also starts with a synthetic entry: its alias "不限" is what the
                // click handler tests, its tag_id is empty, and its tag_name holds "ffffff".
                DirectTagsBean.TagsBean beanTwo = new DirectTagsBean.TagsBean();
                beanTwo.settag_alias("不限");
                beanTwo.setTag_id("");
                beanTwo.setTag_name("ffffff");
                colorTags.add(beanTwo);
                colorTags.addAll(tagsDetail.getStyles().get(1).getTags());

                if (tagsDetail != null && StringUtils2.isNotEmpty(tagsDetail.getStyles()) && tagsDetail.getStyles().get(1) != null && StringUtils2.isNotEmpty(tagsDetail.getStyles().get(1).getTag_cate_name())) {
                    tv_color.setText(tagsDetail.getStyles().get(1).getTag_cate_name());
                }
                colorAdapter = new ColorTagAdapter(getActivity(), colorTags);
                colorGridView.setAdapter(colorAdapter);
                int screenWidth = getActivity().getWindowManager().getDefaultDisplay()
                        .getWidth();

                // Each color column is a tenth of the screen width; e.g. a 1080-pixel-wide display
                // gives 108-pixel columns.
                colorGridView.setColumnWidth(screenWidth / 10);
                colorGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @Instrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        VdsAgent.onItemClick(this, parent, view, position, id);
                        LoadingDialogManager.getInstance().show(getActivity(), getString(R.string.tips_loadind));
                        DirectTagsBean.TagsBean bean = colorTags.get(position);
                        Map<String, String> map = new HashMap<String, String>();
                        if (StringUtils2.isNotEmpty(bean)) {
                            // Color events report the tag alias, whereas style events report the
                            // tag name.
                            map.put("type", bean.getTag_alias());
                        }
                        AnalyticsUtils.onEvent(GaudetenetApplication.getInstance().getApplicationContext(), "mij_case_inspiration_colorname", map);
                        colorAdapter.setSelected(position, "true");
                        // Tests the alias, not the name: the synthetic entry and an alias-less tag
                        // restore "色系", and any other tag shows its alias.
                        if (bean.getTag_alias().equals("不限")) {
                            tv_color.setText("色系");
                        } else if (StringUtils2.isNotEmpty(bean.getTag_alias())) {
                            tv_color.setText(bean.getTag_alias());
                        } else {
                            tv_color.setText("色系");
                        }
                        colorCollapsed = true;
                        tv_color.setTextColor(Color.parseColor("#666666"));
                        iv_color_icon.setImageResource(R.drawable.gallery_map_xiala_black);
                        colorLayout.setVisibility(View.GONE);
                        // Same reset as a style pick: colorId is stored, tagId is kept and the
                        // list reloads from page 1.
                        colorId = bean.getTag_id();
                        page = 1;
                        loadMapList();
                    }
                });
            }
        }
    }


    /**
     * onLoadNextPage is called as the list nears its end; the footer state is the guard, so no
     * second request starts while one is in flight or after the last page.
     */
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            if (loadingFooter.getState() == LoadingFooter.State.Loading || loadingFooter.getState() == LoadingFooter.State.TheEnd) {
                return;
            }
            // page is raised before the request so the load method sends the next page number; the
            // show method lowers it again if that request fails.
            page++;
            loadingFooter.setState(LoadingFooter.State.Loading);
            if (galleyType.equals("map")) {
                loadMapList();//相册列表
            } else if (galleyType.equals("myMap")) {
                loadFavoriteList();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView view, int scrollState) {
            super.onScrollStateChanged(view, scrollState);
            // Clears the manager's stored item-to-column mapping on every scroll-state change, so
            // the next layout may move items between columns to fill the gaps that
            // GAP_HANDLING_NONE leaves.
            layoutManager.invalidateSpanAssignments();

        }
    };

    @Override
    public void onLazyLoad() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the four @BindView fields on the view returned by the superclass; the labels and
        // icons used by the listeners and show methods come from this binding.
        butterKnifeUnbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the four bound fields back to null, and a second unbind throws
        // IllegalStateException.
        butterKnifeUnbinder.unbind();
    }

}
