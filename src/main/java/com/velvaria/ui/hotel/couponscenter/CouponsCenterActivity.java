/*
 * Sets up the list in initView, then initData requests the coupons for UserManager's city id
 * behind a loading dialog. The dialog is dismissed first in every reply branch. Each outcome
 * (success, error code or transport failure) ends in showList, which switches between the list and
 * the empty layout. onDestroy cancels the request by its name before the base class tears down.
 */
package com.velvaria.ui.hotel.couponscenter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mjhttplibrary.base.MJBaseHttpResult;
import com.velvaria.R;
import com.velvaria.entity.CouponsBean;
import com.velvaria.entity.hotel.CouponsListEntity;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.lexidirect.adapter.CouponsRecycleViewAdapter;
import com.velvaria.utils.ToastUtils;
import com.velvaria.widget.InvitationTitleView;

import java.util.List;

import app.core.util.StringUtils;
import app.hotel.api.HotelApiManager;
import app.http.HttpCallback;
import app.util.LoadingDialogHelper;
import app.util.UserManager;
import butterknife.BindView;

/**
 * 优惠券中心: the coupons of the user's city (opened only when logged in). A tap claims an unclaimed
 * coupon or opens a claimed one, through CouponsRecycleViewAdapter.
 */
public class CouponsCenterActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    InvitationTitleView titlebar;
    @BindView(R.id.vScroll)
    RecyclerView vScroll;
    @BindView(R.id.empty_layout)
    View emptyLayout;

    /**
     * Created in initView; showList hands it only non-empty lists.
     */
    private CouponsRecycleViewAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_coupons_center;
    }

    @Override
    protected void initView() {
        titlebar.setTitle(getString(R.string.screens_coupons_center_title));
        titlebar.setLeftListener(v -> finish());
        vScroll.setLayoutManager(new LinearLayoutManager(this));
        // The label "优惠券中心" is passed to the adapter as this screen's name.
        adapter = new CouponsRecycleViewAdapter(this, "优惠券中心");
        vScroll.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        LoadingDialogHelper.getInstance().showLoading(this, getString(R.string.tips_loadind));
        HotelApiManager.getInstance(this).getCouponsList(UserManager.getCityId(), "",
                new HttpCallback<MJBaseHttpResult<CouponsListEntity>>() {
                    @Override
                    public void onSuccess(MJBaseHttpResult<CouponsListEntity> result, String url) {
                        LoadingDialogHelper.getInstance().dismissLoading();
                        // An error code toasts the server's message, while a null reply shows no
                        // toast; both end on the empty layout.
                        if (result == null || result.getError() != 0) {
                            if (result != null) {
                                ToastUtils.showToast(result.getMessage(), 0);
                            }
                            showList(null);
                            return;
                        }
                        // A null data block is handled the same as an empty coupon list.
                        showList(result.getData() == null ? null : result.getData().getCoupons());
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        LoadingDialogHelper.getInstance().dismissLoading();
                        ToastUtils.showToast(errorMsg, 0);
                        showList(null);
                    }
                });
    }

    private void showList(List<CouponsBean> coupons) {
        // Null and empty both count as empty; in that case the adapter is left as it was, hidden
        // behind the empty layout.
        boolean empty = StringUtils.isEmptyList(coupons);
        vScroll.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (!empty) {
            adapter.setCoupons(coupons);
        }
    }

    @Override
    protected void onDestroy() {
        HotelApiManager.getInstance(this).cancelRequests("getCouponsList");
        super.onDestroy();
    }
}
