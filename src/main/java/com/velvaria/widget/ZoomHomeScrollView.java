/*
 * A ScrollView whose top view grows while the user pulls down at the top, and springs back on
 * release. The constructor reads the screen size; the first onMeasure gives topView its start
 * size, so setmTopView must be called before the first measure. onTouchEvent turns a pull from the
 * top into setT calls that enlarge topView, and release starts an ObjectAnimator that drives setT
 * back to 0. onScrollChanged adds a parallax shift, keeps the scroll at 0 while zooming, and
 * forwards scroll and bottom events to the ScrollViewListener. onInterceptTouchEvent reports drags
 * and leaves mostly sideways ones to the children.
 */
package com.velvaria.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.velvaria.comp.scroll.listener.ScrollViewListener;

public class ZoomHomeScrollView extends ScrollView {

    private LinearLayout contentLayout;
    // 顶部变焦View
    private ViewGroup topView;

    //ScrollView手势相关。。。。。。。。。。。。。
    private int lastScrollY;
    /**
     * A copy of lastScrollY taken at each ACTION_DOWN, i.e. the previous offset last reported to
     * the listener before this gesture.
     */
    private int oldScrollY;
    private float totalDeltaX = 0;
    private float totalDeltaY = 0;
    private float downX = 0;
    private float downY = 0;
    private float moveX = 0;
    private float moveY = 0;
    private ScrollViewListener scrollViewListener = null;


    //变焦相关。。。。。。。。。。。。。。。。。。。
    private int scrollY = 0;

    // 是否已经开始放大操作
    private boolean isZooming;
    /**
     * dragStarted marks that dragStartY was set during this gesture; dragDistance is the latest
     * pull in pixels, positive when the finger moves down.
     */
    private boolean dragStarted;
    private float dragStartY = 0;

    private float dragDistance = 0;
    private boolean initialized;



    private ObjectAnimator zoomAnimator;

    private int screenHeight;

    private int screenWidth;
    private int halfScreenWidth;

    // 顶部View初始高度
    private int zoomMaxHeight;

