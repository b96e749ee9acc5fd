/*
 * Makes one ImageDetailFragment per photo path from the list given to setPhotos; as a state pager
 * it keeps only pages near the current one alive.
 */
package app.shop.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velvaria.entity.PhotosBean;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.sample.ImageDetailFragment;

/**
 * One full-screen page per photo. The pager shows nothing until setPhotos gives it a list.
 */
public class PhotoPagerAdapter extends FragmentStatePagerAdapter {

    private List<PhotosBean> photos = new ArrayList<>();

    public PhotoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setPhotos(List<PhotosBean> list) {
        // A null list becomes an empty one, so getCount never sees null; a non-null list is held
        // as given.
        photos = list != null ? list : new ArrayList<PhotosBean>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ImageDetailFragment.newInstance(photos.get(position).getPath());
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so a
        // new list replaces pages that are already on screen.
        return POSITION_NONE;
    }
}
