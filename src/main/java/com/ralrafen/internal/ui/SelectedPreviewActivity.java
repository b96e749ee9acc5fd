/*
 * Shows the items picked elsewhere in a swipeable pager and lets the user unpick or re-pick each
 * one before going back. The starting list and the selection both come from the launching bundle,
 * or from the saved state after recreation. Every change runs through the SelectionManager, and
 * updateCheck keeps the check box and the apply button in step with it. Both exits hand the
 * manager's current data back as an RESULT_OK result, and the apply flag tells the caller which
 * button was used.
 */
package com.ralrafen.internal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvaria.R;
import com.ralrafen.internal.entity.Item;
import com.ralrafen.internal.entity.SelectionSpec;
import com.ralrafen.internal.model.SelectionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the picked items ("extra_default_bundle"). The check box drops or takes back the
 * shown item; back returns the edited selection, apply returns it with "extra_result_apply".
 */
public class SelectedPreviewActivity extends FragmentActivity {
    public static final String EXTRA_DEFAULT_BUNDLE = "extra_default_bundle";
    public static final String EXTRA_RESULT_BUNDLE = "extra_result_bundle";
    public static final String EXTRA_RESULT_APPLY = "extra_result_apply";
    private static final String STATE_PREVIEW_ITEMS = "state_preview_items";
    /**
     * Holds the live selection. It is restored in onCreate and serialized into the result by
     * sendBackResult, so it can differ from mItems after unpicks.
     */
    private final SelectionManager mSelectionManager = new SelectionManager(this);
    private List<Item> mItems = new ArrayList<>();
    private ViewPager mPager;
    private TextView mCheckView;
    private TextView mApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_media_preview);
        // After recreation the saved state carries both the selection and the preview list.
        // Otherwise the launcher's bundle is used, and the selection manager reads it too.
        Bundle bundle = savedInstanceState != null ? savedInstanceState
                : getIntent().getBundleExtra(EXTRA_DEFAULT_BUNDLE);
        mSelectionManager.onCreate(bundle);
        if (bundle != null) {
            // The first launch takes the pager list from the selection itself. Later launches take
            // it from the copy saved in onSaveInstanceState, so unpicked items keep their pages.
            List<Item> items = bundle.getParcelableArrayList(savedInstanceState != null
                    ? STATE_PREVIEW_ITEMS : SelectionManager.STATE_SELECTION);
            if (items != null) {
                mItems = new ArrayList<>(items);
            }
        }
        mPager = findViewById(R.id.pager);
        mCheckView = findViewById(R.id.check_view);
        mApply = findViewById(R.id.button_apply);
        // The adapter reads mItems directly, so mItems must be filled before this call; the list
        // is never resized afterwards.
        mPager.setAdapter(new PreviewPagerAdapter());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateCheck();
            }
        });
        findViewById(R.id.button_back).setOnClickListener(v -> onBackPressed());
        mApply.setOnClickListener(v -> sendBackResult(true));
        // This toggles the shown item in the manager without removing its page. On an empty list
        // there is no current item, so the tap is ignored.
        mCheckView.setOnClickListener(v -> {
            if (mItems.isEmpty()) {
                return;
            }
            Item item = mItems.get(mPager.getCurrentItem());
            if (mSelectionManager.isSelected(item)) {
                mSelectionManager.remove(item);
            } else {
                mSelectionManager.add(item);
            }
            updateCheck();
        });
        updateCheck();
    }

    /**
     * The check box reflects the current page only, but the apply button counts the whole
     * selection. It is disabled at zero, so apply never returns an empty pick.
     */
    private void updateCheck() {
        boolean selected = !mItems.isEmpty() && mSelectionManager.isSelected(mItems.get(mPager.getCurrentItem()));
        mCheckView.setSelected(selected);
        mApply.setEnabled(mSelectionManager.count() > 0);
        mApply.setText(getString(R.string.picker_button_apply, mSelectionManager.count()));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mSelectionManager.onSaveInstanceState(outState);
        // mItems is saved apart from the selection because unpicked items would otherwise drop out
        // of the pager when the activity is recreated.
        outState.putParcelableArrayList(STATE_PREVIEW_ITEMS, new ArrayList<>(mItems));
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super finishes the activity, or the caller would not
        // receive it.
        sendBackResult(false);
        super.onBackPressed();
    }

    /**
     * RESULT_OK is used for both exits; only the apply flag differs. With apply false the caller
     * of this method is responsible for finishing, as onBackPressed does through super.
     */
    private void sendBackResult(boolean apply) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_BUNDLE, mSelectionManager.getDataWithBundle());
        intent.putExtra(EXTRA_RESULT_APPLY, apply);
        setResult(RESULT_OK, intent);
        if (apply) {
            finish();
        }
    }

    /**
     * Each page is a fresh ImageView that is removed again in destroyItem; views are not reused
     * across pages.
     */
    private class PreviewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The full screen size is passed as the target, so each preview is loaded at display
            // resolution and FIT_CENTER letterboxes it.
            int width = container.getResources().getDisplayMetrics().widthPixels;
            int height = container.getResources().getDisplayMetrics().heightPixels;
            SelectionSpec.getInstance().imageEngine.loadImage(container.getContext(), width, height, image,
                    mItems.get(position).getContentUri());
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
