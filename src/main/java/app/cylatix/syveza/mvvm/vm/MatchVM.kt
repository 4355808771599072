/*
 * Drives a matching flow: each public method runs one repository call inside launch and request,
 * then publishes the outcome through a LiveData field that observers read. start and stop show the
 * loading indicator before the call and hide it after, while getConfig and getMatchUser show none
 * and publish only successful data.
 */
package app.cylatix.syveza.mvvm.vm

import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.example.common.base.mvvm.BaseVM

public class MatchVM : BaseVM() {

    /**
     * 每个ViewModel可以自定义构造一个Repository实体
     */
    private val mMatchRepository by lazy { app.cylatix.syveza.mvvm.repository.MatchRepository() }

    val configLiveData: androidx.lifecycle.MutableLiveData<app.cylatix.syveza.entity.MatchConfigEntity?> =
        androidx.lifecycle.MutableLiveData<app.cylatix.syveza.entity.MatchConfigEntity?>()

    val matchResult: androidx.lifecycle.MutableLiveData<app.cylatix.syveza.entity.base.DataResponse<app.cylatix.syveza.entity.MatchEntity?>?> =
        androidx.lifecycle.MutableLiveData<app.cylatix.syveza.entity.base.DataResponse<app.cylatix.syveza.entity.MatchEntity?>?>()

    val stopResult: androidx.lifecycle.MutableLiveData<Boolean?> =
        androidx.lifecycle.MutableLiveData<Boolean?>()

    val matchUser = androidx.lifecycle.MutableLiveData<com.syveza.app.mvp.bean.MatchRandomUserBean?>()

    /**
     * When isProgress is false, neither showLoading nor hideLoading is called, so the show and the
     * hide stay paired under the same flag.
     */
    public fun start(type: Int, isProgress: Boolean = true) {
        if (isProgress) {
            showLoading()
        }
        launch {
            val matchEntity = request {
                mMatchRepository.start(type, MyApplication.getInstance().encoderISupported, MyApplication.getInstance().decoderISupported)
            }
            if (isProgress) {
                hideLoading()
            }
            // The whole response is posted, failures included, so observers of matchResult must
            // check for success themselves.
            matchResult.value = matchEntity
        }
    }

    public fun getConfig() {
        launch {
            val configEntity = request {
                mMatchRepository.getConfig()
            }
            if (configEntity.isSuccess) {
                configLiveData.value = configEntity.data
            }
        }
    }

    public fun stop() {
        showLoading()
        launch {
            val stopResponse = request {
                mMatchRepository.stop()
            }
            hideLoading()
            if (stopResponse.isSuccess) {
                stopResult.value = true
            } else {
                // A failed stop posts false and shows the response's msg as a short toast.
                stopResult.value = false
                ToastUtils.showShort(stopResponse.msg)
            }
        }
    }

    public fun getMatchUser() {
        launch {
            val userEntity = request {
                mMatchRepository.getMatchUser()
            }
            // On failure matchUser keeps its previous value and nothing is reported, the same as
            // getConfig does with configLiveData.
            if (userEntity.isSuccess) {
                matchUser.value = userEntity.data
            }
        }
    }

}
