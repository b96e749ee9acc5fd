/*
 * Shows a list of ad images as a horizontal gallery that seems endless and can advance on its own.
 * setup stores the items and interval and installs the adapter and listeners. The adapter reports
 * a huge count and maps every position back to a real item with a modulo. startAutoScroll
 * schedules a repeating timer task that posts to the handler while the running flag is set, and
 * the handler steps the selection. Touch events toggle that flag, and detaching cancels the timer
 * while re-attaching restarts it.
 */
package com.velvaria.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.velvaria.R;
import com.velvaria.entity.AdvItems;
import com.velvaria.utils.ImageLoader2;
import com.velvaria.utils.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 自动播放广告
 */
public class HomeAdGallery extends Gallery implements View.OnTouchListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener {
    /**
     * Kept so the adapter can inflate item layouts.
     */
    private Context context;
    private int interval;
    /**
     * Gate for timer ticks; it starts false, so nothing advances until setRunFlag(true) is called
     * or a touch is released.
     */
    private boolean running = false;
    /**
     * Set only by the three-argument constructor and passed unchanged to ImageLoader2.displayImage
     * for each item.
     */
    private DisplayImageOptions displayOptions = null;
    private Timer timer;
    /**
     * Records that auto-scroll was requested, so onAttachedToWindow can restart it after a detach
     * has cleared the timer.
     */
    private boolean autoScroll = false;
    private ArrayList<AdvItems> items;
    private AdGalleryCallbacks.ItemSelectListener selectListener;
    
