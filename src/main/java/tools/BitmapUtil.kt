/*
 * Turns a photo's EXIF orientation tag into the degrees it should be rotated.
 */
package tools

import android.media.ExifInterface

object BitmapUtil {
    /** The rotation (0, 90, 180 or 270) a photo's EXIF orientation asks for; 0 when it can't be read. */
    @JvmStatic
    fun readPictureDegree(path: String?): Int = try {
        // A null path fails the !! and, like an unreadable file, lands in the catch with 0.
        // Mirrored orientations also give 0.
        when (ExifInterface(path!!).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    } catch (e: Exception) {
        0
    }
}
