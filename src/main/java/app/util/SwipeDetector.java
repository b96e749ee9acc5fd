/*
 * Classifies a gesture, given by its start and end MotionEvents, into one of the DIRECTION_
 * constants. getSwipeDirection takes the axis with the larger displacement and reports its
 * direction only when the movement exceeds a quarter of the screen size on that axis, as read by
 * getScreenSize. Otherwise it falls back to DIRECTION_LEFT. Each of the isLeft, isRight, isUp and
 * isDown helpers compares that result with one constant.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

public class SwipeDetector {

	private static SwipeDetector instance;
	public final static int DIRECTION_NONE = 0;  
    public final static int DIRECTION_LEFT = 1;  
    public final static int DIRECTION_RIGHT = 2;  
    public final static int DIRECTION_UP = 3;  
    public final static int DIRECTION_DOWN = 4;
	
	private SwipeDetector(){
		
	}
	public static SwipeDetector getInstance(){
		if(instance==null){
			instance=new SwipeDetector();
		}
		return instance;
	}
	
	
	
	/** 
	* @Description 获得屏幕尺寸
	* @param context
	* @return SwipeDetector.ScreenSize
	 */ 
	public static ScreenSize getScreenSize(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); 
        Display display = manager. getDefaultDisplay();
        display.getMetrics(dm);
		ScreenSize ret = new ScreenSize(dm.widthPixels,dm.heightPixels);
		return ret;
	}
	public static class ScreenSize{
		public int width;
		public int height;
		public ScreenSize(int width, int height) {
			this.width = width;
			this.height = height;
		}
		public ScreenSize() {
		}
		@Override
		public String toString() {
			return "("+this.width +","+this.height+")";
		}
	}
	
	public int getSwipeDirection(Context context, MotionEvent e1, MotionEvent e2) {  
        // 默认返回向左
        int ret = DIRECTION_LEFT;
        
        //避免空指针
        if(e1==null||e2==null)
        {
        	// Null events return the default left direction, as do moves below the threshold, so
        	// isLeft answers true in both cases.
        	return ret;
        }
        
        float xChaju = e2.getX() - e1.getX();  
        float yChaju = e2.getY() - e1.getY();  
        
        // Integer division happens before the float conversion: a 1080-pixel width gives 270, and
        // 1081 also gives 270.
        float xFenzhi=getScreenSize(context).width/4;//屏幕宽度的四分之一
        float yFenzhi=getScreenSize(context).height/4;//屏幕高度的四分之一
        
        // Ties go to the horizontal axis. With a 1080x1920 screen, dx = 300 and dy = 50 passes the
        // 270 threshold and gives RIGHT, while dx = 200 fails it and leaves LEFT.
        if (Math.abs(xChaju) >= Math.abs(yChaju)) {  
        	//左右
            if ((xChaju > xFenzhi) || (xChaju < -xFenzhi)) {  
                if (xChaju > 0) {  
                    ret = DIRECTION_RIGHT;//右  
                } else {  
                    ret = DIRECTION_LEFT;//左
                }  
            }  
        } else {  
        	//上下
            if ((yChaju > yFenzhi) || (yChaju < -yFenzhi)) {  
                if (yChaju > 0) {  
                    ret = DIRECTION_DOWN;//下  
                } else {  
                    ret = DIRECTION_UP;//上  
                }  
            }  
        }  
        return ret;  
    }  
	
	public boolean isLeft(Context context, MotionEvent e1, MotionEvent e2) {  
		return getSwipeDirection(context,e1,e2) == DIRECTION_LEFT;
    }  
	public boolean isRight(Context context, MotionEvent e1, MotionEvent e2) {  
		return getSwipeDirection(context,e1,e2) == DIRECTION_RIGHT;
    }  
	public boolean isUp(Context context, MotionEvent e1, MotionEvent e2) {  
		return getSwipeDirection(context,e1,e2) == DIRECTION_UP;
    }  
	public boolean isDown(Context context, MotionEvent e1, MotionEvent e2) {  
		return getSwipeDirection(context,e1,e2) == DIRECTION_DOWN;
    }  
}
