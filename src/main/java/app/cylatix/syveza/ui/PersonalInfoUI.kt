/*
 * Shows a user's profile screen, filled from the profile that PersonalInfoVM loads for the
 * intent's id on every resume. The observers in initObservers fill in the banner, avatar, stats,
 * online status, muted stream preview, call price and VIP guide from that profile. The album, gift
 * and private picture lists each come from their own LiveData and hide their section when they are
 * empty. Clicks go through onClick to navigation, follow toggling, calls and dialogs, and the
 * follow results update the cached user in place. The ExoPlayer, the countdown timer, the looping
 * VIP slide and the SVGA view are torn down in onDestroy.
 */
package app.cylatix.syveza.ui

import adapter.AlbumAdapter2
import adapter.GiftAdapter
import adapter.ImagePreviewAdapter
import adapter.PrivatePictureAdapter
import adapterbase.BaseRecyclerAdapter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import androidx.activity.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.call.R
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.VipDialog
import app.cylatix.syveza.entity.VideoStreamBean
import app.cylatix.syveza.mvvm.vm.PersonalInfoVM
import app.cylatix.syveza.mvvm.vm.PrivatePictureVM
import app.cylatix.syveza.util.Navigator
import app.ui.binding.ImageVideoBinding
import app.ui.binding.PersonalInfoBinding
import app.ui.binding.PrivatePictureBinding
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.ImagesBean
import com.syveza.app.mvp.bean.PrivatePictureBean
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import com.syveza.app.mvp.view.dialog.ActionSheetDialog
import com.luck.picture.lib.entity.LocalMedia
import com.opensource.svgaplayer.SVGAParser
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import image.ImageLoader
import config.StatisticsHelper
import widget.GridSpaceItemDecorationFactory
import x5.PhotoNavigator
import widget.SpaceItemDecorationFactory
import widget.gone
import ext.setOnSingleClickListener
import widget.visible
import java.util.WeakHashMap

/**
 * The screen is its own click listener, and onClick tells the registered views apart by identity.
 */
class PersonalInfoUI : TransparentStatusBar2UI<PersonalInfoBinding>(), View.OnClickListener {

    /**
     * Holds the profile id from the "key_id" extra, or "0" when that extra is missing. isSelf
     * compares it as text with the current user's id, and it is passed to the view models and
     * navigation.
     */
    private lateinit var mUserId: String
    private lateinit var mPersonalBannerIndicatorAdapter: ImagePreviewAdapter
    /**
     * Kept so that a new profile emission can cancel the previous timer before replacing it, and
     * so that onDestroy can cancel the last one.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Plays the silent stream preview. Each emission that has a stream URL recreates it, and it is
     * released both then and in onDestroy, so only one instance is alive at a time.
     */
    private var player: ExoPlayer? = null
    private lateinit var mPersonalAlbumAdapter: AlbumAdapter2
    private lateinit var mPersonalGiftAdapter: GiftAdapter
    private lateinit var mPrivatePictureAdapter: PrivatePictureAdapter
    private val personalInfoVm: PersonalInfoVM by viewModels()
    private val privatePictureVm: PrivatePictureVM by viewModels()
    /**
     * Holds the slide that vipRunnable restarts. showVipGuideAnim sets it and stopVipAnim clears
     * it; once it is null, a pending run does nothing.
     */
    private var vipAnimation: Animation? = null

    // Replays the VIP guide animation while it is still active
    private val vipRunnable = Runnable {
        vipAnimation?.let {
            mViewBinding.ivVipAnim.startAnimation(it)
        }
    }

