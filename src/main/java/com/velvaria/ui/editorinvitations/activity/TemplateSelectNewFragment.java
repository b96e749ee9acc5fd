/*
 * Shows a paged grid of invitation templates and adds the one the user taps to an invitation.
 * createView inflates the layout once, builds a three-column grid whose first row is a header, and
 * starts a load; loadItems requests a page, showItems fills or extends the adapter and sets the
 * loading footer to Normal or TheEnd, and the scroll listener asks for further pages. The header
 * row holds its own grid of matching templates (the sames), while body rows show the others.
 * Tapping either kind posts addTemplateItem, and handleAddResult returns the new item to the
 * hosting activity and finishes it.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.entity.invitition.InstItemsBean;
import com.velvaria.entity.invitition.TempItemsBean;
import com.velvaria.entity.invitition.TempItemsEntity;
import app.callback2.BitmapCallback;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.editorinvitations.service.InvitationService;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.DensityUtils;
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

public class TemplateSelectNewFragment extends BaseFragment {

    /**
     * Cached across createView calls so the inflated layout, adapter and loaded items survive the
     * view being recreated.
     */
    View rootView;

    /**
     * type, templateId and photoCount come from the arguments and are sent with every page
     * request.
     */
    private String type = "";

    private String templateId = "";

    private String photoCount = "";

    /**
     * One-based number of the last requested page; the scroll listener raises it and createView
     * resets it to 1.
     */
    private int page = 1;

    /**
     * True when the next result should replace the adapter's list rather than be appended; it also
     * decides whether a failed load rolls page back.
     */
    private boolean refreshing = true;

    private LoadingFooter loadingFooter;

    private RecyclerView recyclerView;

    private SelectAdapter adapter;

    private RelativeLayout emptyView;

    /**
     * Server-reported total; once the adapter holds at least this many items the footer switches
     * to TheEnd.
     */
    private int totalCount = 0;

    /**
     * sortAfter and instId are only forwarded to addTemplateItem when a template is chosen.
     */
    private String sortAfter = "";

    private String instId = "";

    private EndlessScrollListener scrollListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // When the listener reports that the next page is due, this state check keeps a page
            // from being requested while another is loading or after the last one arrived.
            if (loadingFooter.getState() != LoadingFooter.State.Loading && loadingFooter.getState() != LoadingFooter.State.TheEnd) {
                loadingFooter.setState(LoadingFooter.State.Loading);
                // Example: with page 2 loaded this asks for page 3 with refreshing false, so
                // showItems appends instead of replacing.
                ++page;
                refreshing = false;
                loadItems();
            }
        }
    };
    /**
     * Handles taps on body items. Success ends in handleAddResult; failure shows the error.
     */
    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onTemplateSelected(TempItemsBean bean) {
            // Sends the fragment's instId and sortAfter along with the tapped item's id; the
            // header grid's click handler builds the same request for matching templates.
            Map<String, Object> params = new HashMap<>();
            params.put("inst_id", instId);
            params.put("template_item_id", bean.getItem_id());
            params.put("sort_after", sortAfter);
            InvitationService.getInstance(getActivity()).addTemplateItem(params, new HttpCallback<String>() {
                @Override
                public void onSuccess(String result, String message) {
                    handleAddResult(result);
                }

                @Override
                public void onFailure(String error) {
                    ToastUtils.show(error, 1);
                }
            });
        }
    };

    public TemplateSelectNewFragment() {
    }

    /**
     * Packs the five values into the fragment arguments so they survive fragment recreation;
     * createView reads them back under the same keys.
     */
    public static TemplateSelectNewFragment newInstance(String templateId, String photoCount, String type, String sortAfter, String instId) {
        Bundle args = new Bundle();
        args.putString("templateId", templateId);
        args.putString("type", type);
        args.putString("photoCount", photoCount);
        args.putString("sortAfter", sortAfter);
        args.putString("instId", instId);
        TemplateSelectNewFragment fragment = new TemplateSelectNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // Only the first call reads the arguments and builds the view tree; later calls reuse
        // rootView and its adapter.
        if (this.rootView == null) {
            Bundle args = this.getArguments();
            // Without arguments the string fields keep their empty defaults.
            if (args != null) {
                this.templateId = args.getString("templateId");
                this.type = args.getString("type");
                this.photoCount = args.getString("photoCount");
                this.sortAfter = args.getString("sortAfter");
                this.instId = args.getString("instId");
            }

            this.rootView = inflater.inflate(R.layout.invitation_template_style_select_new_layout, null);
            this.recyclerView = this.rootView.findViewById(R.id.rc_other_template);
            this.emptyView = this.rootView.findViewById(R.id.emptyView);
            this.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            this.adapter = new SelectAdapter();
            this.adapter.setItemClickListener(this.itemClickListener);
            this.recyclerView.setAdapter(this.adapter);
            this.recyclerView.addOnScrollListener(this.scrollListener);
            // The footer is created only once, so it is never added twice to the same adapter.
            if (this.loadingFooter == null) {
                this.loadingFooter = new LoadingFooter(this.getActivity());
                this.adapter.addFooterView(this.loadingFooter);
            }

            final GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), 3);
            // The header row spans the full width
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with 3 spans, position 0 takes all 3 and every body position takes
                    // 1, giving three thumbnails per line under a full-width header.
                    return position == 0 ? layoutManager.getSpanCount() : 1;
                }
            });
            this.recyclerView.setLayoutManager(layoutManager);
        } else if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeAllViews();
        }

        // A load runs on every createView, including reuse, starting again from the first page.
        this.page = 1;
        // refreshing true makes showItems clear the adapter before adding the first page, so a
        // reused view doesn't show items twice.
        this.refreshing = true;
        this.loadItems();
        return this.rootView;
    }

    @Override
    public void initData() {
    }

    /**
     * Requests one page of 20 templates for the current page number and hands the entity to
     * showItems. On failure it hides the dialog, returns the footer to Normal and undoes the page
     * increment if this was an append.
     */
    private void loadItems() {
        // The dialog is dismissed in showItems, or in onFailure.
        LoadingDialogHelper.getInstance().show(this.getActivity(), this.getString(R.string.tips_loadind));
        Map<String, Object> params = new HashMap<>(16);
        params.put("template_id", this.templateId);
        params.put("photo_count", this.photoCount);
        params.put("page", this.page);
        params.put("limit", 20);
        params.put("type", this.type);
        InvitationService.getInstance(this.getActivity()).getTemplateItems(params, new HttpCallback<MJBaseHttpResult<TempItemsEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<TempItemsEntity> result, String message) {
                showItems(result.getData());
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogHelper.getInstance().dismiss();
                // Example: if page 3 fails while scrolling, page goes back to 2 so the next scroll
                // asks for 3 again; a failed refresh keeps page 1.
                if (!refreshing && page > 1) {
                    --page;
                }
                loadingFooter.setState(LoadingFooter.State.Normal);
            }
        });
    }

    /**
     * Shows a success toast, reads the inst_item object out of the raw JSON response and hands it
     * back with result code 1 before finishing the activity. If parsing fails the stack trace is
     * printed and the intent carries a null instItemsBean, while isAdd is still true.
     */
    private void handleAddResult(String response) {
        ToastUtils.show("添加成功", 1);
        InstItemsBean instItemsBean = null;

        try {
            String instItem = (new JSONObject(response)).optString("inst_item");
            instItemsBean = JsonParser.getInstance().fromJson(instItem, InstItemsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent();
        intent.putExtra("isChange", true);
        intent.putExtra("isAdd", true);
        intent.putExtra("isVideo", false);
        intent.putExtra("instItemsBean", instItemsBean);
        // The activity may already be gone when the callback arrives, so the result is set only
        // while one is attached.
        if (this.getActivity() != null) {
            this.getActivity();
            this.getActivity().setResult(1, intent);
            this.getActivity().finish();
        }

    }

    /**
     * Dismisses the loading dialog, then shows the list, or, when the entity is empty per
     * CheckUtils or reports a total of "0", hides the list and shows emptyView.
     */
    private void showItems(TempItemsEntity entity) {
        try {
            LoadingDialogHelper.getInstance().dismiss();
            if (CheckUtils.isNotEmpty(entity) && !"0".equals(entity.getTotal_count())) {
                this.recyclerView.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
                // sameList is replaced only when the response carries matching templates; an empty
                // set leaves the previous list in place.
                if (CheckUtils.isNotEmpty(entity.getSames())) {
                    this.adapter.setSameList(entity.getSames());
                }

                try {
                    // If the total isn't numeric, totalCount keeps its old value; at the initial 0
                    // the check below ends paging at once.
                    this.totalCount = Integer.parseInt(entity.getTotal_count());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (this.refreshing && this.adapter != null) {
                    this.adapter.clearData();
                }

                if (CheckUtils.isNotEmpty(entity.getOthers())) {
                    this.adapter.addAll(entity.getOthers());
                }

                // Example: a total of 45 with pages of 20 gives 20, 40 and then 45 items, so the
                // third page sets TheEnd and the scroll listener stops asking.
                if (this.adapter.getDataList().size() >= this.totalCount) {
                    this.loadingFooter.setState(LoadingFooter.State.TheEnd, false);
                } else {
                    this.loadingFooter.setState(LoadingFooter.State.Normal);
                }
            } else {
                this.recyclerView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception while updating the views is only printed, so the load ends without a
            // message.
            e.printStackTrace();
        }

    }

    /**
     * Receives the body item the user tapped; createView installs the fragment's listener.
     */
    interface ItemClickListener {
        void onTemplateSelected(TempItemsBean bean);
    }

    /**
     * Recycler adapter with one header row at position 0 followed by one body row per item in the
     * base data list, so body position p maps to data index p - 1. The header row embeds a
     * GridView fed by sameList through SameTemplateAdapter.
     */
    class SelectAdapter extends LoadMoreAdapter<TempItemsBean> {
        /**
         * These values match the literals 1 and 2 returned by getItemType and checked in
         * onCreateItemViewHolder.
         */
        private final int headViewType = 1;

        private final int bodyViewType = 2;

        /**
         * Number of header rows before the first body row; at 1, only position 0 is a header.
         */
        private int headCount = 1;

        private List<TempItemsBean> sameList = new ArrayList();

        private List<TempItemsBean> otherList = new ArrayList();

        ItemClickListener itemClickListener;

        SelectAdapter() {
        }

        /**
         * Keeps the given list reference as is; the header picks it up on its next bind.
         */
        void setSameList(List<TempItemsBean> sameList) {
            this.sameList = sameList;
        }

        public void setItemClickListener(ItemClickListener listener) {
            this.itemClickListener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View bodyItem = LayoutInflater.from(TemplateSelectNewFragment.this.getActivity()).inflate(R.layout.invitation_template_style_select_item, parent, false);
            View headItem = LayoutInflater.from(TemplateSelectNewFragment.this.getActivity()).inflate(R.layout.template_select_head_item, parent, false);
            // Type 1 yields a HeadView, type 2 a BodyView, and any other type null.
            return viewType == 1 ? new HeadView(headItem) : (viewType == 2 ? new BodyView(bodyItem) : null);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // otherList is re-read from the base data list on every bind, so it reflects the
            // latest appends.
            this.otherList = this.getDataList();
            if (holder instanceof HeadView) {
                final HeadView headView = (HeadView) holder;
                // With matching templates the section is shown, and a fresh grid adapter and click
                // handler are attached on each header bind; the other section and its line appear
                // only when body items exist.
                if (CheckUtils.isNotEmpty(this.sameList) && this.sameList.size() > 0) {
                    headView.sameTemplateLayout.setVisibility(View.VISIBLE);
                    if (CheckUtils.isNotEmpty(this.otherList) && this.otherList.size() > 0) {
                        headView.otherTopLine.setVisibility(View.VISIBLE);
                        headView.otherTemplateLayout.setVisibility(View.VISIBLE);
                    } else {
                        headView.otherTopLine.setVisibility(View.GONE);
                        headView.otherTemplateLayout.setVisibility(View.GONE);
                    }

                    headView.gvSameTemplate.setAdapter(new SelectAdapter.SameTemplateAdapter());
                    headView.gvSameTemplate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        @Instrumented
                        public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                            VdsAgent.onItemClick(this, parent, view, itemPosition, id);
                            // Tapping a matching template sends the same addTemplateItem request
                            // as a body tap, using that template's item id.
                            if (CheckUtils.isNotEmpty(sameList) && sameList.get(itemPosition) != null) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("inst_id", instId);
                                params.put("template_item_id", sameList.get(itemPosition).getItem_id());
                                params.put("sort_after", sortAfter);
                                InvitationService.getInstance(TemplateSelectNewFragment.this.getActivity()).addTemplateItem(params, new HttpCallback<String>() {
                                    @Override
                                    public void onSuccess(String result, String message) {
                                        TemplateSelectNewFragment.this.handleAddResult(result);
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        ToastUtils.show(error, 1);
                                    }
                                });
                            }

                        }
                    });
                } else {
                    // Without matching templates the header hides that section, its grid and its
                    // top line, and shows only the line above the other templates.
                    headView.otherTopLine.setVisibility(View.VISIBLE);
                    headView.sameTemplateLayout.setVisibility(View.GONE);
                    headView.gvSameTemplate.setVisibility(View.GONE);
                    headView.sameTopLine.setVisibility(View.GONE);
                }
            } else if (holder instanceof BodyView) {
                final BodyView bodyView = (BodyView) holder;
                // The header takes position 0, so body position p shows data index p - 1;
                // positions past the list are left unbound.
                if (this.otherList.size() > position - 1) {
                    // Three thumbnails per row, each with a 750x1334 aspect ratio
                    int width = (ScreenUtils.getScreenWidth() - UserUtils.dp2px(TemplateSelectNewFragment.this.getActivity(), 50.0F)) / 3;
                    // Example: a 1080 px screen at density 3 loses 150 px to the 50 dp, leaving
                    // 930 / 3 = 310 px wide and 310 * 1334 / 750 = 551 px high.
                    int height = width * 1334 / 750;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bodyView.image.getLayoutParams();
                    layoutParams.height = height;
                    layoutParams.width = width;
                    // Only the last row gets a 10 dp bottom margin. Example: with 7 items, index 6
                    // is in row 6 / 3 = 2, the same as (7 - 1) / 3, while index 3 is in row 1 and
                    // gets 0.
                    if ((position - 1) / 3 == (this.otherList.size() - 1) / 3) {
                        layoutParams.bottomMargin = DensityUtils.dip2px(TemplateSelectNewFragment.this.getActivity(), 10.0F);
                    } else {
                        layoutParams.bottomMargin = 0;
                    }

                    bodyView.image.setLayoutParams(layoutParams);
                    bodyView.image.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The placeholder is set first so a recycled holder doesn't keep the previous
                    // item's picture while the new one loads.
                    bodyView.image.setImageResource(R.drawable.holder_mj_normal);
                    if (this.otherList.size() > position - 1) {
                        String photo = this.otherList.get(position - 1).getPhoto();
                        if (CheckUtils.hasText(photo)) {
                            ImageLoader.getInstance().loadImage(TemplateSelectNewFragment.this.getActivity(), photo, bodyView.image, R.drawable.holder_mj_normal);
                        } else {
                            bodyView.image.setScaleType(ImageView.ScaleType.FIT_XY);
                            bodyView.image.setImageResource(R.drawable.holder_mj_normal);
                        }
                    }

                    // The captured position is the one at bind time; onItemClicked turns it back
                    // into data index position - 1.
                    bodyView.image.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            onItemClicked(position, view);
                        }
                    });
                }
            }

        }

        /**
         * Looks the item up in the current data list and passes it on; itemClickListener must have
         * been set first.
         */
        final void onItemClicked(int position, View view) {
            this.itemClickListener.onTemplateSelected(this.getDataList().get(position - 1));
        }

        private int getOtherCount() {
            return this.getDataList().size();
        }

        private boolean isHeaderPosition(int position) {
            return this.headCount != 0 && position < this.headCount;
        }

        @Override
        public int getItemType(int position) {
            return this.isHeaderPosition(position) ? 1 : 2;
        }

        /**
         * Its own header row comes first and its count leaves the footer out, so the base's footer
         * row (the last one counted) is a body row here.
         */
        @Override
        public int getItemViewType(int position) {
            return getItemType(position);
        }

        @Override
        public int getItemCount() {
            // Example: 20 loaded items give 21 rows, the header plus 20 bodies.
            return this.headCount + this.getOtherCount();
        }

        /**
         * ListAdapter for the header's GridView, reading sameList straight from the outer adapter.
         */
        class SameTemplateAdapter extends BaseAdapter {
            SameTemplateAdapter() {
            }

            @Override
            public int getCount() {
                return SelectAdapter.this.sameList.size();
            }

            @Override
            public Object getItem(int position) {
                return SelectAdapter.this.sameList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return (long) position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                SameTemplateAdapter.SameTemplateHolder holder;
                // Recycled cells carry their holder in the view tag; new cells build one and store
                // it there.
                if (convertView == null) {
                    convertView = LayoutInflater.from(TemplateSelectNewFragment.this.getContext()).inflate(R.layout.invitation_template_style_select_item, null);
                    holder = new SameTemplateAdapter.SameTemplateHolder(convertView);
                    holder.image = convertView.findViewById(R.id.invitation_temp_image);
                    convertView.setTag(holder);
                } else {
                    holder = (SameTemplateAdapter.SameTemplateHolder) convertView.getTag();
                }

                int width = (ScreenUtils.getScreenWidth() - UserUtils.dp2px(TemplateSelectNewFragment.this.getActivity(), 50.0F)) / 3;
                int height = width * 1334 / 750;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
                layoutParams.height = height;
                layoutParams.width = width;
                // Sizing matches the body rows, and only the last matching template gets the 10 dp
                // bottom margin.
                if (position == SelectAdapter.this.sameList.size() - 1) {
                    layoutParams.bottomMargin = DensityUtils.dip2px(TemplateSelectNewFragment.this.getActivity(), 10.0F);
                } else {
                    layoutParams.bottomMargin = 0;
                }

                holder.image.setLayoutParams(layoutParams);
                TempItemsBean bean = SelectAdapter.this.sameList.get(position);
                if (CheckUtils.isEmpty(bean.getPhoto())) {
                    // Clearing the photo tag makes any bitmap still loading for this recycled cell
                    // fail the check in its callback.
                    holder.image.setTag(R.id.invitation_temp_image, null);
                    ImageLoader.getInstance().loadResource(TemplateSelectNewFragment.this.getActivity(), R.drawable.holder_mj_normal, holder.image);
                } else {
                    final SameTemplateAdapter.SameTemplateHolder targetHolder = holder;
                    final String photo = bean.getPhoto();
                    // The photo URL is stored under the image's own id as tag key, and the
                    // callback below compares against it.
                    targetHolder.image.setTag(R.id.invitation_temp_image, photo);
                    targetHolder.image.setImageResource(R.drawable.holder_mj_normal);
                    // The bitmap arrives asynchronously and is set only if the cell still shows this photo.
                    ImageLoader.getInstance().loadBitmap(TemplateSelectNewFragment.this.getActivity(), photo, new BitmapCallback() {
                        public void callback(Bitmap bitmap) {
                            if (photo.equals(targetHolder.image.getTag(R.id.invitation_temp_image))) {
                                targetHolder.image.setImageBitmap(bitmap);
                            }
                        }
                    });
                }

                return convertView;
            }

            /**
             * Holds the cell's image, assigned in getView; it is stored as the view tag rather
             * than used by a RecyclerView.
             */
            class SameTemplateHolder extends RecyclerView.ViewHolder {
                ImageView image;

                SameTemplateHolder(View view) {
                    super(view);
                }
            }
        }

        /**
         * ButterKnife.bind fills these header fields through the matching HeadView binding class.
         */
        class HeadView extends RecyclerView.ViewHolder {
            @BindView(R.id.same_template)
            LinearLayout sameTemplateLayout;
            @BindView(R.id.gv_same_template)
            GridView gvSameTemplate;
            @BindView(R.id.other_template)
            LinearLayout otherTemplateLayout;
            @BindView(R.id.other_top_line)
            LinearLayout otherTopLine;
            @BindView(R.id.same_top_line)
            LinearLayout sameTopLine;

            HeadView(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Body cell holder; its image is sized and loaded in onBindItemViewHolder.
         */
        class BodyView extends RecyclerView.ViewHolder {
            @BindView(R.id.invitation_temp_image)
            ImageView image;

            BodyView(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
