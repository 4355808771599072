package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.PrivatePictureRepository
import app.cylatix.syveza.ui.UnlockPriceUpdater
import com.example.common.base.mvvm.BaseVM
import com.syveza.app.mvp.bean.PrivatePictureBean
import com.syveza.app.mvp.bean.PrivatePictureUnlockBean

/**
 * A user's private pictures, their unlock price and unlocking one.
 */
class PrivatePictureVM : BaseVM() {

    private val mRepository: PrivatePictureRepository by lazy { PrivatePictureRepository() }
    val privatePictures = MutableLiveData<PrivatePictureBean?>()
    val purchaseResult = MutableLiveData<DataResponse<PrivatePictureUnlockBean>>()

    fun unlockResult(): LiveData<DataResponse<PrivatePictureUnlockBean>> = purchaseResult

    fun loadPictures(userId: Long) {
        launch {
            val response = request { mRepository.getPrivatePicture(userId) }
            if (response.isSuccess) privatePictures.value = response.data
        }
    }

    /** Loads the unlock price (MyApplication.statusCode, shown on a locked picture). */
    fun loadPrivatePictures() {
        launch {
            request { mRepository.getConfig() }.data?.let(UnlockPriceUpdater)
        }
    }

    /** The loading stays up until the unlocked picture has loaded (onImageLoadFinished). */
    fun unlockPicture(id: Long) {
        showLoading()
        launch {
            val response = request { mRepository.unlock(id) }
            if (!response.isSuccess) hideLoading()
            purchaseResult.value = response
        }
    }

    fun onImageLoadFinished() {
        hideLoading()
    }
}
