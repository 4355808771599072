/*
 * Runs a matching screen with a looping sound, an animated cover and one button that starts or
 * stops matching through the presenter. The presenter reports back in onMatchResult. On success it
 * schedules timeoutRunnable on the root view to start matching again after the server's wait time,
 * shows an animation and marks the button selected. On failure it clears that state and opens a
 * recharge dialog or a reason dialog. The lifecycle methods undo this state, and onDestroy
 * releases the media player.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.view.View
import app.cylatix.call.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.util.Navigator
import app.cylatix.syveza.util.SpecialOfferHelper
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.ConvertUtils
import com.syveza.app.mvp.bean.BaseBean
import com.syveza.app.mvp.bean.MatchWaitBean
import com.syveza.app.mvp.presenter.MatchStartPresenter
import com.syveza.app.mvp.view.dialog.ReasonDialog
import com.syveza.app.zego.ZegoEffectsUtils
import com.gyf.immersionbar.ImmersionBar
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import f5.MatchView
import im.zego.zegoexpress.ZegoMediaPlayer
import java.util.Random
import util.JsonUtil
import app.ui.binding.StartCoverBinding
import image.ImageLoader
import clickutil.ViewClickUtil

class MatchStartActivity : BaseActivity<MatchStartPresenter>(), MatchView,
    View.OnClickListener {

    private lateinit var viewBinding: StartCoverBinding
    private lateinit var mediaPlayer: ZegoMediaPlayer

    // Starts matching again once the server-provided wait time has passed
    private val timeoutRunnable = Runnable {
        mPresenter?.startMatch()
    }

    override fun createView(): View? {
        viewBinding = StartCoverBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initData(bundle: Bundle?) {
        // Matching starts at once only when the launching intent sets isStartMatch to true;
        // otherwise it waits for a button click.
        if (intent.getBooleanExtra("isStartMatch", false)) {
            mPresenter.startMatch()
        }
        // The player comes from the shared effects engine and must be handed back to that same
        // engine in onDestroy.
        mediaPlayer = ZegoEffectsUtils.getEngine().createMediaPlayer()
        val media = ConvertUtils.inputStream2Bytes(resources.assets.open("match.mp3"))
        // The whole mp3 asset is read into memory, and playback begins only if the load callback
        // reports code 0; enableRepeat makes it loop.
        mediaPlayer.loadResourceFromMediaData(media, 0) { error_code ->
            if (error_code == 0) {
                mediaPlayer.start()
            }
        }
        mediaPlayer.enableRepeat(true)

        LiveDataBus.with("recharge_dialog_result", RechargeDialogResultEntity::class.java)
            .observe(
                this
            ) { result ->
                if (!result.isConsume && !result.isPaySuccess) {
                    result.isConsume = true
                    // A false return means no offer dialog was shown, so the screen closes at
                    // once; if one was shown, the screen closes only when its callback reports
                    // false.
                    if (!SpecialOfferHelper.showOfferDialog(
                            supportFragmentManager
                        ) { offerResult ->
                            if(!offerResult){
                                finish()
                            }
                        }
                    ) {
                        finish()
                    }
                }
            }
    }

    override fun initListener() {
        ViewClickUtil.setSingleClickListener(
            viewBinding.btnStart, this
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImageLoader.load(this, R.mipmap.u, viewBinding.ivCover)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(getActivity()).transparentStatusBar().init()
    }

    companion object {

    }

    private fun loadRandomSvga() {
        // Repeated successful results leave a running animation alone instead of restarting it.
        if (viewBinding.svgaImageView.isAnimating) return
        // A true draw plays svga_match1.svga and a false draw plays svga_match2.svga.
        val next = Random().nextBoolean()
        val loopFile = if (next) "svga_match1.svga" else "svga_match2.svga"
        SVGAParser(this).decodeFromAssets(
            loopFile, object : SVGAParser.ParseCompletion {

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    viewBinding.svgaImageView.setImageDrawable(SVGADrawable(videoItem))
                    viewBinding.svgaImageView.startAnimation()
                }

                override fun onError() {

                }
            })
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen while matching clicks the button, which stops the match, so the timer
        // can't re-post a match while the activity is hidden.
        if (viewBinding.btnStart.isSelected) viewBinding.btnStart.performClick()
    }

    override fun onStop() {
        super.onStop()
        // Sound, matching, animation and the pending timer all stop here, so nothing restarts
        // matching while the screen is not visible.
        mediaPlayer.stop()
        mPresenter.stopMatch()
        viewBinding.svgaImageView.stopAnimation(true)
        viewBinding.root.removeCallbacks(timeoutRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        val engine = ZegoEffectsUtils.getEngine()
        engine.destroyMediaPlayer(mediaPlayer)
    }

    override fun createPresenter(): MatchStartPresenter {
        return MatchStartPresenter(this)
    }

    override fun onMatchResult(
        success: Boolean,
        response: String
    ) {
        val bean = JsonUtil.fromJson(response, MatchWaitBean::class.java)
        if (success) {
            // A missing bean, missing data or non-positive wait schedules no retry. For example,
            // waitTimeMs 3000 calls startMatch again about 3 seconds later.
            val waitTime = bean?.data?.waitTimeMs ?: 0L
            if (waitTime > 0) {
                // Removing the runnable first keeps at most one retry pending.
                viewBinding.root.removeCallbacks(timeoutRunnable)
                viewBinding.root.postDelayed(timeoutRunnable, waitTime)
            }
            loadRandomSvga()
            // The selected flag records that matching is on, and onClick and onPause both read it.
            viewBinding.btnStart.isSelected = true
            viewBinding.btnStart.setText(getText(R.string.a_f))
        } else {
            viewBinding.svgaImageView.stopAnimation(true)
            viewBinding.root.removeCallbacks(timeoutRunnable)
            viewBinding.btnStart.isSelected = false
            viewBinding.btnStart.setText(getText(R.string.a_e))
            // A no-gold error code sends the user to recharge, and any other failure shows the
            // server message.
            if (BaseBean.isNoGold(bean.code)) {
                Navigator.openRechargeDialog(
                    this@MatchStartActivity,
                    1,
                    "from=match&position=start_dialog"
                )
            } else {
                ReasonDialog(context, -1, bean.msg).show()
            }
        }
    }

    override fun onCloseResponse(
        success: Boolean,
        response: String
    ) {
        // The screen closes whether the close call succeeded or not.
        finish()
    }

    override fun onClick(v: View) {
        // Only clicks on the view with id R.id.fi are handled. A selected button means matching is
        // on, so the click stops it; otherwise the click starts it.
        if (v.id == R.id.fi) {
            if (v.isSelected) {
                mPresenter.stopMatch()
            } else {
                mPresenter.startMatch()
            }

        }
    }
}
