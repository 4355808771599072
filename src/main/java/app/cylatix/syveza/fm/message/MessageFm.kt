package app.cylatix.syveza.fm.message

/** The main screen's messages tab: the conversation list. */
typealias MessageFm = com.syveza.app.mvp.ui.fragment.MessageRecordFragment
