/*
 * A settings screen that wires each row of its layout to one click handler, which opens other
 * screens, opens web pages, confirms logout or clears the cache. Setup runs in two steps: initView
 * sets up the status bar, title, version label and listeners, and initData starts the first
 * cache-size query. The cache size comes from the NIM SDK's MiscService. Both the size query and
 * the clear call are asynchronous, and clearing only triggers a new size query once the SDK
 * reports success, so the label always shows the result of a completed call.
 */
package app.cylatix.syveza.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.cylatix.call.R
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.dialog.MessageDialog
import app.cylatix.syveza.util.Navigator
import app.ui.binding.SettingsBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.syveza.app.mvp.ui.activity.AccountSafeActivity
import com.syveza.app.mvp.ui.activity.LanguageActivity
import com.syveza.app.mvp.ui.activity.LoginForPhoneActivity
import com.syveza.app.mvp.ui.activity.UserFeedbackActivity
import com.syveza.app.mvp.ui.activity.WebActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.misc.DirCacheFileType
import com.netease.nimlib.sdk.misc.MiscService
import app.api.ApiPaths
import ext.setOnSingleClickListener
import helper.LogoutHelper
import helper.formatFileSize
import java.util.ArrayList

class SettingUI : BaseTitle2UI<SettingsBinding>(), View.OnClickListener {
    override fun initView() {
        super.initView()
        // Passing false keeps the status bar out of light mode, so its icons are drawn light
        // rather than dark.
        BarUtils.setStatusBarLightMode(this, false)
        showTitle(getString(R.string.a7s))
        applyBackButtonStyle()

        // The version name is read once here and is not refreshed while the screen is open.
        mViewBinding.tvVersion.text = AppUtils.getAppVersionName()

        // Every row shares this activity as its listener, so onClick must tell the rows apart by
        // which view was clicked.
        mViewBinding.itemPrivacy.setOnSingleClickListener(this)
        mViewBinding.itemNotifications.setOnSingleClickListener(this)
        mViewBinding.itemAccount.setOnSingleClickListener(this)
        mViewBinding.btnLogout.setOnSingleClickListener(this)
        mViewBinding.itemCache.setOnSingleClickListener(this)
        mViewBinding.itemAgreement.setOnSingleClickListener(this)
        mViewBinding.itemPrivacyPolicy.setOnSingleClickListener(this)
        mViewBinding.itemContactUs.setOnSingleClickListener(this)
        mViewBinding.itemLanguage.setOnSingleClickListener(this)
        mViewBinding.itemVersion.setOnSingleClickListener(this)
    }

    override fun initData() {
        super.initData()
        // The size arrives through a callback, so the cache label keeps its layout text until the
        // query returns.
        updateCacheSize()
    }

    override fun onClick(v: View?) {
        // Each branch compares v against a binding view by equality, so a null v matches no branch
        // and does nothing.
        when (v) {
            mViewBinding.itemPrivacy -> {
                Navigator.openPrivacySettings(this)
            }

            mViewBinding.itemNotifications -> {
                Navigator.openMessageSettings(this)
            }

            mViewBinding.btnLogout -> {
                // Logout runs only from the right button's action; the left button just closes the
                // dialog.
                MessageDialog.Builder()
                    .setTitle(getString(R.string.a85))
                    .setContent(
                        getString(R.string.a5_)
                    )
                    .setLeftButton(getString(R.string.a65))
                    .setRightButton(getString(R.string.a9g)) {
                        // The order matters: session state is cleared first, then the login screen
                        // starts, and then every other activity is finished, so Back cannot return
                        // to a logged-in screen.
                        LogoutHelper().logout()
                        startActivity(Intent(this, LoginForPhoneActivity::class.java))
                        ActivityUtils.finishOtherActivities(LoginForPhoneActivity::class.java)
                    }.build().show(supportFragmentManager)
            }

            mViewBinding.itemAccount -> {
                startActivity(Intent(this, AccountSafeActivity::class.java))
            }

            mViewBinding.itemCache -> {
                clearCache()
            }

            mViewBinding.itemAgreement -> {
                // The two web branches differ only in the link and the title string passed under
                // the keys url and title.
                val bundle = Bundle()
                bundle.putString("url", ApiPaths.termsOfUseUrl)
                bundle.putString("title", getString(R.string.a8o))
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            mViewBinding.itemPrivacyPolicy -> {
                val bundle = Bundle()
                bundle.putString("url", ApiPaths.privacyPolicyUrl)
                bundle.putString("title", getString(R.string.a75))
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            mViewBinding.itemContactUs -> {
                startActivity(Intent(this, UserFeedbackActivity::class.java))
            }

            mViewBinding.itemLanguage -> {
                startActivity(Intent(this, LanguageActivity::class.java))
            }
        }
    }

    /**
     * Clears the same five cache types that updateCacheSize measures, so the shown size covers
     * exactly what this removes; keep both lists in step.
     */
    fun clearCache() {
        val types = ArrayList<DirCacheFileType>()
        types.add(DirCacheFileType.THUMB)
        types.add(DirCacheFileType.IMAGE)
        types.add(DirCacheFileType.AUDIO)
        types.add(DirCacheFileType.LOG)
        types.add(DirCacheFileType.OTHER)

        NIMClient.getService(MiscService::class.java)
            .clearDirCache(types, 0, 0)
            .setCallback(object : RequestCallback<Void> {
                // Re-querying on success makes the label show the size left after clearing.
                override fun onSuccess(param: Void?) {
                    // show the new cache size once clearing is done
                    updateCacheSize()
                }

                // On failure or exception the label keeps its previous value.
                override fun onFailed(code: Int) {}
                override fun onException(exception: Throwable) {}
            })
    }

    fun updateCacheSize() {
        val types = ArrayList<DirCacheFileType>()
        types.add(DirCacheFileType.THUMB)
        types.add(DirCacheFileType.IMAGE)
        types.add(DirCacheFileType.AUDIO)
        types.add(DirCacheFileType.LOG)
        types.add(DirCacheFileType.OTHER)

        NIMClient.getService(MiscService::class.java)
            .getSizeOfDirCache(types, 0, 0)
            .setCallback(object : RequestCallback<Any?> {
                override fun onSuccess(param: Any?) {
                    // The SDK hands the size over as Any, so it is cast to Number and widened,
                    // e.g. an Int 2048 becomes 2048L before formatting.
                    setCacheSize((param as Number).toLong())
                }

                override fun onFailed(code: Int) {}
                override fun onException(exception: Throwable?) {}

                // This is a member of the callback object, and it writes the formatted byte count
                // into the cache label.
                fun setCacheSize(size: Long) {
                    mViewBinding.tvCacheSize.text = formatFileSize(size)
                }
            })
    }
}
