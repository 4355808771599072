/*
 * Shows a centered dialog that announces a coin amount and closes from its confirm text.
 */
package app.cylatix.syveza.dialog

import android.view.Gravity
import android.view.View
import base.BaseBindingDialog
import app.ui.binding.PlusConfigBinding
import ext.setOnSingleClickListener

class CoinDialog : BaseBindingDialog<PlusConfigBinding>() {

	private var coin = 0

	override fun getGravity(): Int {
		return Gravity.CENTER
	}

	override fun onBindView() {
		super.onBindView()
		// The amount gets a plus sign, so setCoin(50) shows "+50", and without setCoin it shows
		// "+0".
		viewBinding.tvCoin.text = "+$coin"
		viewBinding.tvConfig.setOnSingleClickListener(::onConfigClick)
	}

	@Suppress("UNUSED_PARAMETER")
	private fun onConfigClick(view: View) {
		dismiss()
	}

	fun setCoin(coin: Int): CoinDialog {
		this.coin = coin
		return this
	}

}
