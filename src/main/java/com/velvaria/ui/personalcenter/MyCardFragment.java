/*
 * Shows one tab of the user's coupons: it requests the list for its tag, then fills either a
 * RecyclerView or an empty-state panel, and lets a row be used. newInstance stores the tag in the
 * arguments. createView inflates the layout once and calls setupList, which builds the adapter and
 * reads the tag back, and onLazyLoad then passes that tag to loadCards. Confirming use of a coupon
 * whose exchange type is "member" goes through requestUseCoupon; on success it removes the row at
 * the adapter's selectedPosition and checks whether the tab is now empty. Other coupons open
 * CouponCheckActivity instead. A loading dialog is shown before each request and dismissed when
 * the reply arrives.
 */
package com.velvaria.ui.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.MyCardBean;
import com.velvaria.ui.hotel.couponscenter.CouponsCenterActivity;
import com.velvaria.widget.WhiteNormaleActionDialog;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.velvaria.ui.BaseFragment;
import app.list.base.BaseRecyclerAdapter;
import app.profile.ProfileRepository;
import app.util.JumpRouter;
import app.util.LoadingDialogHelper;
import app.core.util.StringUtils;
import app.util.UserManager;
import app.util.VerifyCodeTimer;
import app.analytics.EventTracker;
import app.http.HttpCallback;

import androidx.collection.ArrayMap;

import java.util.List;

public class MyCardFragment extends BaseFragment {
    /**
     * These four view fields are filled by ButterKnife inside createView and stay null until it
     * runs.
     */
    @BindView(R.id.card_listview)
    public RecyclerView recyclerView;
    private MyCardAdapter adapter;

    /**
     * Coupon type, sent to the server as the "type" parameter and used to choose the empty-state
     * text; it stays empty until setupList reads the argument.
     */
    public String tag = "";
    /**
     * Set to true after a coupon is used successfully; it is public and is not reset anywhere in
     * this class.
     */
    public boolean needRefresh = false;
    @BindView(R.id.not_view)
    public View rl_card;
    @BindView(R.id.text)
    public TextView textView;
    @BindView(R.id.btn_action)
    public Button btn_action;

