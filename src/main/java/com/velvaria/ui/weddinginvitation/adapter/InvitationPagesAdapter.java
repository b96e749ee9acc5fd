/*
 * Binds each invitation page into a FrameLayout of fixed height-to-width ratio and rebuilds its
 * content on every bind. The layers go in this order: the background picture, then photo and video
 * boxes, then the foreground picture, then text boxes, so later layers draw over earlier ones and
 * catch taps first. Each shape that is not type 7 and whose isCustomer flag is not 0 becomes a
 * box, sized and placed by its location fractions times the page size and rotated by its rate. The
 * RecyclerView captured on attach supplies the height that sizes every page, and videoPosition
 * picks the one page whose video plays.
 */
package com.velvaria.ui.weddinginvitation.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.R;
import com.velvaria.entity.invitation.XitieLocationBean;
import com.velvaria.entity.invitation.XitiePageBean;
import com.velvaria.entity.invitation.XitieShapeBean;
import com.velvaria.entity.invitation.XitieShapeTextBean;
import com.velvaria.ui.weddinginvitation.listener.InvitationPageListener;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.TextureVideoView;

import java.util.ArrayList;
import java.util.List;

import app.callback2.BitmapCallback;
import app.util.ImageManager;

/**
 * The pages of one invitation, one full page per item, for editing: each shape is drawn where its
 * location puts it (fractions of the page). Tapping a couple's-information text (type 1) opens the
 * user info, a body text (type 6) its text editor, a photo (type 2) or the video (type 3) the
 * picker. The video plays on the page set by setVideoPosition.
 */
public class InvitationPagesAdapter extends RecyclerView.Adapter<InvitationPagesAdapter.PageHolder> {

    /** Page height over page width. */
    private static final float PAGE_RATIO = 1.6097561f;

    /**
     * The adapter's own copy of the pages. setItems replaces its contents, and getItems hands back
     * this same list, so changes made through it reach the adapter without any notify call.
     */
    private final List<XitiePageBean> items = new ArrayList<>();
    private InvitationPageListener listener;
    /**
     * -1 matches no adapter position, so until setVideoPosition is called every video shape shows
     * its cover picture.
     */
    private int videoPosition = -1;
    /**
     * Set on attach and read when binding to size the pages; while it is null, binding falls back
     * to a height taken from the screen.
     */
    private RecyclerView recyclerView;

    public void setListener(InvitationPageListener listener) {
        this.listener = listener;
    }

