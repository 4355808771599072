/*
 * deleteAccount shows the loading state, asks a new UserRepository to delete the account through
 * BaseVM's request, hides the loading and posts true or false.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.mvvm.repository.UserRepository
import com.blankj.utilcode.util.ToastUtils
import com.example.common.base.mvvm.BaseVM

/** Deletes the account at the backend; the result is whether it is gone (a refusal shows its message). */
class DeleteAccountVM : BaseVM() {

    private val deleteResult = MutableLiveData<Boolean>()

    fun getDeleteResult(): LiveData<Boolean> = deleteResult

    fun deleteAccount() {
        launch {
            showLoading()
            val response = request { UserRepository().deleteAccount() }
            hideLoading()
            // Only a refusal toasts, showing msg as the answer gives it.
            if (!response.isSuccess) ToastUtils.showShort(response.msg)
            deleteResult.value = response.isSuccess
        }
    }
}
