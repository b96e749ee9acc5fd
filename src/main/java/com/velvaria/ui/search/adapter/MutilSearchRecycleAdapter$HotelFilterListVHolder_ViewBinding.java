/*
 * Attaches the twelve views of a hotel result row to a HotelFilterListVHolder, six ImageViews
 * followed by six TextViews. The constructor expects the UI thread, and every id must exist in the
 * row passed in, or binding throws IllegalStateException that names the field. unbind drops all
 * twelve references and can succeed only once.
 */
package com.velvaria.ui.search.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class MutilSearchRecycleAdapter$HotelFilterListVHolder_ViewBinding implements Unbinder {
    private MutilSearchRecycleAdapter.HotelFilterListVHolder holder;

    @UiThread
    public MutilSearchRecycleAdapter$HotelFilterListVHolder_ViewBinding(MutilSearchRecycleAdapter.HotelFilterListVHolder holder, View view) {
        this.holder = holder;
        holder.imgHotelIcon = Utils.findRequiredViewAsType(view, R.id.img_hotel_icon, "field 'imgHotelIcon'", ImageView.class);
        // imgAuth, imgAuthFailed and imgHotelAuthFailed come from three distinct ids. Each one is
        // required, so removing any of them from the layout breaks binding for every hotel row.
        holder.imgAuth = Utils.findRequiredViewAsType(view, R.id.img_auth, "field 'imgAuth'", ImageView.class);
        holder.imgAuthFailed = Utils.findRequiredViewAsType(view, R.id.img_auth_failed, "field 'imgAuthFailed'", ImageView.class);
        holder.imgHotelHot = Utils.findRequiredViewAsType(view, R.id.img_hotel_hot, "field 'imgHotelHot'", ImageView.class);
        // The id is spelled img_hotle_recommend, matching the field imgHotleRecommend, so a text
        // search must use that spelling to find either.
        holder.imgHotleRecommend = Utils.findRequiredViewAsType(view, R.id.img_hotle_recommend, "field 'imgHotleRecommend'", ImageView.class);
        holder.imgHotelAuthFailed = Utils.findRequiredViewAsType(view, R.id.img_hotel_auth_failed, "field 'imgHotelAuthFailed'", ImageView.class);
        holder.tvHotelName = Utils.findRequiredViewAsType(view, R.id.tv_hotel_name, "field 'tvHotelName'", TextView.class);
        holder.tvArea = Utils.findRequiredViewAsType(view, R.id.tv_area, "field 'tvArea'", TextView.class);
        holder.tvHotelPrice = Utils.findRequiredViewAsType(view, R.id.tv_hotel_price, "field 'tvHotelPrice'", TextView.class);
        // The three tag TextViews are fixed, separately required slots. Adding a fourth tag means
        // a new id here, a new holder field and a matching line in unbind.
        holder.tvHotelTag1 = Utils.findRequiredViewAsType(view, R.id.tv_hotel_tag1, "field 'tvHotelTag1'", TextView.class);
        holder.tvHotelTag2 = Utils.findRequiredViewAsType(view, R.id.tv_hotel_tag2, "field 'tvHotelTag2'", TextView.class);
        holder.tvHotelTag3 = Utils.findRequiredViewAsType(view, R.id.tv_hotel_tag3, "field 'tvHotelTag3'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MutilSearchRecycleAdapter.HotelFilterListVHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling this reference first means a second unbind fails at the guard above rather than
        // silently succeeding.
        this.holder = null;
        // Every field set in the constructor is nulled here, so the holder no longer refers to the
        // row's views. Any field added to the constructor needs its own line here.
        holder.imgHotelIcon = null;
        holder.imgAuth = null;
        holder.imgAuthFailed = null;
        holder.imgHotelHot = null;
        holder.imgHotleRecommend = null;
        holder.imgHotelAuthFailed = null;
        holder.tvHotelName = null;
        holder.tvArea = null;
        holder.tvHotelPrice = null;
        holder.tvHotelTag1 = null;
        holder.tvHotelTag2 = null;
        holder.tvHotelTag3 = null;
    }
}
