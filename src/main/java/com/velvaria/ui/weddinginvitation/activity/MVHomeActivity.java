/*
 * Lists wedding MVs in a single RecyclerView that two tabs share: the samples tab fetches the
 * first page of 20 samples, and the mine tab fetches the user's own MVs in one call. Each tab
 * change records the new tab, sends an analytics event carrying the tab's label, clears the list
 * and loads that tab. Each callback carries the tab it was started for, and show drops results
 * whose tab is no longer current. Tapping a row opens the MV editor with the row's sample id,
 * whether it is already made, and the list it came from. The "currentItem" extra picks the
 * starting tab, and any value other than 1 means samples.
 */
package com.velvaria.ui.weddinginvitation.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.velvaria.R;
import com.velvaria.entity.invitation.XitieBean;
import com.velvaria.entity.invitation.XitieListBean;
import com.velvaria.entity.invitation.XitieSampleBean;
import com.velvaria.entity.invitation.XitieSampleListBean;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceXitieParam;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import app.core.util.StringUtils;
import app.core.util.analytics.ShenceTracker;
import app.http.HttpCallback;
import app.invitation.service.InvitationModel;
import app.util.ImageManager;
import app.util.JumpRouter;
import app.util.LoadingDialogHelper;

/**
 * 婚礼MV首页: two tabs, the MV samples (index 0) and the user's own MVs (index 1), opened on
 * "currentItem". A sample opens the MV editor on that sample; an own MV opens it as already made.
 */
public class MVHomeActivity extends BaseActivity {
    private static final int TAB_SAMPLES = 0;
    private static final int TAB_MINE = 1;
    /**
     * Only page 1 is requested with this size; no further page is loaded.
     */
    private static final int SAMPLE_PAGE_SIZE = 20;

    /**
     * The plate name starts as the samples tab's label. The tab listener rewrites it from the
     * selected tab's text.
     */
    private final ShenceBaseParam baseParam = new ShenceBaseParam("", "MV列表-MV模板");
    private final ShenceXitieParam xitieParam = new ShenceXitieParam("MVListPage");
    private final RowAdapter adapter = new RowAdapter();
    private TabLayout tabLayout;
    /**
     * Set before each load and read by show, so that responses for a tab the user has left are
     * dropped.
     */
    private int currentTab = TAB_SAMPLES;

    @Override
    protected int initLayout() {
        return R.layout.activity_mv_home;
    }

