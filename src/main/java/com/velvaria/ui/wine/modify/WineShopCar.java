/*
 * Shows the shopping cart kept by UserManager and totals the checked items. The user can remove
 * items, select or clear all, and move on to payment with that total. refreshCart reloads the cart
 * into the static cartItems list, recomputes totalPrice, builds the list adapter and starts the
 * recommended-products request; onPreOnCreate and onResume both call it. Every change to selection
 * or contents recomputes totalPrice from scratch as the sum of price times count over the checked
 * items, and most changes write the cart back through UserManager. The settlement button reads
 * totalPrice, so that field must stay in step with the checkboxes.
 */
package com.velvaria.ui.wine.modify;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.adapter.WineShopCarAdapter;
import com.velvaria.adapter.WineSetAdapter;
import com.velvaria.entity.WineSetEntity;
import com.velvaria.entity.WineShopCarEntity;
import com.velvaria.entity.task.HttpWineSetTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.CallbackHolder;
import com.velvaria.utils.ForumTopicInterface;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtil;
import app.util.UserManager;
import com.velvaria.utils.UserUtil;
import com.velvaria.widget.ForumGrideview;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;

@ContentView(R.layout.wine_shop_car)
public class WineShopCar extends BaseActivity {

    /**
     * Static, so this list can be reached without an instance. refreshCart replaces it with
     * whatever UserManager.getCart() returns.
     */
    public static ArrayList<WineShopCarEntity> cartItems = new ArrayList<WineShopCarEntity>();

    @ViewInject(R.id.wine_shop_car_list)
    MyListView shopCarListView;

    @ViewInject(R.id.wine_shop_car_empty)
    TextView emptyText;//空view
    @ViewInject(R.id.wine_shop_cae_available_red)
    TextView couponText;//可用红包
    @ViewInject(R.id.wine_shop_car_totalprice)
    TextView totalPriceText;//总价
    @ViewInject(R.id.wine_shop_car_cb)
    CheckBox selectAllCheckBox;//全选
    @ViewInject(R.id.wine_shopcar_gride)
    ForumGrideview recommendGrid;//推荐商品
    @ViewInject(R.id.wine_shop_car_settlement)
    TextView settlementButton;//结算
    private HttpWineSetTask winesettask;//推荐商品
    private WineShopCarAdapter stashCar = null;
    /**
     * Whole-number total of the checked items. Prices and counts are strings parsed with
     * Integer.valueOf, so a non-integer value throws NumberFormatException.
     */
    private int totalPrice = 0;
    private WineSetAdapter recomentAdapter = null;
    private ArrayList<WineSetEntity> wineSetList = new ArrayList<WineSetEntity>();

