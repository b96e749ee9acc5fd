/*
 * Feeds a RecyclerView with note items shown in one of two rows: a single wide picture, or a grid
 * of one large and two small pictures for items with three or more photos. getItemType picks the
 * row from the photo count, and onCreateItemViewHolder inflates it into a holder that ButterKnife
 * fills. onBindItemViewHolder then copies text, counts, author, category flag and pictures from
 * getDataList into that holder. Picture loads finish later, so each target ImageView carries its
 * expected URL as a view tag, and callbacks whose URL no longer matches are dropped.
 */
package com.velvaria.ui.homepage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.PhotosBean;
import app.callback2.BitmapCallback;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.ImageLoader;

public class HomeNewPeopleNoteAdapter extends LoadMoreAdapter<LiveShowDetailsBean> {


    /**
     * View type ids. getItemType returns them and onCreateItemViewHolder maps them back
     * to holders, so both must change together.
     */
    private static final int SINGLE_PIC_TYPE = 0x01;
    private static final int MUTIL_PIC_TYPE = 0x02;
    /**
     * Used to inflate rows, convert dp to pixels, and start the image and avatar loads. It is
     * assigned only in the constructor.
     */
    private Context mContext;

    public HomeNewPeopleNoteAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false: the RecyclerView adds the row itself, while parent still supplies
        // the right layout params type.
        View viewSingle = LayoutInflater.from(mContext).inflate(R.layout.item_recycle_home_newpeople_note_singlepic, parent, false);
        View viewMutil = LayoutInflater.from(mContext).inflate(R.layout.item_recycle_home_newpeople_note_mutilpic, parent, false);

