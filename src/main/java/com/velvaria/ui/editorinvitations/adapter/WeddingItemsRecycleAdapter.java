/*
 * Renders each invitation page of a paged list as a fixed-ratio card whose content is built in
 * code at bind time. A type "3" page shows one full-card image. Other pages load a template by id,
 * parse it, and place one positioned, rotated frame per template element, filled with a looping
 * video, a photo or a user-info image from the page's details. The template background goes over
 * those frames, and the replace buttons and user-info images go over the background. Replace
 * buttons hand ids and pixel sizes to the edit listener, and type "0" pages show a modify label
 * wired to the modify listener.
 */
package com.velvaria.ui.editorinvitations.adapter;

import android.app.Activity;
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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.entity.invitition.InstItemsBean;
import com.velvaria.entity.invitition.InstItemsDetailBean;
import com.velvaria.entity.invitition.TempElementsBean;
import com.velvaria.entity.invitition.TempItemsBean;
import app.callback2.BitmapCallback;
import com.velvaria.ui.editorinvitations.listener.EditItemListener;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.TextureVideoView;
import com.velvaria.utils.json.JsonParser;
import com.ralrafen.internal.entity.InvitationImageUploadBean;

import java.util.ArrayList;
import java.util.List;

public class WeddingItemsRecycleAdapter extends LoadMoreAdapter<InstItemsBean> {

    /**
     * Replaced with getDataList() on every bind, so the initial empty list is used only until the
     * first bind.
     */
    private List<InstItemsBean> items = new ArrayList<>();
    private Activity activity;
    private OnModifyClickListener modifyListener;
    private EditItemListener editListener;
    /**
     * Replace-button overlays collected while one page is built, then added to the frame after the
     * background so they draw above it.
     */
    private List<View> changeViews = new ArrayList<>();
    /**
     * User-info images collected the same way and added after the overlays, so they are the
     * topmost views of the page.
     */
    private List<ImageView> userImageViews = new ArrayList<>();

    public WeddingItemsRecycleAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setModifyListener(OnModifyClickListener modifyListener) {
        this.modifyListener = modifyListener;
    }

    public EditItemListener getEditListener() {
        return editListener;
    }

