/*
 * Subclass of ImageDetailFragment whose only addition is a static factory, callable from Java,
 * that builds the same URL arguments.
 */
package uk.co.senab.photoview.sample

/**
 * Photo page of the gallery pager (DirectGalleryDetailsActivity2).
 */
class ImageGalleryFragment : ImageDetailFragment() {

    companion object {
        @JvmStatic
        fun newInstance(imageUrl: String?): ImageGalleryFragment {
            val f = ImageGalleryFragment()
            f.arguments = argsOf(imageUrl)
            return f
        }
    }
}
