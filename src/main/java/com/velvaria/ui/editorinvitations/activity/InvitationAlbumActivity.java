/*
 * Lets the user pick photos from device albums into the static list SelectedPhotos.selected, up to
 * a limit that depends on the launch mode, then forwards the launching intent to a forum or
 * invitation editing screen. onPreOnCreate reads the extras and sets maxNum, then initViews builds
 * the photo grid, the album drop-down and the bottom strip of chosen thumbnails, and initListeners
 * wires them. That order matters because the listeners use adapters that initViews creates. Each
 * tap on the grid or the strip edits SelectedPhotos.selected, then redraws the strip, the counter
 * and the ok button. A copy of the selection taken at start is put back when the user cancels or
 * presses back.
 */
package com.velvaria.ui.editorinvitations.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.velvaria.R;
import com.velvaria.entity.ImageItem;
import com.velvaria.photo.AlbumActivity;
import com.velvaria.photo.ForumReleaseTopicActivity;
import com.velvaria.photo.ForumReplyTopicActivity;
import com.velvaria.photo.ImageFile;
import com.velvaria.photo.adapter.ImageGridAdapter;
import com.velvaria.photo.util.AlbumHelper;
import com.velvaria.photo.util.AlbumInfo;
import com.velvaria.photo.util.SelectedPhotos;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.editorinvitations.adapter.AlbumAdapter;
import com.velvaria.ui.editorinvitations.adapter.SelectedPhotoAdapter;
import com.velvaria.utils.StringUtil;
import app.util.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册
 */
@SuppressLint("NewApi")
public class InvitationAlbumActivity extends BaseActivity {
    /**
     * Static bitmap decoded from the no-pictures drawable in onPreOnCreate; being static, it
     * outlives this activity instance.
     */
    public static Bitmap loading;
    private String operType;
    private String templateId;
    private String instId;
    private String parentActivityId;
    private String templateItemType;
    private String templateItemId;
    private List<ImageItem> imageItems = new ArrayList<ImageItem>();
    private ImageGridAdapter gridAdapter;
    private GridView gridView;
    private TextView emptyView;
    private ImageView cancelButton;
    private TextView backButton;
    private TextView okButton;
    private TextView showContentView,
            albumTitleView;
    /**
     * The launching intent, kept and reused to start the next screen, so every extra this activity
     * received travels on to it.
     */
    private Intent intent;
    private Context context;

    /**
     * Launch mode read from the "photo_picture" extra; besides 0 and 1, the value 2 is also
     * handled and gets a limit of 9 like the forum mode.
     */
    private int photoPicture = 0;//0-论坛， 1-合成
    /**
     * Selection limit, fixed in onPreOnCreate before initViews, which already prints it in the
     * "可选择" hint.
     */
    private int maxNum = 0;

    private AlbumHelper albumHelper;
    //相册列表----上
    private LinearLayout albumTitleLayout;
    RelativeLayout albumListLayout;
    private ImageView arrowImage;
    ListView albumListView;
    private AlbumAdapter albumAdapter;
    /**
     * Tracks whether the album drop-down is open, so the title click can toggle it; every path
     * that hides the list resets it to false.
     */
    private boolean albumListVisible = false;
    /**
     * Index 0 is always the "所有照片" entry built in initViews, so list positions are offset by one
     * from AlbumActivity.albumList.
     */
    private List<AlbumInfo> albumInfos = new ArrayList<AlbumInfo>();
    /**
     * Position last highlighted in the album list, used to skip redundant adapter refreshes.
     */
    private int lastAlbumIndex = 0;

    // 底部已选择图片
    private SelectedPhotoAdapter selectedPhotoAdapter;
    private GridView selectGrid;
    /**
     * Snapshot of the selection at start, held as new ImageItem objects, used to undo changes on
     * cancel or back.
     */
    private List<ImageItem> originalSelected = new ArrayList<ImageItem>();

