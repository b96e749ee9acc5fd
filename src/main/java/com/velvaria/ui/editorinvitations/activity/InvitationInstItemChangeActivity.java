/*
 * Lets the user reorder and delete the items of one invitation in a three-column grid, then saves
 * the new order to the server. initView reads the invitation id, and initData reads the item list
 * from the intent and keeps its JSON id list as a snapshot. initData also wires the adapter, the
 * long-press listener and an ItemTouchHelper that only moves middle items. Tapping complete or
 * pressing back or the title-bar back button rebuilds the id list and compares it with the
 * snapshot. Only a difference triggers saveItems, whose success returns isChange=true to the
 * caller; with no difference the screen just finishes.
 */
package com.velvaria.ui.editorinvitations.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.entity.invitition.InstItemsBean;
import com.velvaria.ui.BaseNewActivity;
import com.velvaria.ui.editorinvitations.adapter.DragRecycleAdapter;
import com.velvaria.ui.editorinvitations.listener.EditItemListener;
import com.velvaria.ui.editorinvitations.listener.RecyclerItemTouchListener;
import com.velvaria.ui.editorinvitations.service.InvitationService;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.WhiteNormaleActionDialog;
import com.ralrafen.internal.entity.InvitationImageUploadBean;
import app.http.HttpCallback;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class InvitationInstItemChangeActivity extends BaseNewActivity {
    @BindView(R.id.titlebar)
    CommonTitleView titlebar;
    @BindView(R.id.v_scroll)
    RecyclerView vScroll;

    /**
     * Item list read from the "inst_items" extra and handed to the adapter; later edits are read
     * back through adapter.getItems().
     */
    private List<InstItemsBean> instItems;
    private DragRecycleAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Set true only after the server accepts a save, and sent back as the "isChange" result extra.
     */
    private boolean isChanged = false;
    private String instId;
    /**
     * JSON of the item ids at open; compared as a string, so a pure order change counts as an edit
     * (ids ["a","b","c"] against ["a","c","b"] differ).
     */
    private String originalData = "";
    private String currentData = "";

    @Override
    protected int initLayout() {
        return R.layout.invitation_inst_item_change_order;
    }

    @Override
    protected void initView() {
        // Assumes the launching intent carries extras; with none this line throws before initData
        // runs its own null check.
        instId = getIntent().getExtras().getString("instId");
        titlebar.setRightVisibility(View.GONE);
        titlebar.setTitle("请帖调序");
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
    }

    @Override
    protected void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            instItems = (List<InstItemsBean>) getIntent().getSerializableExtra("inst_items");
        }
        // The snapshot is taken before the adapter exists, so it reflects the untouched order;
        // encodeItemIds needs a non-null list, so the "inst_items" extra must be present.
        originalData = encodeItemIds(instItems);
        // With a GridLayoutManager, getMovementFlags below allows dragging in all four directions.
        vScroll.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new DragRecycleAdapter(this);
        adapter.setItems(instItems);
        adapter.setTemplateListener(new EditItemListener() {

            @Override
            public void onItemSelected(String itemId) {
                // Fetches the template item for the tapped id; handleTemplateItem stores it and
                // refreshes the grid, and a failed request is ignored.
                InvitationService.getInstance(InvitationInstItemChangeActivity.this).getTemplateItem(itemId, new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String s, String t) {
                        handleTemplateItem(s);
                    }

                    @Override
                    public void onFailure(String errorMess) {

                    }
                });
            }

            @Override
            public void onItemMoved(InvitationImageUploadBean item, float positionX, float positionY, boolean isDelete) {

            }
        });
        vScroll.setAdapter(adapter);
        vScroll.addOnItemTouchListener(new RecyclerItemTouchListener(vScroll) {
                                           @Override
                                           public void onItemLongClick(RecyclerView.ViewHolder vh) {
                                               // the first and the last item keep their places
                                               if (vh.getLayoutPosition() != 0 && vh.getLayoutPosition() != adapter.getItems().size() - 1) {
                                                   // Drag starts only here, because
                                                   // isLongPressDragEnabled returns false;
                                                   // itemTouchHelper is assigned later in initData, but
                                                   // this runs only after a touch, by which time it is
                                                   // set.
                                                   itemTouchHelper.startDrag(vh);
                                                   //获取系统震动服务//震动70毫秒
                                                   Vibrator vib = (Vibrator) InvitationInstItemChangeActivity.this.getSystemService(Context.VIBRATOR_SERVICE);
                                                   if (vib != null) {
                                                       vib.vibrate(70);
                                                   }
                                               }
                                           }
                                       }
        );
        adapter.setDeleteListener(new DragRecycleAdapter.DeleteClickListener() {
            @Override
            public void onItemDelete(final View view, final int position) {
                new WhiteNormaleActionDialog(InvitationInstItemChangeActivity.this).builder().setTitle("提示")
                        .setContent("确定删除吗？").setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes from the adapter's list at the position given when delete was
                        // tapped; the shorter id list then differs from the snapshot, so leaving
                        // the screen offers to save.
                        adapter.getItems().remove(position);
                        adapter.notifyItemRemoved(position);
                    }
                }).show();
            }
        });
        // Controls the drag: which directions are allowed, how the list is reordered while
        // dragging, and the zoom on pick-up and release; swiping is disabled by the zero swipe
        // flags.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                final int dragFlags, swipeFlags;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    swipeFlags = 0;
                } else {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    swipeFlags = 0;
                }
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Reorders by adjacent swaps so every item between the two positions shifts one
                // step; for fromPos 1 and toPos 3 it swaps (1,2) then (2,3), moving the dragged
                // item to 3 and shifting the other two left.
                final int fromPos = viewHolder.getAdapterPosition();
                final int toPos = target.getAdapterPosition();
                //move item in `fromPos` to `toPos` in adapter.
                if (toPos != 0 && toPos != adapter.getItems().size() - 1) {
                    if (fromPos < toPos) {
                        //分别把中间所有的item的位置重新交换
                        for (int i = fromPos; i < toPos; i++) {
                            if (CheckUtils.isNotEmpty(adapter.getItems())) {
                                Collections.swap(adapter.getItems(), i, i + 1);
                            }
                        }
                    } else {
                        for (int i = fromPos; i > toPos; i--) {
                            if (CheckUtils.isNotEmpty(adapter.getItems())) {
                                Collections.swap(adapter.getItems(), i, i - 1);
                            }
                        }
                    }
                    adapter.notifyItemMoved(fromPos, toPos);
                    return true;
                }
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Runs when the drag ends and scales the cell back from 1.1 to 1.0, undoing zoomIn
                // from onSelectedChanged; every holder in this list must be a WeddingListVHolder
                // for the cast to hold.
                zoomOut(((DragRecycleAdapter.WeddingListVHolder) viewHolder).getFlayout());
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // On the idle state ItemTouchHelper passes a null holder, so the guard both skips
                // that cast and zooms only when a drag begins.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    zoomIn(((DragRecycleAdapter.WeddingListVHolder) viewHolder).getFlayout());
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Disabled so a long press doesn't start a second drag on its own, and the first
                // and last items can't be picked up.
                return false;
            }
        });

        itemTouchHelper.attachToRecyclerView(vScroll);
    }

    /**
     * Enlarges the view to 110% over 500 ms with a decelerating curve; zoomOut reverses the same
     * values.
     */
    private AnimatorSet zoomIn(View view) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f);
        set.setDuration(500);
        set.setInterpolator(new DecelerateInterpolator());
        set.playTogether(scaleX, scaleY);
        set.start();
        return set;
    }

    private AnimatorSet zoomOut(View view) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator
                .ofFloat(view, "scaleX", 1.1f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator
                .ofFloat(view, "scaleY", 1.1f, 1.0f);
        set.setDuration(500);
        set.setInterpolator(new DecelerateInterpolator());
        set.playTogether(scaleX, scaleY);
        set.start();
        return set;
    }

    /**
     * Posts the invitation id and the JSON id list; success finishes with a result, and failure
     * only hides the loading dialog and shows a toast, keeping the user on the screen to retry.
     */
    private void saveItems(String instId, String data) {
        Map<String, Object> map = new HashMap<>();
        map.put("inst_id", instId);
        map.put("data", data);
        InvitationService.getInstance(this).saveInstItemOrder(map, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s, String t) {
                isChanged = true;
                finishWithResult();
            }

            @Override
            public void onFailure(String errorMess) {
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.show("修改失败!", 1);
            }
        });
    }

    /**
     * Hides the loading dialog and returns result code 1 with the "isChange" flag, which is true
     * only on the saveItems success path.
     */
    private void finishWithResult() {
        LoadingDialogHelper.getInstance().dismiss();
        ToastUtils.show("修改成功", 1);
        Intent intent = new Intent();
        intent.putExtra("isChange", isChanged);
        setResult(1, intent);
        finish();
    }

    /**
     * Builds the JSON of the item ids in list order; an empty list gives "" rather than an empty
     * JSON array, which equals the initial value of originalData.
     */
    private String encodeItemIds(List<InstItemsBean> instItems) {
        String ids = "";
        if (instItems.size() == 0) return ids;
        List<String> list = new ArrayList<>();
        for (InstItemsBean instItem : instItems) {
            list.add(instItem.getId());
        }
        ids = JsonParser.getInstance().toJson(list);
        return ids;
    }

    @OnClick({R.id.txtcomplete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtcomplete:
                if (adapter != null || CheckUtils.isNotEmpty(adapter.getItems())) {
                    currentData = encodeItemIds(adapter.getItems());
                    // An unchanged order finishes without a request and without setting a result.
                    if (!currentData.equals(originalData)) {
                        saveItems(instId, currentData);
                    } else {
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * If the order or item set changed, asks whether to save: cancel finishes and drops the edits,
     * and save shows the loading dialog and then sends the id list taken when the prompt opened.
     */
    private void confirmExit() {
        if (adapter != null || CheckUtils.isNotEmpty(adapter.getItems())) {
            currentData = encodeItemIds(adapter.getItems());
            if (!currentData.equals(originalData)) {
                new WhiteNormaleActionDialog(this).builder().setTitle("提示")
                        .setContent("您有操作尚未完成，需要帮您保存吗？").setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setPositiveButton("保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadingDialogHelper.getInstance().show(InvitationInstItemChangeActivity.this, InvitationInstItemChangeActivity.this.getString(R.string.tips_loadind));
                        saveItems(instId, currentData);
                    }
                }).show();
            } else {
                finish();
            }
        }
    }

    /**
     * Expects a JSON body with data.template_item holding an item_id; it stores that object under
     * the id and refreshes the grid, and any parse error is printed and swallowed, leaving the
     * grid unrefreshed.
     */
    private void handleTemplateItem(String info) {
        try {
            if (CheckUtils.isEmpty(info)) return;
            JSONObject object = new JSONObject(info);
            JSONObject obj = object.getJSONObject("data").getJSONObject("template_item");
            ScreenUtils.saveTemplateItem(this, obj.toString(), obj.getString("item_id"));
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent through confirmExit, so a changed order is not dropped
        // without the save prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