    /**
     * Holds the inflated layout so that a later createView call reuses the same views and their
     * bindings instead of inflating again.
     */
    private View rootView;

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Reloads from the server with the current tag; onActivityResult also calls this to
        // refresh after a coupon was used elsewhere.
        this.loadCards(tag);
    }

    /**
     * Only the tag travels in the arguments, which Android keeps when it re-creates the fragment;
     * setupList copies it back into the tag field.
     */
    public static MyCardFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        MyCardFragment fragment = new MyCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupList() {
        // Each createView call makes a new, empty adapter, so a rebuilt view shows no rows until
        // the next load fills it.
        adapter = new MyCardAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Without arguments the tag keeps its previous value, which is the empty string for a
        // fragment built directly rather than through newInstance.
        if (getArguments() != null) {
            tag = getArguments().getString("tag");
        }
    }

    // adapter数据为空的时候显示对应的tab无数据
    private void isListViewtab() {
        // Called after a row is removed, when the list may have just become empty; a size of zero
        // swaps the list for the empty panel.
        if (adapter.getData().size() == 0) {
            recyclerView.setVisibility(View.GONE);
            rl_card.setVisibility(View.VISIBLE);
            showEmptyState();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            rl_card.setVisibility(View.GONE);
        }
    }

    private void showEmptyState() {
        // Network callbacks can arrive after the fragment is detached, when getActivity is null
        // and resources cannot be loaded, so the panel is left untouched.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // Tag "1" shows a button to the coupons center. Tags "2" and "3" show the same no-content
        // message and hide the button. Any other tag leaves the text and button as they were.
        if ("1".equals(StringUtils.nullToEmpty(tag))) {
            textView.setText("你还没有卡券呢");
            textView.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getResources().getDrawable(R.drawable.ic_empty), null, null);
            btn_action.setText("去领取");
            btn_action.setVisibility(View.VISIBLE);
            // setOnClickListener replaces any earlier listener, so showing the empty state
            // repeatedly still leaves a single handler.
            btn_action.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    openActivity(CouponsCenterActivity.class);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else if ("2".equals(StringUtils.nullToEmpty(tag))) {
            textView.setText("暂时没有内容哦");
            textView.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getResources().getDrawable(R.drawable.no_content), null, null);
            btn_action.setVisibility(View.GONE);
        } else if ("3".equals(StringUtils.nullToEmpty(tag))) {
            textView.setText("暂时没有内容哦");
            textView.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getResources().getDrawable(R.drawable.no_content), null, null);
            btn_action.setVisibility(View.GONE);
        }
    }

    /**
     * 展示卡券列表数据
     */
    private void showCardData(MyCardBean data) {
        // Dismissing here also covers the failure path of loadCards, which calls this method with
        // null and does not dismiss the dialog itself.
        LoadingDialogHelper.getInstance().dismissLoading();
        // A null response, a null data block and an empty coupon list all lead to the same empty
        // state; only a non-empty list reaches the adapter.
        if (StringUtils.isNotNull(data)) {
            if (StringUtils.isNotNull(data.getData())) {
                if (StringUtils.isListNotEmpty(data.getData().getCoupons())) {
                    recyclerView.setVisibility(View.VISIBLE);
                    rl_card.setVisibility(View.GONE);
                    adapter.setData(data.getData().getCoupons());
                } else {
                    recyclerView.setVisibility(View.GONE);
                    rl_card.setVisibility(View.VISIBLE);
                    showEmptyState();
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                rl_card.setVisibility(View.VISIBLE);
                showEmptyState();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            rl_card.setVisibility(View.VISIBLE);
            showEmptyState();
        }
    }

    /**
     * 点击使用优惠卷
     */
    private void requestUseCoupon(String coupon_id) {
        // Sends the user id and the coupon id. The row to remove on success is not passed here; it
        // comes from selectedPosition, which the confirm handler set before calling this.
        LoadingDialogHelper.getInstance().showLoading(getActivity(), "努力加载中...");
        ArrayMap<String, Object> httpParams = new ArrayMap<>();
        httpParams.put("uid", UserManager.getUserId());
        httpParams.put("coupon_id", coupon_id);
        ProfileRepository.getInstance(getActivity()).useCoupons(httpParams, new HttpCallback<MJBaseHttpResult<String>>() {
            @Override
            public void onFailure(String error) {
                LoadingDialogHelper.getInstance().dismissLoading();
                // On failure the row stays in the list, and the error text is shown, or an empty
                // string when the error is null.
                VerifyCodeTimer.showToast(StringUtils.nullToEmpty(error), 1);
            }

            @Override
            public void onSuccess(MJBaseHttpResult<String> resultBean, String msg) {
                LoadingDialogHelper.getInstance().dismissLoading();
                // Only error code 0 counts as success. Any other code just closes the dialog and
                // leaves the list as it was, with no message.
                if (resultBean.getError() == 0) {
                    LoadingDialogHelper.getInstance().dismissLoading();
                    // Removing the row and then calling isListViewtab switches the tab to its
                    // empty state when the last coupon was used.
                    adapter.removeSelectedCoupon();
                    needRefresh = true;
                    isListViewtab();
                    VerifyCodeTimer.showToast(resultBean.getMessage().toString(), 1);
                }
            }
        });
    }

    /**
     * 加载卡券页信息
     */
    public void loadCards(String tag) {
        LoadingDialogHelper.getInstance().showLoading(getActivity(), "努力加载中...");
        ArrayMap<String, Object> httpParams = new ArrayMap<>();
        // The tag given as the parameter is sent, not the field; onLazyLoad passes the field, so
        // the two match on that path.
        httpParams.put("uid", UserManager.getUserId());
        httpParams.put("type", tag);
        ProfileRepository.getInstance(getActivity()).getMyCouponsList(httpParams, new HttpCallback<MyCardBean>() {
            @Override
            public void onFailure(String error) {
                // After the toast, the failure goes through showCardData with null, so the tab
                // falls back to its empty state and the dialog is closed there.
                VerifyCodeTimer.showToast(StringUtils.nullToEmpty(error), 1);
                showCardData(null);
            }

            @Override
            public void onSuccess(MyCardBean resultBean, String msg) {
                LoadingDialogHelper.getInstance().dismissLoading();
                showCardData(resultBean);
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // The first call inflates with no parent and binds the fields once; later calls return the
        // same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.mycard_layout, null);
            ButterKnife.bind(this, rootView);
        } else {
            // A reused view may still belong to the previous container, and Android refuses to add
            // a view that already has a parent, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        setupList();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 0 with an "isUse" extra set to true; a missing extra reads
        // as false, so nothing reloads.
        if (data != null && data.getExtras() != null) {
            if (requestCode == 0) {
                if (data.getExtras().getBoolean("isUse")) {
                    onLazyLoad();
                }
            }
        }
    }

    /**
     * 卡券列表适配器
     */
    public class MyCardAdapter extends BaseRecyclerAdapter<MyCardBean.DataBean.CouponsBean> {
        /**
         * Index of the row whose use was last confirmed; the confirm handler sets it, and
         * removeSelectedCoupon reads it after the server replies.
         */
        private int selectedPosition;

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
            // The row is inflated against the list with attachToRoot false, so its layout params
            // come from the list while the RecyclerView attaches it itself.
            return new HoidView(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_coupons_list, viewGroup, false));
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, final int position) {
            final HoidView viewholder = (HoidView) holder;

            List<MyCardBean.DataBean.CouponsBean> cardList = getData();

            // The position must index into this list. The shop part and the coupon part of a row
            // are each optional, and a null part leaves its views as they were.
            if (StringUtils.isListNotEmpty(cardList)) {
                final MyCardBean.DataBean.CouponsBean.ShopInfoBean shopInfo = cardList.get(position).getShop_info();//店铺信息
                final MyCardBean.DataBean.CouponsBean.CouponInfoBean coupon_info = cardList.get(position).getCoupon_info();//优惠券信息

                if (StringUtils.isNotNull(shopInfo)) {//店铺名称
                    viewholder.shopName.setText(StringUtils.nullToEmpty(shopInfo.getName()));
                }

                if (StringUtils.isNotNull(coupon_info)) {

                    viewholder.money.setText(StringUtils.nullToEmpty(coupon_info.getPrice()));//金额
                    // An end time containing "永久有效" is shown as a prompt to use the coupon soon.
                    // Otherwise only its first ten characters are shown after "有效期至".
                    if (coupon_info.getEnd_time().contains("永久有效")) { //有效期
                        viewholder.usefulDate.setText("请尽快使用");
                    } else {
                        viewholder.usefulDate.setText("有效期至" + coupon_info.getEnd_time().substring(0, 10));
                    }

                    // With one rule, that rule is shown and the arrow is hidden. With several
                    // rules, the first is shown collapsed and the arrow expands the list to all of
                    // them.
                    if (StringUtils.isListNotEmpty(coupon_info.getRule()) && coupon_info.getRule().size() > 0) {//使用限制
                        viewholder.openIcon.setVisibility(View.VISIBLE);
                        if (coupon_info.getRule().size() == 1) {
                            if (StringUtils.isStringNotEmpty(coupon_info.getRule().get(0))) {
                                viewholder.txtLimit.setText(coupon_info.getRule().get(0));
                            }
                            viewholder.openIcon.setVisibility(View.GONE);
                        } else {
                            if (StringUtils.isStringNotEmpty(coupon_info.getRule().get(0))) {
                                viewholder.txtLimit.setText(coupon_info.getRule().get(0));
                            }

                            // A one-element array lets the click lambda flip the open flag. A new
                            // one is made on each bind, so every bind starts with the row
                            // collapsed and the open arrow showing.
                            final boolean[] rowOpen = {false};

                            viewholder.openIcon.setVisibility(View.VISIBLE);
                            viewholder.openIcon.setImageResource(R.drawable.mycard_arrow_open);

                            //使用字符串拼接方式处理集合里的数据
                            StringBuilder sbdTxt = new StringBuilder();
                            // Rules are joined by newlines with none after the last, so the rules
                            // ["A", "B", "C"] become "A\nB\nC" for the expanded state.
                            for (int i = 0; i < coupon_info.getRule().size(); i++) {
                                if (i > 0) {
                                    sbdTxt.append("\n");
                                }
                                sbdTxt.append(coupon_info.getRule().get(i));
                            }
                            viewholder.openIcon.setOnClickListener(v -> {
                                // From the collapsed state a tap shows every rule and switches to
                                // the close arrow; the next tap goes back to the first rule alone.
                                if (!rowOpen[0]) {
                                    viewholder.openIcon.setImageResource(R.drawable.mycard_arrow_close);
                                    viewholder.txtLimit.setText(sbdTxt.toString());
                                    rowOpen[0] = true;
                                } else {
                                    viewholder.openIcon.setImageResource(R.drawable.mycard_arrow_open);
                                    viewholder.txtLimit.setText(coupon_info.getRule().get(0));
                                    rowOpen[0] = false;
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            });
                        }

                    } else {
                        viewholder.openIcon.setVisibility(View.GONE);
                    }

                    // Status "1" is usable: red amount and the use button. Status "2" hides the
                    // button and shows the used mark. Any other status hides the button and shows
                    // the expired mark.
                    if ("1".equals(StringUtils.nullToEmpty(coupon_info.getStatus()))) {
                        viewholder.moneySymbol.setTextColor(getResources().getColor(R.color.color_ff4c60));//¥
                        viewholder.money.setTextColor(getResources().getColor(R.color.color_ff4c60));//多少钱
                        viewholder.usefulDate.setTextColor(getResources().getColor(R.color.color_aaaaaa));//有效日期
                        viewholder.useCardNow.setVisibility(View.VISIBLE);//点击使用
                    } else if ("2".equals(StringUtils.nullToEmpty(coupon_info.getStatus()))) {
                        viewholder.useCardNow.setVisibility(View.GONE);//点击使用
                        viewholder.hadUsed.setVisibility(View.VISIBLE);
                        viewholder.moneySymbol.setTextColor(getResources().getColor(R.color.color_adadad));//¥
                        viewholder.money.setTextColor(getResources().getColor(R.color.color_adadad));//多少钱
                        viewholder.usefulDate.setTextColor(getResources().getColor(R.color.color_aaaaaa));//有效日期

                    } else {
                        viewholder.useCardNow.setVisibility(View.GONE);//点击使用
                        viewholder.overDate.setVisibility(View.VISIBLE);//已过期
                        viewholder.moneySymbol.setTextColor(getResources().getColor(R.color.color_adadad));//¥
                        viewholder.money.setTextColor(getResources().getColor(R.color.color_adadad));//多少钱
                        viewholder.usefulDate.setTextColor(getResources().getColor(R.color.color_aaaaaa));//有效日期
                    }
                }
                //点击去逛逛
                viewholder.goShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // Without a network the tap does nothing except the tracking call. With a
                        // null shop it does nothing either.
                        if (StringUtils.isNetworkAvailable()) {
                            if (StringUtils.isNotNull(shopInfo)) {
                                // 店铺id为790时跳转首页
                                if ("790".equals(StringUtils.nullToEmpty(shopInfo.getShop_id()))) {
                                    JumpRouter.openHomePage(getActivity());
                                } else {
                                    JumpRouter.openShopHome(getActivity(), StringUtils.nullToEmpty(shopInfo.getShop_id()));
                                }
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                //点击使用
                viewholder.useCardNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (StringUtils.isNotNull(coupon_info)) {
                            new WhiteNormaleActionDialog(getActivity()).builder()
                                    .setTitle("使用提示")
                                    .setContentTextGravity(Gravity.LEFT)
                                    .setContent("该优惠券需要到店使用，请确保已经到店，并将优惠券出示给店家。")
                                    .setPositiveButton("确认使用", new View.OnClickListener() {
                                        @Override
                                        @SensorsDataInstrumented
                                        public void onClick(View v) {
                                            // The position captured at bind time is saved only
                                            // once the user confirms, so cancelling the dialog
                                            // leaves selectedPosition unchanged.
                                            selectedPosition = position;
                                            // Coupons with exchange type "member" are used through
                                            // requestUseCoupon. Every other type opens
                                            // CouponCheckActivity with the download id, and the
                                            // list here is not changed.
                                            if ("member".equals(coupon_info.getExchangeType())) {
                                                EventTracker.trackGetCoupon("我的-我的卡券", "", coupon_info.getTitle(), coupon_info.getPrice(), coupon_info.getId(), viewholder.shopName.getText().toString());
                                                //使用优惠卷
                                                requestUseCoupon(StringUtils.nullToEmpty(coupon_info.getId()));
                                                // The used tab is refreshed right after the request
                                                // is sent, without waiting for the reply. The host
                                                // activity must be MyCardActivity, or the cast
                                                // throws ClassCastException.
                                                MyCardActivity activity = (MyCardActivity) getActivity();
                                                if (activity != null) {
                                                    activity.refreshUsedFragment();
                                                }
                                            } else {
                                                EventTracker.trackUseCoupon("我的-我的卡券", "", coupon_info.getTitle(), coupon_info.getPrice(), coupon_info.getId(), viewholder.shopName.getText().toString(), coupon_info.getEnd_time());
                                                Bundle bundle = new Bundle();
                                                bundle.putString("download_id", coupon_info.getDownload_id());
                                                openActivity(CouponCheckActivity.class, bundle);
                                            }
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        }
                                    }).setNegativeButton("暂不使用", new View.OnClickListener() {
                                        @Override
                                        @SensorsDataInstrumented
                                        public void onClick(View v) {
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        }
                                    })
                                    .show();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }

        /**
         * Deletes the entry at selectedPosition and redraws the whole list; the removal only shows
         * if getData returns the adapter's own list.
         */
        public void removeSelectedCoupon() {
            // 移除选中的 item 数据
            getData().remove(selectedPosition);
            // 通知 RecyclerView 数据发生变化
            adapter.notifyDataSetChanged();
        }

        /**
         * Holds the views of one coupon row; ButterKnife fills them in the constructor, so they
         * can be used as soon as the holder exists.
         */
        public class HoidView extends RecyclerView.ViewHolder {
            @BindView(R.id.shopName)
            public TextView shopName;
            @BindView(R.id.goShop)
            public TextView goShop;
            @BindView(R.id.moneySymbol)
            public TextView moneySymbol;
            @BindView(R.id.money)
            public TextView money;
            @BindView(R.id.usefulDate)
            public TextView usefulDate;
            @BindView(R.id.useCardNow)
            public TextView useCardNow;
            @BindView(R.id.overDate)
            public ImageView overDate;
            @BindView(R.id.hadUsed)
            public ImageView hadUsed;
            @BindView(R.id.txtLimit)
            public TextView txtLimit;
            @BindView(R.id.openIcon)
            public ImageView openIcon;

            public HoidView(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * 取消网络请求
     */
    @Override
    public void cancelAllRequests() {
        // Cancels by the two names this fragment's requests use, one for the coupon list and one
        // for using a coupon, so pending replies are dropped.
        ProfileRepository.getInstance(getActivity()).cancelRequests("useCoupons");
        ProfileRepository.getInstance(getActivity()).cancelRequests("getMyCouponsList");
    }
}