    /**
     * Registered in onPreOnCreate for "data.broadcast.action" and removed in onDestroy; on each
     * broadcast it only redraws the photo grid so check marks follow the shared selection.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            gridAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Removes the item from the shared selection if present and grays and disables the ok button,
     * since the count has just dropped; the return value tells the caller whether anything was
     * removed.
     */
    private boolean unselectItem(ImageItem item) {
        boolean unselected = false;
        if (SelectedPhotos.selected.contains(item)) {
            SelectedPhotos.selected.remove(item);
            showContentView.setText("已选择：" + SelectedPhotos.selected.size() + "/" + maxNum);
            okButton.setBackground(getResources().getDrawable(R.drawable.common_10dp_button_gray_radius_bg));
            okButton.setClickable(false);
            unselected = true;
        }
        return unselected;
    }

    /**
     * Loads the album list and the full image list through AlbumHelper, then binds the photo grid
     * to those images and to SelectedPhotos.selected so the adapter can mark chosen items.
     */
    private void initViews() {
        albumHelper = AlbumHelper.getInstance();
        albumHelper.init(this);
        AlbumActivity.albumList = albumHelper.getAlbumList(true);
        if (StringUtil.isNotEmpty(imageItems))
            imageItems.clear();
        // The previous list object is replaced, not refilled, so the clear above only empties the
        // old object.
        imageItems = albumHelper.getAllImages();
        backButton = (TextView) this.findViewById(R.id.back);
        cancelButton = (ImageView) this.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new CancelClickListener());
        backButton.setOnClickListener(new BackClickListener());
        albumTitleView = (TextView) this.findViewById(R.id.album_title);
        albumListView = (ListView) this.findViewById(R.id.album_list);
        albumListLayout = (RelativeLayout) this.findViewById(R.id.album_list_layout);
        arrowImage = (ImageView) this.findViewById(R.id.arrow_image);
        albumTitleLayout = (LinearLayout) this.findViewById(R.id.album_title_layout);

        intent = getIntent();
        intent.getExtras();
        gridView = (GridView) findViewById(R.id.myGrid);
        gridAdapter = new ImageGridAdapter(this, imageItems, SelectedPhotos.selected);

        gridView.setAdapter(gridAdapter);
        emptyView = (TextView) findViewById(R.id.myText);
        gridView.setEmptyView(emptyView);
        okButton = (TextView) findViewById(R.id.ok_button);
        if (photoPicture != 1) {
            okButton.setText("确定");
        }
        okButton.setBackground(getResources().getDrawable(R.drawable.common_10dp_button_gray_radius_bg));
        showContentView = (TextView) findViewById(R.id.show_content);
        showContentView.setText("可选择" + maxNum + "张照片");

        //初始化相册列表
        AlbumInfo default_album = new AlbumInfo();
        default_album.name = "所有照片";
        default_album.cover = AlbumHelper.getAllCover();
        default_album.images = imageItems;
        albumInfos.add(default_album);
        if (StringUtil.isNotEmpty(AlbumActivity.albumList))
            albumInfos.addAll(AlbumActivity.albumList);
        // On a first call the adapter is null and is created; otherwise the entry whose name
        // matches the current title is highlighted.
        if (albumAdapter == null) {
            albumAdapter = new AlbumAdapter(this, albumInfos);
            albumListView.setAdapter(albumAdapter);
        } else if (StringUtil.isNotEmpty(albumTitleView.getText().toString())) {
            for (int i = 0; i < albumInfos.size(); i++) {
                AlbumInfo albumInfo = albumInfos.get(i);
                if (albumTitleView.getText().equals(albumInfo.name)) {
                    albumAdapter.selectAlbum(i);
                    break;
                }
            }
            albumAdapter.notifyDataSetChanged();
        }

