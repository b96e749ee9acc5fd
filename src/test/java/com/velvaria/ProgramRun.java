/*
 * Runs the installed app screen by screen and records what each one shows. `run` starts from the
 * launch intent and handles at most six screens. For each screen it calls `show`, then
 * `waitForNext` for the next activity start, and gives the guide and home screens their own
 * handling. `start`, `waitForNext` and `idle` all drive Robolectric's main looper, so each
 * screen's posted work runs before the next step. `out` and `shots` are shared by every `show`
 * call, so the PNGs are numbered in the order they were captured.
 */
package com.velvaria;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's run (run.sh): starts the app from the launcher activity that the manifest
 * names, follows each screen it opens, and prints every screen reached (its class and visible
 * texts) and saves a PNG of it under run-out/. On the guide it swipes to the last page and enters;
 * on the home container it taps each tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramRun {

    /**
     * The output directory comes from the system property velvaria.run.out. Without that property
     * it is run-out, resolved against the JVM's working directory.
     */
    private final File out = new File(System.getProperty("velvaria.run.out", "run-out"));
    /**
     * Counts saved pictures. It is pre-incremented in `show`, so the first file gets 01, and the
     * two-digit padding keeps names in capture order up to 99.
     */
    private int shots = 0;

    @Test
    public void run() throws Exception {
        // The result of mkdirs is not checked, so an existing directory is fine. Parent
        // directories are created too.
        out.mkdirs();
        // The user has allowed what the splash screen asks for (storage and location), as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = start(launch);
        // The loop ends after six screens, when a screen starts nothing, or on return from the
        // home container. For example, launcher, guide and home use three steps.
        for (int step = 0; step < 6 && activity != null; step++) {
            show(activity, "");
            Intent next = waitForNext(activity);
            // The guide is only driven when it has not moved on by itself within `waitForNext`'s
            // polling.
            if (next == null && activity.getClass().getSimpleName().equals("GuideActivity")) {
                ViewPager pager = activity.findViewById(R.id.whatsnew_viewpager);
                // Page indexes start at 0, so count minus one is the last page; with three pages
                // this selects index 2.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                idle(5);
                show(activity, "last page");
                activity.findViewById(R.id.iv_go).performClick();
                next = waitForNext(activity);
            }
            // The home container is the final stop. Its tabs are exercised and the method returns
            // without following any further screen.
            if (next == null && activity.getClass().getSimpleName().equals("HomePageFragmentActivity")) {
                // index_view00 is tapped last, so the run ends back on it after visiting the other
                // four.
                int[] tabs = {R.id.index_view01, R.id.index_view02, R.id.index_view03, R.id.index_view04, R.id.index_view00};
                for (int tab : tabs) {
                    activity.findViewById(tab).performClick();
                    idle(20);
                    // The label is the caption text view inside the tapped tab, so each shot's log
                    // line names the tab it shows.
                    show(activity, "tab " + ((TextView) activity.findViewById(tab).findViewById(R.id.my_button_describe_textview)).getText());
                }
                return;
            }
            // A null `next` sets `activity` to null, which ends the loop.
            activity = next == null ? null : start(next);
        }
    }

    /**
     * Loads the activity class named by the intent's component. `waitForNext` only returns intents
     * that have one. setup() takes the activity through create, start, resume and visible, and ten
     * idle steps then let its first posted work run.
     */
    private Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(10);
        return activity;
    }

    /**
     * Polls at most 100 times. getNextStartedActivity removes what it returns, so each intent is
     * seen once. An empty poll advances about 100 ms of looper time, so a screen gets roughly ten
     * seconds. An intent without a component is only logged, and its `continue` still uses up one
     * of the 100 tries.
     */
    private Intent waitForNext(Activity activity) {
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // A request to the system (a permission dialog, a view of a link): no screen of the app.
                System.out.println("  asks the system: " + next.getAction());
                continue;
            }
            if (next != null) {
                return next;
            }
            idle(1);
        }
        return null;
    }

    /**
     * Each step runs main-looper tasks due within the next 100 ms, then sleeps 30 ms of real time
     * so work on other threads can post back. The interrupt flag is restored rather than
     * swallowed.
     */
    private void idle(int steps) {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Logs the activity's class and visible texts, then draws its decor view into a bitmap and
     * writes it to `out` as a PNG.
     */
    private void show(Activity activity, String state) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        String name = activity.getClass().getName();
        System.out.println("SCREEN " + name + (state.isEmpty() ? "" : " (" + state + ")") + ": " + texts);
        // Bitmap.createBitmap rejects a width or height of zero, which an unlaid-out view can
        // report, so each side is at least one pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, the third shot taken on GuideActivity is 03-GuideActivity.png. Two shots of
        // the same screen differ only by their number.
        File png = new File(out, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (FileOutputStream stream = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  saved " + png.getPath());
    }

    /**
     * Walks the tree depth-first in drawing order. A view that is not VISIBLE is skipped along
     * with its whole subtree, and empty texts are left out.
     */
    private void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
