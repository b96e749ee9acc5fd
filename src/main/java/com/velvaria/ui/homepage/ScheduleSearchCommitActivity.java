package com.velvaria.ui.homepage;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.widget.InvitationTitleView;

/**
 * The page shown once a hotel schedule query has been sent (from the lucky-day calendar or a
 * hotel's page): the title bar, whose back arrow closes it.
 */
public class ScheduleSearchCommitActivity extends BaseNewActivity {

    @BindView(R.id.titlebar)
    InvitationTitleView titlebar;

    @Override
    protected int initLayout() {
        return R.layout.schedule_search_commit;
    }

    @Override
    protected void initView() {
        titlebar.setTitle("档期查询");
        titlebar.setLeftListener(v -> finish());
    }

    @Override
    protected void initData() {
    }
}
