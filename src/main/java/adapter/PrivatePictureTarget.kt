/*
 * Receives a downloaded image file from Glide and draws a blurred copy of it into the cell's image
 * view. Nothing is decoded or drawn unless the view's context is an Activity that is still alive.
 * Any exception during decoding or blurring is caught and ignored, leaving the view as it was. A
 * failed load only runs the base target's handling.
 */
package adapter

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import jp.wasabeef.blurry.Blurry
import app.ui.binding.PrivatePictureBinding
import java.io.File

class PrivatePictureTarget(private val binding: PrivatePictureBinding) : SimpleTarget<File?>() {

    override fun onResourceReady(
        resource: File,
        transition: Transition<in File?>?,
    ) {
        try {
            val context: Context = binding.root.context
            // Nothing is drawn unless the view's context is an Activity that is neither finishing
            // nor destroyed.
            if (context !is Activity || context.isFinishing || context.isDestroyed) {
                return
            }
            // decodeFile returns null when the file cannot be decoded as an image. The whole file
            // is decoded before blurring.
            val bitmap = BitmapFactory.decodeFile(resource.absolutePath)

            // Blurs with radius 20 after downsampling the bitmap by a factor of 2, then sets the
            // result on the image view.
            Blurry.with(context)
                .radius(20)
                .sampling(2)
                .from(bitmap)
                .into(binding.imageView)
        } catch (e: Exception) {
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
    }
}
