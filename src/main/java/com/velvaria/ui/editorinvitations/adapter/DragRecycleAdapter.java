/*
 * Shows invitation pages in a RecyclerView grid, three cells per row, and redraws each cell from
 * scratch on every bind. setItems swaps in a new list and refreshes every row. bindItem sizes the
 * cell from the screen width, picks the cover or delete badge from the item type, then either
 * loads a single image or rebuilds the page from a cached template: white frames holding photos,
 * the template background over them, and user-area images on top. When no template is cached, the
 * template id goes to the EditItemListener; delete taps go to the DeleteClickListener with the
 * holder's position at tap time.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.invitition.InstItemsBean;
import com.velvaria.entity.invitition.InstItemsDetailBean;
import com.velvaria.entity.invitition.TempElementsBean;
import com.velvaria.entity.invitition.TempItemsBean;
import app.callback2.BitmapCallback;
import com.velvaria.ui.editorinvitations.listener.EditItemListener;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class DragRecycleAdapter extends RecyclerView.Adapter {
    /**
     * Set once in the constructor and used to inflate the cell, create every child view and load
     * bitmaps.
     */
    private Context context;
    private List<InstItemsBean> items;
    private EditItemListener templateListener;
    /**
     * Scratch list shared by every bind: cleared at the start of bindItem, filled with user-area
     * views in the template loop, and added to the cell last.
     */
    private List<ImageView> imageViews = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns holders made by createHolder.
        bindItem((WeddingListVHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public EditItemListener getTemplateListener() {
        return templateListener;
    }

    public void setTemplateListener(EditItemListener templateListener) {
        this.templateListener = templateListener;
    }

    /**
     * Returns the list the adapter reads from; nothing here notifies the RecyclerView when it is
     * edited through this reference.
     */
    public List<InstItemsBean> getItems() {
        return items;
    }

    public void setItems(List<InstItemsBean> items) {
        // Keeps the caller's list as is and redraws every row.
        this.items = items;
        notifyDataSetChanged();
    }

    //定义删除项的具体功能
    public DeleteClickListener deleteListener;

    /**
     * items starts as an empty list, so getItemCount returns 0 before setItems is called.
     */
    public DragRecycleAdapter(Context context) {
        this.context = context;
        items=new ArrayList<>();
    }

    public WeddingListVHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.invitation_inst_item_change_order_item, parent, false);
        return new WeddingListVHolder(view);
    }

    public void bindItem(final WeddingListVHolder holder, final int position) {
        // Returns without touching the holder when there is no list or the entry at this position
        // is null.
        if (items == null || items.get(position) == null) {
            return;
        }

        // 清除ImageView
        if (CheckUtils.isNotEmpty(imageViews)) {
            // Without this, user-area views from the previous cell would be added to this one as
            // well.
            imageViews.clear();
        }

        final InstItemsBean item = items.get(position);

        //setiteml尺寸
        int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(context, 20f)) / 3;
        // Cell width is one third of the screen width minus 20dp, and the height keeps a 105:172
        // ratio. For example, a 1080px screen at density 3 gives (1080 − 60) / 3 = 340 wide and
        // 340 × 172 / 105 = 556 high after integer division.
        final int height = width * 172 / 105;
        // The width and height set here are reused below to turn template fractions into pixels.
        ViewGroup.LayoutParams params = holder.rootView.getLayoutParams();
        params.width = width;
        params.height = height;
        holder.rootView.setLayoutParams(params);

        // Both badges are reset first because a recycled holder keeps whatever the last bind set.
        holder.instItemCover.setVisibility(View.GONE);
        holder.instItemDelete.setVisibility(View.VISIBLE);

        // Type "0" shows the cover badge instead of the delete badge; a type without text falls to
        // the else branch.
        if (CheckUtils.hasText(item.getType()) && item.getType().equals("0")) {
            holder.instItemCover.setVisibility(View.VISIBLE);
            holder.instItemDelete.setVisibility(View.GONE);
        } else {
            holder.instItemCover.setVisibility(View.GONE);
        }

        // Type "3" is one full-cell image from image_path; it has no delete badge, and this path
        // binds no delete click.
        if ("3".equals(item.getType())) {
            holder.instItemDelete.setVisibility(View.GONE);
            // Clears views from an earlier bind before the single image is added.
            holder.flayout.removeAllViews();
            final ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.flayout.addView(imageView);
            //底图
            ImageLoader.getInstance().loadBitmap(context, item.getImage_path(), new BitmapCallback() {
                @Override
                public void callback(Bitmap bitmap) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        } else {
            // The template JSON is looked up by the item's template id; text without content
            // leaves templateBean null, and so does a null result from the parser.
            TempItemsBean templateBean = null;
            String string = ScreenUtils.getTemplateJson(context, item.getTemplate_item_id());
            if (CheckUtils.hasText(string)) {
                templateBean = JsonParser.getInstance().fromJson(string, TempItemsBean.class);
            }
            if (templateBean == null) {
                // Empties the cell so the previous page's views are not left showing while the
                // template is missing.
                holder.flayout.removeAllViews();
                // 模板未缓存时交给监听加载
                if (templateListener != null) {
                    // Nothing is drawn for this item here.
                    templateListener.onItemSelected(item.getTemplate_item_id());
                }
            } else {
                List<TempElementsBean> templateBeanList = templateBean.getElements();
                List<InstItemsDetailBean> detailBean = item.getDetails();
                holder.flayout.removeAllViews();
                // Per-element geometry read from the template strings: the position and size
                // values are fractions of the cell, and rate is a rotation in degrees.
                float pointx = 0;
                float pointy = 0;
                float height1 = 0;
                float width1 = 0;
                float rate = 0;
                // With no details or no elements, only the background and user-area pass below
                // run, and the user-area list stays empty.
                if (detailBean != null && templateBeanList != null) {
                    for (int i = 0; i < templateBeanList.size(); i++) {
                        TempElementsBean elementItem = templateBeanList.get(i);
                        String templateFrameId = elementItem.getId();

                        // When hasText is false the value reads as 0; text that is not a number
                        // makes parseFloat throw NumberFormatException.
                        pointx = Float.parseFloat(CheckUtils.hasText(elementItem.getPoint_x()) ? elementItem.getPoint_x() : "0");
                        pointy = Float.parseFloat(CheckUtils.hasText(elementItem.getPoint_y()) ? elementItem.getPoint_y() : "0");
                        width1 = Float.parseFloat(CheckUtils.hasText(elementItem.getWidth()) ? elementItem.getWidth() : "0");
                        height1 = Float.parseFloat(CheckUtils.hasText(elementItem.getHeight()) ? elementItem.getHeight() : "0");
                        rate = Float.parseFloat(CheckUtils.hasText(elementItem.getRate()) ? elementItem.getRate() : "0");
                        //页面缩放query
                        FrameLayout frlayout = new FrameLayout(context);
                        frlayout.setTag("content_" + templateFrameId);
                        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
                        // Fractions become pixels. In the 340×556 cell above, width 0.5 gives
                        // 170px and point_x 0.1 gives a left margin of 34px.
                        lp1.width = (int) (width1 * width);
                        lp1.height = (int) (height1 * height);
                        lp1.setMargins((int) (pointx * width), (int) (pointy * height), 0, 0);
                        frlayout.setLayoutParams(lp1);
                        frlayout.setBackgroundColor(Color.WHITE);
                        // With the pivot at the top-left corner, rotating by rate turns the frame
                        // about its placed corner rather than its centre.
                        frlayout.setPivotX(0);
                        frlayout.setPivotY(0);
                        frlayout.setRotation(rate);

                        // Takes the first detail whose template_item_detail_id equals this
                        // element's id and whose type is 1, 2 or 3. A matching detail of any other
                        // type lets the search continue.
                        for (int j = 0; j < detailBean.size(); j++) {
                            InstItemsDetailBean detailItemBean = detailBean.get(j);
                            if (detailItemBean.getTemplate_item_detail_id().equals(elementItem.getId())) {
                                if (detailItemBean.getType().equals("1")) {
                                    // 用户区域
                                    final ImageView userinfo = new ImageView(context);
                                    // Shares lp1 with the frame, so the user area gets the same
                                    // size, offset and rotation, but it sits directly in the cell
                                    // rather than inside the frame.
                                    userinfo.setLayoutParams(lp1);
                                    userinfo.setTag("userinfo_" + templateFrameId);
                                    userinfo.setPivotX(0);
                                    userinfo.setPivotY(0);
                                    userinfo.setRotation(rate);
                                    userinfo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    ImageLoader.getInstance().loadBitmap(context, detailItemBean.getContent(), new BitmapCallback() {
                                        @Override
                                        public void callback(Bitmap bitmap) {
                                            userinfo.setImageBitmap(bitmap);
                                        }
                                    });
                                    // Held back so it can be added after the background and draw
                                    // above it.
                                    imageViews.add(userinfo);
                                    break;
                                }
                                // A photo fills the white frame, since lp2 has the frame's size
                                // and is centred. The frame joins the cell only here, so an
                                // element without a photo leaves no frame.
                                if (detailItemBean.getType().equals("2") || detailItemBean.getType().equals("3")) {
                                    final ImageView img1 = new ImageView(context);
                                    img1.setTag("photo_" + templateFrameId);

                                    FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
                                    lp2.width = (int) (width1 * width);
                                    lp2.height = (int) (height1 * height);
                                    lp2.gravity = Gravity.CENTER;
                                    lp2.setMargins(0, 0, 0, 0);
                                    img1.setLayoutParams(lp2);
                                    img1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    // The frame already carries the rotation, so the image stays
                                    // unrotated relative to it.
                                    img1.setRotation(0);
                                    frlayout.addView(img1);
                                    holder.flayout.addView(frlayout);
                                    String url = detailItemBean.getContent();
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
                // The background stretches over the whole cell and is added after the photo
                // frames, so it draws above them.
                img.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.flayout.addView(img);
                ImageLoader.getInstance().loadBitmap(context, templateBean.getBackground_img(), new BitmapCallback() {
                    @Override
                    public void callback(Bitmap bitmap) {
                        img.setImageBitmap(bitmap);
                    }
                });
                // User-area views are added last, so they draw on top of everything else in the
                // cell.
                if (CheckUtils.isNotEmpty(imageViews)) {
                    for (View view : imageViews) {
                        holder.flayout.addView(view);
                    }
                }
            }
            //绑定删除事件
            if (deleteListener != null) {
                // Bound only when deleteListener was set at bind time. getAdapterPosition() is
                // read at tap time, so the position stays current after moves, and it is
                // RecyclerView.NO_POSITION (-1) once the holder is removed.
                holder.instItemDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteListener.onItemDelete(view, holder.getAdapterPosition());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including null ones that bindItem leaves undrawn.
        return items.size();
    }

    public void setDeleteListener(DeleteClickListener delListener) {
        deleteListener = delListener;
    }

    /**
     * Receives the tapped delete view and the holder's adapter position at the moment of the tap.
     */
    public interface DeleteClickListener {
        void onItemDelete(View view, int position);
    }

    public class WeddingListVHolder extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.f_layout)
        FrameLayout flayout;
        @BindView(R.id.inst_item_delete)
        TextView instItemDelete;

        @BindView(R.id.inst_item_cover)
        TextView instItemCover;

        public WeddingListVHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }

        public FrameLayout getFlayout() {
            return flayout;
        }

        /**
         * bindItem draws into whatever frame this field holds when it runs.
         */
        public void setFlayout(FrameLayout flayout) {
            this.flayout = flayout;
        }
    }
}
