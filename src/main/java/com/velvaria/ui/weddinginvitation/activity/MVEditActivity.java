/*
 * Shows one wedding MV identified by the "sampleId" extra. The title and a status label appear at
 * once: 已完成 when "hasCreate" is true, otherwise 编辑中. The MV's name and cover appear after a server
 * call. The same status and the returned MV's sample id go into an analytics event, which is
 * tracked once the MV is bound; when the "positionFrom" extra is given, it becomes the event's
 * origin. A loading dialog covers the request and is dismissed on both success and failure.
 */
package com.velvaria.ui.weddinginvitation.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.mjhttplibrary.base.MJBaseHttpResult;
import com.velvaria.R;
import com.velvaria.entity.invitation.SingleXitieBean;
import com.velvaria.entity.invitation.XitieBean;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceXitieParam;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.ToastUtils;

import app.core.util.StringUtils;
import app.core.util.analytics.ShenceTracker;
import app.http.HttpCallback;
import app.invitation.service.InvitationModel;
import app.util.ImageManager;
import app.util.LoadingDialogHelper;

/**
 * MV编辑: the wedding MV of sample "sampleId", its cover and name, and whether the user has already
 * made it ("hasCreate": 已完成) or is still editing it (编辑中).
 */
public class MVEditActivity extends BaseActivity {
    private String sampleId;
    private boolean hasCreate;
    /**
     * Analytics context for this page. initView may fill in the origin and the status, and bind
     * fills in the template id before tracking.
     */
    private final ShenceBaseParam baseParam = new ShenceBaseParam("", "MV编辑");
    private final ShenceXitieParam xitieParam = new ShenceXitieParam("MVEditPage");

    @Override
    protected int initLayout() {
        return R.layout.activity_mv_edit;
    }

    @Override
    protected void initView() {
        String positionFrom = getIntent().getStringExtra("positionFrom");
        if (StringUtils.isNotEmpty(positionFrom)) {
            baseParam.setPositionFrom(positionFrom);
        }
        sampleId = getIntent().getStringExtra("sampleId");
        hasCreate = getIntent().getBooleanExtra("hasCreate", false);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.screens_mv_edit_title);
        // The status is set here, before any tracking, so the event sent from bind carries it.
        xitieParam.setXitieStatus(hasCreate ? "已完成" : "编辑中");
        ((TextView) findViewById(R.id.tv_mv_status)).setText(hasCreate ? "已完成" : "编辑中");
    }

    @Override
    protected void initData() {
        LoadingDialogHelper.getInstance().showLoading(this, getString(R.string.tips_loadind));
        // A missing sampleId is sent as an empty string rather than null.
        InvitationModel.Companion.getInstance(this).updateSampleShareInfo(sampleId == null ? "" : sampleId,
                new HttpCallback<MJBaseHttpResult<SingleXitieBean>>() {
                    @Override
                    public void onSuccess(MJBaseHttpResult<SingleXitieBean> result, String url) {
                        LoadingDialogHelper.getInstance().dismissLoading();
                        // A null result or a non-zero error code shows the message (an empty one
                        // for a null result) and leaves the name and cover unbound. No analytics
                        // event is sent in that case.
                        if (result == null || result.getError() != 0) {
                            ToastUtils.showToast(result == null ? "" : result.getMessage(), 0);
                            return;
                        }
                        // The MV is held in the data's wedmv field; missing data passes null,
                        // which bind ignores.
                        bind(result.getData() == null ? null : result.getData().getWedmv());
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        LoadingDialogHelper.getInstance().dismissLoading();
                        ToastUtils.showToast(errorMsg, 0);
                    }
                });
    }

    private void bind(XitieBean wedmv) {
        // Without an MV nothing is shown and nothing is tracked.
        if (wedmv == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_mv_name)).setText(wedmv.getXitieName());
        ImageManager.getInstance().loadImage(this, wedmv.getCover(), (ImageView) findViewById(R.id.iv_mv_cover));
        xitieParam.setTemplateId(wedmv.getSampleId());
        // Tracked only after a successful bind, so each event carries the template id of the shown
        // MV.
        ShenceTracker.track(baseParam, xitieParam);
    }

    @Override
    protected void onDestroy() {
        // Pending requests under this tag are cancelled before the activity is torn down.
        InvitationModel.Companion.getInstance(this).cancelRequests("updateInstShareInfo");
        super.onDestroy();
    }
}
