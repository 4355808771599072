/*
 * Receives a message list, possibly off the UI thread, then on the UI thread ends the fragment's
 * refresh and gives the adapter a mutable copy.
 */
package app.cylatix.syveza.fm

import app.cylatix.syveza.entity.VideoStreamMsgEntity

private class MessageListUpdater(
    private val fragment: MessagePanelFragment<*>,
) : (List<VideoStreamMsgEntity>) -> Unit {
    override fun invoke(msg: List<VideoStreamMsgEntity>) {
        fragment.requireActivity()
            .runOnUiThread {
                fragment.mViewBinding.srl.finishRefresh()
                fragment.messageAdapter.setNewData(msg.toMutableList())
            }
    }
}
