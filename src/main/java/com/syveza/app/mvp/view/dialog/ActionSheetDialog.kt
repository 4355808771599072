/*
 * A bottom sheet built in code on every show: one centred TextView per item plus a cancel row,
 * laid out full-width at the bottom. Items and the listener must be set before show, because the
 * rows are built there.
 */
package com.syveza.app.mvp.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.cylatix.call.R
import com.blankj.utilcode.util.SizeUtils

/**
 * A list of actions at the bottom of the screen, with Cancel under them. A tap on an action closes
 * the sheet and hands its position to the listener. Unless items are set, the actions are block
 * (0) and report (1).
 */
class ActionSheetDialog(context: Context) : Dialog(context) {

    fun interface OnItemClickListener {
        fun onItemClick(parent: ActionSheetDialog, view: View, position: Int)
    }

    private var items: List<String> = listOf(context.getString(R.string.profile_block), context.getString(R.string.profile_report))
    private var listener: OnItemClickListener? = null

    fun setItems(items: List<String>) {
        this.items = items
    }

    /**
     * Despite its name, it replaces the item list, exactly as setItems does.
     */
    fun setTitle(items: List<String>) = setItems(items)

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun show() {
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        list.setBackgroundColor(Color.WHITE)
        (items + context.getString(R.string.a65)).forEachIndexed { position, text ->
            list.addView(TextView(context).apply {
                this.text = text
                gravity = Gravity.CENTER
                minHeight = SizeUtils.dp2px(48f)
                setOnClickListener {
                    dismiss()
                    // Every row dismisses the sheet, but only action rows call the listener. With
                    // two items, tapping position 2 (cancel) just closes it.
                    if (position < items.size) listener?.onItemClick(this@ActionSheetDialog, it, position)
                }
            })
        }
        setContentView(list)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        super.show()
    }
}
