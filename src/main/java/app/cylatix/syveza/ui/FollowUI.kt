/*
 * Hosts two fragment pages in a ViewPager2, FollowFm at index 0 and FansFm at index 1, with two
 * text tabs above them. The intent boolean "key_param" picks the starting page: true gives 0, and
 * false or missing gives 1. Tab taps only change the current item. The page-change callback then
 * calls updateTabs, so swipes and taps share one styling path.
 */
package app.cylatix.syveza.ui

import adapter.TabPagerAdapter
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.fm.FansFm
import app.cylatix.syveza.fm.FollowFm
import app.cylatix.syveza.mvvm.vm.FollowVM
import app.ui.binding.FollowBinding
import com.blankj.utilcode.util.BarUtils

class FollowUI : TransparentStatusBar2UI<FollowBinding>() {

    private val followVM by viewModels<FollowVM>()
    /**
     * Returned by isSwipeEnabled, but nothing in this class ever changes it from true.
     */
    private var mSwipeEnabled = true

    fun isSwipeEnabled(): Boolean {
        return mSwipeEnabled
    }

    override fun initView() {
        super.initView()
        // Turns off light status bar mode, so the status bar icons are drawn light.
        BarUtils.setStatusBarLightMode(this, false)

        val select = intent.getBooleanExtra("key_param", false)
        val list = listOf(FollowFm(), FansFm())
        val adapter = TabPagerAdapter(this, list)
        mViewBinding.viewPage.adapter = adapter
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // between them.
        mViewBinding.viewPage.offscreenPageLimit = 2

        // Registered before setCurrentItem, so starting on page 1 also goes through updateTabs.
        mViewBinding.viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTabs(position)
            }
        })

        mViewBinding.viewPage.setCurrentItem(if (select) 0 else 1, false)

        mViewBinding.flTitleBack.setOnClickListener {
            finish()
        }

        mViewBinding.tvTab1.setOnClickListener {
            mViewBinding.viewPage.currentItem = 0
        }

        mViewBinding.tvTab2.setOnClickListener {
            mViewBinding.viewPage.currentItem = 1
        }
    }

    override fun afterCreate() {
        super.afterCreate()
        observeViewModels(followVM)
    }

    /**
     * The selected tab gets orange 22sp text and a visible indicator. The other tab gets grey 18sp
     * text and an invisible indicator. Any position other than 0 or 1 leaves the styling
     * unchanged.
     */
    private fun updateTabs(position: Int) {
        when (position) {
            0 -> {
                mViewBinding.tvTab1.setTextColor(Color.parseColor("#EB6300"))
                mViewBinding.tvTab1.textSize = 22f
                mViewBinding.tab1Indicator.visibility = View.VISIBLE
                mViewBinding.tvTab2.setTextColor(Color.parseColor("#C7C4CC"))
                mViewBinding.tvTab2.textSize = 18f
                mViewBinding.tab2Indicator.visibility = View.INVISIBLE
            }

            1 -> {
                mViewBinding.tvTab1.setTextColor(Color.parseColor("#C7C4CC"))
                mViewBinding.tvTab1.textSize = 18f
                mViewBinding.tab2Indicator.visibility = View.VISIBLE
                mViewBinding.tvTab2.setTextColor(Color.parseColor("#EB6300"))
                mViewBinding.tvTab2.textSize = 22f
                mViewBinding.tab1Indicator.visibility = View.INVISIBLE
            }
        }
    }
}
