/*
 * Shows the pages of one invitation instance, fetched by the id passed as "inst_id", in a snapping
 * carousel, and drives the screens that edit them. initData fetches the instance, and
 * applyInvitationItems copies its share link, music and template fields into this activity before
 * refilling the adapter from instItems, the list that later edits patch in place. Toolbar and
 * adapter clicks open the editor, music, share, preview and reorder screens for a result, and
 * onActivityResult merges what they return back into instItems and the music fields. The music
 * checkbox and the lifecycle callbacks forward musicUrl to MusicService only when it is non-empty.
 */
package com.velvaria.ui.editorinvitations.activity;

import com.ralrafen.Matisse;
import com.ralrafen.MimeType;
import com.ralrafen.engine.impl.GlideEngine;
import com.ralrafen.internal.entity.CaptureStrategy;
import com.ralrafen.filter.MaxSizeFilter;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.entity.ShareBean;
import com.velvaria.entity.invitition.InstBean;
import com.velvaria.entity.invitition.InstItemsBean;
import com.velvaria.entity.invitition.InstItemsDetailBean;
import com.velvaria.entity.invitition.InvitationCreateEntity;
import com.velvaria.entity.invitition.InvitationInfoBean;
import com.velvaria.entity.invitition.InvitationItemEntity;
import com.velvaria.permission.PermissionHelper;
import com.velvaria.permission.PermissionListener;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.editorinvitations.adapter.WeddingItemsRecycleAdapter;
import com.velvaria.ui.editorinvitations.listener.EditItemListener;
import com.velvaria.ui.editorinvitations.service.InvitationService;
import com.velvaria.ui.editorinvitations.service.MusicService;
import com.velvaria.utils.CheckUtils;
import app.analytics.EventTracker;
import com.velvaria.utils.FileUtils;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.LogUtils;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.widget.discretescrollview.DiscreteScrollView;
import com.velvaria.widget.discretescrollview.transform.ScaleTransformer;
import com.ralrafen.internal.entity.InvitationImageUploadBean;
import app.http.HttpCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Also receives onModifyClick from the adapter, which opens the user info editor.
 */
public class WeddingInvitationItemsActivity extends BaseNewActivity implements WeddingItemsRecycleAdapter.OnModifyClickListener {


