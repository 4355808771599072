/*
 * Returns the existing engine if there is one, so only the first call creates it, with the
 * application as its context.
 */
package com.syveza.app.zego

import com.syveza.app.mvp.application.MyApplication
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.entity.ZegoEngineProfile

/** The app's one Zego engine, created on first use with ZegoRoomCallback as its event handler. */
object ZegoEffectsUtils {

    @JvmStatic
    fun getEngine(): ZegoExpressEngine = ZegoExpressEngine.getEngine()
        ?: ZegoExpressEngine.createEngine(ZegoEngineProfile().apply { application = MyApplication.getInstance() }, ZegoRoomCallback)
}