        // 底部已选择图片
        selectGrid = (GridView) this.findViewById(R.id.select_photo_grid);
        // Must run after selectGrid is found; it also creates selectedPhotoAdapter, which
        // initListeners needs.
        updateSelectedGrid();
    }

    /**
     * Sizes the bottom strip as one row with one column per selected photo, so it scrolls sideways
     * instead of wrapping. Example: 3 photos on a density 2.0 screen give a width of 3 × 84 × 2 =
     * 504 px and columns of 80 × 2 = 160 px; with no photos the width and column count are 0.
     */
    private void updateSelectedGrid() {
        int selectCount = SelectedPhotos.selected.size();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        float columnWidth = 80;// 缩略图的宽度
        float horizontalSpacing = 5;// 图片之间的间隔
        float gridLayoutWidth = selectCount * 84 * density;
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                (int) gridLayoutWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        selectGrid.setLayoutParams(params);// 重点
        selectGrid.setColumnWidth((int) (columnWidth * density));// 重点
        // The spacing is not multiplied by density, so it stays 5 raw pixels on every screen.
        selectGrid.setHorizontalSpacing((int) (horizontalSpacing));
        selectGrid.setStretchMode(GridView.NO_STRETCH);
        selectGrid.setNumColumns(selectCount);// 重点

        // Built once on the first call, later calls only push the current selection to the
        // existing adapter.
        if (selectedPhotoAdapter == null) {
            selectedPhotoAdapter = new SelectedPhotoAdapter(InvitationAlbumActivity.this, SelectedPhotos.selected);
            selectGrid.setAdapter(selectedPhotoAdapter);
        } else {
            selectedPhotoAdapter.refreshSelected(SelectedPhotos.selected);
        }
    }

    private void initListeners() {
        // Grid check handler; position indexes the imageItem list passed in by the adapter, which
        // is whatever album the grid shows right now.
        gridAdapter.setOnItemCheckListener(new ImageGridAdapter.OnItemCheckListener() {
            @Override
            public void onItemCheck(ToggleButton checkBox, int position, boolean isChecked, Button photo_cb, Button photo_count_cb, List<ImageItem> imageItem) {
                // When the selection is already at the limit, the tapped box is reset to
                // unchecked; if the tapped photo was not in the selection a toast reports the
                // limit and the handler stops, otherwise unselectItem takes it out and the code
                // carries on to the isChecked branch.
                if (SelectedPhotos.selected.size() >= maxNum) {
                    if (SelectedPhotos.selected.size() == maxNum) {
                        okButton.setBackground(getResources().getDrawable(R.drawable.common_10dp_button_radius_bg));
                        okButton.setClickable(true);
                    }

                    checkBox.setChecked(false);
                    photo_cb.setVisibility(View.VISIBLE);
                    photo_count_cb.setVisibility(View.GONE);
                    if (!unselectItem(imageItem.get(position))) {
                        Toast.makeText(InvitationAlbumActivity.this, R.string.only_choose_num, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // Adding or removing is decided by isChecked, and the counter text is refreshed in
                // both cases, e.g. "已选择：4/9".
                if (isChecked) {
                    photo_cb.setVisibility(View.GONE);
                    photo_count_cb.setVisibility(View.VISIBLE);
                    SelectedPhotos.selected.add(imageItem.get(position));
                    showContentView.setText("已选择：" + SelectedPhotos.selected.size() + "/" + maxNum);
                } else {
                    SelectedPhotos.selected.remove(imageItem.get(position));
                    photo_cb.setVisibility(View.VISIBLE);
                    photo_count_cb.setVisibility(View.GONE);
                    showContentView.setText("已选择：" + SelectedPhotos.selected.size() + "/" + maxNum);
                }

                // The strip and the button are refreshed after every change so both agree with
                // SelectedPhotos.selected.
                updateSelectedGrid();

                updateFinishButton();
            }
        });
        // 设置完成按钮的监听
        okButton.setClickable(false);
        okButton.setOnClickListener(new OkClickListener());
        albumTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening shows both the list and its surrounding layout and swaps the arrow icon;
                // closing reverses all three.
                if (!albumListVisible) {
                    albumListVisible = true;
                    albumListView.setVisibility(View.VISIBLE);
                    albumListLayout.setVisibility(View.VISIBLE);
                    arrowImage.setBackground(getResources().getDrawable(R.drawable.xitie_jiantou02));
                    if (albumAdapter == null) {
                        albumAdapter = new AlbumAdapter(InvitationAlbumActivity.this, albumInfos);
                        albumListView.setAdapter(albumAdapter);
                    } else if (StringUtil.isNotEmpty(albumTitleView.getText().toString())) {
                        int i = 0;
                        for (i = 0; i < albumInfos.size(); i++) {
                            AlbumInfo albumInfo = albumInfos.get(i);
                            if (albumTitleView.getText().equals(albumInfo.name)) {
                                albumAdapter.selectAlbum(i);
                                break;
                            }
                        }
                        // 未找到对应相册时按第一个处理
                        if (i >= albumInfos.size()) {
                            i = 0;
                        }
                        // The adapter is refreshed only when the matched index moved, e.g. from 0
                        // to 2, not when the same album is shown again.
                        if (lastAlbumIndex != i) {
                            lastAlbumIndex = i;
                            albumAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    albumListVisible = false;
                    albumListView.setVisibility(View.GONE);
                    albumListLayout.setVisibility(View.GONE);
                    arrowImage.setBackground(getResources().getDrawable(R.drawable.xitie_jiantou));
                }
            }
        });
        // Tapping the dimmed area around the album list closes it just like a second title tap.
        albumListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                albumListView.setVisibility(View.GONE);
                albumListLayout.setVisibility(View.GONE);
                arrowImage.setBackground(getResources().getDrawable(R.drawable.xitie_jiantou));
                albumListVisible = false;
            }
        });
        albumListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (StringUtil.isNotEmpty(albumInfos)) {
                    String albumName = albumInfos.get(position).name;
                    albumTitleView.setText(albumName);
                    // An album with no images leaves the grid showing the previous album while the
                    // title still changes.
                    if (StringUtil.isNotEmpty(albumInfos.get(position).images))
                        gridAdapter.setImages(albumInfos.get(position).images);
                    albumListView.setVisibility(View.GONE);
                    albumListLayout.setVisibility(View.GONE);
                    arrowImage.setBackground(getResources().getDrawable(R.drawable.xitie_jiantou));
                    albumListVisible = false;
                }
            }
        });
        //  已选择图片删除事件
        selectedPhotoAdapter.setOnRemoveListener(new SelectedPhotoAdapter.OnRemoveListener() {
            @Override
            public void onRemove(int position) {
                SelectedPhotos.selected.remove(position);
                updateSelectedGrid();
                gridAdapter.notifyDataSetChanged();// 图片反选
                updateFinishButton();
            }
        });

    }

    /**
     * 完成 按钮的控制
     */
    public void updateFinishButton() {
        if (SelectedPhotos.selected.size() > 0) {
            showContentView.setText("已选择：" + SelectedPhotos.selected.size() + "/" + maxNum);
            if (SelectedPhotos.selected.size() == maxNum || (photoPicture == 0 && SelectedPhotos.selected.size() > 0)
                    || (photoPicture == 2 && SelectedPhotos.selected.size() > 0)) {
                okButton.setBackground(getResources().getDrawable(R.drawable.common_10dp_button_radius_bg));
                okButton.setClickable(true);
            } else {
                okButton.setBackground(getResources().getDrawable(R.drawable.common_10dp_button_gray_radius_bg));
                okButton.setClickable(false);
            }
        } else {
            showContentView.setText("可选择" + maxNum + "张照片");
            okButton.setBackground(getResources().getDrawable(R.drawable.common_10dp_button_gray_radius_bg));
            okButton.setClickable(false);
        }
    }

    /**
     * @ClassName: BackClickListener
     * @Description: 返回/选择图片按钮相应
     */
    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            intent.setClass(InvitationAlbumActivity.this, ImageFile.class);
            intent.putExtra("album_imgfile", photoPicture);
            UserManager.putString("invitation_picture_synthetic", "1");
            UserManager.putString("templateItemType", templateItemType);
            UserManager.putString("templateId", templateId);
            UserManager.putString("instId", instId);
            UserManager.putInt("totalNum", maxNum);//图片最大限制
            UserManager.putString("parentActivityId", parentActivityId);
            UserManager.putString("type", "create");
            startActivity(intent);
            finish();
        }
    }

    /**
     * @ClassName: CancelClickListener
     * @Description:  关闭当前Activity
     */
    private class CancelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            SelectedPhotos.selected.clear();
            if (StringUtil.isNotEmpty(originalSelected))
                SelectedPhotos.selected.addAll(originalSelected);
            finish();
        }
    }

    /**
     * @ClassName: OkClickListener
     * @Description: 完成按钮监听 跳转不同view
     */
    private class OkClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Ignores a tap when StringUtil.isFastClick returns true, before any screen is
            // started.
            if (StringUtil.isFastClick())
                return;
            if (photoPicture == 0 && "reply_topic".equals(operType)) {
                overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                intent.setClass(context, ForumReplyTopicActivity.class);
                startActivity(intent);
                finish();
            } else if (photoPicture == 0 && !"reply_topic".equals(operType)) {
                overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                intent.setClass(context, ForumReleaseTopicActivity.class);
                startActivity(intent);
                finish();
            } else if (photoPicture == 1) {
                if (StringUtil.isNotEmpty(SelectedPhotos.selected) && SelectedPhotos.selected.size() > 0 && SelectedPhotos.selected.size() == maxNum) {
                    overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                    intent.putExtra("picture_synthetic", 1);
                    intent.putExtra("templateItemType", templateItemType);
                    intent.putExtra("templateId", templateId);
                    intent.putExtra("instId", instId);
                    intent.putExtra("parentActivityId", parentActivityId);
                    intent.putExtra("tempItemId", templateItemId);
                    intent.putExtra("isPicInfoChange", true);//图片信息是否添加信息发生变化
                    intent.putExtra("type", "create");
                    intent.setClass(context, InvitationItemViewEditActivity.class);
                    startActivity(intent);
                    finish();
                }
            } else if (photoPicture == 2) {
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering is wrapped because the receiver could be unregistered without ever having
        // been registered, which throws.
        try {
            if (receiver != null)
                unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like the cancel button, restoring the start-up selection before
        // finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SelectedPhotos.selected.clear();
            if (StringUtil.isNotEmpty(originalSelected))
                SelectedPhotos.selected.addAll(originalSelected);
            finish();
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        // The layout has to be set first, since initViews looks up its views by id.
        setContentView(R.layout.invitation_plugin_camera_album);
        context = this;
        IntentFilter filter = new IntentFilter();
        filter.addAction("data.broadcast.action");
        // Registered here and unregistered in onDestroy, so the pair spans the activity's life.
        registerReceiver(receiver, filter);
        loading = BitmapFactory.decodeResource(getResources(), R.drawable.plugin_camera_no_pictures);
        Bundle bundle = getIntent().getExtras();
        photoPicture = bundle.getInt("photo_picture");
        templateItemType = getIntent().getExtras().getString("templateItemType");
        templateId = getIntent().getExtras().getString("templateId");
        instId = getIntent().getExtras().getString("instId");
        parentActivityId = getIntent().getExtras().getString("parentActivityId");
        maxNum = getIntent().getExtras().getInt("totalNum", 0);//图片最大限制
        templateItemId = getIntent().getExtras().getString("templateItemId");
        operType = getIntent().getExtras().getString("operType");
        if (photoPicture == 0) {
            maxNum = 9;//论坛
        } else if (photoPicture == 2) {
            maxNum = 9;
        } else if (maxNum == 0) {
            maxNum = 5;//喜帖合成图片5
        }
        initViews();
        initListeners();
        updateFinishButton();

        // 将已选的图片备份一份
        if (SelectedPhotos.selected.size() > 0) {
            for (ImageItem item : SelectedPhotos.selected) {
                ImageItem imageItem = new ImageItem();
                imageItem.setThumbnailPath(item.getThumbnailPath());
                imageItem.setImagePath(item.getImagePath());
                imageItem.setBitmap(item.getBitmap());
                imageItem.setImageId(item.getImageId());
                imageItem.setSelected(item.isSelected());
                originalSelected.add(imageItem);
            }
        }
    }

    @Override
    public void releaseMemory() {

    }

    @Override
    protected void onRestart() {
        // SelectedPhotos.selected is a static list, so it is read again when the activity comes
        // back into view to bring the counter and button up to date.
        updateFinishButton();
        super.onRestart();
    }
}
