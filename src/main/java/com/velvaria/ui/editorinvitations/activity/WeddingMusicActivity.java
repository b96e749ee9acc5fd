/*
 * Lets the user choose background music for an invitation instance, saves the choice through
 * InvitationService and returns it to the caller. The system tracks form a paged list in the main
 * RecyclerView, and the user's own uploads form a nested list inside that list's header. Both
 * lists are filled from one getMusicList response in onMusicListLoaded. pageNum drives paging:
 * pull-to-refresh, scrolling to the end, a finished upload and a delete all reset or advance it
 * and then call initData. The two adapters' select listeners share selectedMusic and musicSource,
 * and hasSaved with reportOnExit decides whether onStop and onDestroy send MusicService commands
 * when the screen closes.
 */
package com.velvaria.ui.editorinvitations.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.velvaria.R;
import com.velvaria.entity.invitition.InvitationMusicListEntity;
import com.velvaria.entity.invitition.MusicsBean;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.editorinvitations.listener.MusicSelectListener;
import com.velvaria.ui.editorinvitations.adapter.WeddingMusicItemsRecycleAdapter;
import com.velvaria.ui.editorinvitations.service.InvitationService;
import com.velvaria.ui.editorinvitations.service.MusicService;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.utils.LogUtils;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ToastUtils;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.WrapContentLinearLayoutManager;
import app.http.HttpCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PtrHandler so pflRoot calls checkCanDoRefresh and onRefreshBegin for pull-to-refresh.
 */
public class WeddingMusicActivity extends BaseNewActivity implements PtrHandler {
    @BindView(R.id.invitations_music_titlebar)
    CommonTitleView titlebar;

    @BindView(R.id.pflRoot)
    LexiPtrClassicFrameLayout pflRoot;

    @BindView(R.id.recycle_music)
    RecyclerView recyclerView;

    /**
     * Created and attached once in initRecycler. Its Loading and TheEnd states gate onLoadMore,
     * and each load result sets it back to Normal or TheEnd.
     */
    private LoadingFooter loadingFooter;

    private WeddingMusicItemsRecycleAdapter systemAdapter;

    private WeddingMusicItemsRecycleAdapter myAdapter;

    /**
     * Self reference used as the Context inside the anonymous listeners and callbacks; it is
     * assigned first thing in initView.
     */
    private WeddingMusicActivity activity;

    //邀请函实例id
    private String instId = "";
    /**
     * One-based page of system music to request. It is reset to 1 for a full reload and
     * incremented before loading more, and a failed later page decrements it again.
     */
    private int pageNum = 1;
    /**
     * Parsed from the response's total_count and compared against the system adapter's row count
     * to decide when paging has ended.
     */
    private int total = 0;
    //保存成功后置为1，为0时退出页面会上报
    private int hasSaved = 0;
    /**
     * Result code sent back when a save request succeeds, with the url, id and music_from extras.
     */
    public static final int RESULT_SAVED = 6;
    /**
     * Result code set when the user backs out after changing the selection without saving.
     */
    public static final int RESULT_CANCELLED = 7;
    /**
     * 0 when the selection is from the system list and 1 when it is from the own list. Any value
     * other than 0 is saved as "myself", including the starting -1.
     */
    private int musicSource = -1;
    public static final int REQUEST_UPLOAD_MUSIC = 3;
    @BindView(R.id.emptry_layout)
    View emptryLayout;
    private String musicFrom = "";
    /**
     * Starts as a bean holding only the id passed in, so its music url is null until a row is
     * selected.
     */
    private MusicsBean selectedMusic;
    /**
     * Cleared once the screen is left through back or an unchanged save. finish() does not stop
     * the activity at once, so onStop and onDestroy still run later and check this flag.
     */
    private boolean reportOnExit = true;
    /**
     * The id the screen opened with. Leaving or saving compares selectedMusic against it to tell
     * whether anything changed.
     */
    private String initialMusicId = "";
    private List<MusicsBean> musicList = new ArrayList<>();
    private View headerView;
    private View separatorLine1;
    private View separatorLine2;
    private ImageView noticeImage;
    private RelativeLayout uploadLayout;
    private RecyclerView uploadRecyclerView;

    /**
     * Kept in a field so onDestroy can dismiss it if it is still showing.
     */
    private Dialog deleteDialog;

    @Override
    protected int initLayout() {
        return R.layout.invitation_music_new;
    }

