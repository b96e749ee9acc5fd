/*
 * Shows one page of an invitation instance inside a paged editor. newInstance packs the instance,
 * the page index and optional local-image details into the arguments Bundle, and layout reads them
 * back before it inflates the page. The page image comes from a local bitmap when this page's item
 * id matches the given id, and is then loaded from the item's image path if one is set. Tapping
 * the last page opens template selection, and tapping any other page opens the page editor; both
 * taps record the page index in InvitationItemsActivity.currentPosition and are refused with a
 * prompt when no cached template exists for the instance's template id.
 */
package com.velvaria.ui.editorinvitations.activity;
import com.velvaria.utils.Tools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.invitition.InvitationInst;
import com.velvaria.entity.invitition.InvitationItem;
import com.velvaria.photo.util.SelectedPhotos;
import com.velvaria.ui.BaseFragment;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.ContextHelper;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;

/**
 * @功能描述 点击显示每个item模板或者显示预览界面
 */
public class InvitationFragment extends BaseFragment {

    /**
     * Zero-based page index into mlist's invitation items, restored by getBundleData; it stays 0
     * when no arguments were set.
     */
    private int position;
    private static final String ARG_POSITION = "position";
    private ImageView img;
    private RelativeLayout invition_relat;
    private LinearLayout invitationReviewShow;
    private RelativeLayout invitationReviewUnShow;
    private InvitationInst mlist;/*装载所有结构体*/
    private String localHomePath;//本地图片添加
    private String currentInstItemId;
    private String parentActivityId;
    private String type;//邀请函模板类型
    /***
     * @param activityId    :父级Id
     * @param position      :第几页
     * @param mlist         :模板实体类
     * @param localHomePath :本地图片
     * @param type          :模板
     */
    public static InvitationFragment newInstance(String activityId, int position, InvitationInst mlist, String localHomePath,
                                                 String currentInstItemId,String type) {
        // Each value goes into the arguments Bundle under a key that getBundleData reads back;
        // activityId is stored under "activityId" and read into parentActivityId.
        InvitationFragment f = new InvitationFragment();
        Bundle b = new Bundle();
        b.putString("localHomePath",localHomePath);
        b.putString("currentInstItemId",currentInstItemId);
        b.putString("activityId",activityId);
        b.putString("type",type);//类型
        b.putInt(ARG_POSITION, position);//第几页
        b.putSerializable("mlist", mlist);//集合
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View layout(LayoutInflater inflater) {
        // Must run first, because every field used below is filled by it.
        getBundleData();
        View v = inflater.inflate(R.layout.invition_editor_item, null);
        img = (ImageView) v.findViewById(R.id.img);
        invitationReviewShow = (LinearLayout) v.findViewById(R.id.invitation_review_show);
        invitationReviewUnShow = (RelativeLayout) v.findViewById(R.id.invitation_review_unshow);
        // With 4 items, only position 3 is last. With a null or empty item list isLast is false
        // and the block below is skipped, leaving a bare view with no click handler.
        final boolean isLast = mlist != null && ValidateUtil.isNotEmptyCollection(mlist.getInvitationItems()) && position == mlist.getInvitationItems().size() - 1;

        if(mlist!=null&&ValidateUtil.isNotEmptyCollection(mlist.getInvitationItems())){
            // Assumes position is below the item count; an index out of range throws.
            final InvitationItem currentItem = mlist.getInvitationItems().get(position);
            // The local bitmap is used only when both strings are non-empty and currentInstItemId
            // equals this page's instItemId; getBitmap is called once to test and again to set.
            if (ValidateUtil.isNotEmptyString(currentInstItemId) && ValidateUtil.isNotEmptyString(localHomePath)&& currentInstItemId.equals(currentItem.getInstItemId()) && CommonUtils.getBitmap(localHomePath) != null) {
                img.setImageBitmap(CommonUtils.getBitmap(localHomePath));
            }
            // Runs after the local bitmap is set, so when the item also has an image path the
            // loaded image can replace it.
            if(ValidateUtil.isNotEmptyString(currentItem.getImagePath())){
                ImageUtils.loadImage(Tools.getSimpleOption(R.color.white, 0), img, currentItem.getImagePath(), null);
            }

            // The two blocks are mutually exclusive: the review block on the last page, the other
            // block on every earlier page.
            invitationReviewShow.setVisibility(isLast ? View.VISIBLE : View.GONE);
            invitationReviewUnShow.setVisibility(isLast ? View.GONE : View.VISIBLE);
            invition_relat = (RelativeLayout) v.findViewById(R.id.invition_relat);
            invition_relat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both branches need a cached template for mlist's template id; without one
                    // only the prompt is shown.
                    if(FileManagement.getInvitationTemplateCache(mlist.getTemplateId())!=null){
                        if (isLast) {/*如果是最后一个页面进入模板选择*/
                            Bundle bundle = new Bundle();
                            bundle.putInt("photo_picture", 1);/*正常图片*/
                            bundle.putString("templateItemType","1");
                            bundle.putString("templateId", mlist.getTemplateId());
                            bundle.putString("instId", mlist.getId());
                            bundle.putString("parentActivityId", parentActivityId);
                            // SelectedPhotos.selected is shared static state, cleared so the next
                            // selection starts empty.
                            if (SelectedPhotos.selected != null && SelectedPhotos.selected.size() > 0)
                                SelectedPhotos.selected.clear();
                            openActivity(TemplateSelectFragmentActivity.class, bundle);
                            // Stored in a static field shared with InvitationItemsActivity, set in
                            // both branches right after the screen is opened.
                            InvitationItemsActivity.currentPosition = position;
                        }else{
                            Bundle bundle = new Bundle();
                            bundle.putString("type","update");
                            bundle.putString("instId", ""+mlist.getId());
                            bundle.putString("templateId",mlist.getTemplateId());
                            bundle.putString("instItemId",mlist.getInvitationItems().get(position).getItemId());
                            bundle.putString("tempItemId",currentItem.getTemplateItemId());
                            bundle.putString("parentActivityId", parentActivityId);
                            bundle.putString("templateItemType", position == 0 ? "0":"1");//0表示首页1表示内页
                            openActivity(InvitationItemViewEditActivity.class,bundle);
                            InvitationItemsActivity.currentPosition = position;
                        }
                    }else{
                        Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.invitation_template_cache_not_exist), 1);
                    }
                }
            });
        }

        return v;
    }

    /**
     * Reads back the values newInstance stored; when the arguments are missing no field changes,
     * so mlist stays null and layout skips its page setup.
     */
    private void getBundleData() {
        Bundle localBundle = this.getArguments();
        if (localBundle != null) {
            localHomePath = localBundle.getString("localHomePath");
            currentInstItemId = localBundle.getString("currentInstItemId");
            parentActivityId = localBundle.getString("activityId");
            type = localBundle.getString("type");
            position = getArguments().getInt(ARG_POSITION);//第几页
            mlist = (InvitationInst) getArguments().getSerializable("mlist");/*实体类*/
        }
    }

    @Override
    public void releaseMemory() {

    }


}