        // onBindItemViewHolder dispatches on the holder class returned here, so a new view type
        // needs a branch in both methods.
        return SINGLE_PIC_TYPE == viewType ? new SingleViewHolder(viewSingle) : MUTIL_PIC_TYPE == viewType ? new MutilViewHolder(viewMutil) : null;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // The branch follows the holder class, which in turn follows what getItemType returned for
        // this position.
        if (holder instanceof SingleViewHolder) {
            final SingleViewHolder holder1 = (SingleViewHolder) holder;
            if (null != getDataList()) {
                // position indexes the data list directly, as getItemType does, and a null list or
                // null item skips all binding for the row.
                final LiveShowDetailsBean bean = getDataList().get(position);
                if (null != bean) {


                    // Padding is reset on every bind because holders move between positions. The
                    // first row gets 10dp above it and every other row gets 25dp, with 15dp on
                    // both sides.
                    if (position == 0){
                        holder1.rootView.setPadding(DensityUtils.dip2px(mContext, 15), DensityUtils.dip2px(mContext, 10), DensityUtils.dip2px(mContext, 15), 0);
                    }else {
                        holder1.rootView.setPadding(DensityUtils.dip2px(mContext, 15), DensityUtils.dip2px(mContext, 25), DensityUtils.dip2px(mContext, 15), 0);
                    }
                    holder1.txtArticalTitle.setText(bean.getContent());
                    // Counts become text by string concatenation. viewNum receives getZan_num and
                    // useNum receives getComment_num.
                    holder1.useNum.setText(bean.getComment_num() + "");
                    holder1.viewNum.setText(bean.getZan_num() + "");
                    // Without a user, the nickname and avatar are cleared explicitly so a reused
                    // row cannot keep the previous item's author.
                    if (null != bean.getUser()) {
                        holder1.txtNotePublish.setText(bean.getUser().getNickname());
                        ImageLoader.getInstance().loadAvatar(mContext, bean.getUser().getFace(), holder1.ivNotePublish);
                    } else {
                        holder1.txtNotePublish.setText("");
                        holder1.ivNotePublish.setImageDrawable(null);
                    }
                    // The picture spans the screen minus 15dp on each side, at a 345:190 aspect.
                    // With a 1080 px screen and 15dp converting to 45 px, width is 990 and height
                    // is 190*990/345 = 545 after integer division.
                    int width = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(mContext, 15) * 2;
                    ViewGroup.LayoutParams vlp = holder1.ivNoteIco.getLayoutParams();
                    if (null != vlp) {
                        vlp.width = width;
                        vlp.height = 190 * width / 345;
                        holder1.ivNoteIco.setLayoutParams(vlp);
                    }


                    // Each bind first shows the stretched placeholder and clears the URL tag, so a
                    // load still pending for this view's previous item is rejected by its
                    // callback.
                    holder1.ivNoteIco.setImageResource(R.drawable.holder_mj_normal);
                    holder1.ivNoteIco.setScaleType(ImageView.ScaleType.FIT_XY);
                    holder1.ivNoteIco.setTag(R.id.glidesingleimageid, null);
                    // This layout shows only the first photo, even when the item has one or two.
                    if (null != bean.getPhotos() && !bean.getPhotos().isEmpty()) {
                        PhotosBean photosBean0 = bean.getPhotos().get(0);
                        final String photoUrl = photosBean0.getThumbnail();
                        // 加tag解决复用
                        holder1.ivNoteIco.setTag(R.id.glidesingleimageid, photoUrl);
                        // The load starts only after the tag is set, so the callback has the
                        // current URL to compare against.
                        if (null != photosBean0 && holder1.ivNoteIco.getTag(R.id.glidesingleimageid) != null && photoUrl == holder1.ivNoteIco.getTag(R.id.glidesingleimageid)) {
                            ImageLoader.getInstance().loadBitmap(mContext, photosBean0.getThumbnail(), R.drawable.holder_mj_normal, new BitmapCallback() {
                                @Override
                                public void callback(Bitmap bitmap) {
                                    // Ignores the bitmap if the view has since been rebound to
                                    // another URL or to none. Otherwise it switches to CENTER_CROP
                                    // so the photo fills the box without distortion.
                                    if (!photoUrl.equals(holder1.ivNoteIco.getTag(R.id.glidesingleimageid))) return;
                                    holder1.ivNoteIco.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    holder1.ivNoteIco.setImageBitmap(bitmap);
                                }
                            });
                        } else {
                            holder1.ivNoteIco.setImageResource(R.drawable.holder_mj_normal);
                        }
                    } else {
                        holder1.ivNoteIco.setImageResource(R.drawable.holder_mj_normal);
                    }
                    // The flag is cleared first, so several cases all end with no flag: type ids
                    // without a case (such as 3 or 8), a non-numeric id, and a null id, since
                    // parseInt throws NumberFormatException for null.
                    holder1.ivNoteFlag.setImageDrawable(null);
                    try {
                        switch (Integer.parseInt(bean.getType_id())) {
                            case 1:
                                holder1.ivNoteFlag.setImageResource(R.drawable.ico_home_flag_wedding_hotel);
                                break;
                            case 2:
                                holder1.ivNoteFlag.setImageResource(R.drawable.ico_home_flag_wedding_qing);
                                break;
                            case 4:
                                holder1.ivNoteFlag.setImageResource(R.drawable.ico_home_flag_wedding_clother);
                                break;
                            case 5:
                                holder1.ivNoteFlag.setImageResource(R.drawable.ico_home_flag_wedding_car);
                                break;
                            case 6:
                                holder1.ivNoteFlag.setImageResource(R.drawable.ico_home_flag_wedding_good);
                                break;
                            case 7:
                                holder1.ivNoteFlag.setImageResource(R.drawable.ico_home_flag_wedding_other);
                                break;
                            case 9:
                                holder1.ivNoteFlag.setImageResource(R.drawable.ico_home_flag_wedding_pai);
                                break;
                        }


                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

            }

        } else if (holder instanceof MutilViewHolder) {
            // The grid branch repeats the padding, text, author and flag steps of the single
            // branch; only the picture layout differs.
            final MutilViewHolder holder1 = (MutilViewHolder) holder;
            if (null != getDataList()) {
                final LiveShowDetailsBean bean = getDataList().get(position);
                if (null != bean) {

                    if (position == 0){
                        holder1.rootView.setPadding(DensityUtils.dip2px(mContext, 15), DensityUtils.dip2px(mContext, 10), DensityUtils.dip2px(mContext, 15), 0);
                    }else {
                        holder1.rootView.setPadding(DensityUtils.dip2px(mContext, 15), DensityUtils.dip2px(mContext, 25), DensityUtils.dip2px(mContext, 15), 0);
                    }

                    holder1.txtNoteTitle.setText(bean.getContent());
                    holder1.useNum.setText(bean.getComment_num() + "");
                    holder1.viewNum.setText(bean.getZan_num() + "");
                    if (null != bean.getUser()) {
                        holder1.txtNotePublish.setText(bean.getUser().getNickname());
                        ImageLoader.getInstance().loadAvatar(mContext, bean.getUser().getFace(), holder1.ivNotePublish);
                    } else {
                        holder1.txtNotePublish.setText("");
                        holder1.ivNotePublish.setImageDrawable(null);
                    }

                    holder1.ivNoteFlag.setImageDrawable(null);
                    try {
                        switch (Integer.parseInt(bean.getType_id())) {
                            case 1:
                                holder1.ivNoteFlag.setImageResource(R.drawable.ico_home_flag_wedding_hotel);
                                break;
                            case 2:
                                holder1.ivNoteFlag.setImageResource(R.drawable.ico_home_flag_wedding_qing);
                                break;
                            case 4:
                                holder1.ivNoteFlag.setImageResource(R.drawable.ico_home_flag_wedding_clother);
                                break;
                            case 5:
                                holder1.ivNoteFlag.setImageResource(R.drawable.ico_home_flag_wedding_car);
                                break;
                            case 6:
                                holder1.ivNoteFlag.setImageResource(R.drawable.ico_home_flag_wedding_good);
                                break;
                            case 7:
                                holder1.ivNoteFlag.setImageResource(R.drawable.ico_home_flag_wedding_other);
                                break;
                            case 9:
                                holder1.ivNoteFlag.setImageResource(R.drawable.ico_home_flag_wedding_pai);
                                break;
                        }


                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }


                    // The grid box has the same size as the single picture. The right column is
                    // half the box height minus a 2dp gap, so its two stacked tiles come out
                    // roughly square, and the left picture takes the rest. Continuing the 1080 px
                    // example with 2dp at 6 px: height 545, right width (545-6)/2 = 269, left
                    // width 990-269 = 721.
                    int width = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(mContext, 15) * 2;
                    ViewGroup.LayoutParams vlp = holder1.llRoot.getLayoutParams();
                    if (null != vlp) {
                        vlp.width = width;
                        vlp.height = 190 * width / 345;
                        holder1.llRoot.setLayoutParams(vlp);
                    }

                    ViewGroup.LayoutParams rl = holder1.llRight.getLayoutParams();
                    if (null != rl) {
                        // Reads the height computed just above, so the root box must be sized
                        // before the column.
                        rl.height = vlp.height;
                        rl.width=  (vlp.height - DensityUtils.dip2px(mContext,2))/2;
                        holder1.llRight.setLayoutParams(rl);
                    }
                    ViewGroup.LayoutParams lp = holder1.ivleft.getLayoutParams();
                    if (null != lp) {
                        lp.height = vlp.height;
                        // The left width depends on the right column's width, so this step must
                        // run after the column is sized.
                        lp.width = width - rl.width;
                        holder1.ivleft.setLayoutParams(lp);
                    }

                    // All three tiles restart from the stretched placeholder, so a reused row
                    // never shows an earlier item's photos while new loads are pending.
                    holder1.ivleft.setImageResource(R.drawable.holder_mj_normal);
                    holder1.ivRightTop.setImageResource(R.drawable.holder_mj_normal);
                    holder1.ivRightBottom.setImageResource(R.drawable.holder_mj_normal);

                    holder1.ivleft.setScaleType(ImageView.ScaleType.FIT_XY);
                    holder1.ivRightTop.setScaleType(ImageView.ScaleType.FIT_XY);
                    holder1.ivRightBottom.setScaleType(ImageView.ScaleType.FIT_XY);

                    if (null != bean.getPhotos()) {

                        // Only three tiles are shown, so a badge counts the rest. With 5 photos it
                        // reads "+2"; with exactly 3 it is hidden.
                        if (bean.getPhotos().size() > 3) {
                            holder1.tvPicCount.setVisibility(View.VISIBLE);
                            holder1.tvPicCount.setText("+" + (bean.getPhotos().size() - 3));
                        } else {
                            holder1.tvPicCount.setVisibility(View.GONE);
                        }


                        // Indexes 0 to 2 rely on getItemType choosing this layout only
                        // for items with at least three photos.
                        PhotosBean photosBean0 = bean.getPhotos().get(0);
                        final String photoUrl = photosBean0.getThumbnail();
                        // Each tile has its own tag key, so the three pending loads on one holder
                        // check their URLs independently.
                        holder1.ivleft.setTag(R.id.glidemultiimageid1, photoUrl);
                        if (null != photosBean0 && holder1.ivleft.getTag(R.id.glidemultiimageid1) != null && photoUrl == holder1.ivleft.getTag(R.id.glidemultiimageid1)) {
                            ImageLoader.getInstance().loadBitmap(mContext, photosBean0.getThumbnail(), R.drawable.holder_mj_normal, new BitmapCallback() {
                                @Override
                                public void callback(Bitmap bitmap) {
                                    if (!photoUrl.equals(holder1.ivleft.getTag(R.id.glidemultiimageid1))) return;
                                    holder1.ivleft.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    holder1.ivleft.setImageBitmap(bitmap);
                                }
                            });
                        } else {
                            holder1.ivleft.setImageResource(R.drawable.holder_mj_normal);
                        }


                        // The second and third photos feed the top and bottom tiles of the right
                        // column, using the same tag-then-load steps as the left tile.
                        PhotosBean photosBean1 = bean.getPhotos().get(1);
                        final String photoUrl1 = photosBean1.getThumbnail();
                        holder1.ivRightTop.setTag(R.id.glidemultiimageid2, photoUrl1);
                        if (null != photosBean0 && holder1.ivRightTop.getTag(R.id.glidemultiimageid2) != null && photoUrl1 == holder1.ivRightTop.getTag(R.id.glidemultiimageid2)) {
                            ImageLoader.getInstance().loadBitmap(mContext, photosBean1.getThumbnail(), R.drawable.holder_mj_normal, new BitmapCallback() {
                                @Override
                                public void callback(Bitmap bitmap) {
                                    if (!photoUrl1.equals(holder1.ivRightTop.getTag(R.id.glidemultiimageid2))) return;
                                    holder1.ivRightTop.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    holder1.ivRightTop.setImageBitmap(bitmap);
                                }
                            });
                        } else {
                            holder1.ivRightTop.setImageResource(R.drawable.holder_mj_normal);
                        }


                        PhotosBean photosBean2 = bean.getPhotos().get(2);
                        final String photoUrl2 = photosBean2.getThumbnail();
                        holder1.ivRightBottom.setTag(R.id.glidemultiimageid3, photoUrl2);
                        if (null != photosBean0 && holder1.ivRightBottom.getTag(R.id.glidemultiimageid3) != null && photoUrl2 == holder1.ivRightBottom.getTag(R.id.glidemultiimageid3)) {
                            ImageLoader.getInstance().loadBitmap(mContext, photosBean2.getThumbnail(), R.drawable.holder_mj_normal, new BitmapCallback() {
                                @Override
                                public void callback(Bitmap bitmap) {
                                    if (!photoUrl2.equals(holder1.ivRightBottom.getTag(R.id.glidemultiimageid3))) return;
                                    holder1.ivRightBottom.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    holder1.ivRightBottom.setImageBitmap(bitmap);
                                }
                            });
                        } else {
                            holder1.ivRightBottom.setImageResource(R.drawable.holder_mj_normal);
                        }


                    } else {
                        holder1.ivleft.setImageResource(R.drawable.holder_mj_normal);
                        holder1.ivRightTop.setImageResource(R.drawable.holder_mj_normal);
                        holder1.ivRightBottom.setImageResource(R.drawable.holder_mj_normal);
                    }

                }

            }


        }
    }


    @Override
    public int getItemType(int position) {

        // Items with three or more photos get the grid layout. A null list or null photos gives
        // the single-picture layout. The position is the item's index in the data list.
        if (null != getDataList() && null != getDataList().get(position).getPhotos() && getDataList().get(position).getPhotos().size() >= 3) {
            return MUTIL_PIC_TYPE;
        } else {
            return SINGLE_PIC_TYPE;
        }
    }


    /**
     * Holder for the single-picture row. Its annotated fields are filled through
     * HomeNewPeopleNoteAdapter$SingleViewHolder_ViewBinding when the constructor calls
     * ButterKnife.bind.
     */
    public class SingleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_note_ico)
        ImageView ivNoteIco;
        @BindView(R.id.iv_note_flag)
        ImageView ivNoteFlag;
        @BindView(R.id.txt_artical_title)
        TextView txtArticalTitle;
        @BindView(R.id.iv_note_publish)
        ImageView ivNotePublish;
        @BindView(R.id.txt_note_publish)
        TextView txtNotePublish;
        @BindView(R.id.view_num)
        TextView viewNum;
        @BindView(R.id.use_num)
        TextView useNum;

