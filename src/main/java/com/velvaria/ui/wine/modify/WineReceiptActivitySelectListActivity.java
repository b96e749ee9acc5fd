/*
 * Lets the user pick one of their saved receipt addresses and hands it back to the screen that
 * started this one. On start it requests the address list for the current user id; a successful
 * response replaces addressList and redraws the list. A tap records the row in the static
 * selectedPosition and returns the mobile, consignee and address as a RESULT_OK intent, which
 * reaches the caller only if it started this screen for a result. The add button instead opens the
 * address editing list, and closes this screen without setting a result.
 */
package com.velvaria.ui.wine.modify;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.WineReceiptAddressList;
import com.velvaria.entity.task.WineReceiptAddressListTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.StringUtil;
import app.util.ResourceUtils;
import com.velvaria.utils.UserUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.wine_receipt_address_list)
public class WineReceiptActivitySelectListActivity extends BaseActivity {
    @ViewInject(R.id.add_address)
    Button addAddressButton;
    @ViewInject(R.id.address_list)
    private ListView addressListView;
    /**
     * Reassigned when the response arrives; the adapter reads this field on every call, so it
     * picks up the new list.
     */
    private List<WineReceiptAddressList> addressList = new ArrayList<WineReceiptAddressList>();
    private AddressAdapter adapter;
    /**
     * Static, so the highlighted row carries over to later openings; it starts at 0, so the first
     * row is marked until a tap changes it.
     */
    public static int selectedPosition;

    /**
     * The callback runs on the main looper; status -1 shows the "no data" toast, status 0 swaps in
     * the new list, and any other status is ignored.
     */
    public void loadAddressList() {

        WineReceiptAddressListTask task = new WineReceiptAddressListTask(
                new Handler(Looper.getMainLooper()) {
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        WineReceiptAddressListTask task = (WineReceiptAddressListTask) msg.obj;
                        switch (task.isDataExist()) {
                            case -1:
                                // 显示提示信息
                                ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(),
                                        R.string.tips_no_data), 1);
                                break;
                            case 0:
                                // The old list is emptied before the field is pointed at the
                                // task's list.
                                if (StringUtil.isNotEmpty(addressList)) {
                                    addressList.clear();
                                }
                                addressList = task.getAddresslist();
                                // This uses the adapter assigned in onPreOnCreate after
                                // loadAddressList is called.
                                adapter.notifyDataSetChanged();
                                break;
                            default:
                                break;
                        }
                    }
                }, 1);
        try {
            // The only parameter sent is the uid of the current user.
            task.sendRequest("market/product-addrlist.html",
                    1, new String[]{
                            "uid"}, new Object[]{UserUtil.getUid()}, null);
        } catch (Exception e) {
            // Any failure is only printed, and the list stays empty.
            e.printStackTrace();
        }
    }

    @Override
    public int getCommonViewPageId() {
        return R.id.shouhuodizhi_layout;
    }

    @Override
    public void releaseMemory() {

    }

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        addAddressButton.setText("编辑收货地址列表");
        // 加载地址列表

        loadAddressList();

        adapter = new AddressAdapter();
        addressListView.setAdapter(adapter);
        addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The adapter is refreshed so the selection marker moves to the tapped row before
                // the screen closes.
                selectedPosition = position;
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("receipListMobile",
                        addressList.get(position).getMobile());
                intent.putExtra("receipListName",
                        addressList.get(position).getConsignee());
                intent.putExtra("receipListAddress",
                        addressList.get(position).getAddress());
                // The extras keys "receipListMobile", "receipListName" and "receipListAddress" are
                // what the caller must read from the result.
                WineReceiptActivitySelectListActivity.this.setResult(RESULT_OK, intent);
                finish();

            }

        });

    }

    @OnClick({R.id.add_address, R.id.back})
    public void onclick(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Switches to the editing screen without setting a result, so a caller waiting for a
            // result gets RESULT_CANCELED.
            case R.id.add_address:
                // 跳到编辑收货地址列表
                openActivity(WineReceiptAddressListActivity.class);
                finish();
                break;
        }
    }

    class AddressAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            return addressList.size();
        }

        @Override
        public Object getItem(int position) {

            return addressList.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holdView = null;
            if (convertView == null) {
                holdView = new ViewHolder();
                convertView = Utils.LoadXmlView(WineReceiptActivitySelectListActivity.this,
                        R.layout.wine_receipt_address_list_items);
                ViewUtils.inject(holdView, convertView);
                convertView.setTag(holdView);
            } else {
                holdView = (ViewHolder) convertView.getTag();
            }
            WineReceiptAddressList addressList2 = addressList.get(position);
            // The default tag appears only when is_default is "1"; editIcon is hidden in both
            // branches.
            if (addressList2.getIs_default().equals("1")) {
                holdView.defaultTag.setVisibility(View.VISIBLE);
                holdView.editIcon.setVisibility(View.GONE);
            } else {
                holdView.defaultTag.setVisibility(View.GONE);
                holdView.editIcon.setVisibility(View.GONE);
            }
            // Exactly one row, the one at selectedPosition, shows editImage as the selection
            // marker.
            if (WineReceiptActivitySelectListActivity.selectedPosition == position) {
                holdView.editImage.setVisibility(View.VISIBLE);
            } else {
                holdView.editImage.setVisibility(View.GONE);
            }
            holdView.consigneeText.setText(addressList2.getConsignee());
            holdView.addressText.setText(addressList2.getAddress());
            holdView.mobileText.setText(addressList2.getMobile());

            return convertView;
        }

        class ViewHolder {
            @ViewInject(R.id.name)
            TextView consigneeText;
            @ViewInject(R.id.tellphone)
            TextView mobileText;
            @ViewInject(R.id.detail_address)
            TextView addressText;
            @ViewInject(R.id.bianji)
            LinearLayout editLayout;
            @ViewInject(R.id.defaultss)
            TextView defaultTag;
            @ViewInject(R.id.wine_receipe_editor)
            ImageView editImage;
            @ViewInject(R.id.wine_receipe_edit)
            ImageView editIcon;
        }
    }
}