    public void setEditListener(EditItemListener editListener) {
        this.editListener = editListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView attaches it itself; the
        // bind step then overrides its width and height.
        View view = LayoutInflater.from(activity).inflate(R.layout.invitation_viewpager_item, parent, false);
        WeddingListVHolder holder = new WeddingListVHolder(view);
        return holder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final WeddingListVHolder vholder = (WeddingListVHolder) holder;
        items = getDataList();
        if (items != null) {
            // A null entry returns before the frame is cleared or resized, so the holder keeps
            // whatever it showed last.
            if (items.get(position) == null) {
                return;
            }

            // The two scratch lists are shared by every holder, so they are cleared before each
            // bind to keep views of an earlier page out of this one.
            if (CheckUtils.isNotEmptyList(changeViews)) {
                changeViews.clear();
            }
            if (CheckUtils.isNotEmptyList(userImageViews)) {
                userImageViews.clear();
            }

            final InstItemsBean instItem = items.get(position);

            // Card width is the screen width less 120 dp, and the height keeps an 803:451 ratio
            // using integer division. For a 1080 px screen at density 3, 120 dp is 360 px, so the
            // card is 720 px wide and 720*803/451 = 1281 px high.
            final int itemWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(activity, 120.0F);
            final int itemHeight = itemWidth * 803 / 451;
            ViewGroup.LayoutParams itemParam = vholder.itemView.getLayoutParams();
            itemParam.width = itemWidth;
            itemParam.height = itemHeight;
            vholder.itemView.setLayoutParams(itemParam);

            // Only type "0" shows the modify label. Every other type sets it to GONE, so a
            // recycled holder does not keep a label from another page.
            if(CheckUtils.isNotEmptyString(instItem.getType()) && instItem.getType().equals("0")){
                vholder.tvModifie.setVisibility(View.VISIBLE);
                vholder.tvModifie.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The tap goes straight to the modify listener, so setModifyListener has
                        // to be called before such a page can be tapped.
                        modifyListener.onModifyClick();
                    }
                });
            }else{
                vholder.tvModifie.setVisibility(View.GONE);
            }


            // A recycled holder still carries the previous page's views, so the frame is emptied
            // before anything new is added.
            vholder.flayout.removeAllViews();
            if (instItem.getType().equals("3")) {
                final ImageView imageView = new ImageView(activity);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(lp);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                vholder.flayout.addView(imageView);
                // The bitmap arrives later through the callback, which sets it on the image view
                // created for this bind.
                ImageLoader.getInstance().load(activity, instItem.getImage_path(), new BitmapCallback() {
                    @Override
                    public void callback(Bitmap bitmap) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            } else { // 其他
                // If the template JSON is empty or does not parse, nothing is drawn. The frame
                // stays empty, and the listener is told the template item id
                // instead.
                String imgTemplateJson = ScreenUtils.getTemplateJson(activity, instItem.getTemplate_item_id());
                TempItemsBean item = null;
                if (CheckUtils.isNotEmptyString(imgTemplateJson)) {
                    item = JsonParser.getInstance().fromJson(imgTemplateJson, TempItemsBean.class);
                }
                if (item == null) {
                    if (editListener != null) {
                        editListener.onEditItem(instItem.getTemplate_item_id());
                    }
                } else {
                    // 清除
                    vholder.flayout.removeAllViews();

                    final TempItemsBean tempItem = item;
                    //获取模板条目数据
                    final List<TempElementsBean> tempElements = tempItem.getElements();
                    //获取条目内容
                    final List<InstItemsDetailBean> details = instItem.getDetails();

                    // Elements are placed only when both the template and the page have entries.
                    // Otherwise only the background, and nothing from the scratch lists, ends up
                    // in the frame.
                    if (CheckUtils.isNotEmptyList(tempElements) && CheckUtils.isNotEmptyList(details)) {
                        for (int i = 0; i < tempElements.size(); i++) {
                            final TempElementsBean tempElement = tempElements.get(i);
                            final String template_detail_id = tempElement.getId();
                            // Each template value is a fraction of the card. A blank string falls
                            // back to "0" through the expression 0 + "", and a non-numeric string
                            // makes parseFloat throw NumberFormatException. The rate is passed to
                            // setRotation as degrees.
                            final float point_x = Float.parseFloat(CheckUtils.isNotEmptyString(tempElement.getPoint_x()) ? tempElement.getPoint_x() : 0 + "");//x坐标
                            final float point_y = Float.parseFloat(CheckUtils.isNotEmptyString(tempElement.getPoint_y()) ? tempElement.getPoint_y() : 0 + "");//y坐标
                            final float width = Float.parseFloat(CheckUtils.isNotEmptyString(tempElement.getWidth()) ? tempElement.getWidth() : 0 + "");//图片宽度
                            final float height = Float.parseFloat(CheckUtils.isNotEmptyString(tempElement.getHeight()) ? tempElement.getHeight() : 0 + "");//图片高度
                            final float rate = Float.parseFloat(CheckUtils.isNotEmptyString(tempElement.getRate()) ? tempElement.getRate() : 0 + "");//旋转角度

                            //添加一层底
                            final FrameLayout frameLayout = new FrameLayout(activity);
                            frameLayout.setTag("content_" + template_detail_id);
                            // Fractions are scaled by the card size. With a 720 by 1281 card, a
                            // point_x of 0.1 and a width of 0.5 give a 72 px left margin and a 360
                            // px wide frame. This LayoutParams object is later shared by this
                            // element's overlay and user image, so all of them get the same size
                            // and offset.
                            final float imgWidth = width * itemWidth;
                            final float imgHeight = height * itemHeight;
                            FrameLayout.LayoutParams templateParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
                            templateParam.width = (int) (imgWidth);
                            templateParam.height = (int) (imgHeight);
                            templateParam.setMargins((int) (point_x * itemWidth), (int) (point_y * itemHeight), 0, 0);
                            frameLayout.setLayoutParams(templateParam);
                            frameLayout.setBackgroundColor(Color.WHITE);

                            // Rotating about the top-left corner keeps that corner at the margin
                            // offset, so the rotated frame stays anchored where the template
                            // places it.
                            frameLayout.setPivotX(0);
                            frameLayout.setPivotY(0);
                            frameLayout.setRotation(rate);

                            // On video pages (type "4"), every detail gets a video for this
                            // element without any id check. On other pages, the search stops at
                            // the first detail whose template detail id equals this element's id
                            // and whose type is "1" or "2".
                            for (int j = 0; j < details.size(); j++) {
                                final InstItemsDetailBean detail = details.get(j);
                                if (instItem.getType().equals("4")) {
                                    // The video gets its own positioned frame with the same
                                    // offset, size and rotation as the element frame, which is not
                                    // added to the card on this path.
                                    FrameLayout.LayoutParams layoutParamst = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
                                    layoutParamst.width = (int) (imgWidth);
                                    layoutParamst.height = (int) (itemHeight * height);
                                    layoutParamst.setMargins((int) (point_x * itemWidth), (int) (itemHeight * point_y), 0, 0);
                                    final TextureVideoView textureVideoView = new TextureVideoView(activity);
                                    FrameLayout flVideo = new FrameLayout(activity);
                                    flVideo.setLayoutParams(layoutParamst);
                                    flVideo.setBackgroundColor(Color.WHITE);
                                    flVideo.setRotation(rate);
                                    textureVideoView.setTag("video_" + template_detail_id);
                                    flVideo.setPivotX(0);
                                    flVideo.setPivotY(0);

                                    // The video is set up, prepared and started in one pass, so it
                                    // begins looping while the page is being bound.
                                    textureVideoView.init();
                                    textureVideoView.setScaleType(TextureVideoView.VideoScaleType.FILLHEIGHT);
                                    textureVideoView.setDataSource(detail.getVideo());
                                    textureVideoView.setLooping(true);
                                    textureVideoView.prepare();
                                    textureVideoView.start();
                                    // The video view is added inside its positioned frame, below the
                                    // background that is added later.
                                    flVideo.addView(textureVideoView);
                                    vholder.flayout.addView(flVideo);

                                    // The overlay is inflated without a parent and given the
                                    // element's params, then kept in changeViews so it is added
                                    // above the background.
                                    FrameLayout changeFrame = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.invitation_item_details_picture_change, null);
                                    changeFrame.setLayoutParams(templateParam);
                                    changeFrame.setTag("change_pic_" + template_detail_id);
                                    changeFrame.setPivotX(0);
                                    changeFrame.setPivotY(0);
                                    changeFrame.setRotation(rate);
                                    changeViews.add(changeFrame);

                                    final TextView changeVideoButton = (TextView) changeFrame.findViewById(R.id.invitation_pic_change_image);
                                    changeVideoButton.setBackgroundResource(R.drawable.ico_replace_video);
                                    changeVideoButton.setText("换视频");
                                    changeVideoButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        @Instrumented
                                        public void onClick(View v) {
                                            VdsAgent.onClick(this, v);
                                            InvitationImageUploadBean videoSelectHelper = new InvitationImageUploadBean();
                                            videoSelectHelper.setInstId(instItem.getInst_id());
                                            videoSelectHelper.setInstItemId(instItem.getId());
                                            videoSelectHelper.setInstDetailId(detail.getInst_detail_id());
                                            videoSelectHelper.setItemId(tempItem.getItem_id());
                                            videoSelectHelper.setElementId(tempElement.getId());
                                            // The video key is copied into the request only when
                                            // the detail has one.
                                            if (CheckUtils.isNotNull(detail.getVideo_key())) {
                                                videoSelectHelper.setVideoKey(detail.getVideo_key());
                                            }
                                            // The element's pixel size and true (a video) go to
                                            // the edit listener, together with the ids of the
                                            // invitation, page, detail, template item and element.
                                            editListener.onImageItemClick(videoSelectHelper, imgWidth, imgHeight, true);
                                        }
                                    });
                                } else {
                                    if (detail.getTemplate_item_detail_id().equals(tempElement.getId())) {
                                        // A user-info image takes the element's params directly
                                        // instead of sitting in the white element frame, and it
                                        // joins the card only after the overlays.
                                        if (detail.getType().equals("1")) {   //用户信息
                                            final ImageView userImage = new ImageView(activity);
                                            userImage.setLayoutParams(templateParam);
                                            userImage.setTag("userinfo_" + template_detail_id);
                                            userImage.setPivotX(0);
                                            userImage.setPivotY(0);
                                            userImage.setRotation(rate);
                                            userImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                                            ImageLoader.getInstance().load(activity, detail.getContent(), new BitmapCallback() {
                                                @Override
                                                public void callback(Bitmap bitmap) {
                                                    userImage.setImageBitmap(bitmap);
                                                }
                                            });

                                            userImageViews.add(userImage);
                                            // Stops the detail search once this element has its
                                            // content.
                                            break;
                                        } else if (detail.getType().equals("2")) {  //照片
                                            // The photo fills the element frame, centred and with
                                            // no margins. The white element frame carries the
                                            // offset and rotation and is the view added to the
                                            // card.
                                            final ImageView photoView = new ImageView(activity);
                                            photoView.setTag("photo_" + template_detail_id);

                                            FrameLayout changeFrame = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.invitation_item_details_picture_change, null);
                                            changeFrame.setLayoutParams(templateParam);
                                            changeFrame.setTag("change_pic_" + template_detail_id);
                                            changeFrame.setPivotX(0);
                                            changeFrame.setPivotY(0);
                                            changeFrame.setRotation(rate);
                                            changeViews.add(changeFrame);

                                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
                                            layoutParams.width = (int) (imgWidth);
                                            layoutParams.height = (int) (itemHeight * height);
                                            layoutParams.gravity = Gravity.CENTER;
                                            layoutParams.setMargins(0, 0, 0, 0);
                                            photoView.setLayoutParams(layoutParams);
                                            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                            frameLayout.addView(photoView);
                                            vholder.flayout.addView(frameLayout);

                                            String photoUrl = detail.getContent();

                                            ImageLoader.getInstance().load(activity, photoUrl, new BitmapCallback() {
                                                @Override
                                                public void callback(Bitmap bitmap) {
                                                    photoView.setImageBitmap(bitmap);
                                                }
                                            });
                                            final TextView changePhotoButton = (TextView) changeFrame.findViewById(R.id.invitation_pic_change_image);
                                            changePhotoButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                @Instrumented
                                                public void onClick(View v) {
                                                    VdsAgent.onClick(this, v);
                                                    InvitationImageUploadBean videoSelectHelper = new InvitationImageUploadBean();
                                                    videoSelectHelper.setInstId(instItem.getInst_id());
                                                    videoSelectHelper.setInstItemId(instItem.getId());
                                                    videoSelectHelper.setInstDetailId(detail.getInst_detail_id());
                                                    videoSelectHelper.setItemId(tempItem.getItem_id());
                                                    videoSelectHelper.setElementId(tempElement.getId());
                                                    // Sends the same ids as the video button, but false
                                                    // marks a photo, and no video key is set.
                                                    editListener.onImageItemClick(videoSelectHelper, imgWidth, imgHeight, false);
                                                }
                                            });
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The background is added after the element frames and stretches over the
                    // whole card with FIT_XY.
                    final ImageView bgImage = new ImageView(activity);
                    FrameLayout.LayoutParams lparam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    bgImage.setLayoutParams(lparam);
                    bgImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    vholder.flayout.addView(bgImage);

                    ImageLoader.getInstance().load(activity, tempItem.getBackground_img(), new BitmapCallback() {
                        @Override
                        public void callback(Bitmap bitmap) {
                            bgImage.setImageBitmap(bitmap);
                        }
                    });

                    // The overlays and then the user images are added after the background, so
                    // they draw above it in that order.
                    if (CheckUtils.isNotEmptyList(changeViews)) {
                        for (View view : changeViews) {
                            vholder.flayout.addView(view);
                        }
                    }

                    if (CheckUtils.isNotEmptyList(userImageViews)) {
                        for (View image : userImageViews) {
                            vholder.flayout.addView(image);
                        }
                    }
                }
            }

        }
    }

    /**
     * The itemView field is separate from ViewHolder's own itemView and hides it; after the
     * constructor, both refer to the same view.
     */
    public class WeddingListVHolder extends RecyclerView.ViewHolder {
        View itemView;
        @BindView(R.id.tv_modifie)
        TextView tvModifie;

        @BindView(R.id.invitation_items_frame)
        FrameLayout flayout;

        public WeddingListVHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    public interface OnModifyClickListener {
        void onModifyClick();
    }
}