    public ZoomHomeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);

        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenHeight = outMetrics.heightPixels;
        screenWidth = outMetrics.widthPixels;
        halfScreenWidth = screenWidth / 2;
        // e.g. a screenHeight of 1920 and a density of 3 give 960 - 270 = 690 px.
        zoomMaxHeight = screenHeight / 2 - (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90.0F, context.getResources().getDisplayMetrics());

    }

    public int getOldScrollY() {
        return oldScrollY;
    }

    public void setOldScrollY(int oldScrollY) {
        this.oldScrollY = oldScrollY;
    }

    public void setmTopView(ViewGroup mTopView) {
        this.topView = mTopView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);//多次调用，对topview改变后，在次度量。。。。。

        // This runs only once, so later measures triggered by setT's requestLayout keep the zoomed
        // size.
        if (!initialized) {
            //设置初始大小
            topView.getLayoutParams().height = zoomMaxHeight;
            topView.getLayoutParams().width = halfScreenWidth;
            initialized = true;
        }

        View child = getChildAt(0);
        if (child != null) {
            // The height spec takes the child's height from this measurement.
            child.measure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // A non-positive height is clamped to 0, and the result becomes an EXACTLY height, so
            // the scroll view takes the full content height as its own.
            int resultHeight = child.getMeasuredHeight();
            if (resultHeight <= 0) {
                resultHeight = 0;
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(resultHeight, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // scrollY is the last offset seen in onScrollChanged, so a pull only counts while
                // the view is at the top.
                if (scrollY <= 0) {
                    if (!dragStarted) {
                        // 设置拖动开始的y坐标
                        dragStartY = ev.getY();
                        dragStarted = true;
                    }
                    // 拖动的距离
                    dragDistance = ev.getY() - dragStartY;
                    // e.g. a 90 px pull calls setT(-30), growing topView by 30 px in each
                    // direction; an upward move leaves the size alone.
                    if (dragDistance > 0) {
                        // 标记放大操作开始
                        isZooming = true;
                        // 应用放大效果
                        setT((int) -dragDistance / 3);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 手指抬起或手势被取消时，如果已开启放大效果，则开始还原动画
                if (isZooming) {
                    // The spring-back starts from a quarter of the pull, not the third used while
                    // dragging; e.g. a 90 px pull animates t from -22 to 0.
                    startZoomBackAnimation();
                    isZooming = false;
                }

                // 重置拖动开始标志为false
                dragStarted = false;

                break;
        }
        // ScrollView still handles the event, but while zooming, setT and onScrollChanged reset
        // any scroll it makes to 0.
        return super.onTouchEvent(ev);
    }

    /**
     * 监测挤压和放松
     *
     */
    public void setT(int t) {

        // Called by the animator through the "t" property, so the name and signature must stay.
        // Scroll is pinned to the top; a t of 0 gives the start size back, and a t above 0 leaves
        // the size unchanged.
        this.scrollTo(0, 0);

        if (t <= 0) {
            // e.g. t = -30 with zoomMaxHeight 690 and halfScreenWidth 540 gives a 720 by 570 px
            // top view.
            topView.getLayoutParams().height = zoomMaxHeight - t;
            topView.getLayoutParams().width = halfScreenWidth - t;
            topView.requestLayout();
        }
    }


    private void startZoomBackAnimation() {

        // A release while a spring-back is running leaves that animation alone instead of
        // restarting it.
        if (zoomAnimator != null && zoomAnimator.isRunning()) {
            return;
        }
        // 使用ObjectAnimator的ofInt方法来实现

        // 构建一个属性动画
        zoomAnimator = ObjectAnimator.ofInt(ZoomHomeScrollView.this, "t",
                (int) -dragDistance / 4, 0);
        // 设置动画持续时间
        zoomAnimator.setDuration(150);
        // It runs for 150 ms, and the final value calls setT(0), which restores the start size.
        zoomAnimator.start();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);


        //放缩顶部图片
        scrollY = t;
        // Parallax: while not zooming and with t in [0, zoomMaxHeight], topView moves down by half
        // the scroll; e.g. t = 200 shifts it 100 px.
        if ((t <= zoomMaxHeight) && (t >= 0) && !isZooming) {
            topView.setTranslationY(t / 2);
        }
        if (isZooming) {
            // Any scroll during a pull is undone, so the content stays pinned at the top.
            this.scrollTo(0, 0);
        }


        //联动变焦
        if (this.scrollViewListener != null) {
            this.scrollViewListener.onScrollChanged(l , t, oldl, oldt);
            // lastScrollY is updated only while a listener is set.
            lastScrollY = oldt;
        }
        // d is how far the last child's bottom lies below the visible area; exactly 0 means the
        // view is scrolled to the end. A child must exist here.
        View view = getChildAt(getChildCount() - 1);
        int d = view.getBottom();
        d -= (getHeight() + getScrollY());
        if (d == 0 && this.scrollViewListener!= null) {
            this.scrollViewListener.onScrollBottom();
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDeltaX = 0f;
                totalDeltaY = 0f;
                downX = ev.getX();
                downY = ev.getY();
                oldScrollY = lastScrollY;
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getX();
                moveY = ev.getY();
                // Each MOVE adds its distance from the down point, not from the previous move, so
                // the totals grow with every event; e.g. moves 10 px and 20 px right of the down
                // point sum to 30.
                totalDeltaX += Math.abs(moveX - downX);
                totalDeltaY += Math.abs(moveY - downY);
                if (scrollViewListener != null) {
                    scrollViewListener.onScrollDrag(downX, moveX, downY, moveY);
                }
                if (Math.abs(totalDeltaX) > Math.abs(totalDeltaY)) {//以横向为主时不拦截
                    return false;
                }
                // A mostly vertical drag bars the parent from intercepting for the rest of the
                // gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                moveX = ev.getX();
                moveY = ev.getY();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }


    public ScrollViewListener getScrollViewListener() {
        return scrollViewListener;
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
}
