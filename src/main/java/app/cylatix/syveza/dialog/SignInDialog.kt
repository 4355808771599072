/*
 * Shows the check-in rewards in a four-column grid through AwardAdapter; one config from
 * RechargeSignInVM supplies both the rewards and the per-day states.
 */
package app.cylatix.syveza.dialog

import adapter.AwardAdapter
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.syveza.mvvm.vm.RechargeSignInVM
import app.ui.binding.RechargeListBinding
import base.BaseBindingDialog

/** The week of the paying user's daily check-in: each day's reward and the days checked in. */
class SignInDialog : BaseBindingDialog<RechargeListBinding>() {

    private val viewModel by viewModels<RechargeSignInVM>()

    override fun onBindView() {
        val adapter = AwardAdapter()
        viewBinding.rechargeView.layoutManager = GridLayoutManager(requireContext(), 4)
        viewBinding.rechargeView.adapter = adapter
        viewModel.configData().observe(viewLifecycleOwner) {
            // The statuses are set before setData, so they are already in place when the rewards
            // are handed over.
            adapter.awardStatuses = it.checkInList
            adapter.setData(it.awardList)
        }
        viewModel.fetchConfig()
    }
}
