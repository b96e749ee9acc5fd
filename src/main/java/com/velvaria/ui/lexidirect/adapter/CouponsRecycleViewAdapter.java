/*
 * Shows a list of coupons, each row with price, rule and a claim state, and turns a tap into
 * either a network claim or a chat opened for that coupon. A tap on an unclaimed row sends a fetch
 * request. Its reply handler marks that row claimed, redraws the list, shows a confirmation dialog
 * for two seconds and then opens the chat. A tap on a claimed row opens the chat at once. The
 * chat's coupon id comes from pendingCouponId, which each tap overwrites and the reply path reads
 * later, and the context must be an Activity because each request's handler casts it.
 */
package com.velvaria.ui.lexidirect.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.CouponsBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.velvaria.network.ApiClient;
import com.velvaria.utils.ActivityHandler;
import app.util.JumpRouter;
import app.util.LoadingDialogHelper;
import app.core.util.StringUtils;
import app.util.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponsRecycleViewAdapter extends RecyclerView.Adapter<CouponsRecycleViewAdapter.ViewHolder> {
    private List<CouponsBean> coupons;
    private Context context;
    private CouponClickListener clickListener;
    /**
     * Page label from the caller. A tap on a claimed coupon notifies the listener only when this
     * label contains one of two fixed strings.
     */
    private String posFrom;
    /**
     * Index of the coupon whose fetch reply arrived, set by that request's handler. onFetchSuccess
     * marks this row as claimed.
     */
    private int selectedPosition=0;
    /**
     * Id of the most recently tapped coupon. The reply handler and dismissDialog read it when they
     * run, not when the request was sent.
     */
    private String pendingCouponId;
    private String extraInfo="";
    /**
     * Message what codes handed to ApiClient.request and matched in fetchHandler's switch to
     * choose the success path or the chat path.
     */
    private static final int MSG_FETCH_SUCCESS=1048579;
    private static final int MSG_OPEN_MINE=1048580;
    /**
     * Made for each request, once context is set, so a reply marks the coupon it was sent for.
     */
    private ActivityHandler fetchHandler(final int position) {
        return new ActivityHandler((Activity) context) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case MSG_FETCH_SUCCESS:
                        selectedPosition=position;
                        onFetchSuccess();
                        break;
                    case MSG_OPEN_MINE:
                        // On this reply the loading dialog shown by the tap is closed and the chat
                        // opens without marking the row claimed.
                        LoadingDialogHelper.getInstance().dismissLoading();
                        if (context!=null)
                            JumpRouter.queryKefuAndChat(context,pendingCouponId,"","couponMine","",getExtraInfo());
                        break;
                }
            }
        };
    }
    public CouponsRecycleViewAdapter(Context mContext, String posFrom) {
        this.context = mContext;
        this.posFrom=posFrom;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public CouponsRecycleViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_coupons_gift, viewGroup, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CouponsRecycleViewAdapter.ViewHolder viewholder, final int position) {
        // Returns without setting any view when the list is null or empty, or when the item at
        // this position is null.
        if (StringUtils.isEmptyList(coupons))
            return;

        final CouponsBean item = coupons.get(position);
        if (item == null)
            return;
        viewholder.quanPrice.setText(item.getPrice());
        viewholder.quanContent.setText(item.getRule());
        // Only the exact string "1" counts as claimed. Null or any other value gets the unclaimed
        // label and background.
        if ("1".equals(item.getIs_fetch())){
            viewholder.quanGet.setText("已经\n领取");
            viewholder.rlRoot.setBackgroundResource(R.drawable.icon_product_hui_gone);

        }else {
            viewholder.quanGet.setText("立即\n领取");
            viewholder.rlRoot.setBackgroundResource(R.drawable.icon_product_hui_go);

        }
        // The click listener captures item and position at bind time. setCoupons triggers a full
        // rebind, which installs fresh listeners.
        viewholder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCouponClicked(item, position, view);
            }
        });

    }

    /**
     * Sends coupon_id and the current uid. The reply reaches this request's handler as
     * MSG_FETCH_SUCCESS or MSG_OPEN_MINE.
     */
    private void fetchCoupon(String couponId, int position) {
        Map<String ,String>params=new HashMap<>(16);
        params.put("coupon_id",couponId);
        params.put("uid", UserManager.getUid());
        ApiClient.request(params, "ucenter/ucenter-fetchCoupon", 0,
                fetchHandler(position), MSG_FETCH_SUCCESS, MSG_OPEN_MINE,
                "",false);
    }

    /**
     * Static holder. ButterKnife.bind fills the four annotated fields through
     * CouponsRecycleViewAdapter$ViewHolder_ViewBinding, and rootView is the whole row, which takes
     * the click.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        @BindView(R.id.rlRoot)
        public RelativeLayout rlRoot;
        @BindView(R.id.quan_price)
        public TextView quanPrice;
        @BindView(R.id.quan_content)
        public TextView quanContent;
        @BindView(R.id.quan_get)
        public TextView quanGet;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootView = view;

        }
    }

    public interface CouponClickListener {
        void onFetchRequest(int position);
    }

    public CouponClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public int getItemCount() {
        // A list that was never set, or was set to null, reports zero rows.
        return coupons == null ? 0 : coupons.size();
    }

    public void setClickListener(CouponClickListener callBack) {
        this.clickListener = callBack;
    }

    public void setCoupons(List<CouponsBean> beanList) {
        this.coupons=beanList;
        notifyDataSetChanged();
    }

    private void showFetchDialog(String content){
        if (context==null){
            return;
        }
        final Dialog dialog=new Dialog(context, R.style.NobackDialog);
        dialog.setContentView(R.layout.dialog_youhuiquan);
        TextView  tvFetch= (TextView) dialog.findViewById(R.id.tvFetch);
        tvFetch.setText(content);
        dialog.show();
        // After 2000 ms the posted task closes the dialog and opens the chat. new Handler()
        // attaches to the calling thread's Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog(dialog);
            }
        },2000);
    }
    private void dismissDialog(final Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (context!=null)
            JumpRouter.queryKefuAndChat(context,pendingCouponId,"","couponMine","",getExtraInfo());
    }
    @SensorsDataInstrumented
    private void onCouponClicked(final CouponsBean item, final int position, View view) {
        // A tap rejected by isNotFastClick does nothing except the tracking call below, which runs
        // for every tap.
        if(StringUtils.isNotFastClick()){
            // For an unclaimed coupon the listener hears of the tap here. For a claimed one it is
            // told only in the posFrom branch below, so it is called at most once per tap.
            if (getClickListener()!=null&&!"1".equals(item.getIs_fetch())){
                getClickListener().onFetchRequest(position);
            }
            // Shown in both branches. The claimed branch closes it right away, and the fetch
            // branch leaves it to the reply handler.
            LoadingDialogHelper.getInstance().showLoading(context,context.getString(R.string.tips_loadind));
            pendingCouponId=item.getId();
            if ("1".equals(item.getIs_fetch())){
                // Both labels lead to the same call. A posFrom matching neither skips the listener
                // but still opens the chat.
                if (posFrom.contains("案例详情")){
                    getClickListener().onFetchRequest(position);

                }else if (posFrom.contains("产品详情")){
                    getClickListener().onFetchRequest(position);

                }
                LoadingDialogHelper.getInstance().dismissLoading();
                JumpRouter.queryKefuAndChat(context,pendingCouponId,"","couponMine","",getExtraInfo());
            }else {
                fetchCoupon(item.getId(), position);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }
    private void onFetchSuccess() {

        // Any exception, such as coupons having been replaced by a shorter or null list before the
        // reply, is printed and the remaining steps are skipped.
        try {
            LoadingDialogHelper.getInstance().dismissLoading();
            // Marking the item in place and passing the same list to setCoupons redraws the row
            // with the claimed label.
            coupons.get(selectedPosition).setIs_fetch("1");
            setCoupons(coupons);
            // On this path the chat is opened by the dialog's delayed dismissal.
            showFetchDialog("领取成功!");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
