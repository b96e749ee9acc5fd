/*
 * Fills a city row in the city choice list. The name is always set. Only when useType is 0 is the
 * shop block shown, and its title and type views are shown or hidden separately depending on which
 * texts are present.
 */
package app.core.module.home.city.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.CityEntity;

import java.util.List;

import app.city.select.CityItem;
import app.core.util.StringUtils;

/**
 * City rows of the city choice. In shop mode (useType 0) a row also shows the city's joined shop
 * as "title | type", the same way the search result rows do.
 */
public class CityAdapter extends CommonAdapter<CityItem> {

    private final int useType;

    public CityAdapter(Context context, int layoutId, List<CityItem> datas, int useType) {
        super(context, layoutId, datas);
        this.useType = useType;
    }

    @Override
    public void convert(CommonViewHolder holder, CityItem item) {
        CityEntity entity = item.getCity();
        holder.setText(R.id.tvName, entity.getCity_name());
        View lnShop = holder.getView(R.id.ln_shop);
        TextView tvShop = holder.getView(R.id.tvShop);
        TextView tvShopType = holder.getView(R.id.tvShopType);
        // Every branch sets visibility explicitly because recycled rows keep whatever the previous
        // city set.
        if (useType != 0) {
            lnShop.setVisibility(View.GONE);
            return;
        }
        lnShop.setVisibility(View.VISIBLE);
        if (StringUtils.hasText(entity.getJoinShopTitle()) && StringUtils.hasText(entity.getJoinShopTitle().trim())) {
            tvShop.setVisibility(View.VISIBLE);
            // The title ends with " | " only when a type follows, e.g. title "Lake Hall" and type
            // "Hotel" show as "Lake Hall | " and "Hotel".
            tvShop.setText(StringUtils.hasText(entity.getJoinTypeName())
                    ? entity.getJoinShopTitle() + " | " : entity.getJoinShopTitle());
        } else {
            tvShop.setVisibility(View.GONE);
        }
        if (StringUtils.hasText(entity.getJoinTypeName())) {
            tvShopType.setVisibility(View.VISIBLE);
            tvShopType.setText(entity.getJoinTypeName());
        } else {
            tvShopType.setVisibility(View.GONE);
        }
    }
}
