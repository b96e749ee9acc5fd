/*
 * Lets the user fill the replaceable photo frames of the cached invitation with photos from the
 * device's albums. readXitie walks the invitation's pages in order, numbers each picture shape
 * whose isCustomer is 1 as a frame, and puts an empty slot for it in selectedPicMap. The page
 * strip receives the pages and frames, and the photo grid receives the map and this activity as
 * its check listener. Albums load through a LoaderManager: the album loader first, then a media
 * loader for the chosen album, which is the first album by default or the saved position after
 * recreation. "Next" collects the filled slots in frame order and starts UCropPictureListActivity
 * with the frames, the photos and the pages.
 */
package com.velvaria.ui.weddinginvitation.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrafen.internal.entity.Album;
import com.ralrafen.internal.entity.Item;
import com.ralrafen.internal.loader.AlbumLoader;
import com.ralrafen.internal.loader.AlbumMediaLoader;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.invitation.XitieBean;
import com.velvaria.entity.invitation.XitiePageBean;
import com.velvaria.entity.invitation.XitieShapeBean;
import com.velvaria.entity.invitation.XitieShapeBeanH5Respons;
import com.yalantis.ucrop.UCropPictureListActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.util.StringUtils;
import app.picker.ui.AlbumCursorAdapter;
import app.picker.ui.AlbumPopupWindow;
import app.picker.ui.PicGridAdapter;
import app.picker.ui.XitiePictureAdapter;
import app.util.AppCache;
import app.util.VerifyCodeTimer;
import invitation.constants.InvitationConstants;

/**
 * 批量传图：上方是当前请帖的各页（照片框按顺序编号），下方是相册照片，依次点选照片填入编号对应的照片框，
 * “下一步”把选中的照片和照片框一起交给 UCropPictureListActivity 逐张裁剪并上传（上传完成后由它按类名关闭本页）。
 * 由 MatisseActivity 的“批量传图”打开，请帖取自 AppCache.getXitieBean()。
 */
public class XitiePicturesSelectActivity extends FragmentActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        PicGridAdapter.OnItemCheckListener {
    /**
     * Loader ids. onCreateLoader builds the media loader for LOADER_MEDIA and the album loader
     * otherwise. The finish and reset callbacks send LOADER_ALBUMS cursors to the album list and
     * all others to the photo grid.
     */
    private static final int LOADER_ALBUMS = 1;
    private static final int LOADER_MEDIA = 2;
    private static final String ARG_ALBUM = "album";
    /**
     * Saved across recreation, so the same album is selected again once albums reload.
     */
    private static final String STATE_ALBUM_POSITION = "state_album_position";

    /**
     * The invitation's pages in order, each flagged by readXitie for whether it holds a
     * replaceable frame. The whole list is also passed on to the crop screen.
     */
    private final ArrayList<XitiePageBean> pageList = new ArrayList<>();
    /** 可替换的照片框，下标即编号减一 */
    private final ArrayList<XitieShapeBeanH5Respons> picList = new ArrayList<>();
    /** 照片框下标 -> 选中的照片，未选为 null */
    private final LinkedHashMap<Integer, Item> selectedPicMap = new LinkedHashMap<>();

    private XitiePictureAdapter pageAdapter;
    private PicGridAdapter picAdapter;
    private AlbumCursorAdapter albumAdapter;
    private AlbumPopupWindow albumPopupWindow;
    private TextView countText;
    /** 当前选中的相册位置，未选为 -1 */
    private int albumPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tracked, so that UCropPictureListActivity can close this page once the uploads are registered
        GaudetenetApplication.getInstance().registerActivity(this);
        // Restored before any loader starts, so that the first album result in onLoadFinished can
        // reselect it.
        if (savedInstanceState != null) {
            albumPosition = savedInstanceState.getInt(STATE_ALBUM_POSITION, -1);
        }
        setContentView(R.layout.activity_xitie_pictures_select);
        // Must run before the adapters are built, because they receive pageList and picList, and
        // before the first count text, which uses the number of frames.
        readXitie();

