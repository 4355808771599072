package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.mvvm.repository.CommonRepository
import app.cylatix.syveza.mvvm.repository.UserRepository
import com.blankj.utilcode.util.ToastUtils
import com.example.common.base.mvvm.BaseVM
import com.syveza.app.mvp.bean.UploadImageBean

/**
 * Recharge feedback: an upload token per file (file/upload), each file sent to its upload url,
 * then the text with the ids of the uploaded files.
 */
class RechargeFeedbackVM : BaseVM() {

    private val commonRepository by lazy { CommonRepository.getInstance() }
    private val userRepository by lazy { UserRepository() }
    private val uploadTokenData = MutableLiveData<UploadImageBean.DataBean>()
    private val uploadResult = MutableLiveData<BaseResponse>()
    private val submitResult = MutableLiveData<BaseResponse>()

    fun getUploadTokenData(): LiveData<UploadImageBean.DataBean> = uploadTokenData

    fun getUploadResult(): LiveData<BaseResponse> = uploadResult

    fun getSubmitResult(): LiveData<BaseResponse> = submitResult

    /** content is the form the upload tokens are asked with (scene and files). */
    fun requestUploadToken(content: String) {
        showLoading()
        launch {
            val result = request { commonRepository.getFileToken(content) }
            if (result.isSuccess) {
                uploadTokenData.value = result.data
            } else {
                ToastUtils.showShort(result.msg)
                hideLoading()
            }
        }
    }

    /** Sends the file to the upload url handed out with the token. */
    fun uploadFile(token: String?, path: String) {
        val url = uploadTokenData.value?.list?.firstOrNull { it.token == token }?.url ?: return
        launch {
            val result = request { commonRepository.uploadFile(url, path) }
            if (!result.isSuccess) {
                ToastUtils.showShort(result.msg)
                hideLoading()
            }
            uploadResult.value = result
        }
    }

    fun finishUpload() {
        hideLoading()
    }

    /** Runs while the loading shown for the upload tokens is still on. */
    fun submitFeedback(fileIds: String, content: String) {
        launch {
            submitResult.value = request { userRepository.rechargeFeedback(fileIds, content) }
            hideLoading()
        }
    }
}
