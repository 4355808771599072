package app.cylatix.syveza.ui

import android.os.Build
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.fm.VideoStreamDetailsFm
import app.ui.binding.PagerBinding

/**
 * The live rooms of the list it was opened with, one page each, swiped vertically; moving to
 * another page leaves the room of the page before.
 */
class VideoStreamDetailsUI : TransparentStatusBar2UI<PagerBinding>() {

    private var users = ArrayList<LiveStreamUserEntity>()
    private var currentPosition = 0

    override fun initView() {
        super.initView()
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        users = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("liveStreamEntityList", ArrayList::class.java)
        } else {
            intent.getSerializableExtra("liveStreamEntityList")
        } as? ArrayList<LiveStreamUserEntity>) ?: ArrayList()
        currentPosition = intent.getIntExtra("position", 0)

        mViewBinding.vp.orientation = ViewPager2.ORIENTATION_VERTICAL
        mViewBinding.vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = users.size

            override fun createFragment(position: Int): Fragment = VideoStreamDetailsFm().apply {
                arguments = android.os.Bundle().apply { putSerializable("liveStreamUserEntity", users[position]) }
            }
        }
        mViewBinding.vp.setCurrentItem(currentPosition, false)
        mViewBinding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position != currentPosition) {
                    (supportFragmentManager.findFragmentByTag("f$currentPosition") as? VideoStreamDetailsFm)?.exitLiveRoom()
                    currentPosition = position
                }
            }
        })
    }
}
