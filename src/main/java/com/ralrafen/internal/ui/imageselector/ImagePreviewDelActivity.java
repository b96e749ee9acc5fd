/*
 * Shows a list of pictures passed in the intent as a swipeable pager with an "n/total" title and
 * lets the user delete the shown one. The list is copied on start and only that copy is edited.
 * Each leaving path goes through onBackPressed, which returns the remaining list to the caller.
 * Deleting the last picture leaves at once.
 */
package com.ralrafen.internal.ui.imageselector;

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
import com.ralrafen.engine.impl.GlideEngine;
import com.ralrafen.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the picked pictures ("extra_image_items"), from "selected_image_position"; delete
 * drops the shown one. Leaving returns the kept list under "extra_image_items" with result code
 * {@link #RESULT_IMAGE_BACK}.
 */
public class ImagePreviewDelActivity extends FragmentActivity {
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final int RESULT_IMAGE_BACK = 1005;
    /**
     * Loading is done directly with GlideEngine here, not with the engine configured in
     * SelectionSpec.
     */
    private final GlideEngine imageEngine = new GlideEngine();
    private ArrayList<Item> mItems = new ArrayList<>();
    private ViewPager mPager;
    private TextView mTitle;
    private PagerAdapter mAdapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_image_preview_del);
        // The list arrives as a Serializable extra. Anything that is not a List leaves mItems
        // empty.
        Object items = getIntent().getSerializableExtra(EXTRA_IMAGE_ITEMS);
        if (items instanceof List) {
            mItems = new ArrayList<>((List<Item>) items);
        }
        int position = getIntent().getIntExtra(EXTRA_SELECTED_IMAGE_POSITION, 0);
        mPager = findViewById(R.id.pager);
        mTitle = findViewById(R.id.txt_title);
        // The pager reads mItems live, so a delete takes effect after notifyDataSetChanged.
        mAdapter = new PagerAdapter() {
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
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                ImageView image = new ImageView(container.getContext());
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imageEngine.loadImage(container.getContext(), container.getResources().getDisplayMetrics().widthPixels,
                        container.getResources().getDisplayMetrics().heightPixels, image, mItems.get(index).getContentUri());
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                container.removeView((View) object);
            }

            // Returning POSITION_NONE makes the pager drop and rebuild every page on each data
            // change, so a deleted picture's page does not linger.
            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        };
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                updateTitle();
            }
        });
        // An out-of-range start position is ignored and the pager stays on the first page.
        if (position >= 0 && position < mItems.size()) {
            mPager.setCurrentItem(position, false);
        }
        updateTitle();
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        // After the removal the pager keeps its index clamped to the new size. For example,
        // deleting the third of three pictures shows the second, and the title becomes 2/2.
        findViewById(R.id.btn_del).setOnClickListener(v -> {
            if (mItems.isEmpty()) {
                return;
            }
            mItems.remove(mPager.getCurrentItem());
            if (mItems.isEmpty()) {
                onBackPressed();
                return;
            }
            mAdapter.notifyDataSetChanged();
            updateTitle();
        });
    }

    private void updateTitle() {
        // The position is shown 1-based, for example index 0 of 4 shows as 1/4. With no items the
        // title is blank.
        mTitle.setText(mItems.isEmpty() ? "" : (mPager.getCurrentItem() + 1) + "/" + mItems.size());
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The edited ArrayList goes back under the same key it came in with, so the caller reads
        // it the same way. An empty list means every picture was deleted.
        intent.putExtra(EXTRA_IMAGE_ITEMS, mItems);
        setResult(RESULT_IMAGE_BACK, intent);
        super.onBackPressed();
    }
}
