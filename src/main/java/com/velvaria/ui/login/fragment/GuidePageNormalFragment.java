/*
 * Shows one of the first three guide pages, picked by the "index" argument: 0, 1 and 2 select
 * page_one, page_two and page_three. createView reads the index, inflates that page, and starts
 * the guide_scale animator on the page's ivpage image only on the first call for this instance.
 * stopAnimation cancels the animator if one exists.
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

public class GuidePageNormalFragment extends BaseFragment {

    /**
     * Defaults to 0, so a fragment created without arguments shows page_one.
     */
    private int pageIndex = 0;
    View rootView = null;

    public static GuidePageNormalFragment newInstance(int index) {
        Bundle args = new Bundle();

        GuidePageNormalFragment fragment = new GuidePageNormalFragment();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        readIndex();
        // An index outside 0 to 2 matches no case and leaves rootView unchanged. For example,
        // index 3 on the first call returns null, and initAnimation skips because rootView is
        // null.
        switch (pageIndex) {
            case 0:
                rootView = inflater.inflate(R.layout.page_one, null);
                break;
            case 1:
                rootView = inflater.inflate(R.layout.page_two, null);

                break;
            case 2:
                rootView = inflater.inflate(R.layout.page_three, null);

                break;
        }
        // firstShow stops a later createView on the same instance from starting the animation
        // again. pageImage and scaleAnimator then still refer to the first inflated view.
        if (firstShow) {
            initAnimation();
            firstShow = false;
        }

        return rootView;
    }

    private void readIndex() {
        // getInt returns 0 when the key is absent, which matches the field's default.
        if (getArguments() != null)
            pageIndex = getArguments().getInt("index");
    }

    @Override
    public void initData() {

    }

    public void initAnimation() {
        // Guards against an index that inflated nothing, which would otherwise fail in
        // findViewById.
        if (rootView != null) {
            pageImage = (ImageView) rootView.findViewById(R.id.ivpage);
            scaleAnimator = AnimatorInflater.loadAnimator(getActivity(), R.anim.guide_scale);
            scaleAnimator.setTarget(pageImage);
            scaleAnimator.start();
        }
    }

    ImageView pageImage;
    Animator scaleAnimator;

    public void stopAnimation() {
        if (pageImage != null && scaleAnimator != null) {
            scaleAnimator.cancel();
            pageImage.clearAnimation();
        }
    }

    private boolean firstShow = true;
}
