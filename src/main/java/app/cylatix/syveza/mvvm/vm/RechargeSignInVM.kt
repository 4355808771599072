package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.RechargeSignInConfigEntity
import app.cylatix.syveza.entity.RechargeSignInEntity
import app.cylatix.syveza.mvvm.repository.SignInRepository
import com.example.common.base.mvvm.BaseVM

/** The paying user's daily check-in: whether it is open today, and the check-in itself. */
class RechargeSignInVM : BaseVM() {

    private val repository by lazy { SignInRepository() }
    private val config = MutableLiveData<RechargeSignInConfigEntity>()
    private val checkIn = MutableLiveData<RechargeSignInEntity>()

    fun configData(): LiveData<RechargeSignInConfigEntity> = config

    fun checkInData(): LiveData<RechargeSignInEntity> = checkIn

    fun fetchConfig() {
        launch {
            val result = request { repository.getDailyRewards() }
            if (result.isSuccess) config.value = result.data
        }
    }

    fun checkIn() {
        launch {
            val result = request { repository.signIn() }
            if (result.isSuccess) checkIn.value = result.data
        }
    }
}
