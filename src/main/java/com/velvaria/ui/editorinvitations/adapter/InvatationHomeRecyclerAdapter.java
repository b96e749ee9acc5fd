/*
 * Shows invitation entries as a two-column grid built on LoadMoreAdapter, which supplies the data
 * list and calls the create and bind hooks. Each bind sizes the cell from the screen width and
 * empties it. It then either shows a create tile whose tap goes to onCreateClick, or redraws the
 * invitation's first page from its cached template: white photo frames, the template background
 * over them, and user-area images on top. A missing template is reported through onSaveTemplate. A
 * tap on the cell goes to onItemClick, and the delete badge asks for confirmation before calling
 * onDeleteClick.
 */
package com.velvaria.ui.editorinvitations.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.invitition.InstItemsBean;
import com.velvaria.entity.invitition.InstItemsDetailBean;
import com.velvaria.entity.invitition.InstsBean;
import com.velvaria.entity.invitition.TempElementsBean;
import com.velvaria.entity.invitition.TempItemsBean;
import app.callback2.BitmapCallback;
import com.velvaria.ui.editorinvitations.listener.EditItemListener;
import com.velvaria.ui.editorinvitations.listener.HomeClickListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.UserUtils;
import com.velvaria.widget.WhiteNormaleActionDialog;

import java.util.ArrayList;
import java.util.List;

public class InvatationHomeRecyclerAdapter extends LoadMoreAdapter<InstsBean> {


    /**
     * Taken from the parent in onCreateItemViewHolder; it stays null until the first holder is
     * created.
     */
    private Context context;

    /**
     * Overwritten with getDataList() on every bind, and then used for the item lookup and the
     * last-item check.
     */
    private List<InstsBean> items = new ArrayList<>();
    /**
     * Receives create, open and delete taps. It is called without a null check, so it has to be
     * set before any cell can be tapped.
     */
    private HomeClickListener itemClickListener;
    /**
     * Told about pages whose template JSON is missing or fails to parse.
     */
    private EditItemListener templateListener;

    public EditItemListener getTemplateListener() {
        return templateListener;
    }

    public void setTemplateListener(EditItemListener templateListener) {
        this.templateListener = templateListener;
    }


