/*
 * Shows the signed-in user's tab from MyApplication.getCurrentUser and wires its buttons to
 * Navigator screens. initData first draws the cached user, then loads both the user and the
 * wallet. The user is loaded again each time the tab is unhidden, and the wallet is loaded in
 * onResume only after another screen has called setWalletChanged(true). After a successful
 * request, loadUser redraws from getCurrentUser.
 */
package com.syveza.app.mvp.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.cylatix.call.R
import app.cylatix.syveza.mvvm.repository.UserRepository
import app.cylatix.syveza.mvvm.repository.WalletRepository
import app.cylatix.syveza.util.Navigator
import app.toast.ToastManager
import app.ui.binding.ProfilePageBinding
import base.BaseMvpFragment
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.presenter.EmptyPresenter
import image.ImageLoader
import kotlinx.coroutines.launch

/**
 * The "me" tab: the signed-in user (GET user), the coin balance (GET wallet) and the VIP state,
 * and the ways to the wallet, VIP, the VIP check-in, settings, follows, visitors, the blocked users
 * and the user's own posts. Both are loaded again when the tab comes back, the balance only when
 * another screen changed it.
 */
class MyFragment : BaseMvpFragment<EmptyPresenter>() {

    lateinit var mViewBinding: ProfilePageBinding
    private val userRepository = UserRepository()
    private val walletRepository = WalletRepository()

    override fun createPresenter() = EmptyPresenter()

    override fun createView() = ProfilePageBinding.inflate(layoutInflater).also { mViewBinding = it }.root

    override fun initListeners(root: View) {
        // The context is captured once here, and the listeners reuse it instead of calling
        // requireContext when clicked.
        val context = requireContext()
        mViewBinding.itemWallet.setOnClickListener { Navigator.openWallet(context, "from=myTab") }
        mViewBinding.layoutCoinsContent.setOnClickListener { Navigator.openWallet(context, "from=myTab") }
        mViewBinding.layoutVip.setOnClickListener { Navigator.openVip(context, "from=myTab") }
        mViewBinding.tvVipBtn.setOnClickListener {
            // The target depends on the VIP state at click time: a VIP goes to the check-in
            // screen, anyone else to the VIP page.
            if (MyApplication.getCurrentUser().isVip) Navigator.openSignIn(context) else Navigator.openVip(context, "from=myTab")
        }
        mViewBinding.itemSetting.setOnClickListener { Navigator.openSettings(context) }
        mViewBinding.itemBlackList.setOnClickListener { Navigator.openBlackList(context) }
        mViewBinding.btnFollowing.setOnClickListener { Navigator.openFollow(context, true) }
        mViewBinding.btnFollowers.setOnClickListener { Navigator.openFollow(context, false) }
        mViewBinding.btnVisitor.setOnClickListener { Navigator.openVisitList(context) }
        mViewBinding.btnMoments.setOnClickListener { Navigator.openMyDynamic(context) }
        mViewBinding.ivEdit.setOnClickListener { Navigator.openEditInfo(context) }
        mViewBinding.ivAvatar.setOnClickListener {
            Navigator.openPersonalInfo(context, MyApplication.getCurrentUser().id.toString())
        }
        mViewBinding.btnIdCopy.setOnClickListener {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the id exactly as tvUserId displays it, then confirms with a toast.
            clipboard.setPrimaryClip(ClipData.newPlainText("id", mViewBinding.tvUserId.text))
            ToastManager.show(context, R.string.text_copied)
        }
    }

    override fun initData() {
        // The cached user is drawn at once, before either request returns.
        showUser()
        loadUser()
        loadWallet()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before loading, so one change triggers exactly one wallet request.
        if (isWalletChanged) {
            isWalletChanged = false
            loadWallet()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Tabs switched by hide and show don't get onResume, so the user is refreshed here when
        // the tab becomes visible; the wallet is not.
        if (!hidden) loadUser()
    }

    private fun loadUser() {
        viewLifecycleOwner.lifecycleScope.launch {
            // On failure the current display is kept.
            if (userRepository.getUser().isSuccess) showUser()
        }
    }

    private fun loadWallet() {
        viewLifecycleOwner.lifecycleScope.launch {
            val response = walletRepository.getWallet()
            // A missing wallet or gold value shows 0.
            if (response.isSuccess) mViewBinding.tvMyCoins.text = (response.data?.wallet?.gold ?: 0).toString()
        }
    }

    private fun showUser() {
        val user = MyApplication.getCurrentUser()
        mViewBinding.tvNickname.text = user.nickname
        mViewBinding.tvUserId.text = user.id.toString()
        mViewBinding.tvAge.text = user.age.toString()
        mViewBinding.tvFollowersNum.text = user.fansCount.toString()
        ImageLoader.loadAvatar(requireContext(), user.avatar, mViewBinding.ivAvatar, R.mipmap.default_avatar)
        mViewBinding.ivRegion.setImageResource(user.getRegionIv(requireContext()))
        // The VIP icon and the VIP text show together, and the non-VIP text shows exactly when
        // they are hidden.
        mViewBinding.ivVipIcon.visibility = if (user.isVip) View.VISIBLE else View.GONE
        mViewBinding.layoutVipText.visibility = if (user.isVip) View.VISIBLE else View.GONE
        mViewBinding.layoutUnVipText.visibility = if (user.isVip) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * Kept in the companion so other screens can flag a change without a reference to the
         * fragment. It is shared by every instance and lasts for the whole process.
         */
        private var isWalletChanged = false

        /** Another screen changed the balance: the tab loads it again when it is shown. */
        @JvmStatic
        fun setWalletChanged(changed: Boolean) {
            isWalletChanged = changed
        }
    }
}
