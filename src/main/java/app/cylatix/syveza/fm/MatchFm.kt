/*
 * Shows the random-match price from the activity-shared MatchVM, loaded once when the tab starts,
 * and opens MatchStartActivity to begin matching.
 */
package app.cylatix.syveza.fm

import android.content.Intent
import android.view.View
import androidx.fragment.app.activityViewModels
import app.cylatix.call.R
import app.cylatix.syveza.mvvm.vm.MatchVM
import app.ui.binding.VipGuideBinding
import base.TabFragment
import com.syveza.app.mvp.ui.activity.MatchStartActivity
import ext.setOnSingleClickListener

/** The match tab: the price of a random match, and the button that starts matching. */
class MatchFm : TabFragment<VipGuideBinding>() {
    private val viewModel by activityViewModels<MatchVM>()

    override fun initView(view: View) {
        mViewBinding.tvMatch.setText(R.string.a_e)
        mViewBinding.btnMatch.setOnSingleClickListener {
            // The isStartMatch extra is always true from this tab.
            startActivity(Intent(requireContext(), MatchStartActivity::class.java).putExtra("isStartMatch", true))
        }
    }

    override fun initObservers(view: View) {
        viewModel.configLiveData.observe(viewLifecycleOwner) {
            // A null config shows a price of 0 rather than leaving the old text.
            mViewBinding.tvMatchPrice.text = getString(R.string.match_price, it?.price ?: 0)
        }
    }

    override fun initData(view: View) {
        viewModel.getConfig()
    }
}
