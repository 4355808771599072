/*
 * Reads media metadata, falling back to zeros whenever anything fails.
 */
package n5

import android.media.MediaMetadataRetriever
import androidx.exifinterface.media.ExifInterface

/** Sizes of picked media: a video's width and height, an image's rotation. */
object MediaInfoUtil {

    /** The video's width and height as text ("0" each when it can't be read). */
    @JvmStatic
    fun getVideoSize(path: String?): Array<String> {
        val retriever = MediaMetadataRetriever()
        return try {
            // A null or unreadable path throws here and yields "0", "0".
            retriever.setDataSource(path)
            arrayOf(
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?: "0",
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) ?: "0"
            )
        } catch (e: Exception) {
            arrayOf("0", "0")
        } finally {
            // release runs on success and on failure alike.
            retriever.release()
        }
    }

    /** The image's rotation in degrees (0, 90, 180 or 270). */
    @JvmStatic
    fun getImageDegree(path: String?): Int = try {
        // A null path fails the !! and an unreadable file throws; both give 0.
        ExifInterface(path!!).rotationDegrees
    } catch (e: Exception) {
        0
    }
}
