/*
 * Stores a config bean's unlockGoldPrice into MyApplication.statusCode each time it is invoked.
 */
package app.cylatix.syveza.ui

import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PrivatePictureConfigBean

object UnlockPriceUpdater : (PrivatePictureConfigBean) -> Unit {
    override fun invoke(bean: PrivatePictureConfigBean) {
        MyApplication.statusCode = bean.unlockGoldPrice
    }
}
