/*
 * Hosts a full-screen video call: it asks for microphone and camera permissions, keeps the display
 * awake and shows a VideoCallFm fragment. In initView it clears MainActivity.pendingCallData,
 * turns application logging off and copies the "key_data" call detail extra into the shared
 * CallVM's callDetailLV. onDestroy turns logging back on.
 */
package app.cylatix.syveza.ui.call

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.fm.call.VideoCallFm
import app.cylatix.syveza.mvvm.vm.CallVM
import app.ui.binding.FakeVideoBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.ui.activity.MainActivity
import fragment.BaseFragment
import helper.ActivityDestroyHelper

class VideoCallUI : TransparentStatusBar2UI<FakeVideoBinding>() {
    val callVM by viewModels<CallVM>()
    var callFragment: BaseFragment? = null

    override fun getPermissions(): Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)

    /**
     * A denial reported by the base class finishes the activity, so the call screen never stays
     * open without both permissions.
     */
    override fun onPermissionsDenied(requestCode: Int, permissions: Array<out String>?) {
        super.onPermissionsDenied(requestCode, permissions)
        finish()
    }

    fun isTitleBarVisible() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag lasts as long as this window is shown, so the display does not sleep mid-call.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the logging that initView switched off.
        MyApplication.getInstance().logEnabled = true
        ActivityDestroyHelper.onDestroy(this)
    }

    override fun initData() {
        super.initData()
        callFragment = VideoCallFm()
        // callFragment was assigned on the line above, so the non-null assertion cannot fail here.
        addFragment(callFragment!!)
    }

    override fun afterCreate() {
        super.afterCreate()
        observeViewModels(callVM)
    }

    override fun initView() {
        super.initView()
        MainActivity.pendingCallData = null
        MyApplication.getInstance().logEnabled = false
        // From API 33 the typed overload is used. Older versions use the untyped call with a safe
        // cast. With either path, a missing extra leaves callDetailLV null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            callVM.callDetailLV.value =
                intent.getSerializableExtra("key_data", CallDialBean.DataBean::class.java)
        } else {
            callVM.callDetailLV.value = intent.getSerializableExtra("key_data") as? CallDialBean.DataBean
        }
    }
}
