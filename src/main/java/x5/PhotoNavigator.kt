/*
 * Builds PictureSelector flows for picking and previewing images, and supplies a compression
 * engine for picked files. openGallery returns the configured model, so the caller decides how to
 * start it. openPhoto wraps a URL as LocalMedia and reuses openPreview. The engine reads each
 * picked URI and reports one result per URI to PictureSelector's callback. Files at or under the
 * limit report null; larger ones are written as JPEG into the cache directory and report that
 * file's path.
 */
package x5

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import s5.ImageEngineFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Photo screens of PictureSelector: the gallery, the full-screen preview of local media or of a
 * picture by URL, and the compression of picked images. language is a PictureSelector
 * LanguageConfig value.
 */
object PhotoNavigator {

    /** The gallery of images, up to maxSelect, for the caller to start with forResult. */
    @JvmStatic
    fun openGallery(activity: Activity, maxSelect: Int, displayCamera: Boolean, language: Int): PictureSelectionModel =
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(maxSelect)
            .isDisplayCamera(displayCamera)
            .setLanguage(language)
            .setImageEngine(ImageEngineFactory.create())

    /** Shows the media full screen, starting at position. */
    @JvmStatic
    fun openPreview(context: Context, media: List<LocalMedia>, language: Int, position: Int) {
        // The list is copied into an ArrayList, the type the preview start takes. false keeps the
        // delete button hidden.
        PictureSelector.create(context).openPreview()
            .setImageEngine(ImageEngineFactory.create())
            .setLanguage(language)
            .startActivityPreview(position, false, ArrayList(media))
    }

    /** Shows one picture, given by its URL, full screen. */
    @JvmStatic
    fun openPhoto(context: Context, url: String, language: Int) {
        openPreview(context, listOf(LocalMedia.generateHttpAsLocalMedia(url)), language, 0)
    }

    /** The file of a picked item: its compressed copy when there is one. */
    @JvmStatic
    fun getMediaPath(media: LocalMedia): String =
        if (media.isCompressed) media.compressPath else media.realPath

    /**
     * The default threshold is 100 KB.
     */
    @JvmStatic
    fun defaultCompressEngine(): CompressFileEngine = compressEngine(100)

    /** Re-encodes picked images larger than maxKb as JPEG; smaller ones are kept as they are. */
    @JvmStatic
    fun compressEngine(maxKb: Int): CompressFileEngine = CompressFileEngine { context, uris, listener ->
        uris.forEach { uri ->
            listener.onCallback(uri.toString(), compress(context, uri, maxKb))
        }
    }

    private fun compress(context: Context, uri: Uri, maxKb: Int): String? = try {
        // The whole file is read into memory to measure it. A null stream fails the !! and falls
        // into the catch.
        val bytes = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        // maxKb counts 1024-byte kilobytes. With 100, a 102,400-byte file is left as is and a
        // 102,401-byte file is re-encoded.
        if (bytes.size <= maxKb * 1024) {
            null
        } else {
            // An image BitmapFactory cannot decode gives null, and the compress call below then
            // throws into the catch, so that image also reports null.
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            // The time in millis plus the URI's hash keeps the names of files from one batch
            // apart.
            val file = File(context.cacheDir, "compress_${System.currentTimeMillis()}_${uri.hashCode()}.jpg")
            // Only the quality is lowered, to 80. The pixel dimensions stay as decoded.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            file.absolutePath
        }
    } catch (e: Exception) {
        null
    }
}
