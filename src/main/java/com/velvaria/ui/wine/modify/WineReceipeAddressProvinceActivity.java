/*
 * Lists provinces from the region list passed in under "provinceaddress" and forwards the tapped
 * province to the city screen. That screen receives the province's city info string, id and name,
 * and it parses the city list itself. Every move, whether forward to cities or back to
 * WineReceiptAddressListActivity, finishes the current screen. As a result, the province and city
 * screens replace each other instead of stacking.
 */
package com.velvaria.ui.wine.modify;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.AddressDetail;
import com.velvaria.entity.ReceipeAddress;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.StringUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.wine_receipe_address_detail)
public class WineReceipeAddressProvinceActivity extends BaseActivity {
    @ViewInject(R.id.detail_address_lsit)
    ListView addressListView;
    private ProvinceAdapter adapter;
    /**
     * Replaced in onPreOnCreate by the list from the intent; ProvinceAdapter reads this field on
     * every call.
     */
    private List<ReceipeAddress> receipeAddresses = new ArrayList<ReceipeAddress>();
    private List<AddressDetail> addressDetails = new ArrayList<AddressDetail>();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back leaves the province/city flow entirely and returns to the address list screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openActivity(WineReceiptAddressListActivity.class);
            finish();
        }

        return false;

    }

    @Override
    public void releaseMemory() {
    }

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {

        adapter = new ProvinceAdapter();
        // The extra must be a List of ReceipeAddress; the city screen's back path supplies it.
        receipeAddresses = (List<ReceipeAddress>) getIntent().getExtras()
                .getSerializable("provinceaddress");
        // With an empty region list no adapter is attached, so the screen shows no rows.
        if (StringUtil.isNotEmpty(receipeAddresses)) {
            addressListView.setAdapter(adapter);
        }
        addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The keys used here are exactly the ones the city screen reads in its
                // onPreOnCreate.
                ReceipeAddress receipeAddress = receipeAddresses.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("cityinfo", receipeAddress.getCityinfo());
                bundle.putSerializable("province_id",
                        receipeAddress.getProvince_id());
                bundle.putSerializable("province_name",
                        receipeAddress.getProvince_name());
                openActivity(WineReceipeAddressCityActivity.class, bundle);
                finish();

            }

        });

    }

    /**
     * Mirrors the back key: open the address list screen and close this one.
     */
    @OnClick(R.id.back)
    public void onclick(View view) {

        switch (view.getId()) {

            case R.id.back:
                openActivity(WineReceiptAddressListActivity.class);
                finish();
                break;
        }
    }

    /**
     * Adapter over receipeAddresses; each row shows the province name, and the item id is the
     * position.
     */
    class ProvinceAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            return receipeAddresses.size();
        }

        @Override
        public Object getItem(int position) {

            return receipeAddresses.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holdView = null;
            // A new row is inflated only when no recycled view is given; otherwise its holder is
            // recovered from the view tag.
            if (convertView == null) {
                holdView = new ViewHolder();
                convertView = Utils.LoadXmlView(WineReceipeAddressProvinceActivity.this,
                        R.layout.wine_address_detail_list_items);
                ViewUtils.inject(holdView, convertView);
                convertView.setTag(holdView);
            } else {
                holdView = (ViewHolder) convertView.getTag();
            }

            holdView.itemText.setText(receipeAddresses.get(position)
                    .getProvince_name());

            return convertView;
        }

        class ViewHolder {
            @ViewInject(R.id.list_items)
            public TextView itemText;
        }
    }
}