        /**
         * Kept for the per-position top padding set in onBindItemViewHolder.
         */
        View rootView;
        /**
         * Binding happens in the constructor, before any call to onBindItemViewHolder, so every
         * annotated field is set once the holder exists.
         */
        public SingleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.rootView =view;
        }
    }

    /**
     * Holder for the grid row. llRoot, llRight and ivleft are resized on every bind, and
     * tvPicCount carries the "+N" badge for photos beyond three.
     */
    public class MutilViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.ivleft)
        ImageView ivleft;
        @BindView(R.id.iv_right_top)
        ImageView ivRightTop;
        @BindView(R.id.iv_right_bottom)
        ImageView ivRightBottom;
        @BindView(R.id.tv_pic_count)
        TextView tvPicCount;

        @BindView(R.id.txt_note_title)
        TextView txtNoteTitle;
        @BindView(R.id.iv_note_publish)
        ImageView ivNotePublish;
        @BindView(R.id.txt_note_publish)
        TextView txtNotePublish;
        @BindView(R.id.view_num)
        TextView viewNum;
        @BindView(R.id.use_num)
        TextView useNum;
        @BindView(R.id.iv_note_flag)
        ImageView ivNoteFlag;
        @BindView(R.id.fl_top)
        FrameLayout frameTop;
        @BindView(R.id.llright)
        LinearLayout llRight;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        /**
         * The inflated row itself, padded per position in onBindItemViewHolder.
         */
        View rootView;

        public MutilViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.rootView=view;
        }
    }
}
