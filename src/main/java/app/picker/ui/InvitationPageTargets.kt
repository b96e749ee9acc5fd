package app.picker.ui

import android.graphics.Bitmap
import android.widget.ImageView

import app.callback2.BitmapCallback

/**
 * Receivers for the page thumbnails that InvitationPageAdapter loads through
 * ImageManager.loadBitmapDontAnimate: each puts the loaded bitmap into the view it was made for.
 */
open class ImageViewBitmapTarget(private val imageView: ImageView) : BitmapCallback {
    override fun callback(bitmap: Bitmap?) {
        if (bitmap != null) imageView.setImageBitmap(bitmap)
    }
}

/** Cover picture of a background video shape (type 3). */
class VideoCoverTarget(imageView: ImageView) : ImageViewBitmapTarget(imageView)

/** Cropped photo of a photo shape (type 2). */
class PhotoTarget(imageView: ImageView) : ImageViewBitmapTarget(imageView)

/** Original photo, falling back to the crop, of a type 4 shape. */
class OriginalPhotoTarget(imageView: ImageView) : ImageViewBitmapTarget(imageView)

/** Cropped photo, falling back to the original, of a type 5 shape. */
class CropPhotoTarget(imageView: ImageView) : ImageViewBitmapTarget(imageView)

/** Photo of a text-with-photo shape (type 6). */
class TextPhotoTarget(imageView: ImageView) : ImageViewBitmapTarget(imageView)

/** The page's background picture. */
class PageBackgroundTarget(imageView: ImageView) : ImageViewBitmapTarget(imageView)

/** The page's foreground picture, laid over the shapes. */
class PageForegroundTarget(imageView: ImageView) : ImageViewBitmapTarget(imageView)
