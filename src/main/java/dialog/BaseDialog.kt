/*
 * Turns a subclass's createView, initViews and size getters into a dialog: the view comes from
 * createView, onViewCreated applies the outside-touch rule and then calls initViews, and every
 * start resets the window's background and size.
 */
package dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import common.BaseDialogFragment

/**
 * Dialog fragment whose view comes from createView; initViews runs once it exists. The window
 * takes getDialogWidth x getDialogHeight.
 */
abstract class BaseDialog : BaseDialogFragment() {

    abstract fun createView(): View

    open fun initViews() {}

    open fun isCanceledOnTouchOutside(): Boolean = true

    open fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    open fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * inflater and container go unused; createView alone builds the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutside())
        initViews()
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart on every start, so the size getters decide the window size each
        // time the dialog reappears.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(getDialogWidth(), getDialogHeight())
        }
    }
}
