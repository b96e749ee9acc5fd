/*
 * Shows a list of shops, each row with a photo, a city with its pinyin and an optional badge, the
 * address, and opening and closing times, and opens a web page when a row is tapped.
 * onCreateItemViewHolder inflates the row and keeps the parent's context, which bindItem then uses
 * to load images and open pages. bindItem fills the row from the item at its position. It also
 * installs a click listener that builds the page address from the URL set through setStoreUrl, the
 * current user id and the row's city id.
 */
package com.velvaria.ui.lexidirect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.CityEntity;
import com.velvaria.entity.DirectHomeShopBean;
import com.velvaria.entity.PhotosBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;
import app.util.JumpRouter;
import app.core.util.StringUtils;
import app.util.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店特色listAdapter
 */
public class DirectShopListRecycleAdapter extends BaseRecyclerAdapter<DirectHomeShopBean> {
    /**
     * Assigned each time a row is created, from the RecyclerView's context, so it is null until
     * the first row exists.
     */
    private Context context;
    private List<DirectHomeShopBean> shops=new ArrayList<>();
    /**
     * Base address for the page a row opens; with the empty default, a tap makes only the tracking
     * call and opens nothing.
     */
    private String storeUrl="";

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        Holder holder1 = (Holder) holder;
        // Returns without filling anything when the data list is empty or the position is past its
        // end, leaving the row's views as they were.
        if (StringUtils.isEmpty(getData())){
            return;
        }
        if (position >= getData().size()) {
            return;
        }
        shops=getData();
        DirectHomeShopBean bean = shops.get(position);
        final PhotosBean photo = bean.getPhoto();
        final CityEntity b = bean.getCity();
        // With no city, the badge is hidden, the city name and pinyin views are cleared, and the
        // click adds no city_id.
        if (b != null){
            // Only an is_jm value of exactly "1" shows the badge; any other value, including null,
            // hides it.
            if ("1".equals(b.getIs_jm())){
                holder1.imgIsJm.setVisibility(View.VISIBLE);
            }else {
                holder1.imgIsJm.setVisibility(View.GONE);
            }
            holder1.tvCity.setText(b.getCity_name());
            // The pinyin view gets a leading slash, so a full pinyin of "abc" is shown as "/abc".
            holder1.tvCityEng.setText("/"+b.getFull_pinyin());
        }else {
            holder1.imgIsJm.setVisibility(View.GONE);
            holder1.tvCity.setText("");
            holder1.tvCityEng.setText("");
        }

        holder1.tvAddress.setText(bean.getAddr());
        holder1.tvTimeOpen.setText(bean.getBusiness_open_time());
        holder1.tvTimeClose.setText(bean.getBusiness_close_time());
        // With no photo, the image view is not reloaded.
        if (photo != null) {
            ImageManager.getInstance().loadCircleImage(context, photo.getPath(), holder1.imgShop);
        }
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Read at tap time rather than at bind time, so a URL set after binding still
                // applies.
                String url =getStoreUrl();
                if (StringUtils.isEmpty(url)){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // A "?" is added when the URL has none, a uid parameter when it has no "uid=", and
                // a city_id parameter when it has no "&city_id=" and the row has a city. With uid
                // 7 and city id 3, "p" becomes "p?uid=7&city_id=3" and "p?a=1" becomes
                // "p?a=1&uid=7&city_id=3".
                StringBuilder builder = new StringBuilder();
                builder.append(url);
                if (!url.contains("?")){
                    builder.append("?");
                }
                if (!url.contains("uid=")){
                    // The separator check looks at the original URL, not the builder, so a "?"
                    // just appended above is not followed by "&".
                    if (url.contains("?") && !url.endsWith("?") && !url.endsWith("&")){
                        builder.append("&");
                    }
                    builder.append("uid=");
                    builder.append("" + UserManager.getUid());
                }
                if (!url.contains("&city_id=") && b != null){
                    builder.append("&city_id=");
                    builder.append("" + b.getCity_id());
                }
                JumpRouter.openWebPageSimple(context, builder.toString(),"", null);
                // The tracking call runs after navigation on this path and alone on the empty-URL
                // path, so each tap is recorded once.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.direct_adapter_shops, parent, false);

        return new Holder(view);
    }

    public class Holder extends RecyclerView.ViewHolder  {

        @BindView(R.id.img_shop)
        public ImageView imgShop;
        @BindView(R.id.img_is_jm)
        public ImageView imgIsJm;
        @BindView(R.id.tv_city)
        public TextView tvCity;
        @BindView(R.id.tv_city_eng)
        public TextView tvCityEng;
        @BindView(R.id.tv_address)
        public TextView tvAddress;
        @BindView(R.id.tv_time_open)
        public TextView tvTimeOpen;
        @BindView(R.id.tv_time_close)
        public TextView tvTimeClose;


        /**
         * Hides the ViewHolder's own itemView field; the constructor sets it to the same view.
         */
        public View itemView;

        public Holder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching _ViewBinding class; every id must
            // exist in direct_adapter_shops or this throws.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }
}