    public void setItemClickListener(HomeClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Scratch list shared by all binds: cleared before each invitation is drawn, filled with
     * user-area views in the template loop, and added to the cell last.
     */
    private List<ImageView> imageViews = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // onBindItemViewHolder reads this context, so it is set when the holder is created.
        context = parent.getContext();
        // attachToRoot is false because the RecyclerView attaches the view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.invitation_home_item_image, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Leaves the holder as it is when the data list is empty.
        if (CheckUtils.isEmpty(getDataList())) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        // Re-reads the list so that position indexes the current data.
        items = getDataList();
        if (CheckUtils.isEmpty(items))
            return;

        final InstsBean bean = items.get(position);

        // The delete badge is visible by default; only the create tile hides it.
        viewHolder.imgDelete.setVisibility(View.VISIBLE);
        //子项尺寸
        int width = (ScreenUtils.getScreenWidth() - UserUtils.dp2px(context, 40f)) / 2;
        // Two columns with 40dp of spacing in total and a 750:1334 page ratio. For example, on a
        // 1080px screen where 40dp is 120px, (1080 − 120) / 2 = 480 wide and 480 × 1334 / 750 =
        // 853 high after integer division.
        int height = width * 1334 / 750;
        // This cast requires flayout's parent in the item layout to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewHolder.flayout.getLayoutParams();
        params.height = height;
        params.width = width;
        params.topMargin = DensityUtils.dp2px(context, 10f);
        // Only the last item gets a bottom margin; every other item resets it to 0 because holders
        // are reused.
        if (position == items.size() - 1) {
            params.bottomMargin = DensityUtils.dp2px(context, 10f);
        } else {
            params.bottomMargin = 0;
        }
        viewHolder.flayout.setLayoutParams(params);
        // Every bind starts from an empty cell, so views from earlier pages are dropped here.
        viewHolder.flayout.removeAllViews();
        // tempType 1 marks the create tile: no delete badge, a fixed layout, and a tap that goes
        // to onCreateClick.
        if (bean.getTempType() == 1) {
            viewHolder.imgDelete.setVisibility(View.GONE);
            // Inflated with a null root, so the layout's own layout_width and layout_height are
            // not applied, and addView gives it FrameLayout defaults.
            FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.invitation_home_create_image, null);
            viewHolder.flayout.addView(frameLayout);
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onCreateClick();
                }
            });
        } else {
            // 清除ImageView
            if (CheckUtils.isNotEmpty(imageViews)) {
                // Drops the user-area views collected for the previous cell.
                imageViews.clear();
            }
            if(CheckUtils.isEmpty(bean.getInst_items())){
                // With no pages the cell stays empty, and both taps are cleared so a reused holder
                // does not keep another invitation's listeners.
                viewHolder.rootView.setOnClickListener(null);
                viewHolder.imgDelete.setOnClickListener(null);
                return;
            }

            // Only the first page stands for the invitation in this grid.
            final InstItemsBean changeOrderBean = bean.getInst_items().get(0);
            if (changeOrderBean == null) {
                return;
            }
            TempItemsBean templateBean = null;
            // Looks up the stored template JSON by the first page's template id.
            String string = ScreenUtils.getTemplateJson(context, changeOrderBean
                    .getTemplate_item_id());

            if (CheckUtils.hasText(string)) {
                // A parse failure is printed and leaves templateBean null, which sends the bind
                // down the missing-template path.
                try {
                    templateBean = JsonParser.getInstance().fromJson(string, TempItemsBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (templateBean == null) {
                // 模板未缓存时交给监听加载
                if (templateListener != null) {
                    // The cell stays empty, but the open and delete listeners further down are
                    // still bound.
                    templateListener.onSaveTemplate(changeOrderBean
                            .getTemplate_item_id());
                }
            } else {
                viewHolder.flayout.removeAllViews();
                List<TempElementsBean> templateBeanList = templateBean
                        .getElements();
                List<InstItemsDetailBean> detailBeanList = changeOrderBean.getDetails();
                // Geometry of the current element: positions and sizes are fractions of the cell
                // and rate is in degrees; a value without text reads as 0.
                float pointx = 0;
                float pointy = 0;
                float height1 = 0;
                float width1 = 0;
                float rate = 0;
                if (templateBeanList != null && detailBeanList != null) {
                    for (int i = 0; i < templateBeanList.size(); i++) {
                        TempElementsBean elementItem = templateBeanList.get(i);
                        // A null element, or a null detail further down, ends the whole bind, so
                        // no background, user areas or listeners are added for this cell.
                        if (elementItem == null) {
                            return;
                        }
                        String templateFrameId = elementItem.getId();

                        // Text that is not a number makes parseFloat throw NumberFormatException.
                        pointx = Float.parseFloat(CheckUtils.hasText(elementItem
                                .getPoint_x()) ? elementItem
                                .getPoint_x() : "0");
                        pointy = Float.parseFloat(CheckUtils.hasText(elementItem
                                .getPoint_y()) ? elementItem
                                .getPoint_y() : "0");
                        width1 = Float.parseFloat(CheckUtils.hasText(elementItem
                                .getWidth()) ? elementItem.getWidth() : "0");
                        height1 = Float.parseFloat(CheckUtils.hasText(elementItem
                                .getHeight()) ? elementItem.getHeight() : "0");
                        rate = Float.parseFloat(CheckUtils.hasText(elementItem
                                .getRate()) ? elementItem.getRate() : "0");
                        //页面缩放query
                        FrameLayout frlayout = new FrameLayout(context);
                        frlayout.setTag("content_" + templateFrameId);

                        final FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                Gravity.TOP);
                        // For example, in a 480×853 cell, width 0.5 gives 240px and point_y 0.1
                        // gives a top margin of 85px.
                        lp1.width = (int) (width1 * width);
                        lp1.height = (int) (height1 * height);
                        lp1.setMargins((int) (pointx * width), (int) (pointy * height), 0, 0);
                        frlayout.setLayoutParams(lp1);
                        frlayout.setBackgroundColor(Color.WHITE);
                        // With the pivot at the top-left, rotation turns the frame about its
                        // placed corner.
                        frlayout.setPivotX(0);
                        frlayout.setPivotY(0);
                        frlayout.setRotation(rate);

                        // Takes the first detail whose id matches the element and whose type is
                        // "1" or "2"; matches of any other type, including "3", are passed over
                        // here.
                        for (int j = 0; j < detailBeanList.size(); j++) {

                            InstItemsDetailBean detailBeanTempId3 = detailBeanList
                                    .get(j);
                            if (detailBeanTempId3 == null) {
                                return;
                            }
                            if (detailBeanTempId3.getTemplate_item_detail_id()
                                    .equals(elementItem.getId())) {
                                if (detailBeanTempId3.getType().equals("1")) {
                                    // 用户区域
                                    final ImageView userinfo = new ImageView(context);
                                    // Shares lp1 with the frame, so it gets the same size, offset
                                    // and rotation, but it sits directly in the cell and is added
                                    // after the background.
                                    userinfo.setLayoutParams(lp1);
                                    userinfo.setTag("userinfo_" + templateFrameId);
                                    userinfo.setPivotX(0);
                                    userinfo.setPivotY(0);
                                    userinfo.setRotation(rate);
                                    userinfo.setScaleType(ScaleType.CENTER_CROP);
                                    ImageLoader.getInstance().loadBitmap(context, detailBeanTempId3.getContent(), new BitmapCallback() {
                                        @Override
                                        public void callback(Bitmap bitmap) {
                                            userinfo.setImageBitmap(bitmap);
                                        }
                                    });
                                    imageViews.add(userinfo);
                                    break;
                                }
                                // A photo goes into the white frame, and the frame joins the cell
                                // only here, so an element without a photo adds no frame.
                                if (detailBeanTempId3.getType().equals("2")) {
                                    final ImageView img1 = new ImageView(context);
                                    img1.setTag("photo_" + templateFrameId);

                                    FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
                                    lp2.width = (int) (width1 * width);
                                    lp2.height = (int) (height1 * height);
                                    lp2.gravity = Gravity.CENTER;
                                    lp2.setMargins(0, 0, 0, 0);
                                    img1.setLayoutParams(lp2);
                                    img1.setScaleType(ScaleType.CENTER_CROP);
                                    frlayout.addView(img1);
                                    viewHolder.flayout.addView(frlayout);
                                    String url = detailBeanTempId3.getContent();
                                    ImageLoader.getInstance().loadBitmap(context, url, new BitmapCallback() {
                                        @Override
                                        public void callback(Bitmap bitmap) {
                                            img1.setImageBitmap(bitmap);
                                        }
                                    });
                                    break;
                                }

                            }
                        }
                    }
                }

                // 框图背景
                final ImageView img = new ImageView(context);
                // The background fills the whole cell and is added after the frames, so it draws
                // above them.
                img.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                img.setScaleType(ScaleType.FIT_XY);
                viewHolder.flayout.addView(img);
                //底图缩放
                ImageLoader.getInstance().loadBitmap(context, templateBean.getBackground_img(), new BitmapCallback() {
                    @Override
                    public void callback(Bitmap bitmap) {
                        img.setImageBitmap(bitmap);
                    }
                });
                // User-area views are added last, so they draw above the background.
                if (CheckUtils.isNotEmpty(imageViews)) {
                    for (View view : imageViews) {
                        viewHolder.flayout.addView(view);
                    }
                }
            }
            // Bound even when the template was missing; the tap passes the first page's inst_id.
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(changeOrderBean.getInst_id());
                }
            });
            // The delete badge first opens a confirmation dialog, and only its positive button
            // reports the deletion.
            viewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new WhiteNormaleActionDialog(context).builder()
                            .setTitle("提示")
                            .setContent("确定删除吗？")
                            .setNegativeButton("取消",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    })
                            .setPositiveButton("删除",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Uses the position captured when this cell was bound,
                                            // not the holder's current adapter position.
                                            itemClickListener.onDeleteClick(position, changeOrderBean
                                                    .getInst_id());
                                        }
                                    }).show();

                }
            });
        }

    }

    /**
     * ButterKnife fills flayout and imgDelete; rootView is the whole item view, which receives the
     * open and create taps.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.f_layout)
        FrameLayout flayout;
        @BindView(R.id.img_delete)
        TextView imgDelete;


        ViewHolder(View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, view);
        }
    }
}
