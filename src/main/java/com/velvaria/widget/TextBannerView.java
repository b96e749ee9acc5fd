/*
 * Holds one TextView per promotion in a ViewFlipper and advances it with a Runnable that reposts
 * itself on a main-thread Handler. The running flag links startViewAnimator, stopViewAnimator and
 * the Runnable. It keeps a second start from posting a second chain, and it is cleared when
 * cycling stops or there is nothing to flip. setDatas only rebuilds the views, so callers start
 * cycling separately.
 */
package com.velvaria.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.velvaria.entity.hotel.HotelEntify;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line banner that cycles through the hotel's promotions every three seconds; a click
 * reports the promotion shown.
 */
public class TextBannerView extends RelativeLayout {

    private static final long INTERVAL = 3000;

    public interface ItemOnClickListener {
        void onItemClick(HotelEntify.PromotionBean promotionBean, int position);
    }

    private final ViewFlipper flipper;
    /**
     * Main looper, so showNext always runs on the UI thread, where the flipper may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<HotelEntify.PromotionBean> datas = new ArrayList<>();
    private ItemOnClickListener itemOnClickListener;
    private boolean running;

    private final Runnable showNext = new Runnable() {
        @Override
        public void run() {
            // With zero or one child there is nothing to flip. Clearing running lets a later
            // startViewAnimator begin a new chain.
            if (running && flipper.getChildCount() > 1) {
                flipper.showNext();
                handler.postDelayed(this, INTERVAL);
            } else {
                running = false;
            }
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        flipper = new ViewFlipper(context);
        addView(flipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDatas(List<HotelEntify.PromotionBean> datas, Context context) {
        // A null list becomes empty, leaving the flipper with no children.
        this.datas = datas == null ? new ArrayList<HotelEntify.PromotionBean>() : datas;
        flipper.removeAllViews();
        for (int i = 0; i < this.datas.size(); i++) {
            final int position = i;
            final HotelEntify.PromotionBean bean = this.datas.get(i);
            TextView tv = new TextView(context);
            tv.setSingleLine(true);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setText(bean.getContent());
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemOnClickListener != null) {
                        // bean and position are captured per view, so a click reports the
                        // promotion that view shows and its index in the list.
                        itemOnClickListener.onItemClick(bean, position);
                    }
                }
            });
            flipper.addView(tv);
        }
    }

    public void setItemOnClickListener(ItemOnClickListener listener) {
        this.itemOnClickListener = listener;
    }

    public void startViewAnimator() {
        if (!running) {
            running = true;
            handler.postDelayed(showNext, INTERVAL);
        }
    }

    public void stopViewAnimator() {
        running = false;
        // Removing the pending post, not only clearing the flag, ends the chain at once.
        handler.removeCallbacks(showNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the posts so the Runnable does not keep running after the view leaves the window.
        stopViewAnimator();
    }
}
