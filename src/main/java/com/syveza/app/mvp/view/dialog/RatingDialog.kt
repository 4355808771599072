/*
 * Lights stars as they are tapped. The rate button closes the dialog and passes the tapped button
 * to the listener, which is set through the chainable setOnConfirmClickListener.
 */
package com.syveza.app.mvp.view.dialog

import android.content.Context
import android.view.View
import app.ui.binding.RatingDialogBinding
import basedialog.BaseCenterDialog

/**
 * Asks the user to rate the app: five stars, later (btnCancel) and rate (btnOK), which closes the
 * dialog and runs the confirm listener.
 */
class RatingDialog(context: Context) : BaseCenterDialog<RatingDialogBinding>(context) {

    private var onConfirm: ((View?) -> Unit)? = null

    fun setOnConfirmClickListener(listener: (View?) -> Unit): RatingDialog = apply { onConfirm = listener }

    override fun onBindView() {
        val stars = viewBinding.run { listOf(ivStar1, ivStar2, ivStar3, ivStar4, ivStar5) }
        // Tapping a star selects it and every star before it and clears the rest: tapping the
        // third selects stars 0 to 2 and clears 3 and 4.
        stars.forEachIndexed { index, star ->
            star.setOnClickListener { stars.forEachIndexed { i, s -> s.isSelected = i <= index } }
        }
        viewBinding.btnCancel.setOnClickListener { dismiss() }
        viewBinding.btnOK.setOnClickListener {
            dismiss()
            onConfirm?.invoke(it)
        }
    }
}
