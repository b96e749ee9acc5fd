/*
 * Adds nothing to ImageDetailFragment but a factory that returns this subtype, with the URL packed
 * by argsOf.
 */
package uk.co.senab.photoview.sample;

/**
 * Photo page of the product-upgrade pager (DirectProductUpgradeHorizontalActivity).
 */
public class ImageUpgradeFragment extends ImageDetailFragment {

    public static ImageUpgradeFragment newInstance(String imageUrl) {
        ImageUpgradeFragment f = new ImageUpgradeFragment();
        f.setArguments(argsOf(imageUrl));
        return f;
    }
}
