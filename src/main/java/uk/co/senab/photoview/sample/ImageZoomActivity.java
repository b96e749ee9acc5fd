package uk.co.senab.photoview.sample;

import java.util.List;

/**
 * Full-screen view of the single picture at "imgUrl".
 */
public class ImageZoomActivity extends ImagePagerActivity {

    @Override
    protected void readUrls(List<String> out) {
        String url = getIntent().getStringExtra("imgUrl");
        if (url != null) {
            out.add(url);
        }
    }
}
