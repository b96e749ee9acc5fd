/*
 * Shows a list of invitation pages as a grid of thumbnails that the user can drag to reorder and
 * delete. getView sizes each thumbnail to a third of the screen width minus a margin and loads its
 * image. It blanks the cell at mHidePosition and locks the first cell behind a cover with no
 * delete button. Confirming a delete sends a server request, removes the page from both lists held
 * here and refreshes the grid. The request's handler may then also strip the page from two cached
 * copies of the invitation. The drag grid calls reorderItems and setHideItem while an item is
 * being dragged.
 */
package com.velvaria.ui.editorinvitations.util.DragGridView;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.callback.VelvariaCommonCallBack;
import com.velvaria.entity.invitition.InvitationInst;
import com.velvaria.entity.invitition.InvitationItem;
import com.velvaria.ui.editorinvitations.task.VelvariaCommonTask;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.ContextHelper;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DragAdapter extends BaseAdapter implements DragGridBaseAdapter {
    /**
     * Items shown in the grid, in display order; reorderItems permutes it and deletes shrink it,
     * and since it is stored without copying, the caller's list sees both.
     */
    private List<InvitationItem> strList;

    /**
     * Second list from which a deleted page is also removed, matched by instItemId; it is never
     * reordered here.
     */
    private List<InvitationItem> oriInstItems;

    private Context context;

    /**
     * 要隐藏的项
     */
    private int mHidePosition = -1;

    public DragAdapter(Context context, List<InvitationItem> strList, List<InvitationItem> oriInstitems) {
        this.context = context;
        this.strList = strList;
        this.oriInstItems = oriInstitems;
    }

    @Override
    public int getCount() {
        return strList.size();
    }

    @Override
    public Object getItem(int position) {
        return strList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        InvitationTemplateHolder holder = null;
        // Inflated cells keep their injected holder as the view tag, so recycled cells skip
        // inflation and lookup.
        if (convertView == null) {
            holder = new InvitationTemplateHolder();
            convertView = Utils.LoadXmlView(context, R.layout.invitation_inst_item_change_order_item);
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (InvitationTemplateHolder) convertView.getTag();
        }


        // 动态设置image的尺寸
        WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		// With a 1080 px wide screen and 40 dip = 120 px, itemWidth = (1080 - 120) / 3 = 320 and
		// itemHeight = 320 * 168 / 104 = 516 after integer division.
		int itemWidth = (width - CommonUtils.dip2px(context, 40.0F)) / 3;
		int itemHeight = itemWidth * 168 / 104;
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
		holder.imageView.setLayoutParams(param);
		holder.imageView.setVisibility(View.VISIBLE);
		
		InvitationItem item = strList.get(position);
		if (ValidateUtil.isNotEmptyString(item.getImagePath())) {
			ImageUtils.loadImage(Tools.getIconOption(10), holder.imageView, item.getImagePath(), null);
		}

        // INVISIBLE rather than GONE keeps the dragged item's slot in the grid, so neighbours do
        // not shift while it floats.
        if (position == mHidePosition) {
            convertView.setVisibility(View.INVISIBLE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }

        holder.deleteView.setTag(position);
        // 首页删除事件屏蔽
        if (position == 0) {
            convertView.setEnabled(false);
            convertView.setFocusable(false);
            convertView.setClickable(false);
            holder.coverView.setVisibility(View.VISIBLE);
            holder.deleteView.setVisibility(View.GONE);
        } else {
            convertView.setEnabled(true);
            convertView.setFocusable(true);
            convertView.setClickable(true);
            holder.coverView.setVisibility(View.GONE);
            holder.deleteView.setVisibility(View.VISIBLE);
        }
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when this cell was bound; notifyDataSetChanged
                // after each delete rebinds cells so later clicks use current positions.
                final InvitationItem deletedItem = strList.get(position);
                Map<String, Object> tempParams = new HashMap<>();
                tempParams.put("middleContent", "你确定要删除这个页面？");

                CommonUtils.dialog(new VelvariaCommonCallBack() {
                    @Override
                    public void callBack(Map<String, Object> params) {
                        // Only the answer "yes" under "operationResultKey" proceeds; any other
                        // value leaves everything unchanged.
                        String operationResult = params.get("operationResultKey").toString();
                        if ("yes".equals(operationResult)) {
                            ProgressDialogUtil.getInstance().startLoad(context, "");
                            // Both local lists are updated at once without waiting for the server
                            // reply; the loading spinner started here is stopped in the request
                            // handler.
                            deleteInstItem(deletedItem.getInstItemId(), deletedItem.getInstId());
                            for (InvitationItem item : oriInstItems) {
                                // break after the first match is needed, because continuing a
                                // for-each loop after remove would throw
                                // ConcurrentModificationException.
                                if (item.getInstItemId().equals(deletedItem.getInstItemId())) {
                                    oriInstItems.remove(item);
                                    break;
                                }
                            }
                            strList.remove(position);
                            notifyDataSetChanged();
                        }
                    }
                }, tempParams, context);
            }
        });
        return convertView;
    }

    private void deleteInstItem(final String instItemId, final String instId) {
        // The handler runs on the main thread, so it can stop the spinner and show prompts
        // directly.
        VelvariaCommonTask ItemsTask = new VelvariaCommonTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                VelvariaCommonTask data = (VelvariaCommonTask) msg.obj;
                ProgressDialogUtil.getInstance().stopLoad();
                // A result of -1 shows a no-data prompt. The caches are edited only when the
                // result is 0, getError is non-empty and getFlag is "true"; any other result does
                // nothing.
                switch (data.isDataExist()) {
                    case -1:
                        Tools.showPrompt(ContextHelper.getResourceText(GaudetenetApplication.getAppContext(), R.string.tips_no_data),
                                1);
                        break;
                    case 0:
                        String errorInfo = data.getError();
                        if (!Utils.isEmpty(errorInfo)) {
                            String flag = data.getFlag();
                            if ("true".equals(flag)) {
                                // The same invitation is cached under two keys for instId, with
                                // suffixes "-items" and ""; the page is removed from each and both
                                // are written back.
                                InvitationInst invitationInst = FileManagement.getInvitationInstCache(instId, "-items", "invitationInstNewCache");
                                InvitationInst otherinvitationInst = FileManagement.getInvitationInstCache(instId, "", "invitationInstNewCache");
                                List<InvitationItem> items = invitationInst.getInvitationItems();
                                for (InvitationItem item : items) {
                                    if (instItemId.equals(item.getInstItemId())) {
                                        items.remove(item);
                                        break;
                                    }
                                }

                                List<InvitationItem> otherItems = otherinvitationInst.getInvitationItems();
                                for (InvitationItem item : otherItems) {
                                    if (instItemId.equals(item.getInstItemId())) {
                                        otherItems.remove(item);
                                        break;
                                    }
                                }

                                FileManagement.setInvitationInstCache(instId, "-items", "invitationInstNewCache", invitationInst);
                                FileManagement.setInvitationInstCache(instId, "", "invitationInstNewCache", otherinvitationInst);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }, 1);

        try {
            // Any exception from sending is printed and swallowed, so the caller never learns the
            // request failed.
            ItemsTask.sendRequest("invitation-delete_temp_inst_item.html", 1, new String[]{"inst_item_id"}, new Object[]{instItemId}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        InvitationItem temp = strList.get(oldPosition);
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(strList, i, i + 1);
            }
        } else if (oldPosition > newPosition) {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(strList, i, i - 1);
            }
        }
        strList.set(newPosition, temp);
    }

    @Override
    public void setHideItem(int hidePosition) {
        this.mHidePosition = hidePosition;
        notifyDataSetChanged();
    }

    /**
     * The fields are filled by ViewUtils.inject from the ViewInject ids when a cell is inflated.
     */
    public class InvitationTemplateHolder {
        @ViewInject(R.id.inst_item_image)
        public ImageView imageView;

        @ViewInject(R.id.inst_item_cover)
        public TextView coverView;

        @ViewInject(R.id.inst_item_delete)
        public TextView deleteView;
    }
}