        countText = findViewById(R.id.tv_pictures_count);
        findViewById(R.id.img_pictures_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_pictures_next).setOnClickListener(v -> openCropPictureList());

        RecyclerView pagesView = findViewById(R.id.rv_pictures_pages);
        pagesView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pageAdapter = new XitiePictureAdapter(this, pageList, picList);
        pagesView.setAdapter(pageAdapter);

        RecyclerView gridView = findViewById(R.id.rv_pictures_grid);
        // The photo grid has three columns.
        gridView.setLayoutManager(new GridLayoutManager(this, 3));
        picAdapter = new PicGridAdapter(this, selectedPicMap, this);
        gridView.setAdapter(picAdapter);

        albumAdapter = new AlbumCursorAdapter(this, null, false);
        albumPopupWindow = new AlbumPopupWindow(this);
        albumPopupWindow.setAdapter(albumAdapter);
        albumPopupWindow.bindAnchor((TextView) findViewById(R.id.tv_pictures_album),
                (LinearLayout) findViewById(R.id.ll_pictures_root), (FrameLayout) findViewById(R.id.fl_pictures_title));
        albumPopupWindow.showPopup(findViewById(R.id.fl_pictures_title));
        albumPopupWindow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Cursor cursor = albumAdapter.getCursor();
                // The cursor is null until albums load, and moveToPosition fails for an
                // out-of-range position. In either case the current album is kept.
                if (cursor != null && cursor.moveToPosition(position)) {
                    albumPosition = position;
                    loadAlbum(Album.valueOf(cursor));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Shows the starting count; for an invitation with five frames it reads "已选 0/5 张".
        onSelectionChanged(selectedPicMap, 0);
        // Starts the album loader. Its first result picks the album and starts the media loader.
        LoaderManager.getInstance(this).initLoader(LOADER_ALBUMS, null, this);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // For example, if the user had picked the fourth album, 3 is saved here and restored in
        // onCreate.
        outState.putInt(STATE_ALBUM_POSITION, albumPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate, so the application stops tracking this page.
        GaudetenetApplication.getInstance().unregisterActivity(this);
    }

    /**
     * 取出请帖各页和其中可由用户替换的照片框
     */
    private void readXitie() {
        XitieBean xitieBean = AppCache.getXitieBean();
        // A missing invitation, or one with no pages, leaves both lists empty. The count then
        // reads 0/0, and "Next" only shows a toast.
        if (xitieBean == null || StringUtils.isEmpty(xitieBean.getPages())) {
            return;
        }
        for (XitiePageBean page : xitieBean.getPages()) {
            boolean hasPic = false;
            if (StringUtils.isNotEmpty(page.getShapes())) {
                for (XitieShapeBean shape : page.getShapes()) {
                    // Only picture shapes with isCustomer 1 become frames; all other shapes are
                    // skipped.
                    if (shape.getShapeType() != InvitationConstants.INVITATION_SHAPETYPE_PIC || shape.getIsCustomer() != 1) {
                        continue;
                    }
                    XitieShapeBeanH5Respons pic = new XitieShapeBeanH5Respons();
                    pic.setXitieId(xitieBean.getXitieId());
                    pic.setPageId(page.getPageId());
                    pic.setShapeId(shape.getShapeId());
                    // Size and URLs are left unset when the shape lacks location or photo info.
                    if (shape.getLocationInfo() != null) {
                        pic.setWidth(shape.getLocationInfo().getWidth());
                        pic.setHeight(shape.getLocationInfo().getHeight());
                    }
                    if (shape.getPhotoInfo() != null) {
                        pic.setOriginalUrl(shape.getPhotoInfo().getOriginalUrl());
                        pic.setCropUrl(shape.getPhotoInfo().getCropUrl());
                    }
                    // The key is the frame's index taken before the frame is added, so key k
                    // always matches picList.get(k). For example, the third frame gets key 2 and
                    // is numbered 3. The LinkedHashMap keeps the keys in frame order.
                    selectedPicMap.put(picList.size(), null);
                    picList.add(pic);
                    hasPic = true;
                }
            }
            // Every page is kept; the flag only marks whether the page has at least one frame.
            page.setSelect(hasPic);
            pageList.add(page);
        }
    }

    private void loadAlbum(Album album) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_ALBUM, album);
        // restartLoader replaces any earlier media loader, so the new album's arguments take
        // effect. initLoader would reuse the old loader.
        LoaderManager.getInstance(this).restartLoader(LOADER_MEDIA, args, this);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == LOADER_MEDIA) {
            // The media loader is always started with a bundle holding the album, so args is
            // present here.
            Album album = args.getParcelable(ARG_ALBUM);
            return AlbumMediaLoader.newInstance(this, album, false);
        }
        return AlbumLoader.newInstance(this);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == LOADER_ALBUMS) {
            albumAdapter.swapCursor(data);
            // When a saved position is still in range, that album is reselected. The media loader
            // is attached with initLoader, so an existing loader with the same id is reused rather
            // than restarted.
            if (data != null && albumPosition >= 0 && data.moveToPosition(albumPosition)) {
                // 保留用户已选的相册，重新连接已有的照片加载
                albumPopupWindow.selectItem(this, albumPosition);
                Bundle args = new Bundle();
                args.putParcelable(ARG_ALBUM, Album.valueOf(data));
                LoaderManager.getInstance(this).initLoader(LOADER_MEDIA, args, this);
            } else if (data != null && data.moveToFirst()) {
                // 默认显示第一个相册（全部照片）
                albumPosition = 0;
                // With no saved position, or one that no longer fits, the first album is chosen
                // and its photos are loaded.
                albumPopupWindow.selectItem(this, 0);
                loadAlbum(Album.valueOf(data));
            }
        } else {
            // Media cursors go to the photo grid.
            picAdapter.swapCursor(data);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        if (loader.getId() == LOADER_ALBUMS) {
            // On reset the adapters drop their cursors, so neither keeps a cursor the loader is
            // about to close.
            albumAdapter.swapCursor(null);
        } else {
            picAdapter.swapCursor(null);
        }
    }

    @Override
    public void onSelectionChanged(LinkedHashMap<Integer, Item> selectedPicMap, int selectedCount) {
        // The total is the number of frames. For example, 2 picks out of 5 frames reads "已选 2/5
        // 张".
        countText.setText("已选 " + selectedCount + "/" + picList.size() + " 张");
    }

    /**
     * 下一步：按编号顺序把选中的照片和对应照片框交给批量裁剪
     */
    private void openCropPictureList() {
        ArrayList<Item> selected = new ArrayList<>();
        ArrayList<XitieShapeBeanH5Respons> shapes = new ArrayList<>();
        // Iteration follows insertion order, which is frame order. For example, frames 0 to 3 with
        // photos in 1 and 3 give selected [photo1, photo3] and shapes [frame1, frame3], paired by
        // index.
        for (Map.Entry<Integer, Item> entry : selectedPicMap.entrySet()) {
            if (entry.getValue() != null) {
                selected.add(entry.getValue());
                shapes.add(picList.get(entry.getKey()));
            }
        }
        // With no photo picked, a toast is shown and the page stays as it is.
        if (selected.isEmpty()) {
            VerifyCodeTimer.showToast("请选择照片", 1);
            return;
        }
        Bundle mbundle = new Bundle();
        // The two lists have the same length and are paired by index; pageList travels with them.
        mbundle.putSerializable("com.velvaria.imageList", shapes);
        mbundle.putParcelableArrayList("com.velvaria.imageList2", selected);
        mbundle.putString("xitieType", "0");
        mbundle.putSerializable("pageList", pageList);
        Intent intent = new Intent(this, UCropPictureListActivity.class);
        intent.putExtras(mbundle);
        // This page is not finished here and stays behind the crop screen.
        startActivity(intent);
    }
}
