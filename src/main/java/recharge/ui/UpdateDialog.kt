/*
 * Shows an app-update prompt built from an UpdateBean.DataBean passed through fragment arguments.
 * show() stores the bean under "data", and initViews reads it back. initViews closes the dialog at
 * once if the app is already on the latest version; otherwise it chooses the forced or optional
 * layout and fills in the text. Both action buttons open the store listing. mViewBinding is
 * assigned in createView, and initViews and the show*View methods use it, so createView has to run
 * first.
 */
package recharge.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.cylatix.call.R
import app.ui.binding.DownloadDialogBinding
import com.base.common.base.BaseApplication
import com.syveza.app.mvp.bean.UpdateBean
import dialog.BaseDialog
import util.ResUtil
import ext.setOnSingleClickListener

class UpdateDialog : BaseDialog() {

    companion object {
        /**
         * The bean goes into the arguments Bundle, not a field, so it is restored when the
         * framework re-creates the fragment.
         */
        fun show(manager: FragmentManager, updateBean: UpdateBean.DataBean) {
            val dialog = UpdateDialog()
            val bundle = Bundle()
            bundle.putSerializable("data", updateBean)
            dialog.arguments = bundle
            dialog.show(manager)
        }
    }

    lateinit var mViewBinding: DownloadDialogBinding
    var updateData: UpdateBean.DataBean? = null

    override fun initViews() {
        super.initViews()

        arguments?.let {
            // API 33 and above use the type-checked getSerializable; older versions cast, which
            // yields null when the key is missing.
            updateData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("data", UpdateBean.DataBean::class.java)
            }else {
                it.getSerializable("data") as UpdateBean.DataBean?
            }
        }

        updateData?.let {
            // If the app is already up to date there is nothing to offer, so the dialog dismisses
            // and the return skips setting the text and the listeners.
            if(it.latest) {
                dismissAllowingStateLoss()
                return
            }

            // The forced layout shows only tvStatus and hides layoutTwo; the optional layout does
            // the reverse.
            if(it.forceUpdate) {
                showForceUpdateView()
            }else {
                showOptionalUpdateView()
            }

            mViewBinding.tvContent.text = it.remark

            // The R.string.de format receives latestVersion first and fileSize second.
            mViewBinding.tvTips.text = getString(
                R.string.de,
                it.latestVersion,
                it.fileSize
            )
        }

        mViewBinding.tvCancel.setOnClickListener(this::onCancelClicked)
        mViewBinding.tvStatus.setOnSingleClickListener(this::onStatusClicked)
        mViewBinding.tvDownload.setOnSingleClickListener(this::onDownloadClicked)
    }

    private fun onCancelClicked(v: View) {
        dismissAllowingStateLoss()
    }

    private fun onStatusClicked(v: View) {
        context?.let { this.openAppStore(it) }
    }

    private fun onDownloadClicked(v: View) {
        context?.let { this.openAppStore(it) }
    }

    /**
     * Touches outside the dialog do not dismiss it.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun createView(): View {
        mViewBinding = DownloadDialogBinding.inflate(this.layoutInflater)
        return mViewBinding.root
    }

    /**
     * Fixed 448 dp width converted with the application context; the height wraps the content.
     */
    override fun getDialogWidth(): Int {
        return ResUtil.dp2px(BaseApplication.getContext(), 448f)
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Tries the store app first, then the web listing, and does nothing if neither resolves.
     */
    fun openAppStore(context: Context) {
        try {
            val appStoreIntent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("market://details?id=${context.packageName}")
            }

            if (appStoreIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(appStoreIntent)
            } else {
                // 如果无法打开 Google Play 应用商店（可能是没有安装或设备不支持），则直接打开网页版本
                val webIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
                }
                if (webIntent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(webIntent)
                }
            }
        } catch (e: ActivityNotFoundException) {
            // 无法打开应用商店或网页时忽略
        }
    }

    /**
     * Forced mode: only tvStatus stays visible, and isCanceledOnTouchOutside keeps outside taps
     * from closing the dialog.
     */
    fun showForceUpdateView() {
        mViewBinding.tvStatus.visibility = View.VISIBLE
        mViewBinding.layoutTwo.visibility = View.GONE
    }

    fun showOptionalUpdateView() {
        mViewBinding.tvStatus.visibility = View.GONE
        mViewBinding.layoutTwo.visibility = View.VISIBLE
    }

}
