/*
 * Shows one private picture passed in the fragment arguments: an unlocked picture is loaded
 * directly, while a locked one is downloaded as a file and shown blurred under a lock overlay.
 * Tapping the coin label asks the view model to unlock the picture by id. On success the overlays
 * swap and the returned path is loaded; the Glide callbacks post the drawable into a LiveData that
 * the fragment observes. The view model's loading state drives the progress indicator.
 */
package app.cylatix.syveza.fm

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import app.cylatix.call.R
import app.cylatix.syveza.mvvm.vm.PrivatePictureVM
import app.cylatix.syveza.util.Navigator
import jp.wasabeef.blurry.Blurry
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PrivatePictureBean.PrivatePicture
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.lang.ref.WeakReference
import app.toast.ToastManager
import base.TabFragment
import app.ui.binding.PrivatePictureBinding3
import image.ImageLoader
import ext.setOnSingleClickListener

/**
 * 查看私照
 */
class PrivatePictureFm : TabFragment<PrivatePictureBinding3>(), View.OnClickListener {

    /**
     * Set in initView from the arguments; when the argument is missing it stays null, only the
     * lock overlay is shown and taps do nothing.
     */
    var privatePicture: PrivatePicture? = null

    private val viewModel: PrivatePictureVM by viewModels()

    /**
     * Filled from Glide callbacks with postValue, so the observer in initObservers sets the image
     * on the main thread; a null posted on failure is ignored there.
     */
    private val drawableLiveData = MutableLiveData<Drawable>()
    override fun initView(view: View) {
        super.initView(view)
        // From API 33 the typed getSerializable overload is used. Below it, a missing argument
        // gives null as well.
        privatePicture = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getSerializable("privatePicture", PrivatePicture::class.java) else arguments?.getSerializable("privatePicture") as PrivatePicture?
        if (privatePicture != null) {
            // An unlocked picture is loaded through ImageLoader without any blur, and the lock
            // overlay is hidden.
            if (privatePicture!!.unlock) {
                mViewBinding.clBeLocked.setVisibility(View.GONE)
                ImageLoader.load(
                    requireContext(),
                    privatePicture!!.path,
                    mViewBinding.pvPrivatePicture,
                    R.mipmap.a5, 0, false
                )
            } else {
                // The activity is held weakly, so the pending download does not keep it reachable
                // after the screen goes away.
                val activityWeakReference = WeakReference(getActivity())
                Glide
                    .with(requireContext())
                    .asFile()
                    .load(privatePicture!!.path)
                    .into(object : SimpleTarget<File>() {
                        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                            try {
                                val activity: FragmentActivity = activityWeakReference.get() ?: return
                                // The blur is skipped once the activity is finishing or destroyed.
                                if (activity.isFinishing || activity.isDestroyed) return
                                // The downloaded file is decoded to a bitmap and blurred with
                                // radius 20 after sampling by 2; any exception here is swallowed
                                // and the view is left unchanged.
                                val bitmap = BitmapFactory.decodeFile(resource.absolutePath)
                                Blurry
                                    .with(activity)
                                    .radius(20)
                                    .sampling(2)
                                    .from(bitmap)
                                    .into(mViewBinding.pvPrivatePicture)
                            } catch (e: Exception) {
                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            super.onLoadCleared(placeholder)
                        }
                    })
                // The overlay is shown at once, without waiting for the download or the blur.
                mViewBinding.clBeLocked.setVisibility(View.VISIBLE)
            }
        } else {
            mViewBinding.clBeLocked.setVisibility(View.VISIBLE)
        }
        // Shows MyApplication.statusCode followed by " Coins", so a value of 30 reads "30 Coins".
        mViewBinding.tvCoin.text = MyApplication.statusCode.toString() + " Coins"
        mViewBinding.pvPrivatePicture.scaleType = ImageView.ScaleType.FIT_CENTER
        mViewBinding.tvCoin.setOnSingleClickListener(this)
    }

    override fun initObservers(view: View) {
        super.initObservers(view)
        viewModel.unlockResult().observe(this) { response ->
            if (response.isSuccess) {
                // The image is loaded from the path in the response, not from the one passed in
                // the arguments.
                mViewBinding.clUnlocked.setVisibility(View.VISIBLE)
                mViewBinding.clBeLocked.setVisibility(View.GONE)
                ImageLoader.loadWithListener(
                    requireContext(),
                    response.data?.path,
                    mViewBinding.pvPrivatePicture,
                    R.mipmap.a5,
                    0,
                    false,
                    object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Both callbacks call onImageLoadFinished, so the view model hears
                            // that the load ended whether it failed or succeeded; returning false
                            // lets Glide go on with its usual handling of the target.
                            drawableLiveData.postValue(null)
                            viewModel.onImageLoadFinished()
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            drawableLiveData.postValue(resource)
                            viewModel.onImageLoadFinished()
                            return false
                        }
                    })
            } else {
                // Code 4003 opens the recharge dialog; any other failure shows the response
                // message as a toast.
                if (response.code == 4003) {
                    Navigator.openRechargeDialog(requireActivity(), 1)
                } else {
                    ToastManager.show(requireContext(), response.msg)
                }
            }
        }
        // Only operation type 1 shows the loading indicator; null or any other value hides it.
        viewModel.loadingState.observe(this) { operationType ->
            if (operationType == null || operationType != 1) {
                hideLoading()
            } else {
                showLoading()
            }
        }
        drawableLiveData.observe(this) { drawable ->
            if (drawable != null) {
                mViewBinding.pvPrivatePicture.setImageDrawable(drawable)
            }
        }
    }

    override fun release() {
        super.release()
    }

    override fun onClick(v: View?) {
        if (v == mViewBinding.tvCoin) {
            // The unlock request goes out only when a picture with a non-null id was passed in.
            if (privatePicture?.id != null) {
                viewModel.unlockPicture(privatePicture?.id!!)
            }
        }
    }
}
