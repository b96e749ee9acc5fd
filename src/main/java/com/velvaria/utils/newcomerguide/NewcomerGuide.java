package com.velvaria.utils.newcomerguide;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A first-use guide drawn over a screen: a dimmed layer showing one guide picture per step. A tap
 * on the picture runs the step's click listener (or goes to the next step when it has none); the
 * guide closes after its last step, or on a tap beside the picture when it is cancelable.
 */
public class NewcomerGuide {

    /** One picture of the guide, placed with a Gravity, and the views it points at. */
    public static class GuideStep {

        private final int imageRes;
        private final int gravity;
        private final View[] targets;
        private View.OnClickListener clickListener;

        public GuideStep(int imageRes, int gravity, View[] targets) {
            this.imageRes = imageRes;
            this.gravity = gravity;
            this.targets = targets;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            this.clickListener = listener;
        }

        public void setClickListener(View.OnClickListener listener) {
            this.clickListener = listener;
        }

        public View[] getTargets() {
            return targets;
        }
    }

    private final Activity activity;
    private final List<GuideStep> steps = new ArrayList<>();
    private FrameLayout layer;
    private int current;
    private boolean cancelable = true;

    public NewcomerGuide(Activity activity) {
        this.activity = activity;
    }

    public void setSteps(GuideStep[] newSteps) {
        steps.clear();
        addSteps(newSteps);
    }

    public void addSteps(GuideStep[] newSteps) {
        if (newSteps != null) {
            steps.addAll(Arrays.asList(newSteps));
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** Shows the first step; with restart false an already showing guide stays where it is. */
    public void show(boolean restart) {
        if (activity == null || activity.isFinishing() || steps.isEmpty()) {
            return;
        }
        if (layer != null && !restart) {
            return;
        }
        if (layer == null) {
            layer = new FrameLayout(activity);
            layer.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
            layer.setClickable(true);
            layer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelable) {
                        dismiss();
                    }
                }
            });
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        current = 0;
        showStep();
    }

    /** Goes to the next step; after the last one the guide closes. */
    public void next() {
        current++;
        if (current >= steps.size()) {
            dismiss();
        } else {
            showStep();
        }
    }

    public void dismiss() {
        if (layer != null && layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        layer = null;
    }

    private void showStep() {
        if (layer == null) {
            return;
        }
        layer.removeAllViews();
        final GuideStep step = steps.get(current);
        ImageView image = new ImageView(activity);
        image.setImageResource(step.imageRes);
        image.setScaleType(step.gravity == Gravity.FILL ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
        boolean fill = step.gravity == Gravity.FILL;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                fill ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                fill ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                step.gravity);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (step.clickListener != null) {
                    step.clickListener.onClick(v);
                } else {
                    next();
                }
            }
        });
        layer.addView(image, lp);
    }
}
