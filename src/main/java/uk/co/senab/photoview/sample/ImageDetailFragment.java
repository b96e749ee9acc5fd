/*
 * One full-screen page of a photo pager. The URL travels in the fragment arguments, so it survives
 * recreation, and is read back in onCreate. Glide loads it when the view is built, and subclasses
 * use argsOf to build the same arguments.
 */
package uk.co.senab.photoview.sample;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.velvaria.R;

/**
 * One page of the full-screen photo pagers: shows the picture at the "url" argument, fitted to
 * the screen. A click on the picture closes the host screen.
 */
public class ImageDetailFragment extends Fragment {

    protected String mImageUrl;

    public static ImageDetailFragment newInstance(String imageUrl) {
        ImageDetailFragment f = new ImageDetailFragment();
        f.setArguments(argsOf(imageUrl));
        return f;
    }

    /**
     * Shared with the subclass factories so that their pages store the URL under the same key that
     * onCreate reads.
     */
    static Bundle argsOf(String imageUrl) {
        Bundle args = new Bundle();
        args.putString("url", imageUrl);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        ImageView image = v.findViewById(R.id.image);
        image.setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        // A null or empty URL leaves the image view without a picture instead of asking Glide to
        // load nothing.
        if (mImageUrl != null && mImageUrl.length() > 0) {
            Glide.with(this).load(mImageUrl).fitCenter().into(image);
        }
        return v;
    }
}
