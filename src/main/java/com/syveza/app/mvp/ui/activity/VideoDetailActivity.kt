/*
 * Plays a user's stream video on a loop and shows that user's profile, while a timer counts down
 * to starting a video call automatically. start passes the bean and a progress value as extras.
 * initView builds the muted-or-not ExoPlayer and the tick timer, and initData then loads the
 * media, seeks and fills the profile views. The timer finishing, or a successful user-detail fetch
 * from the call button, opens VideoCallActivity. onDestroy disposes the timer and releases the
 * player.
 */
package com.syveza.app.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.cylatix.call.R
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.entity.VideoStreamBean
import app.cylatix.syveza.mvvm.repository.UserRepository
import app.cylatix.syveza.mvvm.vm.VideoDetailVM
import app.ui.binding.CallPageBinding
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import image.ImageLoader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import clickutil.ViewClickUtil
import java.util.concurrent.TimeUnit

class VideoDetailActivity : TransparentStatusBar2UI<CallPageBinding>(), View.OnClickListener {
    //用户详情接口
    private val viewModel:VideoDetailVM by viewModels<VideoDetailVM>()

    /**
     * Set from the "bean" extra in initData and read by the click handlers, the timer's completion
     * and the user-detail observer.
     */
    private var videoStreamBean: VideoStreamBean? = null
    /**
     * A count of 100 ms ticks already elapsed, taken from the "progress" extra. It offsets the
     * seek, the timer length and both progress bars.
     */
    private var progress: Int = 0
    var player: ExoPlayer? = null

    /**
     * Disposing it stops emissions, so its completion step cannot start a second call.
     */
    private var progressTimer: Disposable? = null

    companion object {
        fun start(context: Context, bean: VideoStreamBean,progress: Int) {
            val intent = Intent(context, VideoDetailActivity::class.java)
            intent.putExtra("bean", bean)
            intent.putExtra("progress", progress)
            context.startActivity(intent)
        }
    }

    override fun finish() {
        super.finish()
        // onResume sets this flag to false, so it reads true only once this screen has finished.
        MyApplication.getInstance().isFrontShow = true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.aat ->{
                //关注
                CoroutineScope(Dispatchers.Main).launch {
                    // The follow button is hidden only after this call returns inside the
                    // coroutine.
                    UserRepository().follow(true,getVideoStreamBean()?.userId.toString())
                    mViewBinding.tvFollow.visibility= View.GONE
                }
            }
            R.id.ov ->{
                //返回
                finish()
            }
            R.id.btnCall ->{
               viewModel.getUserDetail(videoStreamBean?.userId.toString())
            }
        }
    }

    fun getVideoStreamBean() = videoStreamBean

    override fun onDestroy() {
        progressTimer?.dispose()
        // The player is detached from the view before release, so the view never holds a released
        // player.
        mViewBinding.playerView.player = null
        player?.release()
        player = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        MyApplication.getInstance().isFrontShow = false
    }

    override fun getLayoutView(): View {
        mViewBinding = CallPageBinding.inflate(layoutInflater)
        return mViewBinding.getRoot()
    }

    override fun initData() {
        super.initData()
        // This relies on start having put a VideoStreamBean under "bean".
        val bean: VideoStreamBean = getIntent().getSerializableExtra("bean") as VideoStreamBean
        this.videoStreamBean = bean

        // player and progress are set in initView, so these calls act only when initView ran
        // first. Without it, the ?. calls are skipped and progress stays 0.
        player?.apply {
            setMediaItem(MediaItem.fromUri(bean?.url ?: ""))
        }
        player?.prepare()
        // A seek in milliseconds: for example, progress 30 seeks to 3000 ms.
        player?.seekTo(progress * 100L)
        player?.playWhenReady = true

        ImageLoader.loadImage(this,bean?.avatar,mViewBinding.ivAvatar,R.mipmap.default_avatar)
        mViewBinding.tvNick.text = bean?.nickname
        mViewBinding.tvAge.text = bean?.age.toString()
        mViewBinding.ivRegion.setImageResource(bean?.getRegionIv(this)?:0)
        // The follow button shows only when follow equals 0.
        mViewBinding.tvFollow.visibility= if(bean?.follow==0) View.VISIBLE else View.GONE
    }

    override fun afterCreate() {
        super.afterCreate()
        observeViewModels(viewModel)
        // On success the countdown is cancelled first, so the automatic call cannot fire as well.
        // A failure shows the response message instead.
        viewModel.userDetailLiveData.observe(this){
            if (it.isSuccess) {
                progressTimer?.dispose()
                VideoCallActivity.startCallWithUser(this,getVideoStreamBean()?.userId?:0L,it.data?.user!!,1)
            }else ToastUtils.showShort(it.msg)
        }
    }

    override fun initView() {
        super.initView()
        progress = getIntent().getIntExtra("progress",0)
        player = ExoPlayer.Builder(this).build()
        // Mutes only when the config flag is true; a null config leaves the volume unchanged.
        if (MyApplication.getInstance().appConfig?.videoDetailNeedMute == true) {
            player?.volume = 0f
        }

        // Loops the video, so the preview keeps playing for the whole countdown.
        player?.setRepeatMode(Player.REPEAT_MODE_ALL)

        //准备就绪后隐藏加载视图
        player?.addListener(object : Player.Listener{
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == Player.STATE_READY) {
                    mViewBinding.loadview.visibility = View.GONE
                }
            }
        })

        mViewBinding.playerView.useController = false
        mViewBinding.playerView.player = player

        // Emits 150 - progress ticks, 100 ms apart, so the bar always ends near 150. For example,
        // with progress 30 it emits ticks 0 to 119 over 12 s, and the bar moves from 30 to 149.
        progressTimer = Observable.interval(100, TimeUnit.MILLISECONDS).take(150L - progress)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // Runs once every tick has been emitted, and passes the stream bean to start the
                // call.
                VideoCallActivity.startCall(this,userId = videoStreamBean?.userId?:0L,streamBean = videoStreamBean , isVideoCall = 1)
            }
            .subscribe {
                // The tick index plus the starting offset, so the bars resume where the caller
                // left off.
                mViewBinding.progress.progress = it.toInt() + progress
                mViewBinding.progress1.progress = it.toInt() + progress
            }

        ViewClickUtil.setSingleClickListener(mViewBinding.tvFollow,this)//关注
        ViewClickUtil.setSingleClickListener(mViewBinding.ivBack,this)//返回
        ViewClickUtil.setSingleClickListener(mViewBinding.btnCall,this)//视频聊天按钮

        val svgaParser = SVGAParser(this)
        svgaParser.decodeFromAssets("call.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                // If parsing fails, onError does nothing and the button image stays unset.
                mViewBinding.btnCallSvga.setImageDrawable(drawable)
                mViewBinding.btnCallSvga.startAnimation()
            }

            override fun onError() {
                // 解析失败回调
            }
        })

    }
}
