/*
 * Wires views handed in through chained bind calls to two click handlers that toggle the panels.
 * Views are held rather than looked up, so any left unbound are simply skipped; the binding order
 * is free as long as all are bound before the first click. The caller sets giftListLoaded and
 * calls onBottomLayoutHidden when it closes the panel itself.
 */
package input

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.base.common.util.event.Event
import com.blankj.utilcode.util.KeyboardUtils
import eventbus.EventBus

/**
 * The chat's input bar: the voice switch swaps the text input (send layout) for the record button, and the gift
 * button opens the bottom panel with the gifts. Opening it asks the screen for the gift list
 * ("get_gift_list") until one has loaded (giftListLoaded), then for the balance ("get_im_wallet").
 */
class InputLayoutHelper private constructor(private val activity: Activity) {

    /**
     * It is never set here; while it is false, every opening of the gift panel posts
     * get_gift_list.
     */
    var giftListLoaded = false

    private var editText: EditText? = null
    private var bottomLayout: View? = null
    private var sendLayout: View? = null
    private var recordButton: View? = null
    private var giftLayout: View? = null

    fun bindEditText(editText: EditText) = apply { this.editText = editText }

    fun bindBottomLayout(layout: View) = apply { bottomLayout = layout }

    fun bindSendLayout(layout: View) = apply { sendLayout = layout }

    fun bindVoiceSwitch(button: View) = apply { button.setOnClickListener { switchVoice() } }

    fun bindRecordButton(button: View) = apply { recordButton = button }

    fun bindGiftLayout(layout: View, height: Int) = apply {
        giftLayout = layout
        // The height takes effect only when the view already has layout params.
        layout.layoutParams?.height = height
    }

    fun bindGiftButton(button: View) = apply { button.setOnClickListener { switchGift() } }

    /** The screen closed the bottom panel (a tap outside it, back). */
    fun onBottomLayoutHidden() {
        giftLayout?.visibility = View.GONE
    }

    private fun switchVoice() {
        // The record button's visibility is the mode: when hidden, the tap switches to voice, and
        // an unbound button counts as hidden.
        val toVoice = recordButton?.visibility != View.VISIBLE
        recordButton?.visibility = if (toVoice) View.VISIBLE else View.GONE
        sendLayout?.visibility = if (toVoice) View.GONE else View.VISIBLE
        if (!toVoice) editText?.requestFocus()
        if (toVoice) {
            // Voice mode closes both the keyboard and the bottom panel, so only the record button
            // remains.
            KeyboardUtils.hideSoftInput(activity)
            bottomLayout?.visibility = View.GONE
            onBottomLayoutHidden()
        }
    }

    private fun switchGift() {
        // If the bottom panel is open for any reason, the tap only closes it.
        if (bottomLayout?.visibility == View.VISIBLE) {
            bottomLayout?.visibility = View.GONE
            onBottomLayoutHidden()
            return
        }
        KeyboardUtils.hideSoftInput(activity)
        bottomLayout?.visibility = View.VISIBLE
        giftLayout?.visibility = View.VISIBLE
        // The event carries no data; the screen chooses what to load from its name alone.
        EventBus.post(Event(if (giftListLoaded) "get_im_wallet" else "get_gift_list", null))
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity) = InputLayoutHelper(activity)
    }
}
