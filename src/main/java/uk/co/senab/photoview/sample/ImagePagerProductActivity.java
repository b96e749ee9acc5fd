package uk.co.senab.photoview.sample;

import java.util.List;

/**
 * Full-screen pager over a product's photos, given as a list of PhotosBean in "photosEntities",
 * opening on "image_index".
 */
public class ImagePagerProductActivity extends ImagePagerActivity {

    @Override
    protected void readUrls(List<String> out) {
        addAll(out, getIntent().getSerializableExtra("photosEntities"));
    }
}
