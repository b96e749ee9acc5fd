/*
 * Shows the last guide page: it inflates page_four and starts the guide_scale animator on that
 * page's image as soon as the view is created. stopAnimation lets a caller cancel the animation
 * later; before createView runs, both fields are null and it does nothing.
 */
package com.velvaria.ui.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.velvaria.R;
import com.velvaria.ui.BaseFragment;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorInflater;

public class GuidePageLastFragment extends BaseFragment {

    View rootView = null;

    /**
     * The arguments bundle is empty, because this page needs no index.
     */
    public static GuidePageLastFragment newInstance() {
        Bundle args = new Bundle();

        GuidePageLastFragment fragment = new GuidePageLastFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // Inflating with a null parent means the layout root's layout_* attributes are not applied
        // by the inflater.
        rootView = inflater.inflate(R.layout.page_four, null);
        initAnimation();
        return rootView;
    }


    @Override
    public void initData() {
    }

    public void initAnimation() {
        // Depends on rootView already being inflated, which is why createView calls this right
        // after inflating.
        pageImage = (ImageView) rootView.findViewById(R.id.ivpagefour);
        scaleAnimator = AnimatorInflater.loadAnimator(getActivity(),R.anim.guide_scale);
        scaleAnimator.setTarget(pageImage);
        scaleAnimator.start();
    }

    ImageView pageImage;
    Animator scaleAnimator;

    public void stopAnimation() {
        if (pageImage != null && scaleAnimator != null) {
            pageImage.clearAnimation();
            scaleAnimator.cancel();
        }
    }

}
