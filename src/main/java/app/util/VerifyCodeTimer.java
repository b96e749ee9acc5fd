/*
 * Drives a verification-code button countdown and offers toast helpers, all through static state
 * shared by every caller. startCountdown disables the button and starts a java.util.Timer whose
 * task fires every second on the timer's thread and posts an empty message to a Handler. The
 * Handler saves the remaining count to AppCache, decrements it and redraws the button until the
 * count reaches zero. cancelHandler stops the timer and drops the Handler, and resetButton
 * restores the idle text. The toast methods show text only in the main process and only when state
 * is 1.
 */
package app.util;
import app.core.util.StringUtils;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.view.Gravity;
import android.widget.Toast;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 说明:验证码倒计时
 */
public class VerifyCodeTimer {

    public static final int STATE_SHOW = 0;
    /**
     * Tick period in seconds; startCountdown multiplies it by 1000 for the timer.
     */
    public static final int remainingSeconds = 1;

    private static String idleText = "向我发送验证码";
    private static int remainingCount = 0;
    private static Button button;

    public static Timer timer;
    public static Handler handler;

    public static int getRemainingSeconds() {
        return remainingCount;
    }

    /**
     * Returns the value before decrementing, as postfix decrement does; the handler ignores the
     * result.
     */
    public static int decrementRemainingSeconds() {
        return remainingCount--;
    }

    public static void cancelHandler() {
        if (timer != null) {
            timer.cancel();
        }
        if (handler != null) {
            // With the handler nulled, a tick that runs afterwards reads null and returns.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public static void clearButton() {
        if (button != null) {
            button = null;
        }
    }

    /**
     * 显示toast短
     *
     * @param text  文本
     * @param state 状态
     */
    public static void showToast(String text, int state) {
        if (GaudetenetApplication.isMainProcess()) {
            if (StringUtils.isEmpty(text)) {
                return;
            }

            // Only state 1 shows anything; other states return silently.
            if (state == 1 && UiUtils.getAppContext() != null) {
                Toast.makeText(UiUtils.getAppContext(), text, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 显示居中toast短
     *
     * @param text  文本
     * @param state 状态
     */
    public static void showCenterToast(String text, int state) {
        if (GaudetenetApplication.isMainProcess() && state == 1 && !StringUtils.isEmpty(text)
                && UiUtils.getAppContext() != null) {
            Toast toast = Toast.makeText(UiUtils.getAppContext(), text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * 显示toast长
     *
     * @param text  文本
     * @param state 状态
     */
    public static void showToastLong(String text, int state) {
        if (GaudetenetApplication.isMainProcess() && state == 1 && UiUtils.getAppContext() != null) {
            Toast.makeText(UiUtils.getAppContext(), text, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 开启倒计时
     *
     * @param during   持续时间
     * @param button   按钮
     * @param idleText 恢复时显示字符串
     */
    public static void startCountdown(int during, final Button button, final String idleText) {
        VerifyCodeTimer.button = button;
        VerifyCodeTimer.idleText = idleText;

        remainingCount = during;

        button.setEnabled(false);
        // The tag mirrors the enabled state as the string "false" or "true".
        button.setTag("false");
        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer();
        // new Handler() uses the calling thread's Looper, so the button updates below run on the
        // thread that called startCountdown.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // The count is saved before it is decremented. For example, with during 60 the
                // first tick, fired at once, saves 60 and shows 59s.
                AppCache.saveVerificationCode(getRemainingSeconds());
                decrementRemainingSeconds();

                if (getRemainingSeconds() > 0) {
                    button.setText(getRemainingSeconds() + "s");
                    if (UiUtils.getAppContext()!=null){
                        button.setTextColor(UiUtils.getAppContext().getResources().getColor(R.color.color_cccccc));
                    }
                } else if (getRemainingSeconds() == 0) {
                    button.setEnabled(true);
                    button.setTag("true");
                    button.setText(idleText);
                    if (UiUtils.getAppContext()!=null){
                        button.setTextColor(UiUtils.getAppContext().getResources().getColor(R.color.color_ff4a5f));
                    }
                } else {
                    button.setEnabled(true);
                    button.setTag("true");
                    button.setText(idleText);
                    timer.cancel();
                    if (UiUtils.getAppContext()!=null){
                        button.setTextColor(UiUtils.getAppContext().getResources().getColor(R.color.color_ff4a5f));
                    }
                }
            }
        };

        // A delay of 0 makes the first tick come at once, then one every remainingSeconds * 1000
        // ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // After cancelHandler nothing is posted.
                Handler current = handler;
                if (current == null) {
                    return;
                }

                Message message = current.obtainMessage();
                current.sendMessage(message);
            }
        }, 0, remainingSeconds * 1000);
    }

    /**
     * 重置按钮
     */
    public static void resetButton() {
        if (button != null) {
            // With the count at 0, a still-running timer's next tick takes it to -1 and cancels
            // the timer.
            remainingCount = 0;
            button.setTag("true");
            button.setText(idleText);
            if (UiUtils.getAppContext()!=null){
                button.setBackgroundResource(R.drawable.ico_btn_msg_code_get);
                button.setTextColor(UiUtils.getAppContext().getResources().getColor(R.color.color_ff4a5f));
            }
        }
    }
}