    /**
     * Asks for confirmation before removing the item at position. Cancelling or closing the dialog
     * changes nothing.
     */
    private void removeItem(final int position) {
        final Dialog dialog = new Dialog(WineShopCar.this, R.style.NobackDialog);
        dialog.setContentView(R.layout.search_schedule_hint_dialog);
        TextView contentTextView = (TextView) dialog.findViewById(R.id.content);
        contentTextView.setText("确认删除此商品？");
        LinearLayout mLinearLayout = (LinearLayout) dialog.findViewById(R.id.search_schedule_linear);
        ImageView dimiss = (ImageView) dialog.findViewById(R.id.search_schedule_dismiss);
        dimiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mLinearLayout.setVisibility(View.VISIBLE);

        TextView yes = (TextView) dialog.findViewById(R.id.search_schedule_yes);
        TextView no = (TextView) dialog.findViewById(R.id.search_schedule_no);
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cartItems.remove(position);
                // Emptying the cart also sets UserManager's cart count to 0 and shows the empty
                // text.
                if (cartItems.size() == 0) {
                    //全部删除
                    UserManager.setCartCount(0);
                    emptyText.setVisibility(View.VISIBLE);
                }
                UserManager.saveCart(cartItems);
                // Rebuilds the total from the remaining checked items; for example, one checked
                // item with price "30" and count "2" gives ￥60. The adapter is then set on the
                // list again so its rows rebind.
                totalPrice = 0;
                for (int i = 0; i < cartItems.size(); i++) {
                    if (cartItems.get(i).isCheck()) {
                        int count = Integer.valueOf(cartItems.get(i).getWinecount());
                        int price = Integer.valueOf(cartItems.get(i).getWineprice());
                        totalPrice += (price * count);
                    }
                }
                totalPriceText.setText("￥" + totalPrice);
                stashCar.updateList(cartItems);
                shopCarListView.setAdapter(stashCar);
                updateSelectAllState();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The width is changed after show() so it applies to the shown window: 80% of the display
        // width, e.g. 1080 px becomes 864 px.
        dialog.show();

        //设置dialog宽度占80%
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.8); // 设置宽度
        dialog.getWindow().setAttributes(lp);
    }

    private void refreshCart() {
        // The response handler uses recomentAdapter, which is created only at the end of this
        // method, so it relies on the response arriving after this method returns.
        loadRecommend();
        totalPrice = 0;
        cartItems = UserManager.getCart();
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i).isCheck()) {
                int count = Integer.valueOf(cartItems.get(i).getWinecount());
                int price = Integer.valueOf(cartItems.get(i).getWineprice());
                totalPrice += (price * count);
            }
        }

        totalPriceText.setText("￥" + totalPrice);
        updateSelectAllState();

        // A new adapter is built on each refresh. Its callback runs on row changes, recomputes the
        // total and refreshes the rows. When str_extra2 is "remove", it also opens the removal
        // dialog for that position.
        stashCar = new WineShopCarAdapter(this, new ForumTopicInterface.AdapterCallBack() {

            @Override
            public void callBack(int position, int viewId, String str_extra1, String str_extra2) {
                updateSelectAllState();
                totalPrice = 0;
                for (int i = 0; i < cartItems.size(); i++) {

                    if (cartItems.get(i).isCheck()) {
                        int count = Integer.valueOf(cartItems.get(i).getWinecount());
                        int price = Integer.valueOf(cartItems.get(i).getWineprice());
                        totalPrice += (price * count);
                    }
                }
                totalPriceText.setText("￥" + totalPrice);
                stashCar.updateList(cartItems);
                stashCar.notifyDataSetChanged();
                if (str_extra2.equals("remove")) {
                    removeItem(position);

                }
            }
        });
        //全选
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                totalPrice = 0;
                // The checkbox state after the click decides the direction, and the cart is saved
                // once per item. Checking leaves the label showing the full sum; clearing leaves
                // ￥0. With an empty cart the loops do nothing and the label is not touched.
                if (selectAllCheckBox.isChecked()) {
                    //全选
                    for (int i = 0; i < cartItems.size(); i++) {
                        cartItems.get(i).setCheck(true);
                        UserManager.saveCart(cartItems);
                        int count = Integer.valueOf(cartItems.get(i).getWinecount());
                        int price = Integer.valueOf(cartItems.get(i).getWineprice());
                        totalPrice += (price * count);
                        totalPriceText.setText("￥" + totalPrice);
                    }
                } else {
                    //全不选
                    for (int i = 0; i < cartItems.size(); i++) {
                        cartItems.get(i).setCheck(false);
                        UserManager.saveCart(cartItems);
                        totalPriceText.setText("￥" + 0);
                    }
                }
                stashCar.updateList(cartItems);
                stashCar.notifyDataSetChanged();
            }
        });
        //推荐商品点击
        recommendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

            }
        });
        stashCar.updateList(cartItems);
        shopCarListView.setAdapter(stashCar);
        recomentAdapter = new WineSetAdapter(this);
        recomentAdapter.updateList(wineSetList);
        recommendGrid.setAdapter(recomentAdapter);
    }


    /**
     * Walks the items and stops at the first unchecked one. For example, [checked, unchecked] sets
     * the box true and then false. An empty cart leaves the checkbox as it was.
     */
    public void updateSelectAllState() {
        for (int i = 0; i < cartItems.size(); i++) {
            if (!cartItems.get(i).isCheck()) {
                selectAllCheckBox.setChecked(false);
                break;
            } else {
                selectAllCheckBox.setChecked(true);
            }
        }

    }

    /**
     * Fetches recommended products and the available coupon for the user's city id and uid. Status
     * 0 fills the grid and coupon label, -1 shows the no-data toast, and any other status shows
     * the network-error toast.
     */
    public void loadRecommend() {
        HttpWineSetTask data = new HttpWineSetTask(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Dismisses the shared loading dialog, which this method does not show itself.
                LoadingDialogManager.getInstance().dismiss();
                winesettask = (HttpWineSetTask) msg.obj;
                switch (winesettask.isDataExist()) {
                    case 0:
                        // wineSetList is replaced by the list from the response and handed to the
                        // adapter.
                        wineSetList = winesettask.getWineSet();
                        recomentAdapter.updateList(wineSetList);
                        couponText.setText("可用红包：￥" + winesettask.getCoupon());
                        recomentAdapter.notifyDataSetChanged();
                        break;

                    case -1:
                        ToastUtil.show("暂无数据", 1);
                        break;
                    default:
                        //加载失败
                        ToastUtil.show("网络异常", 1);
                        break;
                }
            }
        }, 2);
        try {
            data.sendRequest("market/product-hotproduct.html", 2
                    , new String[]{"city_id", "uid"}
                    , new Object[]{UserManager.getUserInfo().getCityid(), UserUtil.getUid()}
                    , null);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        // Loads the cart at creation; onResume loads it again, so changes to the stored cart made
        // on other screens appear when the user returns.
        refreshCart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCart();
        // The empty text is shown for an empty cart and hidden otherwise.
        if (cartItems.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.wine_shopcar_back, R.id.wine_shop_car_settlement})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.wine_shopcar_back:
                WineShopCar.this.finish();
                break;
            case R.id.wine_shop_car_settlement:
                // A zero total blocks payment with a toast, whether no item is checked or the
                // checked items cost nothing.
                if (totalPrice == 0) {
                    ToastUtil.show("请先选中商品在支付！", 1);
                } else {
                    Bundle bundle = new Bundle();
                    // WinePay receives pay type 0 and the integer total.
                    bundle.putInt("winePayType", 0);
                    bundle.putInt("winePayPrice", totalPrice);
                    openActivity(WinePay.class, bundle);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void releaseMemory() {

    }


}