    @Override
    protected void initView() {
        // Must be set before setViews and initRecycler, because both hand it to listeners and
        // adapters.
        activity=this;
        Intent intent =getIntent();
        if(intent!=null&&intent.getExtras()!=null){
            Bundle bundle=intent.getExtras();
            initialMusicId = bundle.getString("musicId", "");
            instId = bundle.getString("instId", "");
            musicFrom = bundle.getString("music_from", "");
            MusicsBean bean = new MusicsBean();
            bean.setId(initialMusicId);
            selectedMusic = bean;
        }
        setViews();
        // Runs after the bundle is read, because it picks the preselected adapter and musicSource
        // from musicFrom and initialMusicId.
        initRecycler();
    }

    private void setViews() {
        titlebar.setTitle("选择音乐");
        titlebar.setStateVisibility(View.GONE);
        titlebar.setvisible(0, 0, 0, View.GONE);
        titlebar.setRightNewText("保存");

        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // An unchanged selection just closes. A changed one sends command 3 to
                // MusicService and reports RESULT_CANCELLED.
                if (selectedMusic.getId().equals(initialMusicId)) {
                    finish();
                } else {
                    MusicService.sendCommand(activity, 3, "", true);
                    setResult(RESULT_CANCELLED);
                    finish();
                }
                // Set after finish() and still seen by the later onStop and onDestroy, so they
                // skip their own MusicService commands.
                reportOnExit = false;
            }
        });


        titlebar.setRightTextOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedMusic != null) {
                    // 当前选择的音乐和初始音乐不相同才请求网络接口
                    if (!selectedMusic.getId().equals(initialMusicId)) {
                        LoadingDialogHelper.getInstance().show(activity, getString(R.string.tips_loadind));
                        // musicSource picks the source string: 0 sends "system" and anything else
                        // sends "myself".
                        InvitationService.getInstance(activity).saveMusic(instId, selectedMusic.getId(), musicSource == 0 ? "system" : "myself", new HttpCallback<MJBaseHttpResult<String>>() {
                            @Override
                            public void onSuccess(MJBaseHttpResult<String> data, String extra) {
                                LoadingDialogHelper.getInstance().dismiss();
                                ToastUtils.show("保存成功", 1);
                                // Stops onStop and onDestroy from sending their exit commands.
                                hasSaved = 1;
                                if (selectedMusic != null) {
                                    String url = selectedMusic.getMusic_url();
                                    Intent data_inner = new Intent();
                                    data_inner.putExtra("url", url);
                                    data_inner.putExtra("id", selectedMusic.getId());
                                    data_inner.putExtra("music_from", musicSource == 0 ? "system" : "myself");
                                    setResult(RESULT_SAVED, data_inner);
                                }
                                finish();
                            }

                            @Override
                            public void onFailure(String code) {
                                LoadingDialogHelper.getInstance().dismiss();
                                // A failed save leaves the screen open and resets the playing
                                // state of both adapters so their rows redraw.
                                if (myAdapter!=null){
                                    myAdapter.setPlaying(false);
                                    myAdapter.notifyDataSetChanged();
                                }

                                if (systemAdapter!=null){
                                    systemAdapter.setPlaying(false);
                                    systemAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    } else {
                        // 当前选择的音乐和初始音乐相同
                        if ("0".equals(initialMusicId)) {
                            LoadingDialogHelper.getInstance().show(activity, getString(R.string.tips_loadind));
                            InvitationService.getInstance(activity).saveMusic(instId, "0", "system", new HttpCallback<MJBaseHttpResult<String>>() {
                                @Override
                                public void onSuccess(MJBaseHttpResult<String> data, String extra) {
                                    LoadingDialogHelper.getInstance().dismiss();
                                    ToastUtils.show("保存成功", 1);
                                    hasSaved = 1;
                                    if (selectedMusic != null) {
                                        String url = selectedMusic.getMusic_url();
                                        Intent data_inner = new Intent();
                                        data_inner.putExtra("url", url);
                                        data_inner.putExtra("id", selectedMusic.getId());
                                        data_inner.putExtra("music_from", musicSource == 0 ? "system" : "myself");
                                        setResult(RESULT_SAVED, data_inner);
                                    }
                                    finish();
                                }

                                @Override
                                public void onFailure(String code) {
                                    LoadingDialogHelper.getInstance().dismiss();
                                    if (myAdapter!=null){
                                        myAdapter.setPlaying(false);
                                        myAdapter.notifyDataSetChanged();
                                    }

                                    if (systemAdapter!=null){
                                        systemAdapter.setPlaying(false);
                                        systemAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        } else {
                            reportOnExit = false;
                            finish();
                        }
                    }
                }

            }
        });
    }

    private void initRecycler() {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The same layout manager type is used for the nested upload list at the end of this
        // method.
        WrapContentLinearLayoutManager linearLayoutManager2 = new WrapContentLinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager2);
        systemAdapter = new WeddingMusicItemsRecycleAdapter(activity);
        // No music_from extra means system; "myself" is checked further down and sets 1. Any other
        // value leaves musicSource at -1.
        if (CheckUtils.isEmpty(musicFrom)) {
            musicSource = 0;
        }
        if (CheckUtils.isNotEmpty(musicFrom)) {
            if ("system".equals(musicFrom)) {
                systemAdapter.setSelectedId(initialMusicId);
                musicSource = 0;
            }
        }
        systemAdapter.setCurrentMusicIndex(0);
        systemAdapter.setMusicListener(new MusicSelectListener() {
            @Override
            public void onMusicSelected(MusicsBean mms) {
                // 切歌，刷新
                musicSource = 0;
                selectedMusic = mms;
                // Highlights the tapped row here and clears the highlight in the other adapter, so
                // only one row across both lists shows as selected.
                systemAdapter.setSelectedId(mms.getId());
                systemAdapter.refresh();
                if (myAdapter != null) {
                    myAdapter.setSelectedId("");
                    myAdapter.refresh();
                }
            }
        });
        recyclerView.setAdapter(systemAdapter);
        // loadMoreListener is a field initializer, so it already exists when this runs during
        // initView.
        recyclerView.addOnScrollListener(loadMoreListener);
        // Guarded so the footer is added only once, even if this method ran again.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(activity);
            systemAdapter.addFooterView(loadingFooter);
        }

        headerView = LayoutInflater.from(activity).inflate(R.layout.invitation_music_new_headview, null);
        // The header is added before initHeaderViews, which assigns separatorLine1,
        // separatorLine2, noticeImage and uploadRecyclerView. Those fields are used right after,
        // so this order must hold.
        systemAdapter.addHeaderView(headerView);
        initHeaderViews(headerView);

        separatorLine1.setVisibility(View.GONE);
        separatorLine2.setVisibility(View.GONE);

        myAdapter = new WeddingMusicItemsRecycleAdapter(activity);

        if (CheckUtils.isNotEmpty(musicFrom)) {
            if ("myself".equals(musicFrom)) {
                myAdapter.setSelectedId(initialMusicId);
                musicSource = 1;
            }
        }
        myAdapter.setCurrentMusicIndex(1);
        // Mirror of the system listener: choosing an own track sets musicSource to 1 and clears
        // the system list's highlight.
        myAdapter.setMusicListener(new MusicSelectListener() {
            @Override
            public void onMusicSelected(MusicsBean mms) {
                musicSource = 1;
                selectedMusic = mms;
                myAdapter.setSelectedId(mms.getId());
                myAdapter.refresh();
                if (systemAdapter != null) {
                    systemAdapter.setSelectedId("");
                    systemAdapter.refresh();
                }
            }
        });

        // Only the own list has long-press delete. The position passed on indexes myAdapter's data
        // list.
        myAdapter.setLongClickListener(new WeddingMusicItemsRecycleAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                showDeleteDialog(position);
            }
        });
        uploadRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        // The own list lives inside the system adapter's header, as a RecyclerView nested in the
        // main one.
        uploadRecyclerView.setAdapter(myAdapter);

        pflRoot.setEnabledNextPtrAtOnce(true);
        pflRoot.setLastUpdateTimeRelateObject(this);
        // Pull-to-refresh calls back into checkCanDoRefresh and onRefreshBegin on this activity.
        pflRoot.setPtrHandler(this);
        pflRoot.setKeepHeaderWhenRefresh(true);
    }

    private void initHeaderViews(View headView) {
        separatorLine2=headView.findViewById(R.id.line2);
        separatorLine1=headView.findViewById(R.id.line1);
        noticeImage=(ImageView)headView.findViewById(R.id.ivnotice);
        uploadLayout=(RelativeLayout)headView.findViewById(R.id.rlupload);
        uploadRecyclerView=(RecyclerView)headView.findViewById(R.id.recycle_upload);
        uploadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caps uploads at five own tracks. With 4 the upload screen opens; with 5 a toast
                // asks the user to delete one first. Command 3 is sent before leaving only while
                // nothing is saved.
                if (myAdapter != null && myAdapter.getDataList() != null && myAdapter.getDataList().size() < 5) {
                    if (hasSaved == 0) {
                        MusicService.sendCommand(activity, 3, "", true);
                    }
                    Intent intent = new Intent(WeddingMusicActivity.this, UploadMusicActivity.class);
                    startActivityForResult(intent, REQUEST_UPLOAD_MUSIC);
                } else if (myAdapter.getDataList().size() >= 5) {
                    ToastUtils.show("最多上传5首自定义音乐，可删除现有音乐后继续上传.", 1);
                }

            }
        });
    }

    @Override
    protected void initData() {
        // Requests 20 items per page. The same response also carries the full own-music list,
        // which is why deletes and uploads reload through here.
        InvitationService.getInstance(activity).getMusicList(pageNum, 20, new HttpCallback<MJBaseHttpResult<InvitationMusicListEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<InvitationMusicListEntity> data, String extra) {
                onMusicListLoaded(data.getData());
            }

            @Override
            public void onFailure(String code) {
                LoadingDialogHelper.getInstance().dismiss();
                pflRoot.refreshComplete();
                // A failed first page shows the empty layout. A failed later page undoes the
                // increment made in onLoadMore, so the next scroll retries that same page.
                if (pageNum == 1) {
                    emptryLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    pageNum--;
                }
                // Frees the footer so onLoadMore can fire again.
                loadingFooter.setState(LoadingFooter.State.Normal);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back the same way as the title bar's back button, then still passes the event to
        // super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (selectedMusic.getId().equals(initialMusicId)) {
                finish();
            } else {
                MusicService.sendCommand(activity, 3, "", true);
                setResult(RESULT_CANCELLED);
                finish();
            }
            reportOnExit = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * onLoadMore returns early while the footer is Loading or TheEnd. This stops duplicate
     * requests and requests past the last page.
     */
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadMore(View v) {
            super.onLoadMore(v);
            if (loadingFooter.getState() == LoadingFooter.State.Loading || loadingFooter.getState() == LoadingFooter.State.TheEnd) {
                return;
            } else {
                loadingFooter.setState(LoadingFooter.State.Loading);
                // Advanced before the request. initData failure and onMusicListLoaded rely on
                // pageNum to tell the first page from later ones.
                pageNum++;
                initData();
            }
        }
    };


    private void showDeleteDialog(final int position) {
        deleteDialog = new Dialog(activity, R.style.NobackDialog);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_music_delete_popupwindows, null);
        deleteDialog.setContentView(inflate);
        Button button_delete = deleteDialog.findViewById(R.id.item_popupwindows_delete);
        Button button_cancel = deleteDialog.findViewById(R.id.item_popupwindows_cancel);
        // Opening the dialog stops playback through command 3 and marks both adapters as not
        // playing.
        if (myAdapter != null && myAdapter.getDataList().get(position) != null) {
            MusicService.sendCommand(activity, 3, "", true);
            if (myAdapter != null) {
                myAdapter.setPlaying(false);
                myAdapter.refresh();
            }

            if (systemAdapter != null) {
                systemAdapter.setPlaying(false);
                systemAdapter.refresh();
            }
        }

        button_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A successful delete reloads from page 1, which rebuilds the own list and the
                // system list together.
                if (myAdapter.getDataList().get(position) != null) {
                    InvitationService.getInstance(activity).deleteMusic(myAdapter.getDataList().get(position).getId(), new HttpCallback<MJBaseHttpResult<String>>() {
                        @Override
                        public void onSuccess(MJBaseHttpResult<String> data, String extra) {
                            ToastUtils.show("删除成功", 1);
                            pageNum = 1;
                            initData();
                        }

                        @Override
                        public void onFailure(String code) {
                            if (myAdapter!=null){
                                myAdapter.setPlaying(false);
                                myAdapter.notifyDataSetChanged();
                            }

                            if (systemAdapter!=null){
                                systemAdapter.setPlaying(false);
                                systemAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    // Runs straight after sending the delete, without waiting for its result. If
                    // the deleted track was the selection, the selection falls back to the system
                    // no-music row with id "0".
                    if (selectedMusic != null && myAdapter.getDataList().get(position).getId().equals(selectedMusic.getId())) {
                        MusicService.sendCommand(activity, 3, "", true);
                        MusicsBean bean = new MusicsBean();
                        bean.setId("0");
                        bean.setMusic_name("无音乐");
                        selectedMusic = bean;
                        musicSource = 0;
                    }
                    deleteDialog.dismiss();
                }
            }
        });
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
        // Tapping anywhere on the inflated root closes the dialog without deleting.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
        // Width and gravity are set after show(), so the dialog spans the screen width and sits at
        // the bottom.
        WindowManager.LayoutParams params = deleteDialog.getWindow().getAttributes();
        params.width = DensityUtils.getScreenWidth(activity);
        deleteDialog.getWindow().setAttributes(params);
        deleteDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    private void onMusicListLoaded(InvitationMusicListEntity data) {
        pflRoot.refreshComplete();
        LoadingDialogHelper.getInstance().dismiss();
        // A null payload counts like an empty first page and frees the footer for another try.
        if (data == null) {
            if (pageNum == 1) {
                emptryLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            loadingFooter.setState(LoadingFooter.State.Normal);
        } else {
            try {
                // If total_count does not parse, total keeps its previous value, which is 0 before
                // any successful parse.
                total = Integer.parseInt(data.getTotal_count());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The own list is replaced in full on every response, whereas system tracks are
            // appended page by page.
            if (data.getMyself() != null && CheckUtils.isNotEmpty(data.getMyself())) {
                // 自用歌曲--添加至顶部
                myAdapter.clearData();
                separatorLine1.setVisibility(View.VISIBLE);
                noticeImage.setVisibility(View.VISIBLE);
                myAdapter.addData(data.getMyself());
            } else {
                myAdapter.clearData();
                myAdapter.refresh();
                noticeImage.setVisibility(View.GONE);
                separatorLine1.setVisibility(View.GONE);
            }
            // 系统歌曲--添加至正常位置
            if (pageNum == 1) {
                systemAdapter.clearData();
                MusicsBean bean1 = new MusicsBean();
                bean1.setId("0");
                bean1.setMusic_name("无音乐");
                List<MusicsBean> list = new ArrayList<>();
                list.add(bean1);
                systemAdapter.addData(list);
            }

            if (CheckUtils.isNotEmpty(data.getSystem())) {
                systemAdapter.addData(data.getSystem());
            }

            // The count includes the no-music row. For example, with total 25: page 1 gives
            // 1+20=21, which is below 25, so Normal; page 2 adds 5 to make 26, which is at least
            // 25, so TheEnd.
            if (systemAdapter.getDataList().size() >= total) {
                loadingFooter.setState(LoadingFooter.State.TheEnd, true);
            } else {
                loadingFooter.setState(LoadingFooter.State.Normal);
            }

            // After a first page the list always holds the no-music row, so this shows the empty
            // layout only when a later response somehow leaves it empty.
            if (CheckUtils.isNotEmpty(systemAdapter.getDataList())) {
                emptryLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                emptryLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed upload only resets the adapters' playing state.
        if (resultCode != RESULT_OK) {
            if (myAdapter!=null){
                myAdapter.setPlaying(false);
                myAdapter.notifyDataSetChanged();
            }

            if (systemAdapter!=null){
                systemAdapter.setPlaying(false);
                systemAdapter.notifyDataSetChanged();
            }
            return;
        }
        switch (requestCode) {
            case REQUEST_UPLOAD_MUSIC:
                // A successful upload reloads from page 1 so the new track shows in the own list.
                pageNum = 1;
                initData();
                if (myAdapter!=null){
                    myAdapter.setPlaying(false);
                }
                if (systemAdapter!=null){
                    systemAdapter.setPlaying(false);
                }
                break;
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh is allowed only when the content is scrolled to its top, as the library's
        // default check decides.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pulling to refresh restarts paging. onMusicListLoaded then clears and rebuilds both
        // lists.
        pageNum = 1;
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d("WeddingMusic====", "onStop");
        // Leaving without saving, other than through the back paths that clear reportOnExit, sends
        // command 2 to MusicService.
        if (hasSaved == 0 && activity != null && reportOnExit) {
            MusicService.sendCommand(activity, 2, "", true);
        }
        if (myAdapter!=null){
            myAdapter.setPlaying(false);
            myAdapter.notifyDataSetChanged();
        }

        if (systemAdapter!=null){
            systemAdapter.setPlaying(false);
            systemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 返回上报
        if (hasSaved == 0 && activity != null && reportOnExit) {
            MusicService.sendCommand(activity, 3, "", true);
        }
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        // Dropped so the dialog, which holds this activity as its Context, is not kept after
        // destruction.
        deleteDialog = null;
        LogUtils.d("WeddingMusic====", "onDestroy");
    }
}