    /**
     * The no-argument Handler binds to the looper of the thread that created the view, so
     * selection changes from timer ticks run there and not on the timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 判断如果手机按键的焦点在最后一项时
            if (HomeAdGallery.this.getSelectedItemPosition() >= HomeAdGallery.this
                    .getCount() - 1) {
                // 将项目的焦点调整到中间  
                HomeAdGallery.this.setSelection(HomeAdGallery.this.getCount() / 2, true);
                //向左方向滚动
                HomeAdGallery.this.onKeyDown(21, null);
            } else {
                // 否则向右方向滚动  
                HomeAdGallery.this.onKeyDown(22, null);
            }
        }
    };

    public HomeAdGallery(Context context) {  
        super(context);  
        this.context = context;
        // Created here so startAutoScroll can schedule on it right away; a detach cancels and
        // discards it.
        timer = new Timer();
    }  
  
    public HomeAdGallery(Context context, AttributeSet attrs) {  
        super(context, attrs);  
        this.context = context;
        timer = new Timer();
    }  
    public HomeAdGallery(Context context, AttributeSet attrs, int defStyle){  
        super(context, attrs, defStyle);  
        this.context = context;
        displayOptions = ToastUtil.getImageOptions();
        timer = new Timer();
    }

    /** 
     * 触发Fling事件 
     * 返回true : 左滑
     * 返回false: 右滑
     */  
    private boolean isSwipeForward(MotionEvent e1, MotionEvent e2) {  
        // True only when the finger moved more than 50 pixels to the right, e.g. from x 100 to
        // 160; smaller or leftward moves give false.
        return (e2.getX() > e1.getX() + 50);  
    } 
    /**
     * setup must run first, since interval starts at 0 and Timer.schedule rejects a non-positive
     * period with IllegalArgumentException. The first tick comes after one interval, then one per
     * interval.
     */
    public void startAutoScroll() {
        autoScroll = true;
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {  
            @Override  
            public void run() {
                // Checked on the timer thread at each tick; a finger held on the gallery clears
                // the flag, so ticks are skipped rather than cancelled.
                if(!running){
                    return;
                }
                // A single ad has nothing to scroll to; a null list passes this check.
                if(items!=null && items.size()<=1){
                    return ;
                }
                // The handler picks the step from the current selection when it runs.
                Message msg = new Message();  
                if (HomeAdGallery.this.getSelectedItemPosition() < HomeAdGallery.this.getCount() - 1) {
                    msg.what = HomeAdGallery.this.getSelectedItemPosition() + 1;
                }else{
                    msg.what = 0;
                }
                // 发送这个消息  
                handler.sendMessage(msg);  
            }  
        }, interval, interval);
    }
  
    /** 
     * 初始化广告数据与监听
     */  
    public void setup(ArrayList<AdvItems> items, int interval, AdGalleryCallbacks.ItemSelectListener selectListener) {  
        this.interval  = interval;  
        this.selectListener = selectListener;
        this.items = items;
        // The adapter's count divides by items.size(), so an empty list fails with
        // ArithmeticException once the gallery asks for its count.
        this.setAdapter(new GalleryAdapter());  
        this.setOnItemClickListener(this);  
        this.setOnTouchListener(this);  
        this.setOnItemSelectedListener(this);  
        this.setSoundEffectsEnabled(false);  
        // Starts at the first real item.
        this.setSelection(0);  
        this.setFocusableInTouchMode(true);
    }
    
    public boolean isTimerActive(){
        // False only after a detach has cleared the timer and before a re-attach or
        // startAutoScroll creates a new one.
        return timer != null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts ticking only if auto-scroll had been started before the view was detached.
        if (timer == null && autoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Drops queued step messages so none move a detached gallery.
        handler.removeCallbacksAndMessages(null);
    }
  
    @Override  
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,  
            float velocityY) {  
    	// Replaces the default momentum fling with a single one-item step, using the same key
    	// codes as the handler; returning true consumes the gesture.
    	onKeyDown(isSwipeForward(e1, e2) ? 21 : 22, null);
        return true;
    }  
  
    @Override  
    public void onItemClick(AdapterView<?> parent, View view, int position,  
            long id) {

    }  
  
    @Override  
    public void onItemSelected(AdapterView<?> parent, View view, int position,  
            long id) {
        // Maps the virtual position to a real index, e.g. position 7 with 3 items reports 1; setup
        // must have set selectListener and items first.
        selectListener.onItemSelected(position % items.size());
    }

    @Override  
    public void onNothingSelected(AdapterView<?> parent) {

    }  
  
    @Override  
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,  
            float distanceY) {
        // With one ad, dragging is blocked; with more, the default scroll applies.
        if(items!=null && items.size()<=1){
            return false;
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }  
  
    @Override  
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch other than release or cancel pauses auto-advance; returning false lets the
        // Gallery still handle the event.
        if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()){  
            this.setRunFlag(true); 
        }else{
            this.setRunFlag(false);  
        }
        return false;  
    }

    public void setRunFlag(boolean flag) {
        this.running = flag;
    }
    
    class GalleryAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // This is the largest multiple of the item count not above Integer.MAX_VALUE, so
            // positions cycle evenly through the items without overflow; 3 items give 715827882
            // times 3, or 2147483646.
            return items.size() * (Integer.MAX_VALUE / items.size());
        }

        @Override
        public Object getItem(int item) {
            return null;
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GalleryViewHolder holderView;
            if(convertView == null){
                // Inflated without a parent, so Gallery layout params are set here; the holder tag
                // lets recycled views skip findViewById.
                convertView = LayoutInflater.from(context).inflate(R.layout.adgallery_image, null);
                convertView.setLayoutParams(new Gallery.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                holderView = new GalleryViewHolder();
                holderView.imageView = (ImageView) convertView.findViewById(R.id.gallery_image);
                convertView.setTag(holderView);
            }else{
                holderView = (GalleryViewHolder) convertView.getTag();
            }
            // The position modulo the list size picks the real ad for any virtual position.
            ImageLoader2.displayImage(displayOptions,holderView.imageView,
            		items.get(position % items.size()).getThumb(), null);
            return convertView;
        }
    }
    class GalleryViewHolder {
        ImageView imageView;
    }
}