    @Override
    protected void initView() {
        String positionFrom = getIntent().getStringExtra("positionFrom");
        if (StringUtils.isNotEmpty(positionFrom)) {
            baseParam.setPositionFrom(positionFrom);
        }
        int currentItem = getIntent().getIntExtra("currentItem", TAB_SAMPLES);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.screens_mv_home_title);
        RecyclerView list = findViewById(R.id.rv_mv);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.screens_mv_tab_samples));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.screens_mv_tab_mine));
        // Any other value, for example 5 or -1, falls back to the samples tab.
        currentTab = currentItem == TAB_MINE ? TAB_MINE : TAB_SAMPLES;
        // The tab is selected before the listener is added, so this preselection neither tracks
        // nor loads. initData does the first load.
        TabLayout.Tab first = tabLayout.getTabAt(currentTab);
        if (first != null) {
            first.select();
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTab = tab.getPosition();
                // For example, selecting the second tab gives "MV列表-" followed by that tab's
                // label.
                baseParam.setPlateName("MV列表-" + tab.getText());
                ShenceTracker.track(baseParam, xitieParam);
                // Each selection reloads from the server. Reselecting the current tab does
                // nothing, because onTabReselected is empty.
                load();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initData() {
        // The first event and load, for the tab chosen in initView.
        ShenceTracker.track(baseParam, xitieParam);
        load();
    }

    private void load() {
        // The list and the empty label are cleared first, so the other tab's rows do not show
        // while the request runs.
        adapter.setRows(new ArrayList<>());
        findViewById(R.id.tv_empty).setVisibility(View.GONE);
        LoadingDialogHelper.getInstance().showLoading(this, getString(R.string.tips_loadind));
        // Captured so each callback knows which tab it was started for, even if currentTab changes
        // before it returns.
        final int tab = currentTab;
        if (tab == TAB_SAMPLES) {
            InvitationModel.Companion.getInstance(this).fetchMvSampleList("", 1, SAMPLE_PAGE_SIZE,
                    new HttpCallback<MJBaseHttpResult<XitieSampleListBean>>() {
                        @Override
                        public void onSuccess(MJBaseHttpResult<XitieSampleListBean> result, String url) {
                            LoadingDialogHelper.getInstance().dismissLoading();
                            List<Row> rows = new ArrayList<>();
                            // Rows are built only for a result with error 0, data and a list. Any
                            // other result gives no rows, and the server message is toasted when a
                            // result exists.
                            if (result != null && result.getError() == 0 && result.getData() != null
                                    && result.getData().getList() != null) {
                                for (XitieSampleBean bean : result.getData().getList()) {
                                    // Samples are marked as not created, so tapping one opens the
                                    // editor in its 编辑中 state.
                                    rows.add(new Row(bean.getSampleId(), bean.getXitieName(), bean.getCover(), false));
                                }
                            } else if (result != null) {
                                ToastUtils.showToast(result.getMessage(), 0);
                            }
                            show(tab, rows);
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            LoadingDialogHelper.getInstance().dismissLoading();
                            ToastUtils.showToast(errorMsg, 0);
                            // A failure still calls show with no rows, so the empty label appears.
                            show(tab, new ArrayList<>());
                        }
                    });
        } else {
            InvitationModel.Companion.getInstance(this).fetchWedMvList(new HttpCallback<MJBaseHttpResult<XitieListBean>>() {
                @Override
                public void onSuccess(MJBaseHttpResult<XitieListBean> result, String url) {
                    LoadingDialogHelper.getInstance().dismissLoading();
                    List<Row> rows = new ArrayList<>();
                    if (result != null && result.getError() == 0 && result.getData() != null
                            && result.getData().getList() != null) {
                        for (XitieBean bean : result.getData().getList()) {
                            // Own MVs are also keyed by their sampleId, and are marked created so
                            // the editor shows them as 已完成.
                            rows.add(new Row(bean.getSampleId(), bean.getXitieName(), bean.getCover(), true));
                        }
                    } else if (result != null) {
                        ToastUtils.showToast(result.getMessage(), 0);
                    }
                    show(tab, rows);
                }

                @Override
                public void onFailure(String errorMsg) {
                    LoadingDialogHelper.getInstance().dismissLoading();
                    ToastUtils.showToast(errorMsg, 0);
                    // As with samples, a failure ends in an empty list and the empty label.
                    show(tab, new ArrayList<>());
                }
            });
        }
    }

    /** Shows the rows unless the user has since switched to the other tab. */
    private void show(int tab, List<Row> rows) {
        // For example, samples are loading when the user switches to mine. The late sample
        // response has tab 0 while currentTab is 1, so it is dropped. The loading dialog was
        // already dismissed by the callback.
        if (tab != currentTab) {
            return;
        }
        adapter.setRows(rows);
        // The empty label is shown only when the current tab has no rows.
        findViewById(R.id.tv_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Both list requests are cancelled, since either one may still be pending.
        InvitationModel.Companion.getInstance(this).cancelRequests("getMVSampleList");
        InvitationModel.Companion.getInstance(this).cancelRequests("getWedMVList");
        super.onDestroy();
    }

    /** One line of either list: a sample, or an MV the user has made from one. */
    private static class Row {
        final String sampleId;
        final String name;
        final String cover;
        /**
         * Decides the origin label and the made-or-editing flag passed on to the editor.
         */
        final boolean created;

        Row(String sampleId, String name, String cover, boolean created) {
            this.sampleId = sampleId;
            this.name = name;
            this.cover = cover;
            this.created = created;
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RowAdapter.Holder> {
        /**
         * Replaced as a whole by setRows; the adapter keeps the very list it is given.
         */
        private List<Row> rows = new ArrayList<>();

        void setRows(List<Row> rows) {
            this.rows = rows;
            // A full refresh, because the whole list has been replaced.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mv_home, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Row row = rows.get(position);
            holder.name.setText(row.name);
            ImageManager.getInstance().loadImage(MVHomeActivity.this, row.cover, holder.cover);
            // The row is captured at bind time. A created row passes the "MV列表-我的MV" origin, a
            // sample passes "MV列表-MV模板", and both pass their sample id and created flag to
            // JumpRouter.openMVEdit.
            holder.itemView.setOnClickListener(v -> JumpRouter.openMVEdit(MVHomeActivity.this,
                    row.created ? "MV列表-我的MV" : "MV列表-MV模板", row.sampleId, row.created));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView cover;
            final TextView name;

            Holder(View itemView) {
                super(itemView);
                cover = itemView.findViewById(R.id.iv_cover);
                name = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
