/*
 * Shows the cities of one province, parsed from the "cityinfo" string passed in the intent, and
 * turns a tap on a city into a saved selection before opening WineReceiptAddressActivity. The
 * province id and name come from the same intent, the city id and name come from the tapped row,
 * and all four go into public static fields rather than the bundle. While the screen is open,
 * loadRegions fetches the full region list in the background. The back key and the back button
 * both reopen WineReceipeAddressProvinceActivity with that list under "provinceaddress", which
 * that screen needs in order to show anything.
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
import android.widget.ListView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.AddressDetail;
import com.velvaria.entity.ReceipeAddress;
import com.velvaria.entity.task.WineReceiptAddressTask;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.StringUtil;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.wine_receipe_address_detail)
public class WineReceipeAddressCityActivity extends BaseActivity {
    @ViewInject(R.id.detail_address_lsit)
    ListView addressListView;
    private CityAdapter adapter;
    /**
     * Cities parsed from cityInfo; this is what CityAdapter reads, so list positions match row
     * positions one for one.
     */
    private List<AddressDetail> addressDetails = new ArrayList<AddressDetail>();
    /**
     * Starts empty and is replaced only when the region request succeeds, so going back before the
     * response arrives hands the province screen an empty list.
     */
    private List<ReceipeAddress> receipeAddresses = new ArrayList<ReceipeAddress>();
    private String cityInfo;
    /**
     * These statics outlive this activity after it finishes; the province pair is overwritten on
     * every start, and the city pair on every tap.
     */
    public static String provinceId;
    public static String cityId;
    public static String provinceName;
    public static String cityName;

    /**
     * The handler is bound to the main looper, so the response callback runs on the UI thread and
     * can replace receipeAddresses without extra locking.
     */
    public void loadRegions() {
        WineReceiptAddressTask task = new WineReceiptAddressTask(
                new Handler(Looper.getMainLooper()) {
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        WineReceiptAddressTask task = (WineReceiptAddressTask) msg.obj;
                        // Only status 0 replaces the list; every other status leaves the previous
                        // (initially empty) list in place.
                        switch (task.isDataExist()) {
                            case 0:
                                receipeAddresses = task.getReceipes();
                                break;
                            default:
                                break;
                        }
                    }
                }, 1);
        // Request failures are only printed, so the screen still works but back navigation carries
        // whatever list is already held.
        try {
            task.sendRequest("market/product-getregion.html",
                    1, null, null, null);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back does not simply pop; it rebuilds the province screen with the current region list
        // and closes this one.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Bundle mBundle = new Bundle();
            // The key must match what WineReceipeAddressProvinceActivity reads from its extras.
            mBundle.putSerializable("provinceaddress", (java.io.Serializable) receipeAddresses);
            openActivity(WineReceipeAddressProvinceActivity.class, mBundle);
            finish();
        }

        return false;

    }

    @Override
    public void releaseMemory() {
    }

    /**
     * loadRegions is started first so the region list can arrive while the city list is being
     * built from the extras.
     */
    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {

        // 加载分区
        loadRegions();


        adapter = new CityAdapter();
        // Requires the intent to carry extras with "cityinfo", "province_id" and "province_name",
        // as the province screen sends.
        cityInfo = (String) getIntent().getExtras().getSerializable("cityinfo");
        provinceId = (String) getIntent().getExtras().getSerializable("province_id");
        provinceName = (String) getIntent().getExtras().getSerializable("province_name");
        AddressDetail.parse(cityInfo, addressDetails);
        // The adapter is attached only when StringUtil.isNotEmpty accepts the parsed list;
        // otherwise the list view stays blank.
        if (StringUtil.isNotEmpty(addressDetails)) {
            addressListView.setAdapter(adapter);
        }
        addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row position indexes addressDetails directly because CityAdapter shows that
                // list in order.
                cityId = addressDetails.get(position).getCity_id();
                cityName = addressDetails.get(position).getCity_name();

                Bundle bundle = new Bundle();
                // "address" is always sent as null from this screen.
                bundle.putSerializable("address", (Serializable) null);
                // Open mode "1" sends tag "1" and is then switched to "2", so every later pick in
                // the same process sends tag "2".
                if (WineReceiptAddressActivity.openMode.equals("1")) {
                    bundle.putSerializable("tag", "1");
                    bundle.putSerializable("address", (Serializable) null);
                    WineReceiptAddressActivity.openMode = "2";
                } else {
                    bundle.putSerializable("tag", "2");
                }
                // addressType "2" maps to opentype "0", and any other value maps to "1".
                if (WinePay.addressType.equals("2")) {
                    bundle.putSerializable("opentype", "0");
                } else {
                    bundle.putSerializable("opentype", "1");
                }
                openActivity(WineReceiptAddressActivity.class, bundle);
                // Finishing here keeps the city screen out of the back stack once a city is
                // chosen.
                finish();
            }

        });
    }

    /**
     * Same path as the back key: reopen the province screen with the region list and close this
     * screen.
     */
    @OnClick(R.id.back)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("provinceaddress", (java.io.Serializable) receipeAddresses);
                openActivity(WineReceipeAddressProvinceActivity.class, mBundle);
                finish();
                break;
        }
    }

    /**
     * Adapter over addressDetails; each row shows the city name, and the item id is simply the
     * position.
     */
    class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            return addressDetails.size();
        }

        @Override
        public Object getItem(int position) {

            return addressDetails.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holdView = null;
            // Rows are inflated and injected only when there is no recycled view; a recycled view
            // brings its holder back through its tag.
            if (convertView == null) {
                holdView = new ViewHolder();
                convertView = Utils.LoadXmlView(WineReceipeAddressCityActivity.this,
                        R.layout.wine_address_detail_list_items);
                ViewUtils.inject(holdView, convertView);
                convertView.setTag(holdView);
            } else {
                holdView = (ViewHolder) convertView.getTag();
            }

            holdView.itemText
                    .setText(addressDetails.get(position).getCity_name());

            return convertView;
        }

        class ViewHolder {
            @ViewInject(R.id.list_items)
            public TextView itemText;
        }

    }

}
