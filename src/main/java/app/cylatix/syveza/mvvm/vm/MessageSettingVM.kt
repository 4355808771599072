package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.mvvm.repository.UserRepository
import com.example.common.base.mvvm.BaseVM

/**
 * The notification switches of the message settings screen: loaded from and saved to
 * setting/notif. Each change answers on actionResult with the response (key_data) and the id of
 * the switch it was for (key_id).
 */
class MessageSettingVM : BaseVM() {

    /** The four notification switches, on or off. */
    class Settings(
        val notifPostLike: Boolean,
        val notifUserFollow: Boolean,
        val notifSystemMessage: Boolean,
        val notifImMessage: Boolean,
    )

    private val mUserRepository: UserRepository by lazy { UserRepository() }
    private val settings = MutableLiveData<Settings>()
    private val action = MutableLiveData<Map<String, Any>>()

    fun settingData(): LiveData<Settings> = settings

    fun actionResult(): LiveData<Map<String, Any>> = action

    fun loadSettings() {
        launch {
            val response = request { mUserRepository.getNotificationSetting() }
            val data = response.data
            if (response.isSuccess && data != null) {
                settings.value = Settings(
                    data.notifPostLike == 1, data.notifUserFollow == 1,
                    data.notifSystemMessage == 1, data.notifImMessage == 1
                )
            }
        }
    }

    fun setPostLike(viewId: Int, on: Boolean) = update(viewId, "notifPostLike", on)

    fun setUserFollow(viewId: Int, on: Boolean) = update(viewId, "notifUserFollow", on)

    fun setSystemMessage(viewId: Int, on: Boolean) = update(viewId, "notifSystemMessage", on)

    fun setImMessage(viewId: Int, on: Boolean) = update(viewId, "notifImMessage", on)

    private fun update(viewId: Int, key: String, on: Boolean) {
        launch {
            showLoading()
            val response: BaseResponse = request {
                mUserRepository.updateNotificationSetting("$key=${if (on) 1 else 0}")
            }
            hideLoading()
            action.value = mapOf("key_data" to response, "key_id" to viewId)
        }
    }
}
