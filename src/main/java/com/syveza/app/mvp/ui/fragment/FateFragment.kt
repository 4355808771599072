/*
 * Shows a two-page swipeable tab strip, with a following page at position 0 and a recommended page
 * at position 1, plus two tabs that leave the fragment. One of those tabs opens a live stream and
 * the other opens a web page built from game data in the activity-scoped view model. Both swipes
 * and taps on the pager tabs go through the pager, whose page-selected callback passes the new
 * position and the stored currentPage to selectTab. selectTab then restyles the two pager tabs and
 * records the new position. The game data observer only toggles the web tab's visibility, while
 * its click handler reads the latest value at tap time.
 */
package com.syveza.app.mvp.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.cylatix.call.R
import app.cylatix.syveza.fm.home.HomeFollowFm
import app.cylatix.syveza.fm.home.HomeRecommendFm
import app.cylatix.syveza.mvvm.vm.MainVM
import app.cylatix.syveza.util.Navigator
import app.ui.binding.FateTabsBinding
import com.syveza.app.mvp.presenter.EmptyPresenter
import com.syveza.app.mvp.ui.activity.WebActivity
import base.BaseMvpFragment
import adapter.TabPagerAdapter

class FateFragment : BaseMvpFragment<EmptyPresenter>() {
    /**
     * Activity-scoped, so this fragment and its host activity share one MainVM instance.
     */
    private val viewModel: MainVM by activityViewModels()
    private lateinit var mViewBinding: FateTabsBinding

    /**
     * Holds the last position passed to selectTab, which reads it as the tab to dim; it starts at
     * 1, the page initView selects last.
     */
    private var currentPage = 1 // 默认选中热门(位置 1)

    private val inactiveColor = Color.parseColor("#C7C4CC")
    private val activeColor = Color.parseColor("#EB6300")
    private val inactiveTextSize = 18f
    private val activeTextSize = 22f

    override fun createPresenter() = EmptyPresenter()

    override fun createView() = FateTabsBinding.inflate(layoutInflater).also {
        mViewBinding = it
    }.root

    override fun initData() {

    }

    override fun initView(view: View) {
        val fragments = arrayListOf<Fragment>(
            HomeFollowFm(),    // position 0
            HomeRecommendFm()  // position 1 (default)
        )


        mViewBinding.vpFate.apply {
            adapter = TabPagerAdapter(this@FateFragment, fragments)
            // A limit equal to the page count (2) keeps both pages created while the other is
            // shown.
            offscreenPageLimit = fragments.size
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // currentPage is read before selectTab overwrites it, so it arrives as the
                    // previous position; swiping from 1 to 0 calls selectTab(0, 1), which dims the
                    // popular tab and highlights the follow tab.
                    notifyPageSelected(position, currentPage)
                }
            })
        }

        // Taps only move the pager, so styling happens in the page-selected callback, just as it
        // does for swipes.
        mViewBinding.tabFollow.setOnClickListener {
            mViewBinding.vpFate.setCurrentItem(0)
        }
        mViewBinding.tabPopular.setOnClickListener {
            mViewBinding.vpFate.setCurrentItem(1)
        }
        mViewBinding.tabLive.setOnClickListener {
            Navigator.openLiveStream(requireContext())
        }
        mViewBinding.tabNearby.setOnClickListener {
            // If no game data has arrived yet, the tap does nothing; the three keys are what
            // WebActivity receives.
            viewModel.gameData().value?.let { gameEntity ->
                val bundle = Bundle()
                bundle.putString("url", gameEntity.url)
                bundle.putString("title", gameEntity.name)
                bundle.putString("token", gameEntity.token)
                launchActivity(WebActivity::class.java, bundle)
            }
        }

        // Bound to this fragment's lifecycle; a null or empty URL makes the tab INVISIBLE, which
        // unlike GONE keeps its space in the layout.
        viewModel.gameData().observe(this) { gameEntity ->
            if (gameEntity.url.isNullOrEmpty()) {
                mViewBinding.tabNearby.visibility = View.INVISIBLE
            } else {
                mViewBinding.tabNearby.visibility = View.VISIBLE
            }
        }

        // 默认选中热门
        mViewBinding.vpFate.setCurrentItem(1)
    }

    private fun notifyPageSelected(position: Int, value: Int) {
        selectTab(position, value)
    }

    // Dims the previously selected tab, then highlights the new one.
    private fun selectTab(position: Int, previous: Int) {
        currentPage = position
        // Dimming before highlighting means that when position equals previous, that tab still
        // ends up highlighted.
        dimTab(previous)
        // Positions other than 0 and 1 get no highlight.
        when (position) {
            0 -> {
                mViewBinding.tabFollow.apply {
                    textSize = activeTextSize
                    setTextColor(activeColor)
                    setTextAppearance(R.style.TabTextSelected)
                }
                mViewBinding.tabFollowIndicator.visibility = View.VISIBLE
            }
            1 -> {
                mViewBinding.tabPopular.apply {
                    textSize = activeTextSize
                    setTextColor(activeColor)
                    setTextAppearance(R.style.TabTextSelected)
                }
                mViewBinding.tabPopularIndicator.visibility = View.VISIBLE
            }
        }
    }

    private fun dimTab(position: Int) {
        // Reverses selectTab's styling for one pager tab (18f text, inactive colour, normal style,
        // hidden indicator); any other position is ignored.
        when (position) {
            0 -> {
                mViewBinding.tabFollow.apply {
                    textSize = inactiveTextSize
                    setTextColor(inactiveColor)
                    setTextAppearance(R.style.TabTextNormal)
                }
                mViewBinding.tabFollowIndicator.visibility = View.INVISIBLE
            }
            1 -> {
                mViewBinding.tabPopular.apply {
                    textSize = inactiveTextSize
                    setTextColor(inactiveColor)
                    setTextAppearance(R.style.TabTextNormal)
                }
                mViewBinding.tabPopularIndicator.visibility = View.INVISIBLE
            }
        }
    }

    override fun initListeners(root: View) {

    }
}
