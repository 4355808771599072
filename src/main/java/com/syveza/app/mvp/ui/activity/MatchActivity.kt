/*
 * Reuses the whole call flow of VideoCallActivity. It adds a confirmation before leaving and a
 * MatchVM whose stop result feeds back into that flow.
 */
package com.syveza.app.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.cylatix.syveza.dialog.StopMatchFm
import app.cylatix.syveza.mvvm.vm.MatchVM
import com.base.common.util.event.Event
import com.syveza.app.mvp.bean.CallPickUpBean
import eventbus.EventBus

/**
 * The call of a random match, which the server has picked up for both sides already. Leaving it
 * asks first (StopMatchFm): stopping the match ends the call.
 */
class MatchActivity : VideoCallActivity() {
    private val matchVM by viewModels<MatchVM>()

    override fun initData(savedInstanceState: Bundle?) {
        // A successful stop posts the same "conversation_type" event the call fragments use. Its
        // data is not "start", so the parent's receiver treats it as a hang-up.
        matchVM.stopResult.observe(this) { if (it == true) EventBus.post(Event("conversation_type", "close")) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back never closes the screen directly; the dialog decides.
        StopMatchFm().show(supportFragmentManager)
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity?, callPickUpBean: CallPickUpBean) {
            // A null activity starts nothing.
            activity ?: return
            // The CallPickUpBean extra makes the parent's initView connect at once instead of
            // ringing.
            activity.startActivity(Intent(activity, MatchActivity::class.java).putExtra("CallPickUpBean", callPickUpBean))
        }
    }
}
