/*
 * Drives a grid of invitation instances whose first cell is a fixed create cell, with later cells
 * mapped to list entries shifted by one. Each cell is freshly inflated and sized to half the
 * screen width, then shows one of three frames: create, example instance, or normal instance with
 * a delete button. The create cell shows the points earned for creating and sharing, read from
 * PointCacheUtil, and hides that text when the user's "createInvitation" entry holds a value other
 * than "0". Delete clicks go to the InvitationListener the host sets.
 */
package com.velvaria.ui.editorinvitations.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.invitition.InvitationInst;
import com.velvaria.ui.editorinvitations.listener.InvitationListener;
import com.velvaria.ui.editorinvitations.listener.InvitationTempListener;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.PointCacheUtil;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InvitationListNewAdapter extends BaseAdapter {


    Context mContext;
    private List<InvitationInst> list = new ArrayList<InvitationInst>();

    /**
     * Keeps the caller's list itself, not a copy, so updateList may be handed this same list. It
     * must not be null, because getCount reads its size.
     */
    public InvitationListNewAdapter(Context context, List<InvitationInst> invitationInsts) {

        mContext = context;
        this.list = invitationInsts;
    }

    public void updateList(List<InvitationInst> dbList) {
        // Given the list the adapter already holds, it only redraws (clearing it first would
        // empty both).
        if (dbList != list) {
            list.clear();
            if(dbList!=null){
                list.addAll(dbList);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One more than the list size, for the create cell at position 0; an empty list still
        // shows that one cell.
        return list.size()+1;
    }

    @Override
    public Object getItem(int position) {

        if(position==0){
            return null;
        }else{
            // position 0 is the "create" cell, so list items are shifted by one
            return list.get(position - 1);
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private InvitationTempListener velvariaListener;

    private InvitationListener invitationListener;

    public InvitationTempListener getVelvariaListener() {
        return velvariaListener;
    }

    public void setVelvariaListener(InvitationTempListener velvariaListener) {
        this.velvariaListener = velvariaListener;
    }

    public InvitationListener getInvitationListener() {
        return invitationListener;
    }

    public void setInvitationListener(InvitationListener invitationListener) {
        this.invitationListener = invitationListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        InvitationInstListHolder holder;

        holder = new InvitationInstListHolder();
        // A new view is inflated on every call and convertView is not reused, so each cell starts
        // from the layout's default visibilities.
        convertView=Utils.LoadXmlView(mContext, R.layout.invitation_list_item_new_view);
        ViewUtils.inject(holder, convertView);
        convertView.setTag(holder);

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Width is half the screen width after 30dp is taken off, and height keeps a 324:524
        // ratio. For a 1080px screen where 30dp is 90px: w = (1080 - 90) / 2 = 495, and h = 495 *
        // 524 / 324 = 800 after integer division.
        int w = (width - CommonUtils.dip2px(mContext, 30)) / 2;
        int h=w*524/324;
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(w, h);
        convertView.setLayoutParams(param);

        if (position == 0) {
            holder.exampleInstLayoutView.setVisibility(View.GONE);
            holder.instLayoutView.setVisibility(View.GONE);
            holder.createInstLayout.setVisibility(View.VISIBLE);
            // Only the "createInvitation" entry is read. A value other than "0" hides the reward
            // text, "0" shows it, and an empty map or a missing key leaves the text view at its
            // layout default.
            Map<String,String> pointInfos =  PointCacheUtil.getUserPointInfos();
            if (ValidateUtil.isNotEmptyMap(pointInfos) && pointInfos.containsKey("createInvitation") && !"0".equals((pointInfos.get("createInvitation")))) {
                holder.shareGetPointTextView.setVisibility(View.GONE);
            } else if(ValidateUtil.isNotEmptyMap(pointInfos) && pointInfos.containsKey("createInvitation") && "0".equals((pointInfos.get("createInvitation")))) {
                String pointCreate= PointCacheUtil.getPointNumByTypeFromDef("createInvitation");
                String pointShare= PointCacheUtil.getPointNumByTypeFromDef("invitationShare");
                // The text shows only when both default point values exist. It is two lines: the
                // create amount first, then the share amount.
                if(pointCreate!=null&&pointShare!=null){
                    String text="创建赚"+pointCreate+"积分\n分享赚"+pointShare+"积分";
                    holder.shareGetPointTextView.setText(text);
                    holder.shareGetPointTextView.setVisibility(View.VISIBLE);
                }


            }

        } else {
            // The list entry is at position - 1 because of the create cell. A null entry leaves
            // all three frames at their layout defaults.
            final  InvitationInst data = list.get(position-1);
            if(data!=null){

                //代表是使用示例功能添加进来的实体
                if (data.isPreviewInst()) {
                    holder.exampleInstLayoutView.setVisibility(View.VISIBLE);
                    holder.instLayoutView.setVisibility(View.GONE);
                    holder.createInstLayout.setVisibility(View.GONE);
                    if(ValidateUtil.isNotEmptyCollection(data.getInvitationItems())) {
                        ImageUtils.loadImageLoaderNetwork(Tools.getSimpleOption(R.color.white, 22), holder.exampleImage, data.getInvitationItems().get(0).getImagePath());
                    }
                } else {
                    holder.exampleInstLayoutView.setVisibility(View.GONE);
                    holder.instLayoutView.setVisibility(View.VISIBLE);
                    holder.createInstLayout.setVisibility(View.GONE);
                    if(ValidateUtil.isNotEmptyCollection(data.getInvitationItems())) {
                        ImageUtils.loadImageLoaderNetwork(Tools.getSimpleOption(R.color.white, 22), holder.invitationImage, data.getInvitationItems().get(0).getImagePath());
                    }

                    // The listener captures this cell's instance. invitationListener must be set
                    // before a click, because the click calls it directly.
                    holder.invitationDeleteImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            invitationListener.deleteInst(data.getId());// 删除实体
                        }
                    });
                }
            }

        }


        return convertView;

    }

    class InvitationInstListHolder {
        @ViewInject(R.id.example_info) public FrameLayout exampleInstLayoutView;
        @ViewInject(R.id.inst_info) public FrameLayout instLayoutView;
        @ViewInject(R.id.create_invitation_bg) public ImageView createInstImage;
        @ViewInject(R.id.create_invitation) public FrameLayout createInstLayout;
        @ViewInject(R.id.invitation_delete_image) public ImageView invitationDeleteImage;
        @ViewInject(R.id.example_invitation_image) public ImageView exampleImage;
        @ViewInject(R.id.invitation_image) public ImageView invitationImage;
        @ViewInject(R.id.share_get_point) public TextView shareGetPointTextView;


    }
}
