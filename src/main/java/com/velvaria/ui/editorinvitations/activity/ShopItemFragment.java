/*
 * Shows gift information for an invitation: a list of shop items fed to InvitationGiftsAdapter and
 * up to three share photos. newinstance stores the gift info in the arguments Bundle under
 * "giftInfo", and layout reads it back, fills the list and shows one photo slot per photo.
 */
package com.velvaria.ui.editorinvitations.activity;
import com.velvaria.utils.Tools;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.velvaria.R;
import com.velvaria.entity.invitition.InvitationGiftInfo;
import com.velvaria.entity.invitition.InvitationShop;
import com.velvaria.ui.BaseFragment;
import com.velvaria.ui.editorinvitations.adapter.InvitationGiftsAdapter;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ShopItemFragment extends BaseFragment {
    private View shopItemView;
    /**
     * Starts as an empty list, so the adapter still gets a list when no gift info was passed;
     * otherwise it is replaced by the info's shop items.
     */
    private List<InvitationShop> dlist = new ArrayList<>();
    private InvitationGiftInfo shopItemInfo;
    ImageView invitationShareImage00;
    ImageView invitationShareImage01;
    ImageView invitationShareImage02;
    MyListView invitationGiftsListview;
    InvitationGiftsAdapter invitationGiftsAdapter;

    public static Fragment newinstance(InvitationGiftInfo dl) {
        ShopItemFragment ef = new ShopItemFragment();
        Bundle arg = new Bundle();
        arg.putSerializable("giftInfo", dl);
        ef.setArguments(arg);
        return ef;
    }

    @Override
    public View layout(LayoutInflater inflater) {
        shopItemView = inflater.inflate(R.layout.invitation_gift_view, null);
        // getArguments() must be non-null, so the fragment has to be created through newinstance.
        shopItemInfo = (InvitationGiftInfo) getArguments().getSerializable("giftInfo");
        if(shopItemInfo!=null){
            dlist = shopItemInfo.getShopItems();
        }
        invitationGiftsListview = (MyListView) shopItemView.findViewById(R.id.invitation_gifts_listview);
        invitationShareImage00 = (ImageView) shopItemView.findViewById(R.id.invitation_share_image00);
        invitationShareImage01 = (ImageView) shopItemView.findViewById(R.id.invitation_share_image01);
        invitationShareImage02 = (ImageView) shopItemView.findViewById(R.id.invitation_share_image02);
        invitationGiftsAdapter = new InvitationGiftsAdapter(getContext());
        invitationGiftsAdapter.updateList(dlist);
        invitationGiftsListview.setAdapter(invitationGiftsAdapter);
        invitationGiftsAdapter.notifyDataSetChanged();
        // photos is null when there is no gift info.
        List<String> photos = shopItemInfo != null ? shopItemInfo.getPhotos() : null;
        // All three slots are hidden first and then revealed one per photo; for example, two
        // photos reveal slots 00 and 01 and leave 02 hidden.
        invitationShareImage00.setVisibility(View.GONE);
        invitationShareImage01.setVisibility(View.GONE);
        invitationShareImage02.setVisibility(View.GONE);
        if(ValidateUtil.isNotEmptyCollection(photos)){
            // Photos after the third are ignored, since only indexes 0 to 2 have a slot.
            for(int i=0;i<photos.size();i++){
                if(i==0){
                    invitationShareImage00.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(Tools.getPhotoOption(), invitationShareImage00, photos.get(i), null);
                }
                else if(i==1){
                    invitationShareImage01.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(Tools.getPhotoOption(), invitationShareImage01, photos.get(i), null);
                }
                else if(i==2){
                    invitationShareImage02.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(Tools.getPhotoOption(), invitationShareImage02, photos.get(i), null);
                }
            }
        }

        return shopItemView;
    }

    @Override
    public void releaseMemory() {

    }
}
