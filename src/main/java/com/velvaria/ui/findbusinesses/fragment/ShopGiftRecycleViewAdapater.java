/*
 * Lists coupons and lets the user claim one by tapping its row. A tap stores the row position,
 * shows a loading dialog and sends a claim request through ApiClient, passing handler and two
 * message codes for the reply. handler is tied to the hosting Activity. On MSG_FETCH_OK it marks
 * the stored row as claimed, redraws the list and briefly shows a confirmation dialog. On
 * MSG_FETCH_FAIL it closes the loading dialog and shows a toast. mode picks the shop claim
 * endpoint (MODE_ALT) or the general coupon endpoint (any other value).
 */
package com.velvaria.ui.findbusinesses.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.network.ApiClient;
import com.velvaria.entity.CouponsBean;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopGiftRecycleViewAdapater extends RecyclerView.Adapter {
    Context context;
    /**
     * Holds the list reference given to the constructor or setCoupons, and handleFetchResult edits
     * entries in it directly.
     */
    List<CouponsBean> coupons=new ArrayList<>();
    /**
     * Sent with shop claims. An empty value makes fetchShopCoupon send nothing.
     */
    String shopId="";
    /**
     * MODE_ALT only until the constructor stores the caller's mode.
     */
    private int mode=Mode.MODE_ALT;

    /**
     * These are the what values ApiClient is asked to post back to handler. handleMessage tells
     * success from failure by them.
     */
    private static final int MSG_FETCH_OK = 0x100003;
    private static final int MSG_FETCH_FAIL = 0x100004;

    private ActivityHandler handler;
    /**
     * Set on each accepted tap and read when a success reply arrives, so the row marked claimed is
     * the one tapped last.
     */
    private int selectedIndex=0;

    /**
     * Only MODE_ALT is tested in the click handler, and every other value takes the general coupon
     * path.
     */
    public interface Mode{
        int MODE_NORMAL=0;
        int MODE_ALT=1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCoupon((ViewHolder)holder,position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCouponViewHolder(parent,viewType);
    }

    public ShopGiftRecycleViewAdapater(Context context,List<CouponsBean> coupons,String shopId,int mode) {
        // The constructor casts context to Activity, so the adapter must be built with an
        // Activity. Message codes other than the two fetch codes are ignored.
        handler=new ActivityHandler((Activity) context) {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what){
                    case MSG_FETCH_OK:

                        // The reply body arrives in msg.obj and is passed on as text.
                        handleFetchResult(msg.obj.toString());

                        break;
                    case MSG_FETCH_FAIL:
                        // Closes the loading dialog opened by the tap before reporting the
                        // failure.
                        LoadingDialogManager.getInstance().dismissLoading();
                        ToastUtils.showToast("领取失败", 1);
                        break;
                    default:

                }
            }
        };
        this.context=context;
        this.coupons =coupons;
        this.shopId=shopId;
        this.mode=mode;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Swaps in the list and redraws every row. handleFetchResult also calls it with the same list
     * just to trigger the redraw.
     */
    public void setCoupons(List<CouponsBean> data){
        this.coupons=data;
        notifyDataSetChanged();
    }

    public ViewHolder createCouponViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_gift, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    public void bindCoupon(ViewHolder holder, final int position) {
        // With an empty list the holder keeps whatever an earlier bind set.
        if(!StringUtils2.isEmpty(this.coupons)){
            final CouponsBean coupon = this.coupons.get(position);
            if(null!=coupon){
                ViewHolder viewHolder=holder;
                viewHolder.quanPrice.setText(coupon.getPrice());
                viewHolder.quanContent.setText(coupon.getRule());

                // An is_fetch of "1" shows the claimed image in place of the claim button. Both
                // branches are needed because holders are recycled between rows.
                if(coupon.getIs_fetch().equals("1")){
                    viewHolder.quanGet.setVisibility(View.GONE);
                    viewHolder.imgGeted.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.quanGet.setVisibility(View.VISIBLE);
                    viewHolder.imgGeted.setVisibility(View.GONE);
                }

                viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);

                        if(mode==Mode.MODE_ALT){
                            //商家领券
                            if (StringUtils2.isClickAllowed()) {
                                // Selection and loading change only for a tap that passes
                                // isClickAllowed, so a rejected tap leaves the earlier selection
                                // as it was.
                                selectedIndex=position;
                                LoadingDialogManager.getInstance().showLoading(context, context.getString(R.string.tips_loadind));
                                fetchShopCoupon(shopId,coupon.getId());
                            }
                        }else{
                            //优惠券领取
                            if (StringUtils2.isClickAllowed()) {
                                selectedIndex=position;
                                LoadingDialogManager.getInstance().showLoading(context, context.getString(R.string.tips_loadind));
                                fetchCoupon(coupon.getId());
                            }

                        }
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return coupons==null?0: coupons.size();
    }

    private void fetchCoupon(String couponId) {

        Map<String,String> params=new HashMap<>();
        params.put("coupon_id",couponId);
        params.put("uid", UserUtils.getUid());
        // The reply reaches handler as MSG_FETCH_OK or MSG_FETCH_FAIL.
        ApiClient.sendRequest(params,"ucenter/ucenter-fetchCoupon",0,
                handler,MSG_FETCH_OK,MSG_FETCH_FAIL,"",false);
    }

    private void fetchShopCoupon(String shopId,String couponId) {
        // Returning here only closes the loading dialog the tap opened, so the user sees no toast
        // or result dialog.
        if(StringUtils2.isEmpty(shopId)||StringUtils2.isEmpty(shopId)){
            LoadingDialogManager.getInstance().dismissLoading();
            return;
        }
        Map<String,String> params=new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("shop_id",shopId);
        params.put("coupon_id",couponId);
        ApiClient.sendRequest(params,"shop/shop-fetchCoupon",1,
                handler,MSG_FETCH_OK,MSG_FETCH_FAIL,"",false);
    }

    /**
     * Any non-empty reply counts as success because its content is not parsed. An exception, such
     * as selectedIndex being out of range for a replaced list, is caught and printed after the
     * loading dialog is already closed.
     */
    private void handleFetchResult(String json) {
        try{
            LoadingDialogManager.getInstance().dismissLoading();
            if(!StringUtils2.isEmpty(json)){
                //领取成功之后更新本地数据
                coupons.get(selectedIndex).setIs_fetch("1");
                this.setCoupons(coupons);
                //成功提示
                showResultDialog("领取成功!");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * rootView is the whole row and receives the claim click. ButterKnife.bind fills the annotated
     * fields.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.quan_tag)
        TextView quanTag;
        @BindView(R.id.quan_price)
        TextView quanPrice;
        @BindView(R.id.quan_content)
        TextView quanContent;
        @BindView(R.id.quan_get)
        TextView quanGet;
        @BindView(R.id.img_geted)
        ImageView imgGeted;
        View rootView;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootView=view;
        }
    }

    /**
     * Shows a dialog with the given text and closes it itself, so callers need not keep a
     * reference.
     */
    private void showResultDialog(String title){
        final Dialog dialog = new Dialog(context,
                R.style.NobackDialog);
        dialog.setContentView(R.layout.dialog_youhuiquan);
        TextView tv=(TextView)dialog.findViewById(R.id.tv_msg);
        tv.setText(title);
        // dialog is always a Dialog here, so the VdsAgent.showDialog branch is the one taken.
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog(dialog);
        }

        // new Handler() uses the calling thread's Looper, which here is the thread handleMessage
        // ran on, and the dialog closes 2000 ms later.
        new Handler().postDelayed(new Runnable(){
            public void run() {

                dialog.dismiss();
            }

        }, 2000);
    }
}
