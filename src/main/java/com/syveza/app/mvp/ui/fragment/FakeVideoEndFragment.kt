/*
 * Shows the screen that follows a call: the other party's avatar, nickname and a blurred cover
 * made from that avatar, the call duration, and an offer to buy VIP. initView reads the call data
 * from the arguments, opens the recharge dialog, and subscribes to VIP purchase events and to the
 * shared VipVM price data before it asks for prices. initKotlinView fills the views from that call
 * data, so initView must run first, and both need the binding that createView makes. The confirm
 * button opens a chat with the other party and closes the host activity. Payment outcomes come
 * back to the presenter either from Google Play purchase updates or from a status check in
 * onResume.
 */
package com.syveza.app.mvp.ui.fragment

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import app.cylatix.call.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.VipDialog
import app.cylatix.syveza.mvvm.vm.VipVM
import app.cylatix.syveza.util.Navigator
import jp.wasabeef.blurry.Blurry
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallBean
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.presenter.FakeVideoEndPresenter
import com.syveza.app.mvp.ui.activity.IMActivity
import com.syveza.app.mvp.ui.adapter.FakeVideoPayAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import f5.PayView
import com.android.billingclient.api.PurchasesUpdatedListener
import tools.TimeUtil
import base.BaseMvpFragment
import util.JsonUtil
import util.LogUtils
import app.ui.binding.FragmentFakeVideoEndBinding
import image.ImageLoader
import ext.setOnSingleClickListener
import java.io.File
import java.lang.ref.WeakReference

/**
 * The fragment is the PayView for FakeVideoEndPresenter, which is built in createPresenter with
 * this fragment as its view.
 */
