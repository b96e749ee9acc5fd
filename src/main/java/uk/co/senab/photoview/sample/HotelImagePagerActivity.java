package uk.co.senab.photoview.sample;

import java.util.List;

/**
 * Full-screen pager over a hotel's photos ("photosBean", a list of PhotosBean), opening on
 * "image_index"; "hotelId", "hotelName" and "positionFrom" name where it was opened from.
 */
public class HotelImagePagerActivity extends ImagePagerActivity {

    @Override
    protected void readUrls(List<String> out) {
        addAll(out, getIntent().getSerializableExtra("photosBean"));
    }
}
