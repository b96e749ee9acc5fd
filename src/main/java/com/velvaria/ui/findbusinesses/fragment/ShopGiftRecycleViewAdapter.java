/*
 * Shows a list of coupons as rows with price and rule text plus either a claim button or a claimed
 * badge, and sends a claim request when a row is tapped and StringUtils.checkLogin() returns true.
 * A tap creates a fresh ActivityHandler bound to that row's position, shows a loading dialog and
 * posts the request with that handler as the reply target. A success reply stores the position,
 * marks that coupon's is_fetch as "1", rebinds the list and shows a dialog that closes after two
 * seconds. A failure reply hides the loading dialog and shows a toast. couponType picks which
 * endpoint a tap calls.
 */
package com.velvaria.ui.findbusinesses.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.CouponsBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.velvaria.network.ApiClient;
import com.velvaria.utils.ActivityHandler;
import app.util.LoadingDialogHelper;
import app.core.util.StringUtils;
import app.util.UserManager;
import app.util.VerifyCodeTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopGiftRecycleViewAdapter extends RecyclerView.Adapter<ShopGiftRecycleViewAdapter.ViewHolder> {
    public Context context;
    /**
     * Replaced by the constructor and by setCoupons; getItemCount treats null as zero rows.
     */
    private List<CouponsBean> coupons = new ArrayList<>();
    public String shopId = "";

    // 源类型
    public interface CouponSource {
        /**
         * onClick compares only against FROM_SHOP, so any other value takes the ucenter path.
         */
        int FROM_UCENTER = 0;
        int FROM_SHOP = 1;
    }

    private int couponType = CouponSource.FROM_SHOP;

    // 当前点击的优惠券条目
    private int position = 0;

    /**
     * Reply target passed to ApiClient.post; it is replaced on every tap, so each reply goes to
     * the handler that was current when its request was sent.
     */
    private ActivityHandler handler;
    // 请求和处理常量
    private static final int MSG_FETCH_SUCCESS = 1048579;
    private static final int MSG_FETCH_FAILED = 1048580;


    public ShopGiftRecycleViewAdapter(Context mContext, List<CouponsBean> coupons, String shopId, int couponType) {
        // The cast requires mContext to be an Activity. This handler's success branch uses the
        // position field as it stands, which starts at 0.
        this.handler = new ActivityHandler((Activity) mContext) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_FETCH_SUCCESS:
                        handleFetchResult(msg.obj.toString());
                        break;

                    case MSG_FETCH_FAILED:
                        LoadingDialogHelper.getInstance().dismiss();
                        VerifyCodeTimer.showToast("领取失败", Toast.LENGTH_LONG);
                        break;
                }
            }
        };
        this.context = mContext;
        this.coupons = coupons;
        this.shopId = shopId;
        this.couponType = couponType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_gift, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, final int position) {
        // An empty list or a null entry returns before any view is set, leaving whatever the
        // recycled row showed before.
        if (StringUtils.isEmpty(coupons)) {
            return;
        }
        final CouponsBean coupon = coupons.get(position);
        if (coupon == null) {
            return;
        }
        viewholder.quanPrice.setText(coupon.getPrice());
        viewholder.quanContent.setText(coupon.getRule());
        // 领取或者查看
        if ("1".equals(coupon.getIs_fetch())) {
            // Only the exact string "1" counts as claimed; any other value, including null, shows
            // the claim button.
            viewholder.quanGet.setVisibility(View.GONE);
            viewholder.imgGeted.setVisibility(View.VISIBLE);
        } else {
            viewholder.quanGet.setVisibility(View.VISIBLE);
            viewholder.imgGeted.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind and captures this bind's position and coupon.
        viewholder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (couponType == CouponSource.FROM_SHOP) {
                    // 来自商家的优惠券
                    if (StringUtils.checkLogin()) {
                        // Each request gets its own handler, so a success reply marks the coupon
                        // the request was sent for.
                        handler = createFetchHandler(position);
                        // The loading dialog is shown before the request, so each exit path
                        // dismisses it: an empty id in requestShopCoupon, or either reply in the
                        // handler.
                        LoadingDialogHelper.getInstance().show(context, context.getString(R.string.tips_loadind));
                        requestShopCoupon(shopId, coupon.getId());
                    }
                } else {
                    // 来自ucenter的优惠券
                    if (StringUtils.checkLogin()) {
                        handler = createFetchHandler(position);
                        LoadingDialogHelper.getInstance().show(context, context.getString(R.string.tips_loadind));
                        requestUcenterCoupon(coupon.getId());
                    }
                }
                // Tracking runs on every tap, whether or not a request was sent.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == coupons ? 0 : coupons.size();
    }

    /**
     * 我的优惠券领取接口
     */
    private void requestUcenterCoupon(String couponId) {
        Map<String, String> params = new HashMap<String, String>(16);
        params.put("coupon_id", couponId);
        params.put("uid", UserManager.getUid());

        // The request reads the handler field at call time, so onClick must assign it first.
        ApiClient.post(params, "ucenter/ucenter-fetchCoupon", 0, handler, MSG_FETCH_SUCCESS, MSG_FETCH_FAILED, "", false);
    }

    /**
     * 商家优惠券领取接口
     */
    private void requestShopCoupon(String shopId, String couponId) {
        // If either id is empty, only the dialog is dismissed; no request is sent and no toast
        // appears.
        if (StringUtils.isEmpty(shopId) || StringUtils.isEmpty(couponId)) {
            LoadingDialogHelper.getInstance().dismiss();
            return;
        }
        Map<String, String> params = new HashMap<String, String>(16);
        params.put("uid", UserManager.getUid());
        params.put("shop_id", shopId);
        params.put("coupon_id", couponId);

        ApiClient.post(params, "shop/shop-fetchCoupon", 1, handler, MSG_FETCH_SUCCESS, MSG_FETCH_FAILED, "", false);
    }

    /**
     * An empty result only dismisses the dialog. Otherwise the coupon at position is marked
     * claimed, and setCoupons is called with the same list so the rows rebind. With position 2,
     * the third row switches to the claimed badge. Any exception, such as an index past the list
     * end, is printed and swallowed after the dismiss.
     */
    private void handleFetchResult(String result) {
        try {
            LoadingDialogHelper.getInstance().dismiss();
            if (StringUtils.isEmpty(result)) {
                return;
            }
            // 修改该条目状态
            coupons.get(this.position).setIs_fetch("1");
            setCoupons(coupons);
            showResultDialog("领取成功!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示领取结果弹窗，两秒后自动关闭
     */
    private void showResultDialog(String info) {
        final Dialog dialog = new Dialog(context, R.style.NobackDialog);
        dialog.setContentView(R.layout.dialog_youhuiquan);
        TextView textView = (TextView) dialog.findViewById(R.id.quan_success);
        textView.setText(info);
        dialog.show();
        // A no-argument Handler uses the calling thread's looper, so the dismiss runs on that
        // thread 2000 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 2000);
    }

    /**
     * The cast requires context to be an Activity. Capturing requestedPosition lets a success
     * reply write its own row's index before handleFetchResult reads it. After taps on rows 3 and
     * then 5, each handler keeps its own index.
     */
    private ActivityHandler createFetchHandler(final int requestedPosition) {
        return new ActivityHandler((Activity) context) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_FETCH_SUCCESS) {
                    ShopGiftRecycleViewAdapter.this.position = requestedPosition;
                    handleFetchResult(msg.obj.toString());
                } else if (msg.what == MSG_FETCH_FAILED) {
                    LoadingDialogHelper.getInstance().dismiss();
                    VerifyCodeTimer.showToast("领取失败", Toast.LENGTH_LONG);
                }
            }
        };
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        // 前置提示
        @BindView(R.id.quan_tag)
        public TextView quanTag;

        // 金额
        @BindView(R.id.quan_price)
        public TextView quanPrice;

        // 描述
        @BindView(R.id.quan_content)
        public TextView quanContent;

        // 领取
        @BindView(R.id.quan_get)
        public TextView quanGet;

        // 已领取
        @BindView(R.id.img_geted)
        public ImageView imgGeted;

        /**
         * The whole inflated row, used as the click target.
         */
        public View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
        }
    }

    public int getCouponType() {
        return couponType;
    }

    /**
     * Takes effect on the next tap, since onClick reads couponType at click time.
     */
    public void setCouponType(int mConponsType) {
        couponType = mConponsType;
    }

    /**
     * Replaces the list and rebinds every row; passing null makes getItemCount return 0.
     */
    public void setCoupons(List<CouponsBean> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }
}
