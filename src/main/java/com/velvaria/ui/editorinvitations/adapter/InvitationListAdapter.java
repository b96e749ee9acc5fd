/*
 * Lists invitation instances as rows of two kinds. Instances added through the example feature
 * show only the example frame, and all others show the normal frame with a delete button. Both
 * kinds use the first invitation item's image path as the cover. Row views are reused through a
 * tagged holder, and delete clicks go to the InvitationListener that the host sets.
 */
package com.velvaria.ui.editorinvitations.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velvaria.R;
import com.velvaria.entity.invitition.InvitationInst;
import com.velvaria.ui.editorinvitations.listener.InvitationListener;
import com.velvaria.ui.editorinvitations.listener.InvitationTempListener;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class InvitationListAdapter extends BaseAdapter {



    Context mContext;

    /**
     * Owned by the adapter and refilled in place by updateList, so it is never null.
     */
    private List<InvitationInst> list = new ArrayList<InvitationInst>();

    public InvitationListAdapter(Context context) {

        mContext = context;

    }

    /**
     * A null argument just empties the list. It does not notify, so the caller must redraw the
     * list afterwards.
     */
    public void updateList(List<InvitationInst> dbList) {
        list.clear();
        if(dbList!=null){
            list.addAll(dbList);
        }


    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private InvitationTempListener velvariaListener;

    /**
     * Receives delete requests from normal rows; it must be set before a delete button is clicked,
     * because the click calls it directly.
     */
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
        if (convertView == null) {
            holder = new InvitationInstListHolder();

            convertView = Utils.LoadXmlView(mContext, R.layout.invitation_list_item_view);
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (InvitationInstListHolder) convertView.getTag();
        }

        if (ValidateUtil.isNotEmptyCollection(list)) {
            final  InvitationInst data = list.get(position);

            //代表是使用示例功能添加进来的实体
            if (data.isPreviewInst()) {
                holder.exampleInstLayoutView.setVisibility(View.VISIBLE);
                holder.instLayoutView.setVisibility(View.GONE);

                // The first invitation item, if any, is the cover image.
                ImageUtils.loadImage(Tools.getSimpleOption(R.color.white, 22), holder.exampleImage, ValidateUtil.isNotEmptyCollection(data.getInvitationItems()) ? data.getInvitationItems().get(0).getImagePath() : null, null);
            } else {

                // Both frames are set on every bind, because a recycled view may come from a row
                // of the other kind.
                holder.exampleInstLayoutView.setVisibility(View.GONE);
                holder.instLayoutView.setVisibility(View.VISIBLE);

                // When the instance has no items, null is passed as the path and ImageUtils
                // handles the missing URL.
                ImageUtils.loadImage(Tools.getSimpleOption(R.color.white, 22), holder.invitationImage, ValidateUtil.isNotEmptyCollection(data.getInvitationItems()) ? data.getInvitationItems().get(0).getImagePath() : null, null);

                // A new listener is set on every bind so that the captured data is the instance
                // now in this row; keeping an old listener would delete the instance the recycled
                // view showed before.
                holder.invitationDeleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        invitationListener.deleteInst(data.getId());// 删除实体
                    }
                });
            }
        }


        return convertView;

    }

    class InvitationInstListHolder {
        @ViewInject(R.id.example_info) public FrameLayout exampleInstLayoutView;
        @ViewInject(R.id.inst_info) public FrameLayout instLayoutView;
        @ViewInject(R.id.invitation_delete_image) public ImageView invitationDeleteImage;
        @ViewInject(R.id.example_invitation_image) public ImageView exampleImage;
        @ViewInject(R.id.invitation_image) public ImageView invitationImage;

    }
}
