package contract

import com.syveza.app.mvp.bean.CallDialBean

/** The main screen, as its presenter answers it. */
interface MainView {
    /** A VIP user can check in today. */
    fun onShowSignDialog()

    /** The details of a parked call (the answer's JSON on success). */
    fun onCallDetails(success: Boolean, data: String?, dialBean: CallDialBean?)

    /** The user config: the answer's JSON on success, else the error message. */
    fun onUserConfig(success: Boolean, response: String)
}
