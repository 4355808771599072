/*
 * Calls onPlaySound on the constructor's view inside init, before any other presenter method can
 * run.
 */
package com.syveza.app.mvp.presenter

import com.base.common.mvp.BasePresenter
import contract.VideoCallEndView

/** The end-of-call screen: its end sound plays as it opens. */
class VideoCallEndPresenter(view: VideoCallEndView) : BasePresenter<VideoCallEndView>(view) {
    init {
        view.onPlaySound()
    }
}
