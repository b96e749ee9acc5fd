/*
 * Shows picture URLs as swipeable full-screen pages. onCreate collects the URLs through readUrls,
 * which subclasses override to read other extras. It then builds one page per URL through pageFor
 * and keeps the indicator in step with the current page. The current position survives recreation
 * through the saved instance state.
 */
package uk.co.senab.photoview.sample;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvaria.R;
import com.velvaria.entity.PhotosBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Full-screen photo pager. Opens on "image_index" over the urls given in "image_urls" (a String
 * array or list, or a list of PhotosBean); the indicator shows "page/count".
 */
public class ImagePagerActivity extends FragmentActivity {

    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";

    protected HackyViewPager mPager;
    protected TextView indicator;
    protected int pagerPosition;
    protected final List<String> urls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        // Must run before setAdapter, because the adapter counts pages from urls at that moment.
        readUrls(urls);
        mPager = findViewById(R.id.pager);
        indicator = findViewById(R.id.indicator);
        mPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager()));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pagerPosition = position;
                showIndicator();
            }
        });
        // A saved position overrides the intent's index, so after recreation the pager returns to
        // the page last shown.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt("STATE_POSITION", pagerPosition);
        }
        // An out-of-range index is ignored and the first page stays, for example index 5 with
        // three URLs.
        if (pagerPosition >= 0 && pagerPosition < urls.size()) {
            mPager.setCurrentItem(pagerPosition);
        }
        showIndicator();
    }

    /** Fills out with the picture urls of the intent. */
    protected void readUrls(List<String> out) {
        String[] array = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
        if (array != null) {
            out.addAll(Arrays.asList(array));
            return;
        }
        Serializable s = getIntent().getSerializableExtra(EXTRA_IMAGE_URLS);
        addAll(out, s);
    }

    /**
     * Accepts a list mixing Strings and PhotosBean (taking each bean's path) or a String array.
     * Any other value, including null, adds nothing, and so do other element types in a list.
     */
    protected static void addAll(List<String> out, Serializable s) {
        if (s instanceof List) {
            for (Object o : (List<?>) s) {
                if (o instanceof String) {
                    out.add((String) o);
                } else if (o instanceof PhotosBean) {
                    out.add(((PhotosBean) o).getPath());
                }
            }
        } else if (s instanceof String[]) {
            out.addAll(Arrays.asList((String[]) s));
        }
    }

    protected void showIndicator() {
        if (indicator != null) {
            // With no URLs the current page reads 0. Otherwise the current item is counted from 1,
            // so the second of three pages gives 2 and 3.
            indicator.setText(getString(R.string.viewpager_indicator, urls.isEmpty() ? 0 : mPager.getCurrentItem() + 1, urls.size()));
        }
    }

    /**
     * Subclasses override this to supply their own page fragment for each URL.
     */
    protected Fragment pageFor(String url) {
        return ImageDetailFragment.newInstance(url);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("STATE_POSITION", mPager.getCurrentItem());
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pageFor(urls.get(position));
        }
    }
}
