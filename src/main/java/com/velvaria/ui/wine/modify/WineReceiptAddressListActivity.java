/*
 * Shows the delivery addresses fetched for UserUtil.getUid() and routes to the address editor. Two
 * requests start on open: region data, kept to hand to the province picker when adding, and the
 * address list, which replaces the adapter's backing list. Before navigating, it sets
 * WineReceiptAddressActivity's static editMode and openMode: "2" and "1" for adding through the
 * province picker, "1" and "2" for editing the tapped entry. Each navigation finishes this screen.
 */
package com.velvaria.ui.wine.modify;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.ReceipeAddress;
import com.velvaria.entity.WineReceiptAddressList;
import com.velvaria.entity.task.WineReceiptAddressListTask;
import com.velvaria.entity.task.WineReceiptAddressTask;
import com.velvaria.ui.BaseActivity;
import app.util.ResourceUtils;
import com.velvaria.utils.StringUtil;
import com.velvaria.utils.ToastUtil;
import com.velvaria.utils.UserUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.wine_receipt_address_list)
public class WineReceiptAddressListActivity extends BaseActivity {
    /**
     * The list response calls notifyDataSetChanged on this, so it must exist before that
     * main-looper message is handled. It is assigned in onPreOnCreate right after both requests
     * start.
     */
    private AddressAdapter adapter;

    @ViewInject(R.id.address_list)
    private ListView addressList;

    /**
     * Backing list read by the adapter. Each successful list response replaces it wholesale, so
     * keep no other reference to it.
     */
    private List<WineReceiptAddressList> addresses = new ArrayList<>();

    /**
     * Region data, empty until its response arrives. It is passed to the province picker when
     * adding.
     */
    private List<ReceipeAddress> regions = new ArrayList<ReceipeAddress>();

    @Override
    public int getCommonViewPageId() {
        return R.id.shouhuodizhi_layout;
    }

    @OnClick({R.id.back, R.id.add_address})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.add_address:
                // editMode "2" makes the editor create and hide delete. Adding goes through the
                // province picker first, carrying regions, which is empty if not yet loaded.
                WineReceiptAddressActivity.editMode = "2";
                WineReceiptAddressActivity.openMode = "1";
                Bundle bundle = new Bundle();
                bundle.putSerializable("provinceaddress", (Serializable) regions);
                openActivity(WineReceipeAddressProvinceActivity.class, bundle);
                finish();
                break;
            case R.id.back:
                openActivity(WineReceiptActivitySelectListActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        loadRegions();
        loadAddressList();
        adapter = new AddressAdapter();
        addressList.setAdapter(adapter);
        addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // editMode "1" makes the editor save through editAddress and show delete.
                WineReceiptAddressActivity.editMode = "1";
                WineReceiptAddressActivity.openMode = "2";
                // position indexes addresses directly, as no header views are added to the list
                // here.
                WineReceiptAddressList addressEntity = addresses.get(position);

                Bundle bundle = new Bundle();
                bundle.putSerializable("address", addressEntity);
                // "3" is not "1", so the editor keeps its static texts; the entity then overwrites
                // them.
                bundle.putSerializable("tag", "3");
                openActivity(WineReceiptAddressActivity.class, bundle);
                finish();
            }
        });
    }


    @Override
    public void releaseMemory() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the selection list and finishes. The method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openActivity(WineReceiptActivitySelectListActivity.class);
            finish();
        }
        return false;
    }

    /**
     * 加载省市区域数据
     */
    public void loadRegions() {
        WineReceiptAddressTask receiptAddressTask = new WineReceiptAddressTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                WineReceiptAddressTask task = (WineReceiptAddressTask) msg.obj;
                int status = task.isDataExist();
                switch (status) {
                    //无数据
                    case -1:
                        ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);

                        break;
                    // 有数据
                    case 0:
                        regions = task.getReceipes();


                        break;
                    default:
                        break;
                }
            }
        }, 1);
        try {
            receiptAddressTask.sendRequest("market/product-getregion.html", 1
                    , null, null, null);
        } catch (Exception e) {
            // Failures are only printed, and regions stays empty.
            e.printStackTrace();
        }

    }


    public void loadAddressList() {
        WineReceiptAddressListTask receiptAddressListTask = new WineReceiptAddressListTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                WineReceiptAddressListTask task = (WineReceiptAddressListTask) msg.obj;
                int status = task.isDataExist();
                switch (status) {
                    //无数据
                    case -1:
                        ToastUtil.show(ResourceUtils.getString(GaudetenetApplication.getAppContext(), R.string.tips_no_data), 1);
                        break;
                    // 有数据
                    case 0:
                        // The old list is emptied before the field is pointed at the task's list.
                        // The adapter reads the field on every call, so notifyDataSetChanged sees
                        // the new data.
                        if (StringUtil.isNotEmpty(addresses)) {
                            addresses.clear();
                        }
                        addresses = task.getAddresslist();
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        }, 1);
        try {
            receiptAddressListTask.sendRequest("market/product-addrlist.html", 1
                    , new String[]{"uid"}, new Object[]{UserUtil.getUid()}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    class AddressAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return addresses.size();
        }

        @Override
        public Object getItem(int position) {
            return addresses.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A row is inflated only once. ViewUtils.inject fills the holder's annotated fields,
            // and the holder is stored in the view's tag for reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = Utils.LoadXmlView(WineReceiptAddressListActivity.this, R.layout.wine_receipt_address_list_items);
                ViewUtils.inject(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            WineReceiptAddressList address = addresses.get(position);
            // Visibilities are set in both branches because recycled rows keep their previous
            // state. The default tag shows only for "1", the editor icon is always hidden and the
            // edit icon always shown. getIs_default must not return null.
            if (address.getIs_default().equals("1")) {
                holder.defaultTag.setVisibility(View.VISIBLE);
                holder.editorButton.setVisibility(View.GONE);
                holder.editButton.setVisibility(View.VISIBLE);
            } else {
                holder.editorButton.setVisibility(View.GONE);
                holder.defaultTag.setVisibility(View.GONE);
                holder.editButton.setVisibility(View.VISIBLE);
            }

            holder.nameText.setText(address.getConsignee());
            holder.detailText.setText(address.getAddress());
            holder.phoneText.setText(address.getMobile());

            return convertView;
        }

        /**
         * Fields are bound to ids in wine_receipt_address_list_items by ViewUtils.inject in
         * getView.
         */
        class ViewHolder {
            @ViewInject(R.id.name)
            TextView nameText;
            @ViewInject(R.id.wine_receipe_editor)
            ImageView editorButton;
            @ViewInject(R.id.wine_receipe_edit)
            ImageView editButton;
            @ViewInject(R.id.defaultss)
            TextView defaultTag;
            @ViewInject(R.id.bianji)
            LinearLayout editLayout;
            @ViewInject(R.id.detail_address)
            TextView detailText;
            @ViewInject(R.id.tellphone)
            TextView phoneText;
        }

    }
}
