/*
 * Lists gift shops as rows with a logo and a name, reusing each row's views through a tagged
 * holder injected from the item layout. Logos load through ImageUtils with the photo display
 * options from Tools.
 */
package com.velvaria.ui.editorinvitations.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.invitition.InvitationShop;
import com.velvaria.utils.ImageUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class InvitationGiftsAdapter extends BaseAdapter {



    Context mContext;


    /**
     * Owned by the adapter and refilled in place by updateList, so callers hold no reference to
     * it.
     */
    private List<InvitationShop> shopItems = new ArrayList<InvitationShop>();

    public InvitationGiftsAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the contents with the items of the given list, which must not be null because
     * addAll would throw. It does not call notifyDataSetChanged, so the caller must do that to
     * show the new rows.
     */
    public void updateList(List<InvitationShop> list) {
        shopItems.clear();
        shopItems.addAll(list);
    }

    @Override
    public int getCount() {
        return shopItems.size();
    }

    @Override
    public Object getItem(int position) {
        return shopItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View contentView, ViewGroup parentView) {

        final InvitationShop data = shopItems.get(position);

        InvitationGiftsHolder holder = null;
        if (contentView == null) {
            holder = new InvitationGiftsHolder();
            contentView = Utils.LoadXmlView(mContext, R.layout.invitation_gift_shop_item_view);
            ViewUtils.inject(holder, contentView);
            contentView.setTag(holder);
        } else {
            holder = (InvitationGiftsHolder) contentView.getTag();
        }
        // The logo is requested again on every bind, not only for newly inflated views.
        ImageUtils.loadImage(Tools.getPhotoOption(), holder.invitationShopLogo, data.getShopLogo(), null);
        holder.invitationShopName.setText(data.getShopName());
        return contentView;

    }

    class InvitationGiftsHolder {
        @ViewInject(R.id.invitation_shop_logo) public ImageView invitationShopLogo;
        @ViewInject(R.id.invitation_shop_name) public TextView invitationShopName;


    }
}