    /**
     * Subscribes to the profile, album, private picture, gift and follow streams, each tied to
     * this activity's lifecycle. The lateinit adapters must exist before any list arrives, or
     * setItems throws.
     */
    override fun initObservers() {
        super.initObservers()
        observeViewModels(personalInfoVm)
        // A VIP purchase made elsewhere hides the guide, stops its slide and switches the call
        // price to the VIP price, without the "VIP" prefix that the profile observer uses. A false
        // value does nothing.
        LiveDataBus.with("vip_buy_success", Boolean::class.java).observe(this) {
            if (it) {
                mViewBinding.vipGuide.gone()
                val userInfo = personalInfoVm.userInfo.value
                stopVipAnim()
                if (userInfo != null) {
                    mViewBinding.tvCallPrice.text =
                        "${userInfo.user!!.videoCallVipPrice}${getString(R.string.text_price_unit)}"
                }
            }
        }
        // Runs after each getPersonalInfo call from onResume, so everything below is rebuilt on
        // every return to the screen. A null value or a null user changes nothing.
        personalInfoVm.userInfo.observe(this) {

            // Private pictures are loaded again with the loaded user's id, in addition to the load
            // started in initView.
            it?.user?.let { user ->
                privatePictureVm.loadPictures(userId = user.id)
                // The list is built in display order: when the intro video exists it is always
                // first, ahead of the images. setupBanner's preview index offset depends on this
                // order.
                val imagesBeans = mutableListOf<ImagesBean>()
                if (!it.user?.videoIntro.isNullOrEmpty()) {
                    val imagesBean = ImagesBean()
                    imagesBean.setVideo(1)
                    imagesBean.largeImage = ""
                    imagesBean.resourcePath = it.user?.videoIntro
                    imagesBeans.add(imagesBean)
                }

                // The banner shows the video intro and the images, whichever exist.
                if (!it.images.isNullOrEmpty()) {
                    imagesBeans.addAll(it.images!!)
                }
                // If there is neither a video nor any image, the banner is not set up at all and
                // keeps whatever it showed before.
                if (imagesBeans.isNotEmpty()) {
                    setupBanner(imagesBeans)
                }

                ImageLoader.load(
                    this@PersonalInfoUI,
                    user.avatar,
                    mViewBinding.ivAvatar,
                    R.mipmap.ic_default_avatar
                )

                // The old player is released before the new one is built, so returning to the
                // screen does not leave a second instance running. Volume 0, REPEAT_MODE_OFF and
                // no controller make the preview a silent, single play that cannot be controlled.
                if (!TextUtils.isEmpty(it.anchorVideoStreamUrl)) {
                    player?.release()
                    player = ExoPlayer.Builder(this).build()
                    player?.volume = 0f
                    player?.repeatMode = Player.REPEAT_MODE_OFF
                    mViewBinding.playerView.useController = false
                    mViewBinding.loadview.visibility = View.VISIBLE

                    // Stream type 1 also loads the SVGA call effect. If the stream was already
                    // viewed, the cover and call button appear at once; otherwise any running
                    // countdown timer is replaced by a new one.
                    if (it.videoStreamType == 1) {

                        val parser = SVGAParser(this)
                        parser.decodeFromAssets("call.svga", PersonalInfoSvgaCallback(this))

                        if (it.anchorVideoStreamViewed) {
                            mViewBinding.videoCover.visibility = View.VISIBLE
                            mViewBinding.videoCall.visibility = View.VISIBLE
                        } else {
                            //倒计时
                            countDownTimer?.cancel()
                            countDownTimer = PersonalInfoCountdownTimer(this)
                        }
                    }

                    // The listener is added before the media item is set and prepared, so it
                    // receives the first state changes.
                    player?.addListener(PersonalInfoPlayerListener(this))
                    mViewBinding.cardplay.visibility = View.VISIBLE
                    mViewBinding.playerView.player = player
                    player?.setMediaItem(MediaItem.fromUri(it.anchorVideoStreamUrl!!))
                    player?.playWhenReady = true
                    player?.prepare()
                }

                mViewBinding.tvNickName.text = user.nickname
                mViewBinding.tvUserId.text = user.cuteId.toString()
                mViewBinding.tvFansNum.text = user.fansCount.toString()
                var drawableGender: Drawable? = null
                var gender = getString(R.string.text_female)
                // Only "M" counts as male. Any other value shows the female text and icon.
                if (user.gender == "M") {
                    gender = getString(R.string.text_male)
                    drawableGender = getDrawable(R.mipmap.ic_gender_male)
                } else {
                    drawableGender = getDrawable(R.mipmap.ic_gender_female)
                }
                // A liked value of 1 shows the followed icon; any other value shows the follow
                // icon.
                if (user.liked == 1) mViewBinding.ivFollow.setImageResource(R.mipmap.ic_followed) else mViewBinding.ivFollow.setImageResource(
                    R.mipmap.ic_follow
                )
                mViewBinding.tvGender2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableGender, null)
                mViewBinding.tvGender2.text = gender

                mViewBinding.tvAge2.text = user.age.toString()
                ImageLoader.loadRegionFlag(
                    this,
                    user.getRectRegionIv(this),
                    mViewBinding.ivCity,
                    0,
                    false
                )
                mViewBinding.tvLocation2.text = user.region
                // The status is checked in order: in call wins over online, and any active value
                // other than 1 shows offline no matter what inCall holds.
                if (user.active == 1) {
                    if (user.inCall == 1) {
                        mViewBinding.ivOnlineStatus.setImageResource(R.drawable.shape_status_in_call)
                        mViewBinding.tvOnlineStatus.text = getString(R.string.text_in_call)
                        mViewBinding.tvOnlineStatus.setTextColor(Color.parseColor("#fff39741"))
                    } else {
                        mViewBinding.ivOnlineStatus.setImageResource(R.drawable.shape_status_online)
                        mViewBinding.tvOnlineStatus.text = getString(R.string.text_online)
                        mViewBinding.tvOnlineStatus.setTextColor(Color.parseColor("#ff25E772"))
                    }
                } else {
                    mViewBinding.ivOnlineStatus.setImageResource(R.drawable.shape_status_offline)
                    mViewBinding.tvOnlineStatus.setTextColor(Color.parseColor("#ff898987"))
                    mViewBinding.tvOnlineStatus.text = getString(R.string.text_offline)
                }
                if (user.intro.isNullOrEmpty()) {
                    mViewBinding.tvUserDesc.gone()
                } else {
                    mViewBinding.tvUserDesc.text = user.intro
                    mViewBinding.tvUserDesc.visible()
                }

                // A height or weight of zero or less shows a fixed fallback text instead of hiding
                // the field, so both fields are always visible.
                if (user.height > 0) {
                    mViewBinding.tvHeight.text = "${user.height}cm"
                } else {
                    mViewBinding.tvHeight.text = "165cm"
                }
                mViewBinding.tvHeight.visible()

                if (user.weight > 0) {
                    mViewBinding.tvWeight.text = "${user.weight}kg"
                } else {
                    mViewBinding.tvWeight.text = "60kg"
                }
                mViewBinding.tvWeight.visible()

                // Job and tags hide their views when they are empty. Relationship instead falls
                // back to a default string and always stays visible.
                if (user.job.isNullOrEmpty()) {
                    mViewBinding.tvOccupation.gone()
                } else {
                    mViewBinding.tvOccupation.text = user.job
                    mViewBinding.tvOccupation.visible()
                }

                if (user.relationship.isNullOrEmpty()) {
                    mViewBinding.tvRelationshipStatus.text = getString(R.string.text_relationship_default)
                } else {
                    mViewBinding.tvRelationshipStatus.text = user.relationship
                }
                mViewBinding.tvRelationshipStatus.visible()

                if (user.tags.isNullOrEmpty()) {
                    mViewBinding.tvInterest.gone()
                } else {
                    mViewBinding.tvInterest.text = user.tags
                    mViewBinding.tvInterest.visible()
                }

                // The price depends on the viewer's VIP status, not the profile's. A VIP viewer
                // sees "VIP" plus the VIP price and no guide. Everyone else sees the normal price,
                // the VIP price in the guide and the animated slide.
                if (MyApplication.getCurrentUser().isVip) {
                    mViewBinding.tvCallPrice.text =
                        "VIP${user.videoCallVipPrice}${getString(R.string.text_price_unit)}"
                    mViewBinding.vipGuide.gone()
                } else {
                    mViewBinding.tvCallPrice.text =
                        "${user.videoCallPrice}${getString(R.string.text_price_unit)}"
                    mViewBinding.tvVipCallPrice.text = "${user.videoCallVipPrice}${getString(R.string.text_price_unit)}"
                    mViewBinding.vipGuide.visible()
                    // Before the first layout these widths read 0. Each view is then measured with
                    // UNSPECIFIED specs to get a usable width; the literal 0 height spec equals
                    // makeMeasureSpec(0, UNSPECIFIED).
                    var vipWidthMeasure = mViewBinding.vipGuide.width
                    var vipAnimMeasure = mViewBinding.ivVipAnim.width
                    if (vipWidthMeasure <= 0) {
                        mViewBinding.vipGuide.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                0,
                                View.MeasureSpec.UNSPECIFIED
                            ), 0
                        )
                        vipWidthMeasure = mViewBinding.vipGuide.measuredWidth
                    }

                    if (vipAnimMeasure <= 0) {
                        mViewBinding.ivVipAnim.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                0,
                                View.MeasureSpec.UNSPECIFIED
                            ), 0
                        )
                        vipAnimMeasure = mViewBinding.ivVipAnim.measuredWidth
                    }
                    // The slide distance comes from these two widths; see showVipGuideAnim for the
                    // arithmetic.
                    showVipGuideAnim(vipAnimMeasure, vipWidthMeasure)
                }

                // On one's own profile the guide is hidden even when the non-VIP branch above has
                // just shown it.
                if (isSelf()) {
                    mViewBinding.vipGuide.gone()
                }
            }
        }
        // Each list section works the same way: it is hidden when its list is null or empty, and
        // otherwise filled and shown. The !! is reached only after the emptiness check.
        personalInfoVm.albumList.observe(this) {
            if (it?.images.isNullOrEmpty()) {
                mViewBinding.view2.gone()
            } else {
                mPersonalAlbumAdapter.setItems(it!!.images)
                mViewBinding.view2.visible()
            }
        }
        privatePictureVm.privatePictures.observe(this) {
            if (it?.list.isNullOrEmpty()) {
                mViewBinding.clPrivatePicture.gone()
            } else {
                mViewBinding.clPrivatePicture.visible()
                mPrivatePictureAdapter.setItems(it!!.list!!.toMutableList())
            }
        }
        personalInfoVm.giftList.observe(this) {
            if (it?.list.isNullOrEmpty()) {
                mViewBinding.view4.gone()
            } else {
                mPersonalGiftAdapter.setItems(it!!.list?.toMutableList())
                mViewBinding.view4.visible()
            }
        }
        // Changes the cached user inside userInfo in place instead of posting a new value, so the
        // next follow tap reads the updated liked flag. For example, 10 fans becomes 11 and the
        // icon switches to followed. On failure only the message is shown.
        personalInfoVm.followResult.observe(this) {
            if (it.isSuccess) {
                val fansCount = personalInfoVm.userInfo.value?.user?.fansCount ?: 0
                personalInfoVm.userInfo.value?.user?.fansCount = fansCount + 1
                personalInfoVm.userInfo.value?.user?.liked = 1
                mViewBinding.tvFansNum.text = (fansCount + 1).toString()

                mViewBinding.ivFollow.setImageResource(R.mipmap.ic_followed)
            } else {
                ToastUtils.showShort(it.msg)
            }

        }
        // Mirrors the follow result: 11 fans becomes 10, liked is reset to 0 and the icon switches
        // back to follow.
        personalInfoVm.unfollowResult.observe(this) {
            if (it.isSuccess) {
                var fansCount = personalInfoVm.userInfo.value?.user?.fansCount ?: 0
                personalInfoVm.userInfo.value?.user?.fansCount = fansCount - 1
                personalInfoVm.userInfo.value?.user?.liked = 0
                mViewBinding.tvFansNum.text = (fansCount - 1).toString()
                mViewBinding.ivFollow.setImageResource(R.mipmap.ic_follow)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }

        privatePictureVm.purchaseResult.observe(this) {
        }
    }

    /**
     * Gives the same list to the banner and to the indicator strip, and builds the image preview
     * list from the non-video entries only. A new banner adapter is made on each profile emission
     * that has media.
     */
    private fun setupBanner(
        list: List<ImagesBean>,
    ) {
        val selectList = ArrayList<LocalMedia>()
        var existsVideo = false
        list.forEach {
            if (it.isVideo()) {
                existsVideo = true
            } else {
                val localMedia = LocalMedia()
                localMedia.path = it.image
                selectList.add(localMedia)
            }
        }
        mPersonalBannerIndicatorAdapter.setItems(list.toMutableList())
        val bannerAdapter = PersonalInfoBannerAdapter(list, this)
        bannerAdapter.setOnBannerListener { data, position ->
            if (data.isVideo()) {
                Navigator.openVideoPreview(this, data.resourcePath!!)
            } else {
                // The video, if any, is the first item but is not part of the image preview list
                PhotoNavigator.openPreview(
                    this,
                    selectList,
                    2
                    ,
                    if (existsVideo) position - 1 else position
                )
            }

        }
        // The banner loops automatically every 2000 ms. The lifecycle observer ties the banner to
        // this activity's lifecycle.
        mViewBinding.banner.isAutoLoop(true)
        mViewBinding.banner.setLoopTime(2000L)
        mViewBinding.banner.setIndicator(CircleIndicator(this), true)
        mViewBinding.banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
        mViewBinding.banner.addBannerLifecycleObserver(this)
        mViewBinding.banner.setAdapter(bannerAdapter)
        mViewBinding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            // Keeps the indicator strip in step with the banner. The highlight and scroll change
            // only when the page differs from the stored selection, so a repeated callback for the
            // same page causes no redraw.
            override fun onPageSelected(position: Int) {
                if (position != mPersonalBannerIndicatorAdapter.selectedPosition) {
                    mPersonalBannerIndicatorAdapter.selectedPosition = position
                    mPersonalBannerIndicatorAdapter.notifyDataSetChanged()
                    mViewBinding.indicatorRecyclerView.scrollToPosition(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Swings the call icon from -30 to 30 degrees around its centre, 500 ms each way, forever.
     * Clearing first stops a running swing so that repeated calls do not stack.
     */
    private fun startVideoCallRotate(){
        mViewBinding.ivVideoCall.clearAnimation()
        val rotateAnimation =
            RotateAnimation(
                -30f,
                30f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        rotateAnimation.setDuration(500)
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.repeatMode = Animation.REVERSE
        mViewBinding.ivVideoCall.startAnimation(rotateAnimation)
    }

    /**
     * Reads the profile id, then hides the bottom call bar and the follow button on one's own
     * profile. It then creates every adapter and click handler that the observers fill later.
     */
    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        // isSelf and everything that reads mUserId need this assignment, so it must come before
        // those calls.
        mUserId = intent.getStringExtra("key_id") ?: "0"
        StatisticsHelper.track(0, WeakHashMap<String, Any>().apply { put("userId", mUserId) })
        if (!isSelf()) {
            mViewBinding.bottomView.visible()
            mViewBinding.ivFollow.visible()
            startVideoCallRotate()
        } else {
            mViewBinding.bottomView.gone()
            mViewBinding.ivFollow.gone()
        }

        mPersonalBannerIndicatorAdapter = ImagePreviewAdapter()
        mPersonalBannerIndicatorAdapter.setItemClickListener(object :
            BaseRecyclerAdapter.ItemClickListener<ImageVideoBinding, ImagesBean> {
            override fun onItemClick(
                view: View,
                data: ImagesBean,
                position: Int,
                binding: ImageVideoBinding,
            ) {
                // Tapping indicator p restarts auto play and moves the banner to item p + 1; for
                // example, tapping the first indicator selects item 1.
                this@PersonalInfoUI.mViewBinding.banner.start()
                this@PersonalInfoUI.mViewBinding.banner.currentItem = position + 1
            }
        })
        mViewBinding.indicatorRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mViewBinding.indicatorRecyclerView.adapter = mPersonalBannerIndicatorAdapter

        mViewBinding.indicatorRecyclerView.addItemDecoration(
            SpaceItemDecorationFactory().create(
                6f
            )
        )
        mPrivatePictureAdapter = PrivatePictureAdapter()
        mPrivatePictureAdapter.setItemClickListener(PrivatePictureClickListener())
        mViewBinding.rvPrivatePicture.adapter = mPrivatePictureAdapter

        mViewBinding.rvPrivatePicture.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mViewBinding.rvPrivatePicture.addItemDecoration(
            SpaceItemDecorationFactory().create(
                8f
            )
        )
        // Taps on a private picture open the private picture screen at the tapped position, the
        // same path the section click takes with position 0.
        mPrivatePictureAdapter.setItemClickListener(object :
            BaseRecyclerAdapter.ItemClickListener<PrivatePictureBinding, PrivatePictureBean.PrivatePicture> {
            override fun onItemClick(
                view: View,
                data: PrivatePictureBean.PrivatePicture,
                position: Int,
                binding: PrivatePictureBinding,
            ) {
                openPrivatePicture(position)
            }
        })
        // Starts a private picture load when the screen is created, before any profile has
        // arrived.
        privatePictureVm.loadPrivatePictures()
        mPersonalAlbumAdapter = AlbumAdapter2()
        mPersonalAlbumAdapter.setItemClickListener(object :
            BaseRecyclerAdapter.ItemClickListener<ImageVideoBinding, ImagesBean> {
            override fun onItemClick(
                view: View,
                data: ImagesBean,
                position: Int,
                binding: ImageVideoBinding,
            ) {
                // Uses the same logic as the banner: a video anywhere in the album lowers the
                // image preview index by one. For example, position 3 in [video, A, B, C] opens
                // index 2.
                if (data.isVideo()) {
                    Navigator.openVideoPreview(this@PersonalInfoUI, data.resourcePath!!)
                } else {
                    val selectList = ArrayList<LocalMedia>()
                    var existsVideo = false
                    mPersonalAlbumAdapter.items!!.forEach {
                        if (it.isVideo()) {
                            existsVideo = true
                        } else {
                            val localMedia = LocalMedia()
                            localMedia.path = it.image
                            selectList.add(localMedia)
                        }
                    }

                    PhotoNavigator.openPreview(
                        this@PersonalInfoUI,
                        selectList,
                        2
                        ,
                        if (existsVideo) position - 1 else position
                    )
                }
            }
        })
        mViewBinding.albumRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mViewBinding.albumRecyclerView.adapter = mPersonalAlbumAdapter
        mViewBinding.albumRecyclerView.addItemDecoration(
            SpaceItemDecorationFactory().create(
                8f
            )
        )
        mPersonalGiftAdapter = GiftAdapter()
        // Gifts are shown in a five-column grid with a spacing of 13 in both directions.
        mViewBinding.giftRecyclerView.layoutManager = GridLayoutManager(this, 5)
        mViewBinding.giftRecyclerView.adapter = mPersonalGiftAdapter
        mViewBinding.giftRecyclerView.addItemDecoration(
            GridSpaceItemDecorationFactory().create(
                13f,
                13f
            )
        )
        // All these views share onClick, and each uses the single-click variant.
        mViewBinding.ivBack.setOnSingleClickListener(this)
        mViewBinding.cardplay.setOnSingleClickListener(this)
        mViewBinding.ivMore.setOnSingleClickListener(this)
        mViewBinding.tvUserId.setOnSingleClickListener(this)
        mViewBinding.tvMomentsMore.setOnSingleClickListener(this)
        mViewBinding.ivFollow.setOnSingleClickListener(this)
        mViewBinding.ivChat.setOnSingleClickListener(this)
        mViewBinding.btnCall.setOnSingleClickListener(this)
        mViewBinding.vipGuide.setOnSingleClickListener(this)
        mViewBinding.clPrivatePicture.setOnSingleClickListener(this)
    }

    /**
     * Refetches on every resume, so changes made on other screens, such as the edit profile page
     * opened from the more menu, appear on return.
     */
    override fun onResume() {
        super.onResume()
        personalInfoVm.getPersonalInfo(mUserId)
    }

    /**
     * The ids are compared as strings, so the "0" default only matches a current user whose id
     * prints as "0".
     */
    private fun isSelf(): Boolean {
        return mUserId == MyApplication.getCurrentUser().id.toString()
    }

    override fun onClick(v: View) {
        when (v) {
            mViewBinding.ivBack -> {
                finish()
            }
            // Builds the stream data from the cached profile, with empty-string or 0 defaults. The
            // data is passed only when the stream type is 1; otherwise the call starts with just
            // the user id, which is 0 if no profile has loaded yet.
            mViewBinding.cardplay -> {
                val videoStreamBean = VideoStreamBean()
                val userInfo = personalInfoVm.userInfo.value
                videoStreamBean.userId = personalInfoVm.userInfo.value?.user?.id ?: 0
                videoStreamBean.avatar = personalInfoVm.userInfo.value?.user?.avatar ?: ""
                videoStreamBean.nickname =
                    personalInfoVm.userInfo.value?.user?.nickname ?: ""
                videoStreamBean.age = personalInfoVm.userInfo.value?.user?.age ?: 0
                videoStreamBean.follow = personalInfoVm.userInfo.value?.user?.liked ?: 0
                videoStreamBean.region = personalInfoVm.userInfo.value?.user?.region ?: ""
                videoStreamBean.url = personalInfoVm.userInfo.value?.anchorVideoStreamUrl ?: ""
                if (userInfo != null &&
                    userInfo.videoStreamType == 1
                ) {
                    VideoCallActivity.startVideoCall(
                        this,
                        videoStreamBean.userId,
                        videoStreamBean,
                        1
                    )
                } else {
                    VideoCallActivity.startVideoCall(this, videoStreamBean.userId, null, 1)

                }
            }
            // The level1 flag in the app's user config decides between the VIP dialog over this
            // screen and the full VIP page; both get the same source tag.
            mViewBinding.vipGuide -> {
                if (MyApplication.getInstance()
                        .userConfig?.data?.level1 == true
                ) {
                    VipDialog("from=myTab")
                        .show(supportFragmentManager, VipDialog::class.java.simpleName)
                } else {
                    Navigator.openVip(this, "from=myTab")
                }
            }
            mViewBinding.ivChat -> {
                Navigator.openIM(
                    this,
                    personalInfoVm.userInfo.value?.user?.imUsername
                )
            }
            mViewBinding.btnCall -> {

                // This requires user info to be loaded; the tap does nothing if it
                // is not.
                val user = personalInfoVm.userInfo.value?.user ?: return

                VideoCallActivity.startVideoCallWithUser(
                    this,
                    user.id,
                    user,
                    1
                )
            }
            // Requests the opposite of the cached liked flag: liked 1 sends follow(false, id), and
            // any other value sends follow(true, id).
            mViewBinding.ivFollow -> {
                val isFollow = personalInfoVm.userInfo.value?.user?.liked == 1
                val follow = !isFollow
                personalInfoVm.follow(follow, mUserId)
            }
            // On one's own profile, item 0 is edit profile; on anyone else's it blocks the user.
            // Item 1 opens the report screen with the id parsed as a Long.
            mViewBinding.ivMore -> {
                val actionSheetDialog = ActionSheetDialog(this)
                if (isSelf()) {
                    actionSheetDialog.setTitle(listOf(getString(R.string.text_edit_profile)))
                }

                actionSheetDialog.setOnItemClickListener { parent, view, position ->
                    when (position) {
                        0 -> {
                            if (isSelf()) {
                                Navigator.openEditInfo(this)
                            } else {
                                personalInfoVm.blockUser(mUserId)
                            }
                        }
                        1 -> {
                            Navigator.openAnonReport(this, mUserId.toLong())
                        }
                    }
                }
                actionSheetDialog.show()
            }
            mViewBinding.tvUserId -> {
                // Copies the text currently shown in tvUserId, which the profile observer fills
                // from cuteId.
                ClipboardUtils.copyText("acme_id", mViewBinding.tvUserId.text.toString())
                ToastUtils.showShort(getString(R.string.text_copied))
            }
            mViewBinding.tvMomentsMore -> {
                Navigator.openMyDynamic(this, mUserId.toLong())
            }
            mViewBinding.clPrivatePicture -> {
                openPrivatePicture(0)
            }
        }
    }

    /**
     * Does nothing until the profile has loaded. After that it passes the cached private picture
     * data, which may still be null, together with the start index.
     */
    fun openPrivatePicture(defaultPosition:Int){
        val userId = personalInfoVm.userInfo.value?.user?.id
        if (userId != null) {
            Navigator.openPrivatePicture(
                this,
                privatePictureVm.privatePictures.value,
                userId,
                defaultPosition
            )
        }
    }

    /**
     * Detaches the adapters and cancels the timer. The player is removed from its view before it
     * is released, and stopVipAnim takes the queued replay off the guide view. super runs last so
     * the binding can still be used in these steps.
     */
    override fun onDestroy() {
        mViewBinding.indicatorRecyclerView.adapter = null
        mViewBinding.albumRecyclerView.adapter = null
        mViewBinding.giftRecyclerView.adapter = null
        countDownTimer?.cancel()
        mViewBinding.playerView.player = null
        player?.release()
        player = null
        mViewBinding.videoCallSvga.stopAnimation(true)
        stopVipAnim()
        super.onDestroy()
    }

    /**
     * Sets up the slide and schedules it; the slide itself starts only when vipRunnable runs 3000
     * ms later. It moves from 0 to guideWidth - animWidth - 20 px; for example, 300 and 40 give
     * 240.
     */
    fun showVipGuideAnim(animWidth: Int, guideWidth: Int) {
        mViewBinding.ivVipAnim.clearAnimation()
        val translateAnimation = TranslateAnimation(
            0f,
            (guideWidth - animWidth - 20).toFloat(),
            0f,
            0f
        )
        vipAnimation = translateAnimation
        translateAnimation.duration = 500
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                mViewBinding.ivVipAnim.visible()
            }

            // Each end builds the slide again and posts the next run, then hides the icon until
            // onAnimationStart shows it. The result is a loop of a 3 s pause followed by a 500 ms
            // slide.
            override fun onAnimationEnd(animation: Animation) {
                LogUtils.d("onAnimationEnd")
                showVipGuideAnim(animWidth, guideWidth)
                mViewBinding.ivVipAnim.gone()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        // Removing the pending post first keeps at most one replay queued, even when the profile
        // observer calls this on every resume.
        mViewBinding.vipGuide.removeCallbacks(vipRunnable)
        mViewBinding.vipGuide.postDelayed(vipRunnable, 3000)
    }

    /**
     * Called on a VIP purchase and in onDestroy. It clears the stored slide, stops the slide on
     * screen and removes the queued vipRunnable from the guide view.
     */
    fun stopVipAnim() {
        vipAnimation = null
        mViewBinding.ivVipAnim.clearAnimation()
        mViewBinding.vipGuide.removeCallbacks(vipRunnable)
    }
}