    /**
     * Shared by the template picker, the reorder screen and the user info editor, so a single
     * branch in onActivityResult tells their results apart by the extras they carry.
     */
    private static final int REQUEST_CODE_EDIT = 201;
    /**
     * A result on this code with resultCode 1 may carry a replacement share link under
     * "sharebean".
     */
    private static final int REQUEST_CODE_SHARE = 202;
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.cb_music)
    CheckBox cbMusic;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.recycler)
    DiscreteScrollView recycler;
    /**
     * Refilled through clearData and addData with instItems after every load, insert or patch.
     */
    private WeddingItemsRecycleAdapter adapter;
    /**
     * Stays null until the instance has loaded, and the music and share buttons do nothing until
     * then.
     */
    private ShareBean shareBean;
    private String musicUrl = "";
    private String musicId = "";
    /**
     * Holds the activity so the anonymous listeners and callbacks below can pass it where a
     * Context is needed.
     */
    private WeddingInvitationItemsActivity activityContext;
    /**
     * The upload item last tapped in the carousel; the permission request is asynchronous, so
     * openImagePicker reads it from here later.
     */
    private InvitationImageUploadBean imageItem;
    /**
     * The tap coordinates are kept here and passed to the picker as its crop width and height.
     */
    private float touchX;
    private float touchY;
    /**
     * Chooses between the video and the image picker and decides how the 1004 result is read.
     */
    private boolean isVideoSelection = false;
    /**
     * Set from the editor's result; if a reload follows, applyInvitationItems consumes it to move
     * the carousel one step.
     */
    private boolean isAdd = false;
    /**
     * Used both as the music screen's request code and, by that screen, as one of its result
     * codes.
     */
    private final int musicRequestCode = 6;
    private InvitationInfoBean invitationInfo = new InvitationInfoBean();
    private String instId = "";
    private String musicFrom = "";
    private String templateId = "";
    /**
     * Carousel index captured when the add button is tapped, used later to place the new page.
     */
    private int currentPosition;
    private String previewLink = "";

    @Override
    protected int initLayout() {
        return R.layout.invitation_viewpager;
    }

    @Override
    protected void initView() {
        activityContext = this;
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // Falls back to an empty id when the extra is absent.
            instId = intent.getExtras().getString("inst_id", "");
        }
        //设置适配器
        adapter = new WeddingItemsRecycleAdapter(activityContext);
        adapter.setModifyListener(this);
        adapter.setEditListener(new EditItemListener() {
            @Override
            public void onEditItem(String templateId) {
                // Fetches the tapped template item's detail as raw JSON; failures are ignored, so
                // the page is neither saved nor refreshed.
                InvitationService.getInstance(activityContext).getTempItemDetail(templateId, new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data, String other) {
                        saveTemplateItem(data);
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
            }

            @Override
            public void onImageItemClick(InvitationImageUploadBean item, float x, float y, boolean isVideo) {
                imageItem = item;
                // The template id is copied onto the item only once the instance has supplied one.
                if (CheckUtils.isNotEmpty(templateId)) {
                    imageItem.setTemplateId(templateId);
                }
                touchX = x;
                touchY = y;
                isVideoSelection = isVideo;
                // Request code 800 is matched both in onRequestPermissionsResult and in
                // onActivityResult, for the return from the settings screen.
                PermissionHelper.with(activityContext).requestCode(800)
                        .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").request();

            }
        });


        recycler.setAdapter(adapter);
        // Transition time is in milliseconds, so snapping between pages is nearly instant.
        recycler.setItemTransitionTimeMillis(30);
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);
        // Pages away from the centre shrink toward 90 percent of their size.
        recycler.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.9f)
                .build());
        LinearInterpolator lirInterpolator = new LinearInterpolator();

        // rotateAnimation is a field initializer, so it already exists here even though it is
        // declared at the bottom of the class.
        rotateAnimation.setInterpolator(lirInterpolator);
        rotateAnimation.setDuration(2000);//设置动画持续周期
        // A repeat count of -1 is Animation.INFINITE, so the icon spins until clearAnimation is
        // called.
        rotateAnimation.setRepeatCount(-1);//设置重复次数
        rotateAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        rotateAnimation.setStartOffset(10);//执行前的等待时间

        // Attaching and then clearing at once leaves the icon still until music actually starts.
        cbMusic.setAnimation(rotateAnimation);
        cbMusic.clearAnimation();
        cbMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The label always follows the box, but commands go out only once a music URL is
                // known: command 1 with the spin when checked, command 2 without it when not.
                cbMusic.setText(isChecked ? "音乐开" : "音乐关");
                if (CheckUtils.isNotEmpty(musicUrl)) {
                    if (cbMusic.isChecked()) {
                        MusicService.sendCommand(activityContext, 1, musicUrl, true);
                        cbMusic.startAnimation(rotateAnimation);
                    } else {
                        MusicService.sendCommand(activityContext, 2, musicUrl, true);
                        cbMusic.clearAnimation();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The dialog is dismissed on both success and failure.
        LoadingDialogHelper.getInstance().showDialog(activityContext, getString(R.string.tips_loadind));
        //初始化数据
        InvitationService.getInstance(activityContext).getInvitationItem(instId, new HttpCallback<MJBaseHttpResult<InvitationItemEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<InvitationItemEntity> data, String other) {
                LoadingDialogHelper.getInstance().dismissDialog();
                // A null payload is ignored by applyInvitationItems, leaving the current pages as
                // they are.
                applyInvitationItems(data.getData());
            }

            @Override
            public void onFailure(String errorMsg) {
                LoadingDialogHelper.getInstance().dismissDialog();
                LogUtils.d("onFailure", errorMsg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-sends the checkbox state each time the screen returns to the foreground: command 1
        // when checked, 2 when not.
        if (cbMusic.isChecked() && CheckUtils.isNotEmpty(musicUrl)) {
            MusicService.sendCommand(activityContext, 1, musicUrl, true);
        } else if (!cbMusic.isChecked() && CheckUtils.isNotEmpty(musicUrl)) {
            MusicService.sendCommand(activityContext, 2, musicUrl, true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only sends command 2 when the box is checked, since an unchecked box has already sent
        // it.
        if (cbMusic.isChecked() && CheckUtils.isNotEmpty(musicUrl)) {
            MusicService.sendCommand(activityContext, 2, musicUrl, true);
        }
    }

    /**
     * The shared page list: each load replaces the reference with the server's list, and every
     * later edit mutates it in place before handing it back to the adapter.
     */
    List<InstItemsBean> instItems = new ArrayList<>();
    /**
     * Set and cleared within one pass of the edit result branch, only to signal that a page was
     * patched.
     */
    private boolean isModifyData;
    /**
     * Sent to the template picker as "hasVideo".
     */
    private boolean hasVideo = false;

    /**
     * 渲染数据
     *
     * @param invitationData
     */
    private void applyInvitationItems(InvitationItemEntity invitationData) {
        LoadingDialogHelper.getInstance().dismissDialog();
        if (invitationData != null) {
            // The old list is emptied before its reference is replaced by the server's list.
            instItems.clear();
            adapter.clearData();
            instItems = invitationData.getInst_items();
            invitationInfo = invitationData.getInvitationInfo();
            if (invitationData.getInst() != null) {
                InstBean instBean = invitationData.getInst();
                shareBean = instBean.getShare_link();
                musicUrl = instBean.getMusic_url();
                musicFrom = instBean.getMusic_from();
                musicId = instBean.getMusic_id();
                templateId = instBean.getTemplate_id();
                previewLink = instBean.getPreview_link();
                // If the box was unchecked, setChecked(true) fires the checkbox listener, which
                // already sends command 1 with the new URL; the block below then sends it again.
                if (CheckUtils.isNotEmpty(musicUrl)) {
                    cbMusic.setChecked(true);
                    if (CheckUtils.isNotEmpty(musicUrl)) {
                        if (cbMusic.isChecked()) {
                            MusicService.sendCommand(activityContext, 1, musicUrl, true);
                            cbMusic.startAnimation(rotateAnimation);
                        } else {
                            MusicService.sendCommand(activityContext, 2, musicUrl, true);
                            cbMusic.clearAnimation();
                        }
                    }
                }
            }
            adapter.addData(instItems);
            // Recomputed on each load; items of type "4" are the ones whose first detail receives
            // a video path in onActivityResult.
            hasVideo = false;
            for (InstItemsBean mbean : instItems) {
                if (mbean.getType().equals("4")) {
                    hasVideo = true;
                }
            }
            // After a reload that followed an add, the carousel moves one step: with 5 pages and
            // index 4 (the last) it goes to 3, and from index 2 it goes to 3.
            if (isAdd) {
                isAdd = false;
                if (recycler.getCurrentItem() == instItems.size() - 1) {
                    recycler.smoothScrollToPosition(recycler.getCurrentItem() - 1);
                } else {
                    recycler.smoothScrollToPosition(recycler.getCurrentItem() + 1);
                }
            }
        }
    }


    @OnClick({R.id.img_back, R.id.img_add, R.id.rl_music, R.id.tv_share, R.id.tv_look, R.id.tv_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_add:
                // The current page's id goes out as "sort_after", and currentPosition is saved so
                // the returned page can be inserted next to it.
                if (!CheckUtils.isEmptyList(instItems)) {
                    if (instItems.get(recycler.getCurrentItem()) != null) {
                        currentPosition = recycler.getCurrentItem();
                        Bundle bundle = new Bundle();
                        bundle.putString("templateId", CheckUtils.isNotEmpty(templateId) ? templateId : "");
                        bundle.putString("instId", CheckUtils.isNotEmpty(instId) ? instId : "");
                        bundle.putString("sort_after", instItems.get(recycler.getCurrentItem()).getId());
                        bundle.putBoolean("hasVideo", hasVideo);
                        openActivityResult(TemplateSelectFragmentActivity.class, bundle, REQUEST_CODE_EDIT);
                    }
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_music:
                // Gated on shareBean, so the music screen only opens once the instance has loaded.
                if (shareBean != null) {
                    Intent intent = new Intent(activityContext, WeddingMusicActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("musicId", musicId);
                    bundle.putString("instId", instId);
                    bundle.putString("music_from", musicFrom);
                    intent.putExtras(bundle);
                    // The same bundle travels both as the intent's extras and as the start
                    // options.
                    startActivityForResult(intent, musicRequestCode, bundle);
                }
                break;
            case R.id.tv_share:
                EventTracker.onEvent(activityContext, "tools_home_invitation_share");
                if (shareBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shareBean", shareBean);
                    bundle.putString("instId", instId);
                    openActivityResult(WeddingInvitationShareActivity.class, bundle, REQUEST_CODE_SHARE);
                }
                break;
            case R.id.tv_look:
                // Preview is skipped until the instance has supplied a preview link.
                if (CheckUtils.isNotEmpty(previewLink)) {
                    MusicService.openPreview(activityContext, previewLink, templateId, false, 1, shareBean, instId);
                }
                break;
            case R.id.tv_order:
                // The whole list is sent serialized, so the cast needs its runtime class to
                // implement Serializable.
                if (CheckUtils.isNotEmpty(instId) && CheckUtils.isNotEmptyList(instItems)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("instId", instId);
                    bundle.putSerializable("inst_items", (Serializable) instItems);
                    openActivityResult(InvitationInstItemChangeActivity.class, bundle, REQUEST_CODE_EDIT);
                }
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Command 3 goes out only if a track was ever set; pending requests are then cancelled by
        // tag and both working folders deleted, and failures there are only printed.
        if (CheckUtils.isNotEmpty(musicUrl)) {
            MusicService.sendCommand(activityContext, 3, musicUrl, true);
        }
        InvitationService.getInstance(activityContext).cancelRequest("getInvitationItem");
        InvitationService.getInstance(activityContext).cancelRequest("getTempItemDetail");
        try {
            FileUtils.deleteFile(new File(ScreenUtils.TEMPLATE_PATH));
            FileUtils.deleteFile(new File(ScreenUtils.CACHE_PATH));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Expects {"data":{"template_item":{...,"item_id":...}}} and writes the template_item JSON to
     * a file keyed by its item_id, then redraws so pages pick it up; any parse or write error is
     * printed and the redraw skipped.
     */
    private void saveTemplateItem(String data) {
        try {
            if (!CheckUtils.isEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                JSONObject dataObj = jsonObject.getJSONObject("data");

                JSONObject jsonObject1 = dataObj.getJSONObject("template_item");

                ScreenUtils.saveTemplateFile(activityContext, jsonObject1.toString(), jsonObject1.getString("item_id"));

                adapter.notifyDataSetChanged();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper calls back into the listener below with the same request code.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionListener() {
            @Override
            public void onPermissionSucceed(int requestCode, List<String> grantPermissions) {
                if (requestCode == 800) {
                    openImagePicker();
                }

            }

            @Override
            public void onPermissionFailed(int requestCode, List<String> deniedPermissions) {
                if (requestCode == 800) {
                    //权限被拒绝，显示提示信息
                    if (PermissionHelper.hasAlwaysDeniedPermission(activityContext, deniedPermissions)) {
                        //如果该权限已经勾选“ 不在提示” ，而且自定义了设置弹窗，则直接调用setting
                        PermissionHelper.defaultSettingDialog(activityContext, 800)
                                .setTitle(getString(R.string.permission_title))
                                .setMessage(getString(R.string.permission_read_msg))
                                .setPositiveButton(getString(R.string.permission_open))
                                .show();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the settings dialog opened with code 800, the picker is opened again
        // whatever the result code, without checking the permission again.
        if (requestCode == 800) {
            openImagePicker();
        } else if (requestCode == 1004 && resultCode == RESULT_OK) {
            if (isVideoSelection) {
                if (data != null) {
                    String path = data.getStringExtra("filePath");//返回视频地址
                    // The returned path is written into the first detail of every type "4" page.
                    for (int i = 0; i < instItems.size(); i++) {
                        if (instItems.get(i).getType().equals("4")) {
                            instItems.get(i).getDetails().get(0).setVideo(path);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    this.initData();
                }
            } else {
                // The cropped image's ids locate the page by inst_item_id and the detail by
                // inst_detail_id, and only that detail's content is replaced; missing ids fall
                // back to a full reload.
                InstItemsDetailBean detailBean = com.yalantis.ucrop.CustomUCrop.getInstItemsDetailBean(data);
                if (detailBean != null && detailBean.getInst_item_id() != null && detailBean.getInst_detail_id() != null) {
                    for (int i = 0; i < instItems.size(); i++) {
                        if (instItems.get(i).getId().equals(detailBean.getInst_item_id())) {
                            for (int j = 0; j < instItems.get(i).getDetails().size(); j++) {
                                if (instItems.get(i).getDetails().get(j).getInst_detail_id().equals(detailBean.getInst_detail_id())) {
                                    instItems.get(i).getDetails().get(j).setContent(detailBean.getContent());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                } else {
                    this.initData();
                }
            }
        } else if (requestCode == REQUEST_CODE_EDIT && resultCode == 1) {// 编辑内容页保存
            if (data != null) {
                boolean isChange = data.getBooleanExtra("isChange", false);
                isAdd = data.getBooleanExtra("isAdd", false);
                boolean isVideo = data.getBooleanExtra("isVideo", false);
                InvitationCreateEntity createEntity = (InvitationCreateEntity) data.getSerializableExtra("isModifieUserinfo");
                InstItemsBean instItemsBean = (InstItemsBean) data.getSerializableExtra("instItemsBean");
                // The music fields are replaced here without sending any command, so playback
                // keeps its old track until the next command goes out.
                if (createEntity != null) {
                    if (createEntity.getInst() != null) {
                        InstBean instBean = createEntity.getInst();
                        shareBean = instBean.getShare_link();
                        musicUrl = instBean.getMusic_url();
                        musicId = instBean.getMusic_id();
                        templateId = instBean.getTemplate_id();
                        previewLink = instBean.getPreview_link();

                    }
                    if (createEntity.getInvitationInfo() != null) {
                        invitationInfo = createEntity.getInvitationInfo();
                    }

                    // Only the first page of the returned entity is used, and its details replace
                    // those of the first local page with the same id.
                    for (int i = 0; i < instItems.size(); i++) {
                        if (instItems.get(i).getId().equals(createEntity.getInst_items().get(0).getId())) {
                            instItems.get(i).setDetails(createEntity.getInst_items().get(0).getDetails());
                            isModifyData = true;
                            break;
                        }
                    }
                    if (isModifyData) {
                        isModifyData = false;
                        adapter.clearData();
                        adapter.addData(instItems);
                    }
                    return;
                }
                if (isAdd) {
                    if (instItemsBean != null && CheckUtils.isNotEmpty(instItemsBean.getId())) {
                        // With 5 pages and currentPosition 4 (the last) the new page goes in at
                        // index 4, ahead of the old last page; from 2 it goes in at 3, right after
                        // the current one.
                        if (currentPosition == instItems.size() - 1) {
                            recycler.smoothScrollToPosition(currentPosition);
                            instItems.add(currentPosition, instItemsBean);
                        } else {
                            recycler.smoothScrollToPosition(currentPosition + 1);
                            instItems.add(currentPosition + 1, instItemsBean);
                        }
                        if (isVideo) {
                            hasVideo = true;
                        }
                        // Cleared here so a later load does not scroll again; only the reload path
                        // below leaves it set for applyInvitationItems.
                        isAdd = false;
                        adapter.clearData();
                        adapter.addData(instItems);
                    } else {
                        this.initData();
                    }
                    return;
                }
                if (isChange) {
                    this.initData();
                }
            }
        } else if (requestCode == musicRequestCode) {
            // Result 6 adopts the chosen track only when both "url" and "id" are non-empty;
            // otherwise, and when the id is "0", music is reset to the system source with an empty
            // URL and command 3.
            if (resultCode == 6) {
                if (CheckUtils.isNotEmpty(data.getStringExtra("url")) && CheckUtils.isNotEmpty(data.getStringExtra("id"))) {
                    musicUrl = data.getStringExtra("url");
                    musicId = data.getStringExtra("id");
                    musicFrom = data.getStringExtra("music_from");
                    // musicUrl is updated before this call, so the checkbox listener sends the new
                    // track if it fires.
                    cbMusic.setChecked(true);
                    if ("0".equals(musicId)) {
                        musicId = "0";
                        musicFrom = "system";
                        musicUrl = "";
                        MusicService.sendCommand(activityContext, 3, "", true);
                    }
                    if (CheckUtils.isNotEmpty(musicUrl)) {
                        if (cbMusic.isChecked()) {
                            MusicService.sendCommand(activityContext, 1, musicUrl, true);
                            cbMusic.startAnimation(rotateAnimation);
                        } else {
                            MusicService.sendCommand(activityContext, 2, musicUrl, true);
                            cbMusic.clearAnimation();
                        }
                    }
                } else {
                    cbMusic.setChecked(false);
                    musicId = "0";
                    musicFrom = "system";
                    musicUrl = "";
                    MusicService.sendCommand(activityContext, 3, "", true);
                }

            } else if (resultCode == 7) {
                if (CheckUtils.isNotEmpty(musicUrl)) {
                    if (cbMusic.isChecked()) {
                        MusicService.sendCommand(activityContext, 1, musicUrl, true);
                        cbMusic.startAnimation(rotateAnimation);
                    } else {
                        MusicService.sendCommand(activityContext, 2, musicUrl, true);
                        cbMusic.clearAnimation();
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_SHARE && resultCode == 1) {
            if (data.getSerializableExtra("sharebean") != null) {
                shareBean = (ShareBean) data.getSerializableExtra("sharebean");
            }

        }
    }


    /**
     * Spins the music icon a full turn around its own centre.
     */
    final RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    /**
     * Both branches ask for one item with result code 1004 and pass the tapped upload item and
     * touch point as crop size; the image branch also adds a size filter of 480, 480 and 5 * 1024
     * * 1024 = 5242880.
     */
    private void openImagePicker() {
        if (isVideoSelection) {
            Matisse.from(activityContext)
                    .choose(MimeType.ofVideo())
                    .countable(true)
                    .selectionMode(2)
                    .enableCrop(true)
                    .uploadBean(imageItem)
                    .cropWidth(touchX)
                    .cropHeight(touchY)
                    .maxSelectable(1)
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .spanCount(1)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(1004);
        } else {
            Matisse.from(activityContext)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .capture(false)
                    .enableCrop(true)
                    .uploadBean(imageItem)
                    .cropWidth(touchX)
                    .cropHeight(touchY)
                    .captureStrategy(new CaptureStrategy(true, "com.mj.fileprovider"))
                    .maxSelectable(1)
                    .addFilter(new MaxSizeFilter(480, 480, 5 * 1024 * 1024))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .spanCount(1)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(1004);
        }

    }

    /**
     * The current invitation info goes to the user info editor, whose result comes back through
     * the shared REQUEST_CODE_EDIT branch.
     */
    @Override
    public void onModifyClick() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("InvitationInfo", invitationInfo);
        bundle.putString("tempId", templateId);
        bundle.putString("instId", instId);
        bundle.putBoolean("isCreate", false);
        openActivityResult(WeddingInvitationUserInfoActivity.class, bundle, REQUEST_CODE_EDIT);
    }
}