    /**
     * A null list leaves the adapter empty; the full notify rebinds every page.
     */
    public void setItems(List<XitiePageBean> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<XitiePageBean> getItems() {
        return items;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Rebinding every page moves the playing video: binding clears and rebuilds a page's views, so
     * the old page comes back with its cover and the new page builds a video view.
     */
    public void setVideoPosition(int position) {
        videoPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PageHolder extends RecyclerView.ViewHolder {
        final FrameLayout page;

        PageHolder(View itemView) {
            super(itemView);
            page = itemView.findViewById(R.id.flPage);
        }
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invitation_pages_item, parent, false);
        return new PageHolder(view);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        final Context context = holder.itemView.getContext();
        final XitiePageBean bean = items.get(position);
        // Read once so the whole bind works from the same reference.
        final RecyclerView parent = recyclerView;

        // The page fills the list's height (less a margin) unless that would make it wider than
        // 90% of the screen.
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        // Before the list has been laid out its height is 0, so three quarters of the screen
        // height is used instead.
        int areaHeight = parent != null && parent.getHeight() > 0 ? parent.getHeight() : screenHeight * 3 / 4;
        int margin = ScreenUtils.dip2px(context, 12f);
        // Example: an area of 1600 px with a 36 px margin gives a page 1528 px high and about 949
        // px wide, under the 972 px cap of a 1080 px screen. On a 720 px screen the 648 px cap
        // applies, giving 648 by about 1043 px.
        float pageHeight = areaHeight - 2 * margin;
        float pageWidth = pageHeight / PAGE_RATIO;
        if (pageWidth > screenWidth * 0.9f) {
            pageWidth = screenWidth * 0.9f;
            pageHeight = pageWidth * PAGE_RATIO;
        }
        FrameLayout.LayoutParams pageParams = (FrameLayout.LayoutParams) holder.page.getLayoutParams();
        // The cast truncates, so the page can be a pixel smaller than the float sizes that the
        // shapes are scaled by below.
        pageParams.width = (int) pageWidth;
        pageParams.height = (int) pageHeight;
        pageParams.gravity = Gravity.CENTER;
        holder.page.setLayoutParams(pageParams);
        // A recycled holder still holds the views of the page it showed before; without this they
        // would pile up under the new ones.
        holder.page.removeAllViews();

        // A page with no background URL gets no background view at all.
        if (CheckUtils.hasText(bean.getPageBgPhoto())) {
            ImageView bg = new ImageView(context);
            bg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            bg.setScaleType(ImageView.ScaleType.FIT_XY);
            loadInto(context, bean.getPageBgPhoto(), bg);
            holder.page.addView(bg);
        }

        // Photos and video lie under the foreground picture; texts lie over it.
        List<View> underViews = new ArrayList<>();
        List<View> overViews = new ArrayList<>();
        if (CheckUtils.isNotEmpty(bean.getShapes())) {
            for (final XitieShapeBean shape : bean.getShapes()) {
                // System frames (type 7) and shapes the user may not change are part of the
                // page's pictures.
                if (shape.getShapeType() == 7 || shape.getIsCustomer() == 0) {
                    continue;
                }
                // Kept final because the click handlers below report it.
                final String shapeId = shape.getShapeId();
                XitieLocationBean info = shape.getLocationInfo();
                // Missing or unparsable location values read as 0, so such a shape sits at the
                // page's top-left corner with zero width or height.
                float pointX = toFloat(info == null ? null : info.getPointX());
                float pointY = toFloat(info == null ? null : info.getPointY());
                float width = toFloat(info == null ? null : info.getWidth());
                float height = toFloat(info == null ? null : info.getHeight());
                float rate = toFloat(info == null ? null : info.getRate());

                final FrameLayout box = new FrameLayout(context);
                box.setTag("content_" + shapeId);
                // Example: pointX 0.1 and width 0.5 on a 900 px wide page give a left margin of 90
                // px and a box 450 px wide; y and height scale by the page height the same way.
                FrameLayout.LayoutParams boxParams = new FrameLayout.LayoutParams(
                        (int) (width * pageWidth), (int) (height * pageHeight), Gravity.TOP);
                boxParams.setMargins((int) (pointX * pageWidth), (int) (pointY * pageHeight), 0, 0);
                box.setLayoutParams(boxParams);
                // Rotation turns around the top-left corner, the point the margins place.
                box.setPivotX(0f);
                box.setPivotY(0f);
                box.setRotation(rate);
                // Kept final for the photo and video tap handlers, which pass the box's pixel size
                // to the listener.
                final int boxWidth = boxParams.width;
                final int boxHeight = boxParams.height;
                FrameLayout.LayoutParams fill = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                switch (shape.getShapeType()) {
                    case 1: {
                        XitieShapeTextBean textInfo = shape.getTextInfo();
                        // This continue goes on to the next shape rather than leaving only the
                        // switch, so a shape without its info adds no box.
                        if (textInfo == null) {
                            continue;
                        }
                        TextView textView = new TextView(context);
                        textView.setLayoutParams(new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                        textView.setTag("userinfo_" + shapeId);
                        textView.setText(textInfo.getTextContent());
                        // Sizes are given for a 750-wide design and scaled to the page.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                textInfo.getTextSize() * 2 * screenWidth / 750 * pageHeight / screenHeight);
                        // Only a seven-character colour string, such as #FF0000, is parsed; any
                        // other value keeps the TextView's default colour.
                        if (CheckUtils.hasText(textInfo.getTextColor()) && textInfo.getTextColor().length() == 7) {
                            textView.setTextColor(Color.parseColor(textInfo.getTextColor()));
                        }
                        // Align 2 centres, 3 aligns to the end, and any other value aligns to the
                        // start.
                        switch (textInfo.getTextAlign()) {
                            case 2:
                                textView.setGravity(Gravity.CENTER);
                                break;
                            case 3:
                                textView.setGravity(Gravity.END);
                                break;
                            default:
                                textView.setGravity(Gravity.START);
                                break;
                        }
                        box.addView(textView);
                        // The tap only asks the listener to open the user info; neither the text
                        // nor the shape id is passed.
                        box.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onUserInfo(true);
                                }
                            }
                        });
                        overViews.add(box);
                        break;
                    }
                    case 2: {
                        if (shape.getPhotoInfo() == null) {
                            continue;
                        }
                        ImageView photo = new ImageView(context);
                        photo.setTag("photo_" + shapeId);
                        photo.setLayoutParams(fill);
                        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The cropped picture wins; the original is used only when no crop URL is
                        // set.
                        String url = shape.getPhotoInfo().getCropUrl();
                        if (!CheckUtils.hasText(url)) {
                            url = shape.getPhotoInfo().getOriginalUrl();
                        }
                        loadInto(context, url, photo);
                        // The white shows until the picture loads, and stays if neither URL is
                        // set.
                        box.setBackgroundColor(Color.WHITE);
                        box.addView(photo);
                        box.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    // false marks a photo; the video box passes true.
                                    listener.onPicClick(bean, shapeId, false, boxWidth, boxHeight);
                                }
                            }
                        });
                        underViews.add(box);
                        break;
                    }
                    case 3: {
                        XitieShapeBean.VideoInfoBean videoInfo = shape.getVideoInfo();
                        if (videoInfo == null) {
                            continue;
                        }
                        box.setBackgroundColor(Color.WHITE);
                        // Only the page at videoPosition with a non-empty video URL builds a
                        // player, which loops and starts at once; every other page shows the
                        // video's cover picture.
                        if (position == videoPosition && CheckUtils.hasText(videoInfo.getVideoUrl())) {
                            TextureVideoView video = new TextureVideoView(context);
                            video.setTag("video_" + shapeId);
                            video.setLayoutParams(fill);
                            video.init();
                            video.setScaleType(TextureVideoView.VideoScaleType.FILLHEIGHT);
                            video.setDataSource(videoInfo.getVideoUrl());
                            video.setLooping(true);
                            video.prepare();
                            video.start();
                            box.addView(video);
                        } else {
                            ImageView cover = new ImageView(context);
                            cover.setLayoutParams(fill);
                            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            loadInto(context, videoInfo.getVideoPhoto(), cover);
                            box.addView(cover);
                        }
                        // A transparent cover over the video takes the tap.
                        View tapCover = new View(context);
                        tapCover.setLayoutParams(fill);
                        tapCover.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onPicClick(bean, shapeId, true, boxWidth, boxHeight);
                                }
                            }
                        });
                        // Added after the video or cover, so it is the box's top child and
                        // receives the tap.
                        box.addView(tapCover);
                        underViews.add(box);
                        break;
                    }
                    case 6: {
                        // The text is shown as a picture from its crop URL, so the text to edit
                        // comes from the bean rather than from any view.
                        final XitieShapeBean.TextPhotoInfoBean textPhoto = shape.getTextPhotoInfo();
                        if (textPhoto == null) {
                            continue;
                        }
                        ImageView textImage = new ImageView(context);
                        textImage.setTag("txt_photo_" + shapeId);
                        textImage.setLayoutParams(fill);
                        textImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        loadInto(context, textPhoto.getCropUrl(), textImage);
                        box.addView(textImage);
                        box.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    String text = textPhoto.getTextContent();
                                    // A null text goes to the listener as an empty string.
                                    listener.onTextEdit(bean, shapeId, text == null ? "" : text);
                                }
                            }
                        });
                        overViews.add(box);
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        // Boxes are added in shape order, so where two overlap, the later one draws on top.
        for (View v : underViews) {
            holder.page.addView(v);
        }
        if (CheckUtils.hasText(bean.getPageFgPhoto())) {
            ImageView fg = new ImageView(context);
            fg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            fg.setScaleType(ImageView.ScaleType.FIT_XY);
            // The foreground frames the photos but must not take their taps.
            fg.setClickable(false);
            loadInto(context, bean.getPageFgPhoto(), fg);
            holder.page.addView(fg);
        }
        // Text boxes go in last, so they lie over the foreground picture and catch taps before
        // anything under them.
        for (View v : overViews) {
            holder.page.addView(v);
        }
    }

    /**
     * Example: "0.25" gives 0.25, while null, "" and "abc" all give 0.
     */
    private static float toFloat(String value) {
        if (!CheckUtils.hasText(value)) {
            return 0f;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * An empty URL leaves the view untouched; otherwise the callback sets whatever bitmap the
     * loader delivers.
     */
    private static void loadInto(Context context, String url, final ImageView view) {
        if (!CheckUtils.hasText(url)) {
            return;
        }
        ImageManager.getInstance().loadBitmapDontAnimate(context, url, new BitmapCallback() {
            @Override
            public void callback(Bitmap bitmap) {
                view.setImageBitmap(bitmap);
            }
        });
    }
}