class FakeVideoEndFragment : BaseMvpFragment<FakeVideoEndPresenter>(),
    View.OnClickListener, PayView {
    /**
     * Filled only when the "callDialBean" argument holds a CallDialBean. While it is null, every
     * lookup of a user or id below yields null.
     */
    private var dialBean: CallDialBean? = null
    /**
     * Used only for the duration, which counts as 0 when this is null.
     */
    private var callBean: CallBean? = null
    private lateinit var fakeVideoPayAdapter: FakeVideoPayAdapter
    private lateinit var binding: FragmentFakeVideoEndBinding
    /**
     * Read in onResume to decide whether to poll the payment status. While it is null, no poll is
     * made.
     */
    private var payBean: PayBean? = null
    /**
     * Created on the first VIP click and then reused, so later clicks show the same dialog
     * instance.
     */
    private var vipDialog: VipDialog? = null
    /**
     * Scoped to the host activity, so any fragment of the same activity shares this price
     * LiveData.
     */
    private val vipViewModel by activityViewModels<VipVM>()
    fun getVipVM(): VipVM {
        return vipViewModel
    }

    /**
     * Passes Google Play billing updates on to onPurchasesUpdated.
     */
    private val billingListener = PurchasesUpdatedListener { billingResult, purchases ->
        onPurchasesUpdated(
            billingResult,
            purchases
        )
    }

    /**
     * For example, if fromUser.id is 5 and the current user is 5, the chat opens with toUser's
     * imUsername.
     */
    private fun onConfirmClick(view: View?) {
        // The chat is with the other side of the call.
        val imUsername = (if (dialBean?.data?.fromUser?.id == MyApplication.getCurrentUser().id) dialBean?.data?.toUser else dialBean?.data?.fromUser)?.imUsername
        IMActivity.start(requireContext(), imUsername)
        // Closes the host activity once the chat is launched.
        activity?.finish()
    }

    private fun onVipClick(view: View?) {
        // A null config or a null level1 counts as false, so the user goes to the VIP screen
        // instead of the in-place dialog.
        if (MyApplication.getInstance().userConfig?.data?.level1 == true) {
            if (vipDialog == null) {
                vipDialog = VipDialog("from=myTab")
            }
            vipDialog?.show(childFragmentManager, VipDialog::class.java.simpleName)
        } else {
            Navigator.openVip(
                requireContext(),
                "from=myTab"

            )
        }
    }

    override fun initView(view: View) {
        // The type check keeps a missing extra, or an extra of another type, from reaching the
        // cast. dialBean then stays null.
        if (arguments?.getSerializable("callDialBean") is CallDialBean) {
            dialBean = arguments?.getSerializable("callDialBean") as CallDialBean?
        }
        if (arguments?.getSerializable("callBean") is CallBean) {
            callBean = arguments?.getSerializable("callBean") as CallBean?
        }

        // Only non-VIP users get the click handler. For VIP users the view is made INVISIBLE, so
        // its layout space is kept.
        if (!MyApplication.getCurrentUser().isVip) {
            binding.vipView.setOnSingleClickListener(
                View.OnClickListener { onVipClick(it) })
        }
        binding.vipView.visibility = if (MyApplication.getCurrentUser().isVip) View.INVISIBLE else View.VISIBLE
        // Picks the other party's id. For example, if toUser.id equals the current user's id,
        // fromUser.id is used instead.
        var toUserId = dialBean?.data?.toUser?.id
        if (toUserId == MyApplication.getCurrentUser().id) {
            toUserId = dialBean?.data?.fromUser?.id
        }
        // Opened on every initView. A null toUserId is concatenated as the text "null".
        Navigator.openRechargeDialog(requireContext(),1,
            "from=freeVideoCall" + "&toUserId=" + toUserId + "&position=" + "pick_up")
        // The observer is tied to this fragment's lifecycle. On a purchase event it uses GONE, so
        // the view's space is released.
        LiveDataBus.with("vip_buy_success", Boolean::class.java).observe(
            this
        ) { aBoolean: Boolean ->
            if (aBoolean) {
                binding.vipView.visibility = if (MyApplication.getCurrentUser().isVip) View.GONE else View.VISIBLE
            }
        }


        // 监听支付列表结果
        getVipVM().rechargeLiveData.observe(this) { it: RechargeBean.DataBean ->
            try {
                // Takes the first channel price of the first list item. A null list or an empty
                // list throws, and the catch below then leaves tvVipContent unchanged.
                val price =
                    it.list!!.first().channelList!!
                        .first().price
                val string = getString(
                    R.string.call_fake_minutes_6000,
                    "${price?.symbol}${price?.money?.toPlainString()}"
                )
                val color = Color.parseColor("#EF0000")
                val ssb = SpannableString(getString(R.string.ta, string))
                var index = ssb.indexOf("VIP")
                ssb.setSpan(
                    ForegroundColorSpan(color),
                    index,
                    index + "VIP".length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val indexOf = "8000"
                index = ssb.indexOf(indexOf)
                ssb.setSpan(
                    ForegroundColorSpan(color),
                    index,
                    index + indexOf.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The formatted price is found again inside the wrapped text. For example, the
                // symbol "$" and an amount of 9.99 give "$9.99", and that span is coloured.
                index = ssb.indexOf(string)
                ssb.setSpan(
                    ForegroundColorSpan(color),
                    index,
                    index + string.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvVipContent.text = ssb
            } catch (e: Exception) {
            }


        }
        // Starts loading the price list that the observer above renders.
        getVipVM().getPrice()
    }

    /**
     * Hiding the loading indicator is handled by the presenter.
     */
    override fun hideLoading() {
        presenter.hideLoading()
    }

    override fun initKotlinView(view: View) {
        // Resolves the other party in the same way as onConfirmClick.
        var userInfo = dialBean?.data?.fromUser
        if (userInfo?.id == MyApplication.getCurrentUser().id) {
            userInfo = dialBean?.data?.toUser
        }
        ImageLoader.loadImage(
            requireContext(),
            userInfo?.avatar,
            binding.ivAvatar
        )
        binding.tvNickname.text = userInfo?.nickname
        // A weak reference keeps the Glide download callback from holding the activity. A
        // finishing or destroyed activity skips the blur.
        val mActivityRef = WeakReference<FragmentActivity>(activity)
        Glide.with(requireContext()).downloadOnly()
            .load(userInfo?.avatar)
            .into(object : SimpleTarget<File?>() {
                override fun onResourceReady(
                    resource: File,
                    transition: Transition<in File?>?
                ) {
                    try {
                        val mActivity = mActivityRef.get()
                        if (mActivity != null && !mActivity.isFinishing && !mActivity.isDestroyed) {
                            // The full image file is decoded here. Blurry then samples it down by
                            // 2 and blurs it with radius 25 into ivCover, and any error leaves the
                            // cover empty.
                            val bm = BitmapFactory.decodeFile(resource.absolutePath)
                            Blurry.with(mActivity)
                                .radius(25).sampling(2)
                                .from(bm)
                                .into(binding.ivCover)
                        }
                    } catch (e: java.lang.Exception) {
                    }

                }


                // A failed download only calls the base behaviour, so ivCover is left as it was.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                }
            })
        // A null callBean or a null duration is formatted as 0.
        binding.tvDuration.text = TimeUtil.formatDuration(callBean?.duration ?: 0L)
        binding.btnConfirm.setOnClickListener(this::onConfirmClick)
    }

    /**
     * Must run before initView and initKotlinView, because both of them use binding.
     */
    override fun createView(): View? {
        binding = FragmentFakeVideoEndBinding.inflate(
            layoutInflater
        )
        return binding.root
    }

    /**
     * The JSON response is parsed into RechargeBean, and its list replaces the adapter's data. A
     * failed result changes nothing.
     */
    override fun onRechargeListResult(success: Boolean, response: String?) {
        if (success) {
            val rechargeBean = JsonUtil.fromJson(
                response,
                RechargeBean::class.java
            )
            fakeVideoPayAdapter.setNewData(
                rechargeBean.data?.list
            )
        }
    }

    override fun onPayResult(success: Boolean, response: String) {
    }

    override fun onResume() {
        super.onResume()
        // Polls only for payments whose type is not "app" and whose id is positive. For example,
        // type "web" with id 12 calls checkPayStatus(12), while a null payBean gives id 0 and is
        // skipped.
        if (payBean?.data?.type != "app" && (payBean?.data?.paymentId ?: 0) > 0) {
            presenter.checkPayStatus(payBean?.data?.paymentId ?: 0)
        }
    }

    override fun onPurchaseResult(
        purchase: Purchase,
        success: Boolean,
        response: String
    ) {
    }

    /**
     * 用来处理 Google 支付返回后的数据
     *
     * @param billingResult
     * @param purchases
     */
    private fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        // Logs the raw billing result and the purchase list before any filtering is done.
        LogUtils.d(
            "GOOGLE_PAY",
            "billingResult=" + JsonUtil.toJson(billingResult)
        )
        LogUtils.d("GOOGLE_PAY", "purchases=" + JsonUtil.toJson(purchases))
        // A null purchase list or an empty one goes to handleEmptyPurchases.
        if (purchases != null && purchases.isNotEmpty()) {
            for (purchase in purchases) {
                // Only purchases in the PURCHASED state are forwarded to the presenter;
                // others are logged above and otherwise ignored.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    handlePurchase(purchase)
                }
            }
        } else {
            handleEmptyPurchases()
        }
    }

    /**
     * Forwards the purchase, which may be null, to the presenter.
     */
    fun handlePurchase(purchase: Purchase?) {
        presenter.handlePurchase(purchase)
    }

    override fun createPresenter(): FakeVideoEndPresenter {
        return FakeVideoEndPresenter(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }


}
